package com.garnetec.base_library.remote;

/**
 * A device frame received from the remote room, posted on the EventBus.
 */
public class RemoteData {
    private final byte[] bytes;

    public RemoteData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
