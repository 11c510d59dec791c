/*
 * Application start-up that publishes itself through SystemStaticValue, sets the XPopup primary
 * color, and derives the app mode flags from the package name. Only the branch for the new UI also
 * reads a string resource. In isBeYourLoverMode it fills the locale list and its display names. In
 * every mode it then loads the screen-on and message settings from the private "setting"
 * preferences into static fields.
 */
package com.garnetec.base_app_library.tools.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.webkit.WebView;

import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that reaches the application through SystemStaticValue during the
        // later steps already finds it.
        SystemStaticValue.baseApplication = this;

        // Creates a WebView and destroys it at once; no reference to it is kept.
        new WebView(this).destroy();

        //设置XpopUp主题色黑色
        XPopup.setPrimaryColor(Color.BLACK);

        // The branches are exclusive, so at most one package match runs; a package that matches
        // none sets no mode flag here.
        String AppName = getPackageName();
        if (AppName.contentEquals("com.hongkong.beyoulove")) {
            SystemStaticValue.isBeYourLoverMode = true;
        } else if (AppName.contentEquals("com.torverix.sva")) {
            SystemStaticValue.isSvakomMode = true;
        } else if (AppName.contentEquals("com.fentero.lwm")) {
            SystemStaticValue.isLiWuMaoMode = true;

            // module_name is read only for the com.fentero.lwm package, so the new LiWuMao UI needs
            // both that package and this string.
            String moduleName = getString(R.string.module_name);

            if (moduleName.contentEquals("LIWUMAO_NEW_UI")) {
                SystemStaticValue.is_NewLiWuMaoMode = true;
            }
        } else if (AppName.contentEquals("com.garnetec.sva")) {
            // This package sets two flags, so any check on isSvakomMode also holds for it.
            SystemStaticValue.isSvakomMode = true;
            SystemStaticValue.isB2BSVAKOMMode = true;
        }


        if (SystemStaticValue.isBeYourLoverMode) {

            // Both arrays keep the same order and hold 11 entries each, so index i of locales
            // matches index i of localStrs; for example, index 3 is GERMANY and "Deutsch".
            SystemStaticValue.locales = new ArrayList<>(   //构造一个可变长数组列表
                    Arrays.asList(
                            Locale.ENGLISH,
                            Locale.CHINA,
                            Locale.TAIWAN,
                            Locale.GERMANY,
                            new Locale("es", "ES"),//西班牙
                            Locale.FRANCE,
                            Locale.ITALY,
                            Locale.JAPAN,
                            Locale.KOREA,
                            new Locale("ru", "RU"),//俄罗斯
                            new Locale("pl", "PL")));//波兰

            SystemStaticValue.localStrs = new String[]{"English", "简体中文", "繁體中文", "Deutsch", "Español", "Français", "Italiano", "日本語", "한국어", "Русский", "Polski",};

        }

        // 获取保存的设置信息
        SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);


        // A missing key, as on a first launch, reads as true for both settings.
        SystemStaticValue.isKEEP_SCREEN_ON = preferences.getBoolean("isKEEP_SCREEN_ON", true);
        SystemStaticValue.isOpen_Message_Mode = preferences.getBoolean("isOpen_Message_Mode", true);


    }


}
