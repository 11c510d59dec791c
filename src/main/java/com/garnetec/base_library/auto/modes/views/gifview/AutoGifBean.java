package com.garnetec.base_library.auto.modes.views.gifview;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus message telling the mode GIF view what to show: a mode's GIF, nothing, or only a
 * "data sent / received" hint in remote play.
 */
public class AutoGifBean {

    public enum GifModeType {
        GIF_MODE_SHOW,//显示GIF
        GIF_MODE_HIDDEN,//隐藏GIF
        GIF_MODE_ONLY_DATA,//仅发送了数据
        GIF_RECEIVE_ONLY_DATA,//仅收到了数据
    }

    private final GifModeType gifModeType;
    private final String gifName;
    /**
     * True when the change was sent from this phone, false when it mirrors a received frame.
     */
    private final boolean isSendData;

    public AutoGifBean(GifModeType gifModeType, String gifName, boolean isSendData) {
        this.gifModeType = gifModeType;
        this.gifName = gifName;
        this.isSendData = isSendData;
    }

    public GifModeType getGifModeType() {
        return gifModeType;
    }

    public String getGifName() {
        return gifName;
    }

    public boolean isSendData() {
        return isSendData;
    }

    public static void sendAutoV2GifBean(GifModeType gifModeType) {
        EventBus.getDefault().post(new AutoGifBean(gifModeType, "", true));
    }

    public static void sendAutoV2GifBean(GifModeType gifModeType, String gifName, boolean isSendData) {
        EventBus.getDefault().post(new AutoGifBean(gifModeType, gifName, isSendData));
    }
}
