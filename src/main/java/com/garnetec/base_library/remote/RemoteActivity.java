/*
 * Shows one remote-play room and keeps it current. It reads the room's name, code, member count
 * and partner names from RemoteManager and refreshes the counts when room events arrive. It turns
 * remote mode on when it is created. When it finishes for good, it stops the toy, leaves the room
 * and clears both remote flags.
 */
package com.garnetec.base_library.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room screen of remote play: room name and code, member count, the partners' toy names and
 * the tools (saved patterns, touch, music) whose output goes to the room. Remote mode is on while
 * it is open; leaving it leaves the room.
 */
public class RemoteActivity extends BaseBackActivity {
    private final RemoteManager remoteManager = RemoteManager.getInstance();
    private View rootView;
    private TextView roomNumTxt;
    private TextView partnerTxt;

    @Override
    public String getViewTitleStr() {
        // A room with no name shows an empty title.
        return remoteManager.getRoomName() == null ? "" : remoteManager.getRoomName();
    }

    @Override
    public View getBindRootView() {
        // Inflated without a parent. The base class attaches the view it returns.
        rootView = LayoutInflater.from(this).inflate(R.layout.remote_activity, null, false);
        return rootView;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Remote mode starts before the tools on this screen are used.
        SystemStaticValue.isRemoteMode = true;
        TextView roomNameTxt = rootView.findViewById(R.id.room_name);
        TextView roomIdTxt = rootView.findViewById(R.id.room_id_txt);
        roomNumTxt = rootView.findViewById(R.id.remote_num);
        partnerTxt = rootView.findViewById(R.id.remote_hint);
        roomNameTxt.setText(getViewTitleStr());
        roomIdTxt.setText("ID:" + formatRoomCode(remoteManager.getRoomId()));
        refreshRoomInfo();
    }

    /**
     * "123456789" becomes "123 456 789".
     */
    public static String formatRoomCode(String code) {
        // Example trace: "123456789" gets a space at 3, making "123 456789" (length 10), then a
        // space at 7, giving "123 456 789". "12345" becomes "123 45" and gets no second space.
        if (code == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(code);
        if (sb.length() > 3) {
            sb.insert(3, " ");
        }
        if (sb.length() > 7) {
            sb.insert(7, " ");
        }
        return sb.toString();
    }

    private void refreshRoomInfo() {
        // Shows at least 1, counting this phone even before the server reports members.
        roomNumTxt.setText(String.valueOf(Math.max(1, remoteManager.getMemberCount())));
        partnerTxt.setText(String.join(", ", remoteManager.getRoomNameList()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // Only member count and name list events change what this screen shows.
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin
                || socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNameList) {
            refreshRoomInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped when the activity is only being recreated, such as on rotation, so the room is
        // kept.
        if (isFinishing()) {
            // leaving the screen leaves the room and ends remote mode; the connection stays for the list
            BleManager.getInstance().sendStopAllBytes();
            remoteManager.leaveRoom();
            SystemStaticValue.isRemoteMode = false;
            // Cleared with remote mode, so the next session starts with remote data taken into
            // account.
            SystemStaticValue.isIgnoreRemoteData = false;
        }
        super.onDestroy();
    }
}
