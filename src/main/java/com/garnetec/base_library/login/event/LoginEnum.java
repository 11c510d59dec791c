package com.garnetec.base_library.login.event;

/**
 * Kinds of account events posted on the EventBus by the login screens.
 */
public enum LoginEnum {
    UserEvent_LoginSuccess,
    UserEvent_RegisterSuccess,
    UserEvent_LoginLose,
    UserEvent_RefreshData,
    UserEvent_SaveSuccess
}
