package com.garnetec.base_ble_library.bean;

/**
 * A toy name stored on the server for the user: toyId is the toy's MAC without colons.
 */
public class CustomNameBean {
    private String id;
    private String toyId;
    private String name;
    private String customName;

    public String getId() {
        return id;
    }

    public String getToyId() {
        return toyId;
    }

    public String getName() {
        return name;
    }

    public String getCustomName() {
        return customName;
    }
}
