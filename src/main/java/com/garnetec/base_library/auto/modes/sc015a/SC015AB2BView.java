package com.garnetec.base_library.auto.modes.sc015a;

import android.content.Context;

/**
 * The point selector for the B2B screen, placed in the screen's "b2b_double_click" container;
 * larger toggles, same behaviour.
 */
public class SC015AB2BView extends SC015AView {
    public SC015AB2BView(Context context) {
        super(context);
    }

    @Override
    protected int getPointSizeDp() {
        return 64;
    }
}
