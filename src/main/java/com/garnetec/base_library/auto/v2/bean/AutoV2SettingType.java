package com.garnetec.base_library.auto.v2.bean;

/**
 * Kind of motion a mode screen drives; kept in AutoV2SettingBean as modeType.
 */
public enum AutoV2SettingType {
    AUTO_V_2_VIBRATE,//震动
    AUTO_V_2_SUCK,//刺激
    AUTO_V_2_STRETCH,//伸缩
    AUTO_V_2_FLAP,//拍打
    AUTO_V_2_VIBRATE_DOUBLE,//双震动
    AUTO_V_2_GUNLOCK,//拉枪锁
    AUTO_V_2_SWAY,//摇摆
    AUTO_V_2_ROTATE,//旋转
    AUTO_V_2_ELECTRIC,//电击
    AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG,//BYL双震动（大）对振
    AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW,//BYL双震动（小）对振
    AUTO_V_2_LICKING,//舔吮模式
    AUTO_V_2_OCCLUSION,//堵口模式
}
