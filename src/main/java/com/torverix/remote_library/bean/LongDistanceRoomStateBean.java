package com.torverix.remote_library.bean;

/**
 * Envelope of POST /client/api/v1/room/create: data is the new room's id.
 */
public class LongDistanceRoomStateBean {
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
