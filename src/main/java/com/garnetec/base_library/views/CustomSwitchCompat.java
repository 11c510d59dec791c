package com.garnetec.base_library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * SwitchCompat that tells user changes from code changes: setCheckedSilently changes the state
 * with isFromUser() false during the change listener, a tap or setChecked with isFromUser() true.
 */
public class CustomSwitchCompat extends SwitchCompat {

    private boolean fromUser = true;

    public CustomSwitchCompat(Context context) {
        super(context);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedSilently(boolean checked) {
        fromUser = false;
        try {
            setChecked(checked);
        } finally {
            fromUser = true;
        }
    }

    public boolean isFromUser() {
        return fromUser;
    }
}
