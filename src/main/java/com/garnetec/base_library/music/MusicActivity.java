/*
 * Runs the music-player screen: on open it registers a notification channel, checks the audio-read
 * permission for the running API level and, once granted, loads the track list through the shared
 * MusicManager on a worker thread. The seek bar and the list, previous, play and next buttons pass
 * user actions to MusicManager. MusicManager and the BLE layer report back through EventBus
 * handlers that run on the main thread and update the track name, progress, play state and device
 * name. Mode flags in SystemStaticValue decide which extras appear, such as the device name, the
 * heat toggle and the spinning disc.
 */
package com.garnetec.base_library.music;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.PermissionHintPopup;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.R;
import com.garnetec.base_library.base.BaseBackActivity;
import com.fentero.liwumao.databinding.MusicActivityBinding;
import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.garnetec.base_library.views.CusXPopupCallback;
import com.garnetec.base_library.views.NavigationToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseBackActivity {

    /**
     * Request code shared by both permission requests in onCreateView and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_MUSIC = 100;
    /**
     * Assigned in getBindRootView. onCreateView dereferences it straight away, so the inflation
     * must already have happened by then.
     */
    public MusicActivityBinding binding;

    @Override
    public View getBindRootView() {
        binding = MusicActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Singleton fetched in onCreateView. The click listener, the seek bar and both event handlers
     * all read the playlist and player through it.
     */
    public MusicManager musicManager;

    /**
     * Shown only for a Chinese locale, alongside the system permission dialog.
     * onRequestPermissionsResult dismisses it once any result arrives.
     */
    private void showPermissionMsg() {
        PermissionHintPopup.ShowPermissionHintPopup(this, "媒体权限说明"
                , "音乐模式通过播放音频频率与您的玩具进行同步，播放音频需要获取读取媒体权限，以读取您手机中的音频文件列表.");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreateView(Bundle savedInstanceState) {

        // Creating a channel whose id already exists does not reset the importance the user may
        // have changed, so repeating this on every open is harmless.
        NotificationChannel notificationChannel = new NotificationChannel("MUSIC_NOTIFICATION_ID", "音乐播放", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(getString(com.garnetec.base_app_library.R.string.yymtsm));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        if (SystemStaticValue.isBeYourLoverMode) {
            binding.musicPanBg.setVisibility(View.INVISIBLE);
        }
        musicManager = MusicManager.getInstance();

        // API 33 and later replace READ_EXTERNAL_STORAGE with the finer READ_MEDIA_AUDIO
        // permission, so each branch checks and requests only the permission its platform uses.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO")
                    == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    // Gives the new worker thread a Looper before initMusicList runs on it. A
                    // thread may call prepare only once, which holds because each call site starts
                    // a fresh thread.
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                // The explanatory popup goes up before the system dialog and is closed again in
                // onRequestPermissionsResult.
                if (SystemTools.isZh()) {
                    showPermissionMsg();
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.READ_MEDIA_AUDIO"},
                        REQUEST_PERMISSION_MUSIC);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                if (SystemTools.isZh()) {
                    showPermissionMsg();
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_MUSIC);
            }
        }
        binding.playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Tells the manager a drag has begun, so seeking can be coordinated before the
                // final position is applied.
                musicManager.startSeek();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is treated as a percentage, the same 0 to 100 scale the MusicPlayTime
                // handler writes. For example, progress 25 with a duration of 200000 gives 0.25 ×
                // 200000 = 50000 in the duration's unit.
                float changePer = seekBar.getProgress() / 100f;
                long currTime = (long) (musicManager.getAudioDecibelPlayer().getDuration() * changePer);
                musicManager.seek(currTime);
            }
        });

        // The device name is filled in only when a device is already connected as the screen
        // opens. Later connects and disconnects are handled in
        // busMessageEventBus(BleStateEventBean).
        if (SystemStaticValue.isSvakomMode || SystemStaticValue.isBeYourLoverMode
                || SystemStaticValue.is_NewLiWuMaoMode) {
            if (bleManager.isBleConnected()) {
                binding.deviceName.setVisibility(View.VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
            }
        }
        // isOpenHot is static, so the toggle state outlives this activity and is restored as
        // selected when the screen reopens.
        if (SystemStaticValue.isBeYourLoverMode && bleManager.isBleConnected()) {
            if (bleManager.currConnectBean.hasHeat) {
                binding.hotBtn.setVisibility(View.VISIBLE);
                if (SystemStaticValue.isOpenHot) {
                    binding.hotBtn.setSelected(true);
                }
                binding.hotBtn.setOnClickListener(v -> {
                    // Each tap flips the shared flag, the button's selected state and the device
                    // command together, so the three stay in step.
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
        // One listener serves all four controls and dispatches on the view id.
        binding.listImage.setOnClickListener(clickListener);
        binding.preBtn.setOnClickListener(clickListener);
        binding.playBtn.setOnClickListener(clickListener);
        binding.nextBtn.setOnClickListener(clickListener);

        NavigationToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setOnBackBtnClickListener(() -> {
            // The toolbar back button releases the player before the activity finishes.
            musicManager.release();
            finish();
        });
    }

    /**
     * The previous, play and next controls each refuse with a toast while the playlist is empty,
     * so MusicManager never gets a navigation call without tracks.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.list_image) {
                showMusicListDialog();
            } else if (id == R.id.pre_btn) {
                if (musicManager.getPlayMusicList().isEmpty()) {
                    Toast.makeText(MusicActivity.this, getString(com.garnetec.base_app_library.R.string.wfxyy), Toast.LENGTH_SHORT).show();
                    return;
                }
                musicManager.setPlayPre();
            } else if (id == R.id.play_btn) {
                if (musicManager.getPlayMusicList().isEmpty()) {
                    Toast.makeText(MusicActivity.this, getString(com.garnetec.base_app_library.R.string.wfxyy), Toast.LENGTH_SHORT).show();
                    return;
                }
                musicManager.setPlayToggle();
            } else if (id == R.id.next_btn) {
                if (musicManager.getPlayMusicList().isEmpty()) {
                    Toast.makeText(MusicActivity.this, getString(com.garnetec.base_app_library.R.string.wfxyy), Toast.LENGTH_SHORT).show();
                    return;
                }
                musicManager.setPlayNext();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        // Only connect and disconnect are handled; any other BLE state leaves the view unchanged.
        switch (bean.getMsgBus()) {
            case BleEvent_Connected:
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode
                        || SystemStaticValue.is_NewLiWuMaoMode) {
                    binding.deviceName.setVisibility(View.VISIBLE);
                    binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                }
                break;
            case BleEvent_DisConnect:
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode
                        || SystemStaticValue.is_NewLiWuMaoMode) {
                    binding.deviceName.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.yyms);
    }

    /**
     * Loaded on first use and then reused for every restart of the rotation.
     */
    private Animation operatingAnim;

    private void startRotateAnimation() {
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(MusicActivity.this, R.anim.tips);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            // fillAfter keeps the disc at its last transformed angle once the animation stops.
            operatingAnim.setFillAfter(true);
        }
        // Clearing first makes a repeated play event restart the rotation cleanly rather than
        // stack it.
        binding.musicPan.clearAnimation();
        binding.musicPan.startAnimation(operatingAnim);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, so nothing happens in that case.
        // Only index 0 is read because a single permission is requested.
        if (requestCode == REQUEST_PERMISSION_MUSIC && grantResults.length > 0) {
            PermissionHintPopup.DissmissPermissionHintPopup();
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                // On denial, a confirm dialog offers to open the general system Settings screen,
                // where the permission can be granted by hand.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(new CusXPopupCallback())
                        .asConfirm("", getString(com.garnetec.base_app_library.R.string.yyqxts)
                                , getString(com.garnetec.base_app_library.R.string.qx)
                                , getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }, null, false)
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The stop command goes to the connected device before the base class tears down, so
        // leaving the screen halts output from the music mode.
        bleManager.sendStopAllBytes();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        switch (bus.getMusicEvent()) {
            case MusicSizeChange:
                // After the list loads or changes, the first track's name is shown, provided the
                // list is not empty.
                if (!musicManager.getPlayMusicList().isEmpty()) {
                    binding.musicName.setText(((MusicData) musicManager.getPlayMusicList().get(0)).getMusicName());
                }
                break;
            case MusicPlayChange:
                binding.musicName.setText(bus.getMusic().getMusicName());
                break;
            case MusicPlayTime:
                // For example, curr 30000 and all 120000 give 0.25 × 100 = 25. If all is 0, the
                // float division gives NaN or Infinity, and the int cast turns these into 0 or
                // Integer.MAX_VALUE, which the SeekBar clamps to its range.
                binding.playSeek.setProgress((int) ((bus.getCurr() / (bus.getAll() * 1f)) * 100));
                // Times are split from milliseconds into minutes and seconds. For example, 125000
                // ms is 125 s, which shows as 02:05. Minutes are not capped, so 100 minutes or
                // more shows three digits.
                String curtTime = String.format("%02d:%02d", bus.getCurr() / 1000 / 60, (bus.getCurr() / 1000) % 60);
                String totalTime = String.format("%02d:%02d", bus.getAll() / 1000 / 60, (bus.getAll() / 1000) % 60);
                binding.currTime.setText(curtTime);
                binding.totalTime.setText(totalTime);
                break;
            case MusicStateChange:
                // The play button's selected state mirrors playback. The disc rotation appears
                // only in the two modes checked here.
                if (bus.isPlay()) {
                    binding.playBtn.setSelected(true);
                    if (SystemStaticValue.isSvakomMode || SystemStaticValue.isBeYourLoverMode) {
                        startRotateAnimation();
                    }
                } else {
                    binding.playBtn.setSelected(false);
                    if (SystemStaticValue.isSvakomMode || SystemStaticValue.isBeYourLoverMode) {
                        binding.musicPan.clearAnimation();
                    }
                }
                break;
            case MusicPlayError:
                // The error dialog has only a confirm button, since the cancel text is null, and
                // the final argument is set for this dialog.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(new CusXPopupCallback())
                        .asConfirm("", getString(com.garnetec.base_app_library.R.string.yybfcxcw), null
                                , getString(com.garnetec.base_app_library.R.string.qr), null, null, true)
                        .show();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showMusicListDialog() {
        // Repeats the empty-playlist guard because this is the entry point for the list icon.
        if (musicManager.getPlayMusicList().isEmpty()) {
            Toast.makeText(this, getString(com.garnetec.base_app_library.R.string.wfxyy), Toast.LENGTH_SHORT).show();
            return;
        }
        MusicListDialog musicListDialog = new MusicListDialog(this);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(musicListDialog)
                .show();
    }

}
