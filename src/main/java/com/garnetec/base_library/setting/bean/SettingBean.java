package com.garnetec.base_library.setting.bean;

/**
 * One settings row: its kind, name, icon resource and an optional value text (e.g. a version).
 * showUpdata marks the firmware row as having an update available.
 */
public class SettingBean {
    private final SettingMode settingMode;
    private final String name;
    private final int iconRes;
    private final String value;
    private boolean showUpdata;

    public SettingBean(SettingMode settingMode, String name, int iconRes, String value) {
        this.settingMode = settingMode;
        this.name = name;
        this.iconRes = iconRes;
        this.value = value;
    }

    public SettingMode getSettingMode() {
        return settingMode;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowUpdata() {
        return showUpdata;
    }

    public void setShowUpdata(boolean showUpdata) {
        this.showUpdata = showUpdata;
    }
}
