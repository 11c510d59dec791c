package com.garnetec.base_library.connect.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Hint that the phone's location service is off (a BLE scan finds nothing without it): confirm
 * opens the system location settings, cancel just closes the hint.
 */
public class PhoneStateDialog extends CenterPopupView {

    public PhoneStateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.connect_dialog_hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
        findViewById(R.id.dialog_reject).setOnClickListener(v -> dismiss());
    }
}
