/*
 * Read-only holder of a reply's code, message and toy-name list; getData never returns null.
 */
package com.garnetec.base_ble_library.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server reply of /member-toys: {code, message, data: [CustomNameBean]}.
 */
public class CustomStateBean {
    private int code;
    private String message;
    private List<CustomNameBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomNameBean> getData() {
        // A missing list gives a new empty list on each call, so adding to it does not change this
        // bean.
        return data == null ? new ArrayList<>() : data;
    }
}
