/*
 * Shows a toolbar title and the name of the currently connected BLE device, and opens
 * DeviceListActivity when that name is tapped. onFinishInflate looks up both text views and fills
 * the device name from BleManager. While attached, the view is registered with the default
 * EventBus, so connect, disconnect and rename events rewrite the name on the main thread.
 * Attaching also sets up ImmersionBar on the hosting activity. Every handler writes to
 * connectStateTxt, so the view must be inflated from a layout that contains connect_name.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fentero.liwumao.device.DeviceListActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.R;
import com.garnetec.base_library.setting.bean.SettingEventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BY_HomeNavigationToolBar extends Toolbar {
    private TextView titleTxtView;

    /**
     * A color resource id, not a color value; it is passed to ImmersionBar's navigationBarColor
     * when the view is attached.
     */
    private final int naviColor = com.garnetec.base_library.R.color.transparent;

    private TextView connectStateTxt;

    /**
     * Shared singleton whose connection flag and currConnectBean supply every name shown here.
     */
    private final BleManager bleManager = BleManager.getInstance();


    public BY_HomeNavigationToolBar(Context context) {
        super(context);
    }

    public BY_HomeNavigationToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BY_HomeNavigationToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until onFinishInflate has found the title view.
     */
    public void setTitleStr(String str) {
        if (titleTxtView != null) {
            titleTxtView.setText(str);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleTxtView = findViewById(com.fentero.liwumao.R.id.navi_title_txt);
        connectStateTxt = findViewById(com.fentero.liwumao.R.id.connect_name);

        // Seeds the label at inflation time, because events sent before the view registered on
        // attach are never delivered to it.
        if (bleManager.isBleConnected()) {
            connectStateTxt.setText(bleManager.currConnectBean.getDeviceName());
        } else {
            connectStateTxt.setText("");
        }

        // Only an AppCompatActivity context can start the device list; any other context makes the
        // tap do nothing.
        connectStateTxt.setOnClickListener(v -> {
            //跳转至设备列表页面
            Context context = getContext();
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                Intent intent = new Intent(activity, DeviceListActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SettingEventBean bean) {
        // On a rename event the name is read again from currConnectBean without checking the
        // connection flag.
        if (bean.getEventBean() == SettingEventBean.EventBean.Setting_Event_ReName) {
            connectStateTxt.setText(bleManager.currConnectBean.getDeviceName());
        }
    }

    //监听设备连接状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean) {
        // Only connect and disconnect events change the label; every other state is ignored.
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


    private void onDisconnect() {
        connectStateTxt.setText("");
    }


    /**
     * The connection flag is checked again before reading currConnectBean, so a connected event
     * that arrives after the link has dropped leaves the label as it was.
     */
    public void onConnected() {
        if (bleManager.isBleConnected()) {
            connectStateTxt.setText(bleManager.currConnectBean.getDeviceName());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // EventBus rejects registering the same subscriber twice, so a repeat attach without a
        // detach would fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            // Hides the system navigation bar and picks dark or light status bar icons from a
            // boolean resource.
            ImmersionBar.with((AppCompatActivity) context)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .titleBar(R.id.toolbar)
                    .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                    .navigationBarColor(naviColor)
                    .init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached toolbar stops receiving
        // events and is not kept referenced by the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
