package com.fentero.liwumao.home.fragment.wave.bean;

import java.util.List;

/**
 * Server envelope {code, message, data}; data is the server's topics.
 */
public class TopicStateBean {
    private int code;
    private String message;
    private List<TopicBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TopicBean> getData() {
        return data;
    }
}
