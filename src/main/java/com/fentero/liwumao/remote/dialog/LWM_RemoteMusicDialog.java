/*
 * Shows a centred popup over MusicManager's track list, where tapping the current track toggles
 * play and pause and tapping another switches to it. MusicEventBus state changes set
 * SystemStaticValue.isIgnoreRemoteData to the playing state and refresh the list. onCreate gets
 * the music, BLE and remote managers; onShow and onDismiss send a stop frame, announce MUSIC_OPEN
 * or MUSIC_CLOSE to the room when the socket's type is 1, and register or unregister for bus
 * events, and onDismiss also releases the music manager.
 */
package com.fentero.liwumao.remote.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.fentero.liwumao.databinding.RemoteDialogMusicBinding;
import com.garnetec.base_library.longdistance.bean.LongDistanceSendBean;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.base_library.longdistance.manager.LongDistanceSocketManager;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.garnetec.base_library.remote.manager.RemoteManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LWM_RemoteMusicDialog extends CenterPopupView {
    /**
     * Static visibility flag, true from onShow until onDismiss.
     */
    public static boolean isShowMusicDialog;
    private RemoteDialogMusicBinding binding;
    private RemoteMusicListAdapter adapter;
    private MusicManager musicManager;
    /**
     * When true, onShow skips the MUSIC_OPEN announcement; MUSIC_CLOSE is still sent on dismiss.
     */
    private boolean isRemoteOpenView = false;

    @Override
    protected void onShow() {
        isShowMusicDialog = true;
        // Uses bleManager, which onCreate assigns before the popup is shown.
        sendStopData();
        if (!isRemoteOpenView && SystemStaticValue.isLoginRemoteMode && socketManager != null && socketManager.getLongDistanceBean().getType() == 1) {
            LongDistanceSendBean instance = LongDistanceSendBean.getInstance("CONTROL_DATA", "MUSIC_OPEN");
            socketManager.sendStringDataToRoom(GsonUtils.toJson(instance));
        }
        // Guarded so that showing the popup again does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LongDistanceEventBean eventBus) {
        if (eventBus.getEvent() == LongDistanceEvent.LongDistance_Room_Control) {
            // Lets the room close the dialog: a MUSIC_CLOSE control message or a withdrawn
            // permission calls dismiss.
            if (eventBus.getContent().contentEquals("MUSIC_CLOSE")) {
                dismiss();
            }
        } else if (eventBus.getEvent() == LongDistanceEvent.LongDistance_Room_ClosePermission) {
            dismiss();
        }
    }

    @Override
    protected void onDismiss() {
        isShowMusicDialog = false;
        // Releases the player before the stop frame so playback ends together with the toy output.
        musicManager.release();
        sendStopData();
        // Reset unconditionally, since the music state handler may have left it true.
        SystemStaticValue.isIgnoreRemoteData = false;
        if (SystemStaticValue.isLoginRemoteMode && socketManager != null && socketManager.getLongDistanceBean().getType() == 1) {
            LongDistanceSendBean instance = LongDistanceSendBean.getInstance("CONTROL_DATA", "MUSIC_CLOSE");
            socketManager.sendStringDataToRoom(GsonUtils.toJson(instance));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDismiss();
    }

    private RemoteManager remoteManager;
    private LongDistanceSocketManager socketManager;

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .9f);
    }

    @Override
    protected void addInnerContent() {
        binding = RemoteDialogMusicBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus eventBus) {
        if (eventBus.getMusicEvent() == MusicEventBus.MusicEvent.MusicStateChange) {
            SystemStaticValue.isIgnoreRemoteData = eventBus.isPlay();
            adapter.notifyDataSetChanged();
        }
    }

    private BleManager bleManager;

    public LWM_RemoteMusicDialog(@NonNull Context context) {
        super(context);
    }

    public LWM_RemoteMusicDialog(@NonNull Context context, boolean isRemoteOpenView) {
        super(context);
        this.isRemoteOpenView = isRemoteOpenView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate() {
        super.onCreate();
        musicManager = MusicManager.getInstance();
        // The list must be initialised before getPlayMusicList supplies the adapter's data.
        musicManager.initMusicList(getContext());
        bleManager = BleManager.getInstance();
        // At most one manager is assigned, with isRemoteMode taking precedence; sendStopData skips
        // whichever is null.
        if (SystemStaticValue.isRemoteMode) {
            remoteManager = RemoteManager.getInstance();
        } else if (SystemStaticValue.isLoginRemoteMode) {
            socketManager = LongDistanceSocketManager.getInstance();
        }
        adapter = new RemoteMusicListAdapter(musicManager.getPlayMusicList());
        binding.remoteMusicList.setAdapter(adapter);
        binding.remoteMusicList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions map directly onto MusicManager's play index, so tapping the current track
            // toggles it and any other position switches tracks.
            if (position == musicManager.getPlay_id()) {
                musicManager.setPlayToggle();
            } else {
                musicManager.setPlayIndex(position);
            }
        });
        binding.remoteMusicClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Gets a stop frame from bleManager and forwards it as a string to the remote room manager or
     * as raw bytes to the socket room.
     */
    private void sendStopData() {
        byte[] bytes = bleManager.sendStopScaleData();
        if (SystemStaticValue.isRemoteMode && remoteManager != null) {
            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
        } else if (SystemStaticValue.isLoginRemoteMode && socketManager != null) {
            socketManager.sendDataToRoom(bytes);
        }
    }

}
