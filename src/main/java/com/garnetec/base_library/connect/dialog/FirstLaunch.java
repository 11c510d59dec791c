package com.garnetec.base_library.connect.dialog;

import android.content.Context;

/**
 * The first-launch flag read by the start screen: "isFirst" in the "setting" preferences.
 */
final class FirstLaunch {

    private FirstLaunch() {
    }

    static void markShown(Context context) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).apply();
    }
}
