/*
 * Holds the toy-info reply and its nested DataBean: code and message beside the picture, the
 * shadow picture and the raw points string, plus a list of parsed points that is filled through
 * setPointBeanArrayList, not read from the reply.
 */
package com.garnetec.base_ble_library.bean.b2b;

import java.util.ArrayList;

/**
 * Toy info reply with points: the picture, its shadow picture and the points as a JSON string,
 * which DeviceBean parses into pointBeanArrayList.
 */
public class ToysPointBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String cucoloris;
        private String points;
        /**
         * Marked transient so default serialization skips it; it starts empty, and the setter
         * replaces null, so the getter never returns null.
         */
        private transient ArrayList<PointBean> pointBeanArrayList = new ArrayList<>();

        public String getImage() {
            return image;
        }

        public String getCucoloris() {
            return cucoloris;
        }

        public String getPoints() {
            return points;
        }

        public ArrayList<PointBean> getPointBeanArrayList() {
            return pointBeanArrayList;
        }

        public void setPointBeanArrayList(ArrayList<PointBean> pointBeanArrayList) {
            // A null list is swapped for an empty one so callers can iterate without a check.
            this.pointBeanArrayList = pointBeanArrayList == null ? new ArrayList<>() : pointBeanArrayList;
        }
    }
}
