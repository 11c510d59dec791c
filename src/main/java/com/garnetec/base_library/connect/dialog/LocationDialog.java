package com.garnetec.base_library.connect.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * First-launch notice (outside China, below Android 12) that scanning for toys needs the location
 * permission; confirming stores the first-launch flag so it is not shown again.
 */
public class LocationDialog extends CenterPopupView {

    public LocationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.connect_dialog_location_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_ok_btn).setOnClickListener(v -> {
            FirstLaunch.markShown(getContext());
            dismiss();
        });
    }
}
