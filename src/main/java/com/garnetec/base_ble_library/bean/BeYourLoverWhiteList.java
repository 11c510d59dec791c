/*
 * Tests whether a tag type is one of a fixed set of accepted values for the BeYourLover mode.
 */
package com.garnetec.base_ble_library.bean;

public class BeYourLoverWhiteList {
    /**
     * 判断广播中对应的theTagType，是不是在白名单内
     */
    public static boolean isBeYourLoverWhiteList(int theTagType) {

        // A plain equality chain, so the order of terms doesn't change the result. For example, 26
        // returns true and 27 false, and 0 or any negative value is false. 78 and 83 also appear
        // in the SVAKOM lists, so one value can pass more than one list.
        return
                theTagType == 26 ||
                        theTagType == 15 ||
                        theTagType == 50 ||
                        theTagType == 51 ||
                        theTagType == 58 ||
                        theTagType == 62 ||
                        theTagType == 63 ||
                        theTagType == 65 ||
                        theTagType == 72 ||
                        theTagType == 83 ||
                        theTagType == 97 ||
                        theTagType == 91 ||
                        theTagType == 92 ||
                        theTagType == 105 ||
                        theTagType == 106 ||
                        theTagType == 78 ||
                        theTagType == 146 ||
                        theTagType == 147 ||
                        theTagType == 148 ||
                        theTagType == 149 ||
                        theTagType == 266 ||
                        theTagType == 268 ||
                        theTagType == 95 ||
                        theTagType == 96 ||
                        theTagType == 118 ||
                        theTagType == 316 ||
                        theTagType == 317
                ;
    }
}
