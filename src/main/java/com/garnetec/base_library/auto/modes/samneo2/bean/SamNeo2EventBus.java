package com.garnetec.base_library.auto.modes.samneo2.bean;

/**
 * EventBus message between the extended panel and the mode panels: the extended panel opened or
 * closed, or a panel selected a mode.
 */
public class SamNeo2EventBus {

    public enum SamNeo2Event {
        OpenExtendedEvent,//打开扩展面板
        CloseExtendedEvent,//关闭扩展面板
        ModeSelectEvent,//模式面板选择了模式
    }

    private final SamNeo2Event event;

    public SamNeo2EventBus(SamNeo2Event event) {
        this.event = event;
    }

    public SamNeo2Event getEvent() {
        return event;
    }
}
