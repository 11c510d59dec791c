/*
 * Product types for the BeYourLover mode, one constant per product. Constants keep their
 * declaration order, so ordinal() gives AUTO 0, S70B 1 and so on; inserting or moving one shifts
 * the ordinals of all that follow it.
 */
package com.garnetec.base_ble_library.bean;

/**
 * 产品类型枚举
 */
public enum BeYourLoverProductType {
    AUTO,
    S70B,
    SUCK,
    AU11,
    ALEX_NEO,
    ZWSUCK,
    SYF05A,
    SP05A,
    TW05A,
    ALEX_NEO_2,
    HANNES_NEO,
    ZW156,
    Electric,
    SC015A,
    SF028B,
    SF240A,
    AutoHeat,
    TL278B,
    SX218A,
    VX603A,
    CX492B,
    VX586BV2,
    SA251B_V,
    SA251B_S,
    MF414A,
    CA594B,
    VA617A_V,
    VA617A_S,
    MW35,
    TX640A,
    ST629B,
    VP753A,
    CL279B_V,
    CL279B_S,
    QL169C_V,
    QL169C_F,
    TX752B,
    SF030C,
    QL169D_V,
    QL169D_F,
    QL169E_V,
    QL169E_F,
    VX586A,
    VX586D,
    MW36B,
    MW36A,
    VX736A,
    CA755B_V,
    CA755B_V_2,

}
