package com.fentero.liwumao.home.fragment.wave.bean;

import java.util.List;

/**
 * Server envelope {code, message, data}; data is the page of waves.
 */
public class WaveStateBean {
    private int code;
    private String message;
    private List<WaveBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WaveBean> getData() {
        return data;
    }
}
