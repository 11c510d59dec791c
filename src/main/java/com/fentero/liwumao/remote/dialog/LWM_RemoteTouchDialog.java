/*
 * Shows a centred popup with a touch play view whose progress is mirrored into a read-only
 * progress bar. A looping fade, like a breathing light, runs on the hint view from onCreate until
 * the first touch or until dismiss. On dismiss the dialog sends a stop frame through the remote
 * room manager and clears the ignore-remote-data flag.
 */
package com.fentero.liwumao.remote.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fentero.liwumao.databinding.RemoteLwmDialogTouchBinding;
import com.fentero.liwumao.touch.views.BY_PlayView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.remote.manager.RemoteManager;

public class LWM_RemoteTouchDialog extends CenterPopupView {

    private RemoteLwmDialogTouchBinding binding;
    /**
     * Only one animator is kept, so starting a new fade cancels the previous one.
     */
    private ObjectAnimator breathingAnimator;

    public LWM_RemoteTouchDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDismiss() {
        BleManager bleManager = BleManager.getInstance();
        byte[] bytes = bleManager.sendStopScaleData();
        RemoteManager remoteManager = RemoteManager.getInstance();
        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
        SystemStaticValue.isIgnoreRemoteData = false;
        // Stops the hint fade on close; if the first touch already stopped it, nothing changes
        // here.
        stopBreathingEffect(binding.playHint);
        super.onDismiss();
    }

    public void startBreathingEffect(View view) {
        //如果正在呼吸灯，则取消呼吸灯
        if (breathingAnimator != null && breathingAnimator.isRunning()) {
            breathingAnimator.cancel();
        }
        // 创建一个渐变动画
        breathingAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f, 1.0f);
        breathingAnimator.setDuration(5000);  // 设置动画时长
        breathingAnimator.setRepeatCount(ValueAnimator.INFINITE);  // 设置无限循环
        breathingAnimator.setRepeatMode(ValueAnimator.RESTART);  // 设置重复模式
        breathingAnimator.start();  // 启动动画
    }

    public void stopBreathingEffect(View view) {
        // 停止动画
        if (breathingAnimator != null && breathingAnimator.isRunning()) {
            breathingAnimator.cancel();
            // Cancel leaves alpha wherever the cycle was, so the hint is hidden explicitly; this
            // runs only if the animator was still running.
            view.setAlpha(0.0f); // 隐藏提示视图
        }
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .9f);
    }

    @Override
    protected void addInnerContent() {
        binding = RemoteLwmDialogTouchBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.closeBtn.setOnClickListener(view -> dismiss());
        // Disabled so the user cannot drag the bar; only onProgressChange from the play view moves
        // it.
        binding.touchProgress.setEnabled(false);
        binding.playView.setTouchChangeListener(new BY_PlayView.OnTouchChangeListener() {
            @Override
            public void starTouchChange() {
                //关闭呼吸灯
                stopBreathingEffect(binding.playHint);
            }

            @Override
            public void onProgressChange(int progress) {
                binding.touchProgress.setProgress(progress);
            }
        });
        //打开呼吸灯
        startBreathingEffect(binding.playHint);
    }
}
