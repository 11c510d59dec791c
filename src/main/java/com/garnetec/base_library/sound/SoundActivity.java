/*
 * Turns microphone loudness into intensity values sent to the connected toy over BLE. Once the
 * record permission is granted, a worker thread starts a MediaRecorder writing to a cache file,
 * waits one second, then starts a main-thread loop. Every 100 ms that loop reads the peak
 * amplitude, scales it by the seek-bar sensitivity and sends it while the open button is on. The
 * recorderReleased flag, guarded by the activity's lock, keeps the worker from starting the
 * recorder or the loop after onDestroy has released them. Depending on static mode flags the
 * screen also shows a heat toggle and the device name, and it saves the seek-bar position on
 * destroy.
 */
package com.garnetec.base_library.sound;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.NotificationMsgPopup;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.fentero.liwumao.databinding.SoundActivityBinding;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundActivity extends BaseBackActivity {

    public SoundActivityBinding binding;
    private static final String TAG = "SoundActivity";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the microphone request.
     */
    private static final int REQUEST_PERMISSION_AUDIO = 100; // 请求码
    /**
     * Set only in the new LiWuMao mode by a tag lookup; it stays null in every other mode.
     */
    private ImageView hotBtn;

    @Override
    public View getBindRootView() {
        binding = SoundActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The seek-bar value persists across visits under "progress" in "music_setting"; 10 is the
        // first-run default, which gives a sensitivity of 1.
        SharedPreferences musicSetting = getSharedPreferences("music_setting", Context.MODE_PRIVATE);
        binding.volumeSeek.setProgress(musicSetting.getInt("progress", 10));
        // The saved sensitivity applies at once, not only after the next drag.
        BASE = binding.volumeSeek.getProgress() / 10f;
        if (SystemStaticValue.is_NewLiWuMaoMode) {
            if (bleManager.isBleConnected()) {
                if (bleManager.currConnectBean.hasHeat) {
                    // In this mode the heat button is looked up by its tag and may be absent from
                    // the layout, hence the null check.
                    hotBtn = binding.getRoot().findViewWithTag("hot_btn");
                    if (hotBtn != null) {
                        hotBtn.setVisibility(View.VISIBLE);
                        hotBtn.setSelected(SystemStaticValue.isOpenHot);
                        hotBtn.setOnClickListener(v -> {
                            // The static isOpenHot flag holds heat state beyond this screen, so
                            // the button's selected state is set from it and flipped together with
                            // it.
                            if (SystemStaticValue.isOpenHot) {
                                SystemStaticValue.isOpenHot = false;
                                hotBtn.setSelected(false);
                                bleManager.sendStopHeatData();
                            } else {
                                SystemStaticValue.isOpenHot = true;
                                hotBtn.setSelected(true);
                                // Turning heat on sends the value 55 to the device; turning it off
                                // sends the stop command.
                                bleManager.sendHeatData(55);
                            }
                        });
                    }
                }
            }
        }
        // Without the permission the recorder is not started here; onRequestPermissionsResult
        // starts it once the user grants access.
        if (ContextCompat.checkSelfPermission(SoundActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 设备权限未获取，申请权限
            if (SystemTools.isZh()) {
                showPermissionMsg();
            }
            ActivityCompat.requestPermissions(SoundActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_AUDIO);
        } else {
            startRecordThread();
        }
        binding.volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sensitivity is read only when a drag ends: progress 10 gives 1.0, 25 gives 2.5,
                // and 0 gives 0, which makes every sent value 0.
                BASE = seekBar.getProgress() / 10f;
            }
        });
        binding.openButton.setOnClickListener(v -> {
            // Only the flag and the visuals change; the recorder keeps running and updateMicStatus
            // simply sends nothing while the flag is off, so closing sends an explicit stop.
            if (isOpenMusicData) {//关掉
                isOpenMusicData = false;
                bleManager.sendStopScaleData();
                // Default modes swap background drawables, while the B2B SVAKOM and new LiWuMao
                // modes use the selected state instead.
                if (!SystemStaticValue.isB2BSVAKOMMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                    binding.openButton.setBackgroundResource(R.drawable.sound_normal);
                } else {
                    binding.openButton.setSelected(false);
                }
                binding.waveLineView.stopAnim();
            } else {//打开
                isOpenMusicData = true;
                if (!SystemStaticValue.isB2BSVAKOMMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                    binding.openButton.setBackgroundResource(R.drawable.sound_select);
                } else {
                    binding.openButton.setSelected(true);
                }
                binding.waveLineView.startAnim();
            }
        });
        // Same heat toggle as above, but through the binding's hotBtn view in this mode.
        if (SystemStaticValue.isBeYourLoverMode) {
            if (bleManager.isBleConnected()) {
                if (bleManager.currConnectBean.hasHeat) {
                    binding.hotBtn.setVisibility(View.VISIBLE);
                    if (SystemStaticValue.isOpenHot) {
                        binding.hotBtn.setSelected(true);
                    }
                    binding.hotBtn.setOnClickListener(v -> {
                        if (SystemStaticValue.isOpenHot) {
                            SystemStaticValue.isOpenHot = false;
                            binding.hotBtn.setSelected(false);
                            bleManager.sendStopHeatData();
                        } else {
                            SystemStaticValue.isOpenHot = true;
                            binding.hotBtn.setSelected(true);
                            bleManager.sendHeatData(55);
                        }
                    });
                }
            }
        }
        // The name is shown at creation only when connected; later connects and disconnects are
        // handled by busMessageEventBus in the modes it covers.
        if (SystemStaticValue.isSvakomMode || SystemStaticValue.isBeYourLoverMode || SystemStaticValue.is_NewLiWuMaoMode) {
            if (bleManager.isBleConnected()) {
                binding.deviceName.setVisibility(View.VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
            }
        }
    }

    /**
     * Runs on the main thread because it touches views; only the Svakom and BeYourLover modes
     * react, and INVISIBLE keeps the name's space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean busMessageBean) {
        switch (busMessageBean.getMsgBus()) {
            case BleEvent_Connected: {
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode) {
                    binding.deviceName.setVisibility(View.VISIBLE);
                    binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                }
                break;
            }
            case BleEvent_DisConnect: {
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode) {
                    binding.deviceName.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

    private BasePopupView basePopupView;

    private void showPermissionMsg() {
        // Kept in a field so onRequestPermissionsResult can close the popup once the user answers
        // the system dialog.
        basePopupView = new XPopup.Builder(SoundActivity.this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(SoundActivity.this,
                        "录音权限说明",
                        "声音模式通过您的环境声音分贝与玩具同步，检测环境声音分贝需要获取录音权限，以通过麦克风读取您的环境分贝数据."));
        basePopupView.show();
    }

    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.syms);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.waveLineView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.waveLineView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The position stored here is what onCreateView restores on the next visit.
        SharedPreferences musicSetting = getSharedPreferences("music_setting", Context.MODE_PRIVATE);
        musicSetting.edit().putInt("progress", binding.volumeSeek.getProgress()).apply();
        binding.waveLineView.release();
        // Setting the flag under the same lock as startRecord means a worker either finishes its
        // locked block first or later sees the flag and returns without creating, starting or
        // posting anything.
        synchronized (this) {
            recorderReleased = true;
        }
        // Removing callbacks after the flag is set ends the 100 ms loop, and startRecord checks
        // the flag before posting, so the loop cannot restart afterwards.
        sendHandler.removeCallbacks(sendRunnable);
        if (recorder != null) {
            try {
                // stop() throws a RuntimeException when no valid data was recorded, for example
                // right after start; the error is logged and release still runs in finally.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("MediaRecorder", "RuntimeException during stop: " + e.getMessage());
            } finally {
                if (recorder != null) {
                    recorder.release();
                }
            }
            recorder = null;
        }
        // The recording is never read; the cache file exists only as the recorder's output target
        // and is deleted here.
        File file = new File(getCacheDir().getAbsolutePath() + "/cache.3gp");
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
        // Sends the stop-all command to the toy as the screen closes, whatever the open button's
        // state.
        bleManager.sendStopAllBytes();
        super.onDestroy();
    }

    /**
     * Created and started on the worker thread, read on the main thread by updateMicStatus and
     * released in onDestroy, all under the flag below.
     */
    private MediaRecorder recorder = null;
    private boolean recorderReleased = false;

    /**
     * getMaxAmplitude returns the peak since the previous call, so each 100 ms tick reads the
     * loudest sample of that interval.
     */
    private void updateMicStatus() {
        //检测是否录制或录制中   
        if ((recorder != null) && isOpenMusicData) {
            // 获取最大振幅
            int ratio = recorder.getMaxAmplitude();
            //计算分贝值
            float db = 0;
            // Maps the peak from 1000..35000 onto 0..1 and scales by BASE: a peak of 18000 gives
            // 17000 / 34000 = 0.5, which is 0.5 at BASE 1.0 and 1.0 at BASE 2.0; peaks under 1000
            // go negative and are clamped to 0.
            db = (ratio - 1000) / (35000f - 1000f);
            db = db * BASE;
            if (db < 0) {//不要低于0
                db = 0;
            }
            if (db > 1) {//不要大于1
                db = 1;
            }
            bleManager.sendScaleData(db);
        }
    }

    /**
     * Runs startRecord on a worker thread; a recorder that fails to start is reported on screen.
     */
    private void startRecordThread() {
        // The worker keeps startRecord's one-second sleep off the main thread.
        new Thread(() -> {
            try {
                startRecord();
            } catch (Exception e) {
                // Only unchecked exceptions reach here, such as an IllegalStateException from
                // MediaRecorder, because startRecord catches IOException and InterruptedException
                // itself.
                runOnUiThread(() -> Toast.makeText(SoundActivity.this, "Start error", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    public void startRecord() {//开启定时器录音
        try {
            synchronized (this) {
                if (recorderReleased) {
                    return;
                }
                if (recorder == null) {
                    recorder = new MediaRecorder();
                    recorder.reset();
                }
                //从麦克风源进行录音
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //设置录制文件格式  
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                //设置音频的编码为AMR_NB
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                //设置录制出来的文件的名字和路径
                recorder.setOutputFile(this.getCacheDir().getAbsolutePath() + "/cache.3gp");
                //准备录制
                recorder.prepare();
                //开始录制
                recorder.start();
            }
            //让录制器先录制一段时间，因为有些硬件刚开始获得的振幅是固定值。
            //当然，也可以通过if语句把前几次获得的getMaxAmplitude()值过滤掉  
            Thread.sleep(1000);
            // 每隔一段时间去更新
            synchronized (this) {
                // The flag is checked again after the sleep because onDestroy may have run during
                // it, and a post after its removeCallbacks would start a loop nothing stops.
                if (!recorderReleased) {
                    sendHandler.postDelayed(sendRunnable, 300);
                }
            }

        } catch (IOException | InterruptedException e) {
            // A failed prepare or an interrupted sleep is only logged; the loop is then never
            // started, so nothing is sent.
            Log.v(TAG, e.getMessage(), e);
        }
    }

    /**
     * Bound to the main looper, so the loop runs on the same thread as onDestroy's removeCallbacks
     * and the view code.
     */
    private final Handler sendHandler = new Handler(Looper.getMainLooper());

    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
            // Re-posts itself, so after the first 300 ms delay the amplitude is sampled every 100
            // ms until onDestroy removes it.
            sendHandler.postDelayed(sendRunnable, 100);
        }
    };
    /**
     * Sensitivity multiplier equal to seek-bar progress divided by 10; it is 1 until onCreateView
     * loads the saved value.
     */
    private float BASE = 1;
    /**
     * Gate for sending only; the recorder runs whether or not it is set.
     */
    private boolean isOpenMusicData = false;


    //在onRequestPermissionsResult方法中通过请求码检查权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, is ignored and leaves the
        // screen without a recorder.
        if (requestCode == REQUEST_PERMISSION_AUDIO && grantResults.length > 0) {
            if (basePopupView != null) {
                if (basePopupView.isShow()) {
                    basePopupView.dismiss();
                }
            }
            // Denial closes the screen; only a grant starts the recorder thread.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                startRecordThread();
            }
        }
    }

}
