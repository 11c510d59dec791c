package com.garnetec.base_library.custom.views;

import android.content.Context;

/**
 * The custom-screen point selector for the B2B screen, placed in its "b2b_double_click"
 * container; larger toggles, same behaviour.
 */
public class CustomB2BSC015AView extends CustomSC015AView {
    public CustomB2BSC015AView(Context context) {
        super(context);
    }

    @Override
    protected int getPointSizeDp() {
        return 64;
    }
}
