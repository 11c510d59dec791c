package com.garnetec.base_ble_library;

public final class R {

    private R() {
    }
}
