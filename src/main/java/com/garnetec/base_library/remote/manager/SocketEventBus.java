package com.garnetec.base_library.remote.manager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * EventBus message of the remote-play connection. ReceiveJSONData carries the received JSON
 * object, whose "content" is the string the peer passed to sendJsonDataToRoom.
 */
public class SocketEventBus {
    private final SocketEvent event;
    private final JSONObject jsonObject;

    public SocketEventBus(SocketEvent event) {
        this(event, null);
    }

    public SocketEventBus(SocketEvent event, JSONObject jsonObject) {
        this.event = event;
        this.jsonObject = jsonObject;
    }

    public SocketEvent getEvent() {
        return event;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public static void sendSocketEvent(SocketEvent event) {
        EventBus.getDefault().post(new SocketEventBus(event));
    }

    public static void sendSocketEvent(SocketEvent event, JSONObject jsonObject) {
        EventBus.getDefault().post(new SocketEventBus(event, jsonObject));
    }
}
