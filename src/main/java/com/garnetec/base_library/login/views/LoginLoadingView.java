package com.garnetec.base_library.login.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.garnetec.base_library.R;

/**
 * Modal loading spinner shown while an account request runs. Only one is open at a time: showing
 * a new one closes the previous one.
 */
public class LoginLoadingView {

    private static Dialog dialog;

    public static void ShowLoginLoadingView(Context context) {
        DismissLoadingView();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.login_loading_dialog);
        dialog.setContentView(R.layout.login_loading_view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void DismissLoadingView() {
        if (dialog != null) {
            Activity activity = findActivity(dialog.getContext());
            if (dialog.isShowing() && (activity == null || !activity.isDestroyed())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * True while a loading view is on screen.
     */
    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
