/*
 * Takes a room name and sends a create request tagged with the connected toy's product ordinal. It
 * closes right after sending, and the outcome comes back later as a socket event.
 */
package com.garnetec.base_library.remote.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.R;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for a room name and creates the room for the connected toy's product; the result arrives
 * as SocketEvent_CreateSuccess or SocketEvent_ReceiveError.
 */
public class CreateRoomDialog extends CenterPopupView {

    public CreateRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.remote_dialog_create;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editView = findViewById(R.id.edit_view);
        findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty.
            String name = editView.getText().toString().trim();
            if (name.isEmpty()) {
                // The field's hint doubles as the error message.
                Toast.makeText(getContext(), editView.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            BleManager bleManager = BleManager.getInstance();
            // Defaults to 0 when no toy is connected or the toy has no product type.
            int product = 0;
            if (bleManager.currConnectBean != null && bleManager.currConnectBean.getBeYourLoverProductType() != null) {
                product = bleManager.currConnectBean.getBeYourLoverProductType().ordinal();
            }
            RemoteManager.getInstance().createRoom(name, product);
            // Closes without waiting for the server's answer.
            dismiss();
        });
    }
}
