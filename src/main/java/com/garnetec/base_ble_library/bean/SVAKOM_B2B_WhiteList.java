/*
 * Membership test for the tag types accepted in the B2B variant of the Svakom mode, which
 * BaseApplication flags with isB2BSVAKOMMode.
 */
package com.garnetec.base_ble_library.bean;

/**
 * Holds no state; it shares the method name with SVAKOMWhiteList, so the class named at the call
 * site decides which list applies.
 */
public class SVAKOM_B2B_WhiteList {

    /**
     * 判断广播中对应的theTagType，是不是在白名单内
     */
    public static boolean isSVAKOMWhiteList(int theTagType) {

        // The same == chain as the regular list, minus 80, 81, 88, 102 and 119, plus 68 and 69.
        // For example, 68 returns true here but false in SVAKOMWhiteList, and 80 does the reverse.
        return
                theTagType == 1
                        || theTagType == 2
                        || theTagType == 3
                        || theTagType == 5
                        || theTagType == 9
                        || theTagType == 16
                        || theTagType == 18
                        || theTagType == 10
                        || theTagType == 7
                        || theTagType == 11
                        || theTagType == 8
                        || theTagType == 17
                        || theTagType == 14
                        || theTagType == 21
                        || theTagType == 22
                        || theTagType == 24
                        || theTagType == 25
                        || theTagType == 29
                        || theTagType == 45
                        || theTagType == 46
                        || theTagType == 48
                        || theTagType == 32
                        || theTagType == 40
                        || theTagType == 30
                        || theTagType == 12
                        || theTagType == 13
                        || theTagType == 43
                        || theTagType == 41
                        || theTagType == 42
                        || theTagType == 4
                        || theTagType == 38
                        || theTagType == 39
                        || theTagType == 53
                        || theTagType == 54
                        || theTagType == 59
                        || theTagType == 57
                        || theTagType == 71
                        || theTagType == 70
                        || theTagType == 34
                        || theTagType == 75
                        || theTagType == 78
                        || theTagType == 77
                        || theTagType == 82
                        || theTagType == 84
                        || theTagType == 86
                        || theTagType == 109
                        || theTagType == 103
                        || theTagType == 100
                        || theTagType == 101
                        || theTagType == 107
                        || theTagType == 108
                        || theTagType == 110
                        || theTagType == 111
                        || theTagType == 20
                        || theTagType == 312
                        || theTagType == 83
                        || theTagType == 68
                        || theTagType == 69
            ;

    }

}
