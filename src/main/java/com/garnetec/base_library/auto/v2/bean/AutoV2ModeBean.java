package com.garnetec.base_library.auto.v2.bean;

/**
 * One tile of a mode grid: its label, icon, the GIF shown while it runs, and its selected state
 * (used by the light and hot toggles).
 */
public class AutoV2ModeBean {
    private AutoV2ModeType modeType = AutoV2ModeType.AUTO_V_2_MODE_NORMAL;
    private String modeName;
    private int modeSrc;
    private String gifImg = "";
    /**
     * Set by the lists whose first tile opens the strength setting.
     */
    private boolean isStrongSetting;
    private boolean selectState;

    public AutoV2ModeBean(AutoV2ModeType modeType) {
        this.modeType = modeType;
    }

    public AutoV2ModeBean(AutoV2ModeType modeType, String modeName, int modeSrc) {
        this.modeType = modeType;
        this.modeName = modeName;
        this.modeSrc = modeSrc;
    }

    public AutoV2ModeBean(String modeName, int modeSrc) {
        this.modeName = modeName;
        this.modeSrc = modeSrc;
    }

    public AutoV2ModeBean(String modeName, int modeSrc, String gifImg) {
        this.modeName = modeName;
        this.modeSrc = modeSrc;
        this.gifImg = gifImg;
    }

    public AutoV2ModeBean(String modeName, int modeSrc, String gifImg, boolean isStrongSetting) {
        this.modeName = modeName;
        this.modeSrc = modeSrc;
        this.gifImg = gifImg;
        this.isStrongSetting = isStrongSetting;
    }

    public AutoV2ModeType getModeType() {
        return modeType;
    }

    public void setModeType(AutoV2ModeType modeType) {
        this.modeType = modeType;
    }

    public String getModeName() {
        return modeName;
    }

    public int getModeSrc() {
        return modeSrc;
    }

    public String getGifImg() {
        return gifImg;
    }

    public boolean isStrongSetting() {
        return isStrongSetting;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
