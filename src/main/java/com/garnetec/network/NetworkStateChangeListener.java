package com.garnetec.network;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result callback of a NetworkManager request, called on the main thread.
 */
public interface NetworkStateChangeListener {

    /**
     * The call failed, or the server answered with a non-2xx status or no body.
     */
    void onFailure(Call call, IOException e);

    /**
     * The server answered 2xx; body is the whole response text (usually the {code, message, data}
     * envelope).
     */
    void onSuccess(Call call, String body) throws JSONException;
}
