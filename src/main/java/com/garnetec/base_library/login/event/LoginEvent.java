package com.garnetec.base_library.login.event;

/**
 * EventBus message: an account event (login, register, logout, data refresh, save).
 */
public class LoginEvent {

    private final LoginEnum loginEnum;

    public LoginEvent(LoginEnum loginEnum) {
        this.loginEnum = loginEnum;
    }

    public LoginEnum getLoginEnum() {
        return loginEnum;
    }
}
