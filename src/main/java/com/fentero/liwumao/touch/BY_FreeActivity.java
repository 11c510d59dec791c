/*
 * Drives the connected BLE device from a free-touch screen with a touch pad, a line view bound to
 * it, and buttons for full output, play, and the saved list. The touch pad reports its scale to a
 * progress bar, and the line view reports its play state back to the play button. Full output is a
 * main-thread handler loop that sends a scale of 1.0 every 120 ms until its callbacks are removed,
 * so each control that takes over first stops that loop. BLE bus events keep the device name and
 * point control button in step with the connection.
 */
package com.fentero.liwumao.touch;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.FreeActivityBinding;
import com.fentero.liwumao.touch.views.BY_PlayView;
import com.fentero.liwumao.views.BY_NavigationToolBar;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.free.dialog.FreePointSheetDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BY_FreeActivity extends BaseBackActivity {

    private FreeActivityBinding binding;

    /**
     * Kept so that a restart can cancel the previous animation and onDestroy can cancel it. It is
     * null until startBreathingEffect runs.
     */
    private ObjectAnimator breathingAnimator;


    @Override
    public View getBindRootView() {
        binding = FreeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Runs on the main thread because it changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean busBean) {
        switch (busBean.getMsgBus()) {
            case BleEvent_Connected -> {
                binding.deviceName.setVisibility(View.VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                // The point control button shows only while a device that supports touch point
                // control is connected. Otherwise it is invisible but still keeps its place in the
                // layout.
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isTouchPointControl()) {
                    binding.pointControl.setVisibility(View.VISIBLE);
                    binding.pointControl.setOnClickListener(v -> {
                        new XPopup.Builder(this)
                                .isDestroyOnDismiss(true)
                                .asCustom(new FreePointSheetDialog(this))
                                .show();
                    });
                } else {
                    binding.pointControl.setVisibility(View.INVISIBLE);
                }
            }
            case BleEvent_DisConnect -> {
                // On disconnect the full-output loop is ended and its button cleared, so the loop
                // does not keep calling sendScaleData.
                if (binding.freeMax.isSelected()) {
                    binding.freeMax.setSelected(false);
                    sendHandler.removeCallbacks(sendRunnable);
                }
                binding.deviceName.setVisibility(View.INVISIBLE);
                binding.pointControl.setVisibility(View.INVISIBLE);
            }
        }
    }

    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 120 ms, so a single post starts a loop that only removeCallbacks ends.
     */
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            bleManager.sendScaleData(1.0f);
            sendHandler.postDelayed(sendRunnable,120);
        }
    };

    public void startBreathingEffect(View textView) {
        // Cancelling first keeps two animators from driving the same view's alpha.
        if (breathingAnimator != null && breathingAnimator.isRunning()) {
            breathingAnimator.cancel();
        }
        // Alpha goes from 1 to 0 and back to 1 over 5000 ms, so the hint fades out for about 2.5 s
        // and back in for 2.5 s, and this restarts until cancelled.
        breathingAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 1.0f, 0.0f, 1.0f);
        breathingAnimator.setDuration(5000);
        breathingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        breathingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        breathingAnimator.start();
    }

    public void stopBreathingEffect(View textView) {
        // Acts only while the animation runs, so repeated calls are harmless. The hint is left
        // fully transparent, so after the first interaction it stays hidden.
        if (breathingAnimator != null && breathingAnimator.isRunning()) {
            breathingAnimator.cancel();
            textView.setAlpha(0.0f);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (bleManager.isBleConnected()) {
            binding.deviceName.setVisibility(View.VISIBLE);
            binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
        }
        //绑定线
        binding.playView.setLineView(binding.playLineView);
        if (bleManager.isBleConnected() && bleManager.currConnectBean.isTouchPointControl()) {
            binding.pointControl.setVisibility(View.VISIBLE);
            binding.pointControl.setOnClickListener(v -> {
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new FreePointSheetDialog(this))
                        .show();
            });
        }
        // The bar only mirrors the touch pad's scale and cannot be dragged by the user.
        binding.touchProgress.setEnabled(false);
        binding.playView.setTouchChangeListener(new BY_PlayView.OnTouchChangeListener() {
            @Override
            public void starTouchChange() {
                stopBreathingEffect(binding.playHint);
                // Touching the pad ends full output and clears its button, without sending a stop
                // command.
                if (binding.freeMax.isSelected()) {
                    sendHandler.removeCallbacks(sendRunnable);
                    binding.freeMax.setSelected(false);
                }
            }

            @Override
            public void onProgressChange(int scale) {
                binding.touchProgress.setProgress(scale);
            }
        });
        binding.playLineView.setStateChangeListener(isPlay -> {
            binding.freePlay.setSelected(isPlay);
        });
        binding.freeMax.setOnClickListener(v -> {
            stopBreathingEffect(binding.playHint);
            binding.freeMax.setSelected(!binding.freeMax.isSelected());
            // Selecting sets the line view's point to 1.0 and starts the loop. Deselecting sets it
            // to 0, ends the loop and sends an explicit stop so the device does not stay at the
            // last value.
            if (binding.freeMax.isSelected()) {
                binding.playLineView.setTouchPoint(1.0f);
                sendHandler.post(sendRunnable);
            } else {
                binding.playLineView.setTouchPoint(0.0f);
                sendHandler.removeCallbacks(sendRunnable);
                bleManager.sendStopScaleData();
            }
        });
        binding.freePlay.setOnClickListener(v -> {
            stopBreathingEffect(binding.playHint);
            // Full output is ended with a stop command before the line view changes mode.
            if (binding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                binding.freeMax.setSelected(false);
                bleManager.sendStopScaleData();
            }
            // Turning the line view off opens the save dialog with its recorded points; turning it
            // on starts it again.
            if (binding.playLineView.isPlayLineView()) {
                binding.playLineView.setPlayLineView(false);
                showSaveDataDialog();
            } else {
                binding.playLineView.setPlayLineView(true);
            }
        });
        binding.freeList.setOnClickListener(v -> {
            if (binding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                binding.freeMax.setSelected(false);
                bleManager.sendStopScaleData();
            }
            // Going to the list stops the line view and discards its points without offering to
            // save them.
            if (binding.playLineView.isPlayLineView()) {
                binding.playLineView.setPlayLineView(false);
                binding.playLineView.resetData();
            }
            startActivity(new Intent(this, BY_FreeListActivity.class));
        });
        BY_NavigationToolBar viewToolBar = findViewById(R.id.toolbar);
        viewToolBar.setOnBackBtnClickListener(() -> {
            if (binding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                binding.freeMax.setSelected(false);
            }
            if (binding.playLineView.isPlayLineView()) {
                binding.playLineView.setPlayLineView(false);
            }
            // Besides ending the local loop, back sends a stop for all output before closing.
            bleManager.sendStopAllBytes();
            finish();
        });
        startBreathingEffect(binding.playHint);
    }

    public void showSaveDataDialog() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new FreeSaveDataDialog(this, binding.playLineView.getPointFS(), () -> {
                    binding.playLineView.resetData();
                }))
                .show();
    }

    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.ckms);
    }

    @Override
    protected void onDestroy() {
        // Resets the manager's touch point index and ends the loop and the animation, so no
        // callback touches this screen's views after it is destroyed.
        bleManager.setTouchPointIndex(0);
        sendHandler.removeCallbacks(sendRunnable);
        if (breathingAnimator != null) {
            breathingAnimator.cancel();
        }
        super.onDestroy();
    }
}
