/*
 * Mutable id and topic text. It is Serializable, like the WaveBean that lists it, so both can be
 * serialized together.
 */
package com.fentero.liwumao.home.fragment.wave.bean;

import java.io.Serializable;

/**
 * A wave topic; custom topics have the id "".
 */
public class TopicBean implements Serializable {
    private String id;
    private String topic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
