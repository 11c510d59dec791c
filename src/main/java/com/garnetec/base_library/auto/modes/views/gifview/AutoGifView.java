/*
 * Shows an animated GIF from the app's assets and, for three mode flags, the connected Bluetooth
 * device's name, all driven by EventBus messages. The constructor inflates the view binding and
 * adds its root to this layout. Attaching to a window registers the view on the default bus and
 * detaching unregisters it, so events only arrive while the view is attached. Bluetooth state
 * events show or hide the device name. AutoGifBean events show or clear the GIF and, in remote
 * mode, add a hint line to the remote hint view.
 */
package com.garnetec.base_library.auto.modes.views.gifview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.fentero.liwumao.databinding.AutoGifV2ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoGifView extends RelativeLayout {
    /**
     * Shared singleton; its currConnectBean supplies the device name on attach and on connect
     * events.
     */
    private final BleManager bleManager = BleManager.getInstance();
    public final AutoGifV2ViewBinding binding;
    public AutoGifView(Context context) {
        super(context);
        // The binding is inflated without a parent, so the root's XML layout parameters are not
        // applied when it is added below.
        binding = AutoGifV2ViewBinding.inflate(LayoutInflater.from(context));
        this.addView(binding.getRoot());
    }

    @Override
    protected void onAttachedToWindow() {
        EventBus eventBus = EventBus.getDefault();
        // The guard avoids registering twice, which EventBus rejects, when the same view is
        // attached again.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
        // A connect event that fired before this view registered would be missed, so the name is
        // set here from the current connection state.
        if (bleManager.isBleConnected()){
            if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode
                    || SystemStaticValue.is_NewLiWuMaoMode) {
                binding.deviceName.setVisibility(VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
            }
        }

        // initViews is empty here and runs before super.onAttachedToWindow.
        initViews();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus eventBus = EventBus.getDefault();
        // Unregistering stops the default bus from delivering to, and keeping a reference to, a
        // detached view.
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, which these view updates require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean stateEventBean){
        // Any state other than connected or disconnected leaves the view unchanged.
        switch (stateEventBean.getMsgBus()){
            case BleEvent_Connected:
                if(SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode
                        || SystemStaticValue.is_NewLiWuMaoMode) {
                    binding.deviceName.setVisibility(VISIBLE);
                    binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                }
                break;
            case BleEvent_DisConnect:
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode
                        || SystemStaticValue.is_NewLiWuMaoMode) {
                    // INVISIBLE keeps the name's layout space and leaves the old text in place
                    // until the next connect.
                    binding.deviceName.setVisibility(INVISIBLE);
                }
                break;
        }
    }

    public void initViews() {

    }

    public void ShowGifView(AutoGifBean autoGifBean){
        Glide.with(AutoGifView.this)
                .asGif()
                .load("file:///android_asset/gif/" + autoGifBean.getGifName())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.modeGif);
    }

    public void HiddenGifView() {
        // Clearing the drawable leaves the GIF view empty until ShowGifView runs again.
        binding.modeGif.setImageDrawable(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(AutoGifBean autoGifBean){
        // Show and hide add the hint only when isSendData is true. GIF_MODE_ONLY_DATA adds the
        // same hint whatever isSendData is. The receive case adds a different string. Every hint
        // needs remote mode.
        switch (autoGifBean.getGifModeType()){
            case GIF_MODE_SHOW:
                ShowGifView(autoGifBean);
                if (SystemStaticValue.isRemoteMode && autoGifBean.isSendData())
                    binding.remoteHint.addHintTextStr(StringUtils.getString(R.string.wfslygdz));
                break;
            case GIF_MODE_HIDDEN:
                HiddenGifView();
                if (SystemStaticValue.isRemoteMode && autoGifBean.isSendData())
                    binding.remoteHint.addHintTextStr(StringUtils.getString(R.string.wfslygdz));
                break;
            case GIF_MODE_ONLY_DATA:
                if (SystemStaticValue.isRemoteMode)
                    binding.remoteHint.addHintTextStr(StringUtils.getString(R.string.wfslygdz));
                break;
            case GIF_RECEIVE_ONLY_DATA:
                if (SystemStaticValue.isRemoteMode)
                    binding.remoteHint.addHintTextStr(StringUtils.getString(R.string.dfflygdz));
                break;
        }
    }
}
