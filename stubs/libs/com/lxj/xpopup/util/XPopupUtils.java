// Stand-in for the XPopup library (com.lxj.xpopup): the screen-size helpers the code calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.TypedValue;

public class XPopupUtils {

    /** Width of the screen (the app window's display) in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
