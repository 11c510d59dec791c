// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves.
// A popup is a full-window FrameLayout added over the activity's content (android.R.id.content):
// a translucent shadow that may close it on an outside touch, a back press that may close it, and
// the lifecycle hooks of the library: onCreate once before the first show, onShow after each show,
// onDismiss after each dismiss and onDestroy after a dismiss when isDestroyOnDismiss is set (or
// when the activity is destroyed). No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean created;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver lifecycleObserver;
    private Lifecycle observedLifecycle;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The popup fills the window: a tap that reaches this view fell outside the content.
        setClickable(true);
        setOnClickListener(v -> {
            if (info().xPopupCallback != null) info().xPopupCallback.onClickOutside(this);
            if (info().isDismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
    }

    private PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    /** Builds the popup's content into this view; called once, before onCreate. */
    protected void initPopupContent() {
    }

    /** Layout of the popup's own content, 0 when a subclass adds its content by hand. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Once, after the content is built and before the first show. */
    protected void onCreate() {
    }

    /** After each show. */
    protected void onShow() {
    }

    /** After each dismiss. */
    protected void onDismiss() {
    }

    /** After a dismiss with isDestroyOnDismiss, or when the host activity is destroyed. */
    protected void onDestroy() {
    }

    /** Shows the popup over the activity's content and returns it. Showing twice is a no-op. */
    public BasePopupView show() {
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        popupStatus = PopupStatus.Showing;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (info().xPopupCallback != null) info().xPopupCallback.onCreated(this);
        }
        destroyed = false;
        setBackgroundColor(info().hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (info().xPopupCallback != null) info().xPopupCallback.beforeShow(this);

        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) host = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bringToFront();
        requestFocus();
        watchHost(activity);

        popupStatus = PopupStatus.Show;
        onShow();
        if (info().xPopupCallback != null) info().xPopupCallback.onShow(this);
        return this;
    }

    private void watchHost(Activity activity) {
        if (activity instanceof ComponentActivity) {
            ComponentActivity owner = (ComponentActivity) activity;
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedInPopup();
                }
            };
            owner.getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner && lifecycleObserver == null) {
            observedLifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifecycleObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismissNow();
                    destroy();
                }
            };
            observedLifecycle.addObserver(lifecycleObserver);
        }
    }

    private void onBackPressedInPopup() {
        if (info().xPopupCallback != null && info().xPopupCallback.onBackPressed(this)) return;
        if (info().isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackPressedInPopup();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    /** Closes the popup, then runs onDismiss, the callback and, with isDestroyOnDismiss, onDestroy. */
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (info().xPopupCallback != null) info().xPopupCallback.beforeDismiss(this);
        dismissNow();
    }

    private void dismissNow() {
        if (popupStatus == PopupStatus.Dismiss) return;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        if (info().xPopupCallback != null) info().xPopupCallback.onDismiss(this);
        if (info().isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (destroyed) return;
        destroyed = true;
        if (observedLifecycle != null && lifecycleObserver != null) {
            observedLifecycle.removeObserver(lifecycleObserver);
        }
        lifecycleObserver = null;
        observedLifecycle = null;
        onDestroy();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay < 0 ? 0 : delay);
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Makes taps inside the content stay inside it instead of reaching the shadow. */
    protected static void keepTouches(View content) {
        content.setClickable(true);
    }
}
