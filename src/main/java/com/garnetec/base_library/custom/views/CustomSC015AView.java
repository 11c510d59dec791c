package com.garnetec.base_library.custom.views;

import android.content.Context;

import com.garnetec.base_library.auto.modes.sc015a.SC015AView;

/**
 * Point selector of a double-vibrate toy on the custom screen: the same two toggles as the auto
 * screen's SC015AView (a tap changes the selection and tells the listener, which sends the frame).
 */
public class CustomSC015AView extends SC015AView {
    public CustomSC015AView(Context context) {
        super(context);
    }
}
