/*
 * Four product version levels, declared in ascending order so ordinal() runs from 0 to 3.
 */
package com.garnetec.base_ble_library.bean;

public enum ProductVerEnum {
    PRODUCT_VER_0_3,
    PRODUCT_VER_0_6,
    PRODUCT_VER_1_0,
    PRODUCT_VER_2_0,

}
