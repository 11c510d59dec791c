package com.garnetec.base_app_library.tools.system;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Facts about the system the app runs on.
 */
public class SystemTools {

    /**
     * Android 12 (S) or later: Bluetooth needs BLUETOOTH_SCAN/CONNECT instead of location.
     */
    public static boolean isAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * The app's current language is Chinese (any region).
     */
    public static boolean isZh() {
        Locale locale = Locale.getDefault();
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }

    /**
     * HarmonyOS reports itself through com.huawei.system.BuildEx.getOsBrand(); anything else is not.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            Object brand = getOsBrand.invoke(buildEx);
            return brand != null && !TextUtils.isEmpty(brand.toString())
                    && "harmony".equalsIgnoreCase(brand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
