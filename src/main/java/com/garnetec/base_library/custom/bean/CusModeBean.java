package com.garnetec.base_library.custom.bean;

/**
 * One step of a custom creation: the frame to send and the moment (ms) it was recorded at.
 * Playback sends each step's bytes at its time relative to the first step.
 */
public class CusModeBean {
    private byte[] bytes;
    private long time;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
