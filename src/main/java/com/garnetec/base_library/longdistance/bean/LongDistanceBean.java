package com.garnetec.base_library.longdistance.bean;

/**
 * The long-distance room this app is in: type 1 = room for two, 2 = group room.
 */
public class LongDistanceBean {
    private String roomId;
    private int type;

    public LongDistanceBean(String roomId, int type) {
        this.roomId = roomId;
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }
}
