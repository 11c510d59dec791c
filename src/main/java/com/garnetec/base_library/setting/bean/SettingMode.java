package com.garnetec.base_library.setting.bean;

/**
 * What a settings row opens when tapped.
 */
public enum SettingMode {
    DIAGNOSIS,
    TOYS_INFO,
    FEEDBACK,
    VERSION,
    GUIDE,
    ContactUs,
    FIRMWARE,
    SETTING,
    LOGIN_ABOUT,
    AGREEMENT,
    PRIVACY,
    ABOUT,
    LOCAL,
    USERINFO
}
