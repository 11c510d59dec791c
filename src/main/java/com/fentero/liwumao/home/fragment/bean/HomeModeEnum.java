/*
 * Names the five home modes; no behaviour is attached here.
 */
package com.fentero.liwumao.home.fragment.bean;

public enum HomeModeEnum {
    HOME_MODE_PLAY,
    HOME_MODE_WAVE,
    HOME_MODE_INTERACTION,
    HOME_MODE_STORE,
    HOME_MODE_ME
}
