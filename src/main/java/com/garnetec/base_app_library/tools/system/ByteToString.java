package com.garnetec.base_app_library.tools.system;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Turns command bytes into the text sent through the remote room: upper-case hex, two digits a
 * byte, no separators (ConvertUtils.hexString2Bytes reads it back).
 */
public class ByteToString {

    public static String getRemoteStr(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return ConvertUtils.bytes2HexString(bytes);
    }
}
