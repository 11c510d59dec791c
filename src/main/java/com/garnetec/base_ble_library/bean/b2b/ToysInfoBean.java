package com.garnetec.base_ble_library.bean.b2b;

/**
 * Toy info reply without points: data is the toy's image URL.
 */
public class ToysInfoBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
