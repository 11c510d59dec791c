package com.garnetec.base_library.setting.bean;

/**
 * EventBus message from the settings dialogs (e.g. the toy was renamed).
 */
public class SettingEventBean {

    public enum EventBean {
        Setting_Event_ReName
    }

    private final EventBean eventBean;

    public SettingEventBean(EventBean eventBean) {
        this.eventBean = eventBean;
    }

    public EventBean getEventBean() {
        return eventBean;
    }
}
