package com.garnetec.base_library.auto.modes.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.longdistance.manager.LongDistanceSocketManager;
import com.garnetec.base_library.remote.RemoteData;
import com.garnetec.base_library.remote.manager.RemoteManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the mode panels. It listens on the default EventBus while attached, builds its views
 * once on the first attach (onInitViews), forwards the frames it sends to the remote room or the
 * long-distance room, and hands room frames to setRemoteData.
 */
public abstract class BaseModeView extends FrameLayout {

    public final BleManager bleManager = BleManager.getInstance();
    /**
     * Set only in long-distance (login) remote mode.
     */
    public LongDistanceSocketManager socketManager;
    /**
     * Which heat element the hot toggle drives; 2.0 frames carry it.
     */
    protected int hotModeIndex = 0;
    /**
     * True for the panels of a paired sub device.
     */
    private boolean orderingSubMode;

    private boolean isInitViews;

    public BaseModeView(Context context) {
        super(context);
        if (SystemStaticValue.isLoginRemoteMode) {
            socketManager = LongDistanceSocketManager.getInstance();
        }
    }

    public int getHotModeIndex() {
        return hotModeIndex;
    }

    public void setHotModeIndex(int hotModeIndex) {
        this.hotModeIndex = hotModeIndex;
    }

    public boolean isOrderingSubMode() {
        return orderingSubMode;
    }

    public void setOrderingSubMode(boolean orderingSubMode) {
        this.orderingSubMode = orderingSubMode;
    }

    /**
     * Builds the panel; runs once, on the first attach, so tagged views of the screen are found.
     */
    public abstract void onInitViews();

    /**
     * A frame that came from the room; subclasses mirror it in their views without sending it on.
     */
    public void setRemoteData(byte[] valueBytes) {
    }

    /**
     * Sends a frame also sent to the local toy on to the remote room or the long-distance room.
     */
    public void sendRemoteControlData(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        if (SystemStaticValue.isRemoteMode) {
            RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
        } else if (SystemStaticValue.isLoginRemoteMode && socketManager != null) {
            socketManager.sendDataToRoom(bytes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData remoteData) {
        if (remoteData.getBytes() != null && !SystemStaticValue.isIgnoreRemoteData) {
            setRemoteData(remoteData.getBytes());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (!isInitViews) {
            isInitViews = true;
            onInitViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
