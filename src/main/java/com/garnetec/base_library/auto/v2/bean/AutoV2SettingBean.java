/*
 * Mutable holder for one auto-mode screen's settings: its title and hint text, mode type, which
 * controls are shown, maximum strength, grid column count, light-mode style and the list of mode
 * entries. Some setters return this so calls can be chained. The void setters end a chain. Unset
 * fields keep their defaults: random off, product version 2.0, strength maximum 10, four grid
 * columns, normal lighting, all other flags false and a null mode list.
 */
package com.garnetec.base_library.auto.v2.bean;

import com.garnetec.base_ble_library.bean.ProductVerEnum;

import java.util.ArrayList;

public class AutoV2SettingBean {
    private String modeTitleStr;
    private String seekHintStr;
    private boolean isShowSeekHint;
    private AutoV2SettingType modeType;
    private boolean isShowLightMode;
    private boolean isShowHotMode;
    /**
     * Stays null until setAutoV2ModeBeans is called. The caller's list is stored as given, so
     * addAutoV2ModeBean adds to that same list.
     */
    private ArrayList<AutoV2ModeBean> autoV2ModeBeans;

    private boolean isOpenModeRandom = false;//模式随机播放
    private ProductVerEnum productVerEnum = ProductVerEnum.PRODUCT_VER_2_0;//产品初始版本

    private boolean isShowStrongSlider;//是否显示强度调节
    /**
     * Used as the strength maximum whenever setStrongMax is not called.
     */
    private int strongMax = 10;//强度调节最大值
    private boolean isShowTotalSeekHint;//是否显示调节模式提示图标

    //GridView列数，默认显示四列模式
    private int gridNumColumns = 4;
    /**
     * Only the two-argument setShowLightMode changes this value. There is no separate setter.
     */
    private LightModeType lightModeType = LightModeType.LIGHT_MODE_NORMAL;

    public enum LightModeType{
        LIGHT_MODE_NORMAL,//正常灯光模式 关闭、闪烁、常亮
        LIGHT_MODE_BRIGHTNESS,//亮度模式 亮一点，暗一点
        LIGHT_MODE_COLOR,//RGB模式
    }

    public void setModeTitleStr(String modeTitleStr) {
        this.modeTitleStr = modeTitleStr;
    }

    public String getModeTitleStr() {
        return modeTitleStr;
    }

    public void setSeekHintStr(String seekHintStr) {
        this.seekHintStr = seekHintStr;
    }

    public String getSeekHintStr() {
        return seekHintStr;
    }

    public ProductVerEnum getProductVerEnum() {
        return productVerEnum;
    }

    public void setProductVerEnum(ProductVerEnum productVerEnum) {
        this.productVerEnum = productVerEnum;
    }

    public void setOpenModeRandom(boolean openModeRandom) {
        isOpenModeRandom = openModeRandom;
    }

    public boolean isOpenModeRandom() {
        return isOpenModeRandom;
    }

    public LightModeType getLightModeType() {
        return lightModeType;
    }

    public ArrayList<AutoV2ModeBean> getAutoV2ModeBeans() {
        return autoV2ModeBeans;
    }

    /**
     * If no list has been set, the entry is not stored, so call setAutoV2ModeBeans first.
     */
    public void addAutoV2ModeBean(AutoV2ModeBean autoV2ModeBean){
        if (autoV2ModeBeans != null)
            this.autoV2ModeBeans.add(autoV2ModeBean);
    }

    public void setShowTotalSeekHint(boolean showTotalSeekHint) {
        isShowTotalSeekHint = showTotalSeekHint;
    }

    public boolean isShowTotalSeekHint() {
        return isShowTotalSeekHint;
    }

    /**
     * Returns this so the call can start a chain, for example
     * setAutoV2ModeBeans(list).setShowSeekHint(true).
     */
    public AutoV2SettingBean setAutoV2ModeBeans(ArrayList<AutoV2ModeBean> autoV2ModeBeans) {
        this.autoV2ModeBeans = autoV2ModeBeans;
        return this;
    }

    public boolean isShowSeekHint() {
        return isShowSeekHint;
    }

    public AutoV2SettingBean setShowSeekHint(boolean showSeekHint) {
        isShowSeekHint = showSeekHint;
        return this;
    }

    public int getGridNumColumns() {
        return gridNumColumns;
    }

    /**
     * The value is stored without a range check, so a caller passing 0 or a negative number gets
     * it back unchanged.
     */
    public void setGridNumColumns(int gridNumColumns) {
        this.gridNumColumns = gridNumColumns;
    }

    public AutoV2SettingType getModeType() {
        return modeType;
    }

    public AutoV2SettingBean setModeType(AutoV2SettingType modeType) {
        this.modeType = modeType;
        return this;
    }

    public boolean isShowLightMode() {
        return isShowLightMode;
    }

    /**
     * The current lightModeType is kept. For example, a bean set earlier to LIGHT_MODE_COLOR stays
     * in that mode.
     */
    public void setShowLightMode(boolean showLightMode) {
        isShowLightMode = showLightMode;
    }

    /**
     * Sets visibility and light style together, the only way the style leaves LIGHT_MODE_NORMAL.
     */
    public void setShowLightMode(boolean showLightMode,LightModeType lightModeType) {
        isShowLightMode = showLightMode;
        this.lightModeType = lightModeType;
    }

    public boolean isShowStrongSlider() {
        return isShowStrongSlider;
    }

    public AutoV2SettingBean setShowStrongSlider(boolean showStrongSlider) {
        isShowStrongSlider = showStrongSlider;
        return this;
    }

    public int getStrongMax() {
        return strongMax;
    }

    /**
     * Any int is stored as given, overriding the default of 10.
     */
    public AutoV2SettingBean setStrongMax(int strongMax) {
        this.strongMax = strongMax;
        return this;
    }

    public boolean isShowHotMode() {
        return isShowHotMode;
    }

    public AutoV2SettingBean setShowHotMode(boolean showHotMode) {
        isShowHotMode = showHotMode;
        return this;
    }

}
