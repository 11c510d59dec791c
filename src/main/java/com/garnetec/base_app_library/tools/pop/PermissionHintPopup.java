/*
 * Shows a NotificationMsgPopup with a title and content that slides in from the top, and keeps it
 * in a static field so the dismiss call can close it later.
 */
package com.garnetec.base_app_library.tools.pop;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PermissionHintPopup  {
    private static BasePopupView basePopupView;

    public static void ShowPermissionHintPopup(AppCompatActivity context,String title,String content) {
        basePopupView =
                new XPopup.Builder(context).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromTop).asCustom(new NotificationMsgPopup(context,title,content)).show();

    }

    /**
     * Only a popup that is still showing is dismissed and its reference cleared; otherwise the
     * stored reference stays as it is.
     */
    public static void DissmissPermissionHintPopup() {
        if (basePopupView != null) {
            if (basePopupView.isShow()) {
                basePopupView.dismiss();
                basePopupView = null;
            }
        }
    }
}
