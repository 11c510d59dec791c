package com.garnetec.base_library.auto;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.fentero.liwumao.databinding.AutoActivityBinding;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.view_tools.AutoV2ModeViewTools;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Auto-mode screen: a picture area on top (addTopModeView) and below it the mode panels that
 * AutoV2ModeViewTools builds for the connected product. The panels are rebuilt when a toy
 * connects (onReConnectDevice lets subclasses renew the picture); leaving stops the toy.
 */
public class AutoActivity extends AppCompatActivity {

    public AutoActivityBinding binding;
    protected final BleManager bleManager = BleManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AutoActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setTitle(R.string.zdms);

        addTopModeView();
        addModeViews();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Picture area above the panels; the default shows the mode GIF view.
     */
    public void addTopModeView() {
        binding.rootLayout.addView(new AutoGifView(this), 0);
    }

    /**
     * Called after the panels were rebuilt for a newly connected toy.
     */
    public void onReConnectDevice() {
    }

    /**
     * Builds the panels for the connected product; without a toy the plain vibrate panel shows
     * (the product tools' fallback).
     */
    protected void addModeViews() {
        binding.modeLayout.removeAllViews();
        if (SystemStaticValue.isSvakomMode) {
            SVAKOMProductType productType = SVAKOMProductType.AUTO;
            if (bleManager.isBleConnected() && bleManager.currConnectBean.getSvakomProductType() != null) {
                productType = bleManager.currConnectBean.getSvakomProductType();
            }
            AutoV2ModeViewTools.addModeViewToRootLayout(this, productType, false, binding.modeLayout);
        } else {
            BeYourLoverProductType productType = BeYourLoverProductType.AUTO;
            if (bleManager.isBleConnected() && bleManager.currConnectBean.getBeYourLoverProductType() != null) {
                productType = bleManager.currConnectBean.getBeYourLoverProductType();
            }
            AutoV2ModeViewTools.addModeViewToRootLayout(this, productType, false, binding.modeLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean) {
        switch (eventBean.getMsgBus()) {
            case BleEvent_Connected:
                addModeViews();
                onReConnectDevice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The panels don't stop the toy themselves.
        bleManager.sendStopAllBytes();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
