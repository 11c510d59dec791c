package com.garnetec.base_library.longdistance.bean;

/**
 * A string message between long-distance room members: a type (e.g. "CONTROL_DATA") and its content.
 */
public class LongDistanceSendBean {
    private String type;
    private String content;

    public static LongDistanceSendBean getInstance(String type, String content) {
        LongDistanceSendBean bean = new LongDistanceSendBean();
        bean.type = type;
        bean.content = content;
        return bean;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
