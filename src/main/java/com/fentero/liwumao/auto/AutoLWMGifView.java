/*
 * Shows the connected device's image and fills the mode gif layout with its points. When the
 * device's data has not been loaded yet, it asks the device bean to load it and applies the result
 * in callbacks. A default drawable is shown first and is used as both the placeholder and the
 * error image for every Glide load.
 */
package com.fentero.liwumao.auto;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.fentero.liwumao.R;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.bean.b2b.ToysInfoBean;
import com.garnetec.base_ble_library.bean.b2b.ToysPointBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifBean;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifView;

public class AutoLWMGifView extends AutoGifView {

    /**
     * Single shared instance, read for the connection state and the current device.
     */
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Captured during initViews so the asynchronous callbacks below read the same device.
     */
    private DeviceBean functionDeviceBean;

    public AutoLWMGifView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.modeGif.setImageResource(R.drawable.home_function_default);

        // When no BLE connection exists, only the default image is shown and no points are added.
        if (bleManager.isBleConnected()) {
            functionDeviceBean = bleManager.currConnectBean;
            // The info bean is checked first, so when it exists the point layout stays empty.
            if (functionDeviceBean.getInfoBean() != null) {
                Glide.with(getContext())
                        .load(functionDeviceBean.getInfoBean().getData())
                        .placeholder(R.drawable.home_function_default)
                        .error(R.drawable.home_function_default)
                        .into(binding.modeGif);
            } else if (functionDeviceBean.getPointBean() != null) {
                Glide.with(getContext())
                        .load(functionDeviceBean.getPointBean().getData().getImage())
                        .placeholder(R.drawable.home_function_default)
                        .error(R.drawable.home_function_default)
                        .into(binding.modeGif);
                AutoLWMGifLayout lwmLayoutOptimized = findViewById(R.id.mode_gif_layout);
                lwmLayoutOptimized.setPointBeanArrayList(functionDeviceBean.getPointBean().getData().getPointBeanArrayList());
            } else {
                // Used when neither bean exists yet; each callback reads its data back from
                // functionDeviceBean rather than from its argument.
                functionDeviceBean.initB2BPointBean(new DeviceBean.OnDataLoadingChangeListener() {
                    @Override
                    public void onInfoBean(ToysInfoBean toysInfoBean) {
                        Glide.with(getContext())
                                .load(functionDeviceBean.getInfoBean().getData())
                                .placeholder(R.drawable.home_function_default)
                                .error(R.drawable.home_function_default)
                                .into(binding.modeGif);
                    }

                    @Override
                    public void onPointBean(ToysPointBean toysPointBean) {
                        Glide.with(getContext())
                                .load(functionDeviceBean.getPointBean().getData().getImage())
                                .placeholder(R.drawable.home_function_default)
                                .error(R.drawable.home_function_default)
                                .into(binding.modeGif);
                        // The layout is looked up inside this view's hierarchy, so the
                        // mode_gif_layout id must exist in the inflated layout.
                        AutoLWMGifLayout lwmLayoutOptimized = findViewById(R.id.mode_gif_layout);
                        lwmLayoutOptimized.setPointBeanArrayList(functionDeviceBean.getPointBean().getData().getPointBeanArrayList());
                    }
                });
            }

        }

        binding.deviceName.setTextColor(Color.BLACK);
    }

    /**
     * Empty override, so calls to it do nothing in this view.
     */
    @Override
    public void ShowGifView(AutoGifBean autoGifBean) {


    }

    /**
     * Empty override, so calls to it do nothing in this view.
     */
    @Override
    public void HiddenGifView() {


    }


}
