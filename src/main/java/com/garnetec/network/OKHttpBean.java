package com.garnetec.network;

import java.io.IOException;

import okhttp3.Call;

/**
 * An OkHttp result posted on the EventBus, so that NetworkManager hands it to its listener on the
 * main thread. Exactly one of e and body is set.
 */
public class OKHttpBean {
    public final OKHttpEnum okHttpEnum;
    public final Call call;
    public final IOException e;
    public final String body;

    public OKHttpBean(OKHttpEnum okHttpEnum, Call call, IOException e) {
        this.okHttpEnum = okHttpEnum;
        this.call = call;
        this.e = e;
        this.body = null;
    }

    public OKHttpBean(OKHttpEnum okHttpEnum, Call call, String body) {
        this.okHttpEnum = okHttpEnum;
        this.call = call;
        this.e = null;
        this.body = body;
    }
}
