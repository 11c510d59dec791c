/*
 * Abstract top bar that wires its back_img child and lets subclasses react to connection events.
 * After inflation, onFinishInflate hooks the back click and then calls initNaviViews, so
 * subclasses find titleTxt there; until they do, setTitleStr does nothing. While attached to a
 * window, the bar is registered on the default EventBus, and BleStateEventBean messages become
 * onConnected or onDisconnect calls on the main thread.
 */
package com.garnetec.base_library.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.TextView;

import android.view.View;
import android.widget.FrameLayout;

import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top bar of the back screens (root of view_navigation): a back button (back_img), a
 * title, and the toy's connection shown by subclasses through onConnected/onDisconnect while the
 * bar is attached. Back closes the host activity unless a listener is set.
 */
public abstract class NavigationToolBar extends FrameLayout {

    protected TextView titleTxt;

    private OnBackBtnClickListener onBackBtnClickListener;

    public NavigationToolBar(Context context) {
        super(context);
    }

    public NavigationToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without a back_img child the bar simply has no back action, and no error is raised.
     */
    private void initBack() {
        View backBtn = findViewById(R.id.back_img);
        if (backBtn == null) {
            return;
        }
        backBtn.setOnClickListener(v -> {
            if (onBackBtnClickListener != null) {
                onBackBtnClickListener.onBackBtnClick();
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper added during inflation, until an
     * Activity appears. An Application context unwraps to a base that is not a wrapper, so the
     * result is null and back does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Runs only when the bar is inflated from XML, so a bar built in code gets no back action and
     * no initNaviViews call.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initBack();
        initNaviViews();
    }

    /**
     * Finds the bar's child views (titleTxt at least); runs once the children are inflated.
     */
    public abstract void initNaviViews();

    public abstract void onConnected();

    public abstract void onDisconnect();

    public void setTitleStr(String title) {
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    public void setOnBackBtnClickListener(OnBackBtnClickListener listener) {
        this.onBackBtnClickListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviBleEvent(BleStateEventBean eventBean) {
        // Events without a message are ignored, which also keeps the switch from throwing on a
        // null enum.
        if (eventBean.getMsgBus() == null) {
            return;
        }
        switch (eventBean.getMsgBus()) {
            case BleEvent_Connected:
                onConnected();
                break;
            case BleEvent_DisConnect:
                onDisconnect();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops EventBus from rejecting a second register when the same view is attached
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from calling onConnected or onDisconnect on a bar
        // that is off screen, and from keeping a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnBackBtnClickListener {
        void onBackBtnClick();
    }
}
