/*
 * Centre popup with a code field, a cancel button and an OK button that asks the remote manager to
 * join the typed room.
 */
package com.garnetec.base_library.remote.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garnetec.base_library.R;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for a room code (spaces allowed, as the code is shown "123 456 789") and joins that room;
 * the result arrives as SocketEvent_JoinSuccess or SocketEvent_ReceiveError.
 */
public class JoinRoomDialog extends CenterPopupView {

    public JoinRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.remote_dialog_join;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editView = findViewById(R.id.edit_view);
        findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            // Every space is removed, e.g. "123 456 789" becomes "123456789"; a blank entry shows
            // the field's hint as a toast and keeps the dialog open.
            String code = editView.getText().toString().replace(" ", "").trim();
            if (code.isEmpty()) {
                Toast.makeText(getContext(), editView.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes without waiting for the relay's answer; if no socket is connected,
            // send drops the request with only a log line.
            RemoteManager.getInstance().joinRoom(code);
            dismiss();
        });
    }
}
