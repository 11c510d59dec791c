/*
 * Process-wide static switches and lookup data that any class can read or change directly; nothing
 * here resets them, so a value written once holds for the rest of the process.
 */
package com.garnetec.base_app_library;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SystomStaticValue {

    public static boolean isRemoteMode, isB2BSVAKOMMode,isBeYourLoverMode,isIgnoreRemoteData;

    public static boolean isSvakomMode,isLiWuMaoMode;

    public static boolean isKEEP_SCREEN_ON = true;

    public static boolean isReleaseMode = true;

    public static boolean isOpen_Message_Mode = true, isLoginRemoteMode,isOpenHot;

    /**
     * Both arrays have eleven entries, and where both are filled the same index pairs a locale
     * with its name, such as index 2 for GERMANY and Deutsch.
     */
    public static ArrayList<Locale> locales = new ArrayList<>(Arrays.asList(Locale.ENGLISH
            ,Locale.CHINA
            ,Locale.GERMANY
            ,new Locale("","")
            ,Locale.FRANCE
            ,Locale.ITALY
            ,Locale.JAPAN
            ,Locale.KOREA
            ,new Locale("","")
            ,new Locale("","")
            ,new Locale("","")));
    public static String[] localStrs = new String[]{"English"
            ,""
            ,"Deutsch"
            ,"Español"
            ,"Français"
            ,"Italiano"
            ,""
            ,""
            ,""
            ,"Polski"
            ,""
    };

    /**
     * Null until some other code assigns it.
     */
    public static Application baseApplication;

}
