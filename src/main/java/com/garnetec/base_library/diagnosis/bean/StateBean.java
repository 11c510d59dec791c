package com.garnetec.base_library.diagnosis.bean;

/**
 * The server's plain answer envelope: {"code": 200, "message": "..."}; any data is ignored here.
 */
public class StateBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
