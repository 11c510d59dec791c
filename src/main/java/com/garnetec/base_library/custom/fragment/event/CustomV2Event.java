package com.garnetec.base_library.custom.fragment.event;

/**
 * Posted on the default EventBus by the custom mode panels (a mode started or cancelled, with the
 * frame it sent) and by the custom screen (OK: a step was added, panels reset).
 */
public class CustomV2Event {

    public enum CustomV2EventEnum {
        Refresh_Mode,
        Refresh_Cancel,
        Refresh_OK
    }

    public enum CustomV2ModeEvent {
        VIBRATE_MODE,
        VIBRATE_MODE_BIG,
        VIBRATE_MODE_LOW,
        SUCK_MODE,
        STRETCH_MODE,
        FLAP_MODE,
        GUNLOCK_MODE,
        SWAY_MODE,
        ROTATE_MODE,
        LICKING_MODE,
        OCCLUSION_MODE
    }

    private final CustomV2EventEnum eventEnum;
    private final CustomV2ModeEvent modeEvent;
    private final byte[] bytes;

    public CustomV2Event(CustomV2EventEnum eventEnum) {
        this(eventEnum, null, null);
    }

    public CustomV2Event(CustomV2EventEnum eventEnum, CustomV2ModeEvent modeEvent) {
        this(eventEnum, modeEvent, null);
    }

    public CustomV2Event(CustomV2EventEnum eventEnum, CustomV2ModeEvent modeEvent, byte[] bytes) {
        this.eventEnum = eventEnum;
        this.modeEvent = modeEvent;
        this.bytes = bytes;
    }

    public CustomV2EventEnum getEventEnum() {
        return eventEnum;
    }

    public CustomV2ModeEvent getModeEvent() {
        return modeEvent;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
