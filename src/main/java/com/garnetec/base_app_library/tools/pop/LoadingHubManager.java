package com.garnetec.base_app_library.tools.pop;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 加载中弹窗管理者
 */
public class LoadingHubManager {

    /**
     * Holds only the latest popup; calling Show again first dismisses the previous one,
     * so only one popup is on screen at a time.
     */
    private static BasePopupView loadView;

    public static void ShowLoadingHub(Context context) {
        HiddenLoadingHub();
        loadView = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asLoading()
                .show();

    }

    public static void ShowLoadingHub(Context context,String title) {
        HiddenLoadingHub();
        loadView = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asLoading(title)
                .show();

    }


    /**
     * Does nothing if nothing was shown. The reference is kept after dismiss.
     */
    public static void HiddenLoadingHub() {
        if (loadView != null) {
            if (loadView.isShow()) {
                loadView.dismiss();
            }
        }
    }
}
