package com.garnetec.base_library.auto.v2.bean;

/**
 * Kind of one tile in a mode grid.
 */
public enum AutoV2ModeType {
    AUTO_V_2_MODE_NORMAL,//普通模式
    AUTO_V_2_MODE_STRONG_SETTING,//带强度设置的模式
    AUTO_V_2_MODE_SPACE,//占位（隐藏）
    AUTO_V_2_MODE_LIGHT,//灯光开关
    AUTO_V_2_MODE_DIALOG_COLOR,//RGB灯光
    AUTO_V_2_MODE_DIALOG_BRIGHTNESS,//亮度灯光
    AUTO_V_2_MODE_HOT,//加热
    AUTO_V_2_MODE_CANCEL,//撤销（自定义）
}
