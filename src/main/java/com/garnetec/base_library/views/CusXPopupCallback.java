package com.garnetec.base_library.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Popup callback shared by the app's dialogs: when a popup closes, the soft keyboard it may have
 * opened is closed too.
 */
public class CusXPopupCallback extends SimpleCallback {

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);
        Context context = popupView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }
}
