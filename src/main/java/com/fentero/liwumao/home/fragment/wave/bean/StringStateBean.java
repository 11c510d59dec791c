package com.fentero.liwumao.home.fragment.wave.bean;

/**
 * Server envelope {code, message, data}; data is an uploaded file's URL or a new wave's id.
 */
public class StringStateBean {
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
