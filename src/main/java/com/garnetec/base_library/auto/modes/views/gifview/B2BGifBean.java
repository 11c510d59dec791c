package com.garnetec.base_library.auto.modes.views.gifview;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus message carrying a frame just sent to the toy, so the toy picture can show or hide
 * the ripple on the point that frame drives.
 */
public class B2BGifBean {
    private final boolean isShow;
    private final byte[] sendData;

    public B2BGifBean(boolean isShow, byte[] sendData) {
        this.isShow = isShow;
        this.sendData = sendData;
    }

    public boolean isShow() {
        return isShow;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public static void sendB2BGifBean(boolean isShow, byte[] sendData) {
        // Frames shorter than command and mode bytes cannot name a point.
        if (sendData == null || sendData.length < 3) {
            return;
        }
        EventBus.getDefault().post(new B2BGifBean(isShow, sendData));
    }
}
