package com.garnetec.base_library.longdistance.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus message of the long-distance rooms; content is the room id on create, the control
 * value (CUSTOM_OPEN, MUSIC_CLOSE, ...) on room control.
 */
public class LongDistanceEventBean {
    private final LongDistanceEvent event;
    private final String content;

    public LongDistanceEventBean(LongDistanceEvent event, String content) {
        this.event = event;
        this.content = content;
    }

    public LongDistanceEvent getEvent() {
        return event;
    }

    public String getContent() {
        return content;
    }

    public static void sendEvent(LongDistanceEvent event, String content) {
        EventBus.getDefault().post(new LongDistanceEventBean(event, content));
    }
}
