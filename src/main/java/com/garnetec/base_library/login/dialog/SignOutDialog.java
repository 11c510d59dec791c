package com.garnetec.base_library.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;

/**
 * Last confirmation before the account is deleted: the confirm button hands over to the caller,
 * which sends the deletion; cancel only closes.
 */
public class SignOutDialog extends Dialog {

    public interface OnSignOutListener {
        void onSignOut();
    }

    private final OnSignOutListener listener;

    public SignOutDialog(@NonNull Context context, OnSignOutListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_singnout);
        findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSignOut();
            }
        });
    }
}
