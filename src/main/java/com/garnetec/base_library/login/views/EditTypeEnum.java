package com.garnetec.base_library.login.views;

/**
 * The rule a LoginEditView checks its text against.
 */
public enum EditTypeEnum {
    EditTypeEmail,
    EditTypePsw,
    EditTypeCode,
    EditTypeAge,
    EditTypeAddress
}
