package com.garnetec.network;

/**
 * Outcome carried by an OKHttpBean.
 */
public enum OKHttpEnum {
    onSuccess,
    onFailure
}
