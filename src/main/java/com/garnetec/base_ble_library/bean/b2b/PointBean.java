package com.garnetec.base_ble_library.bean.b2b;

/**
 * A stimulation point on the toy picture: its index, the command it answers to (e.g. "0x03")
 * and its position in percent of the picture.
 */
public class PointBean {
    private int index;
    private String command;
    private float xAxis;
    private float yAxis;

    public int getIndex() {
        return index;
    }

    public String getCommand() {
        return command;
    }

    public float getxAxis() {
        return xAxis;
    }

    public float getyAxis() {
        return yAxis;
    }
}
