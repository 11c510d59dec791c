package com.garnetec.base_library.auto.modes.sc015a;

/**
 * Which of the two vibrating points of a double-vibrate toy are on.
 */
public enum SC015ModeEnum {
    SEL_ALL_NOR,//都未选中
    SEL_ALL_SEL,//都选中
    SEL_ONLY_ONE,//仅选中点一
    SEL_ONLY_TWO,//仅选中点二
}
