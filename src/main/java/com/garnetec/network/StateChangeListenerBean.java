/*
 * Pairs a caller's listener with the exact Request object sent for it, so NetworkManager can match
 * a finished call back by reference.
 */
package com.garnetec.network;

import okhttp3.Request;

public class StateChangeListenerBean {
    private final NetworkStateChangeListener changeListener;
    private final Request request;

    public StateChangeListenerBean(NetworkStateChangeListener changeListener, Request request) {
        this.changeListener = changeListener;
        this.request = request;
    }

    public NetworkStateChangeListener getChangeListener() {
        return changeListener;
    }

    public Request getRequest() {
        return request;
    }

}
