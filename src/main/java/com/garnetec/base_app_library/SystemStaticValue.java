/*
 * Holds process-wide mutable static state: the Application reference, an index-matched pair of
 * supported locales and their display names, and boolean mode switches that any class can read or
 * set.
 */
package com.garnetec.base_app_library;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SystemStaticValue {
    public static Application baseApplication;
    /**
     * Index-matched with localStrs: both hold 11 entries, so localStrs[i] labels locales.get(i),
     * and a new language must go into both at the same position.
     */
    public static ArrayList<Locale> locales = new ArrayList<Locale>(Arrays.asList(Locale.ENGLISH, Locale.CHINA,Locale.GERMANY,new Locale("es","ES"),Locale.FRANCE,Locale.ITALY,Locale.JAPAN,Locale.KOREA,new Locale("ru","RU"),new Locale("pl","PL"),new Locale("cs","CZ")));
    public static String[] localStrs = new String[]{"English", "简体中文", "Deutsch","Español","Français","Italiano","日本語","한국어","Русский","Polski","Čeština"};
    /**
     * These flags start false except the last two, which start true.
     */
    public static boolean isLoginRemoteMode = false;
    public static boolean isIgnoreRemoteData = false;
    public static boolean isSvakomMode = false;
    public static boolean isB2BSVAKOMMode = false;
    public static boolean isRemoteMode = false;
    public static boolean is_NewLiWuMaoMode = false;
    public static boolean isOpenHot = false;
    public static boolean isBeYourLoverMode = false;
    public static boolean isLiWuMaoMode = false;
    public static boolean isKEEP_SCREEN_ON = true; // 保持屏幕常亮
    public static boolean isOpen_Message_Mode = true;
}
