/*
 * Drives the local music player screen. It binds the player layout, loads the phone's audio list
 * once read permission is granted, and forwards button, seek bar and loop-mode taps to the shared
 * MusicManager and MusicPlayTypeManager singletons. Playback, track and list changes come back as
 * EventBus messages handled on the main thread; they update the title, artist, cover, progress
 * bar, times and the rotating cover animation. Bluetooth connection events show or hide the
 * connected device's name. The back button either releases the player or leaves music running in
 * the background, and onDestroySendStopAll records which, so onDestroy knows whether to send the
 * stop-all command through bleManager.
 */
package com.torverix.local_music.music;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.NotificationMsgPopup;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.base.BaseBackActivity;
import com.garnetec.base_library.music.manager.MusicData;
import com.garnetec.base_library.music.manager.MusicEventBus;
import com.garnetec.base_library.music.manager.MusicManager;
import com.garnetec.base_library.music.manager.MusicPlayTypeManager;
import com.garnetec.base_library.music.manager.bean.MusicLoopMode;
import com.garnetec.base_library.views.CusXPopupCallback;
import com.garnetec.base_library.views.NavigationToolBar;
import com.torverix.local_music.R;
import com.torverix.local_music.databinding.SpotifyMusicActivityBinding;
import com.torverix.local_music.music.manager.MusicBackgroundManager;
import com.torverix.local_music.music.popview.MusicListPopupView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseBackActivity {

    /**
     * The two request codes must differ: onRequestPermissionsResult uses them to tell the
     * audio-read result from the notification result.
     */
    private static final int REQUEST_PERMISSION_MUSIC = 100;
    private static final int REQUEST_PERMISSION_NOTIFIES = 101;
    /**
     * Loaded on first use in startRotateAnimation and reused after that, so repeated play events
     * do not reload the animation resource.
     */
    private Animation operatingAnim;

    /**
     * These are process-wide singletons, so playback state outlives this activity. That is why
     * onCreateView asks isPlaying to restore the UI of a track that is already running.
     */
    private final MusicManager musicManager = MusicManager.getInstance();
    private final MusicPlayTypeManager typeManager = MusicPlayTypeManager.getInstance();

    private SpotifyMusicActivityBinding binding;
    /**
     * Starts true and is cleared only on the back paths that finish the screen while playback
     * continues in the background. This keeps onDestroy from stopping the device in those cases.
     */
    private boolean onDestroySendStopAll = true;
    /**
     * Stays null unless the heat conditions in onCreateView hold and the layout contains a view
     * tagged hot_btn.
     */
    private ImageView hotBtn;


    @Override
    public String getViewTitleStr() {
        return getString(com.garnetec.base_app_library.R.string.yyms);
    }


    /**
     * Only the connected and disconnected events are handled. Unlike the check in onCreateView,
     * this one tests only two of the three mode flags. INVISIBLE hides the name but keeps its
     * space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        switch (bean.getMsgBus()) {
            case BleEvent_Connected:// ble已连接
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode) {
                    binding.deviceName.setVisibility(View.VISIBLE);
                    binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
                }
                break;
            case BleEvent_DisConnect:// ble已断开
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode) {
                    binding.deviceName.setVisibility(View.INVISIBLE);
                }
                break;
        }


    }


    /**
     * Inflates only once and returns the same root on later calls. onCreateView dereferences
     * binding without a null check, so it depends on this method having run first.
     */
    @Override
    public View getBindRootView() {
        if (binding == null) {
            binding = SpotifyMusicActivityBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    /**
     * Kept so that onRequestPermissionsResult can dismiss the explanation once the user answers
     * the system permission dialog.
     */
    private BasePopupView basePopupView;

    /**
     * The popup is destroyed on dismiss, so each call builds a new one and overwrites
     * basePopupView.
     */
    private void showPermissionMsg() {
        basePopupView = new XPopup.Builder(this).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(this,
                        "媒体权限说明",
                        "音乐模式通过播放音频频率与您的玩具进行同步，播放音频需要获取读取媒体权限，以读取您手机中的音频文件列表."))
                .show();

    }

    @Override
    protected void onDestroy() {
        // Tells the connected device to stop everything unless the back handler chose to keep
        // music playing in the background.
        if (onDestroySendStopAll) {
            bleManager.sendStopAllBytes();
        }

        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        // 创建通知通道
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(
                "MUSIC_NOTIFICATION_ID", "音乐播放", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(getString(com.garnetec.base_app_library.R.string.yymtsm));
        notificationManager.createNotificationChannel(channel);
        MusicBackgroundManager.getInstance().registerPermissionCallBack(this);

        // The coefficient is held as a fraction and the bar uses 0 to 100, so 0.5 becomes 50. This
        // is the inverse of the strongSeek listener below.
        binding.strongSeek.setProgress((int) (musicManager.getStrongCoefficient() * 100));
        // If a track is already playing, the current item is read from getPlayMusicList at
        // getPlay_id, and the default cover is used when it has no album bitmap.
        if (musicManager.isPlaying()) {
            binding.playBtn.setSelected(true);
            MusicData data1 = musicManager.getPlayMusicList().get(musicManager.getPlay_id());
            binding.musicName.setText(data1.getMusicName());
            binding.musicAuthor.setText(data1.getMusicAuthor());
            if (data1.getAlbumBitmap() != null) {
                binding.musicPan.setImageBitmap(data1.getAlbumBitmap());
            } else {
                binding.musicPan.setImageResource(R.drawable.default_album_cover);
            }
            startRotateAnimation();
        }

        // Android 13 and later use READ_MEDIA_AUDIO, older versions use READ_EXTERNAL_STORAGE.
        // Both requests share REQUEST_PERMISSION_MUSIC, so one branch of the result handler serves
        // both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // The list is loaded on a new worker thread, which first prepares a Looper, so the
                // scan does not run on the main thread.
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                // The explanation popup appears only when SystemTools.isZh() is true, but the
                // system permission request is made in every case.
                if (SystemTools.isZh()) {
                    showPermissionMsg();
                }

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                        REQUEST_PERMISSION_MUSIC);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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

        // The device name is shown only when one of the three mode flags is set and a device is
        // already connected. Later changes arrive through the BleStateEventBean handler.
        if ((SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode || SystemStaticValue.is_NewLiWuMaoMode)) {
            // 是连接状态
            if (bleManager.isBleConnected()) {
                binding.deviceName.setVisibility(View.VISIBLE);
                binding.deviceName.setText(bleManager.currConnectBean.getDeviceName());
            }
        }

        binding.playBtn.setOnClickListener(view -> {
            musicManager.setPlayToggle();
        });
        // Tapping the cover toggles playback only in these two modes; otherwise only the play
        // button toggles it.
        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
            binding.musicPan.setOnClickListener(view -> {
                musicManager.setPlayToggle();
            });
        }
        binding.nextBtn.setOnClickListener(view -> {
            musicManager.setPlayNext();
        });
        binding.preBtn.setOnClickListener(view -> {
            musicManager.setPlayPre();
        });
        // A new list popup is built for each tap and destroyed when dismissed.
        binding.listImage.setOnClickListener(view -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false) // 去掉半透明背景
                    .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                    .isViewMode(true)
                    .asCustom(new MusicListPopupView(this))
                    .show();
        });
        // The icon starts from typeManager's stored mode, so it matches the cycle applied in
        // musicLoopClickListener.
        binding.musicPlayRepeat.setTag(MusicLoopMode.MusicLoop_ALL);
        binding.musicPlayRepeat.setOnClickListener(musicLoopClickListener);
        switch (typeManager.getMusicLoopMode()) {
            case MusicLoop_SINGLE:
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_loop);
                break;
            case MusicLoop_ALL:
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_all);
                break;
            case MusicLoop_SUFF:
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_suff);
                break;
        }
        binding.playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress changes during a drag are ignored. startSeek is called when the touch
                // starts, and the actual seek is made only when the finger lifts.
                musicManager.startSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a percentage of the track duration. For example, with a duration of
                // 200000 and progress 25, the seek target is 200000 × 0.25 = 50000.
                musicManager.seek((long) (musicManager.getAudioDecibelPlayer().getDuration() * (seekBar.getProgress() / 100f)));
            }
        });
        binding.strongSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags are written back. This keeps the setProgress call in
                // onCreateView from re-storing the value it has just read. For example, progress
                // 73 stores 0.73.
                if (b) {
                    musicManager.setStrongCoefficient((i / 100f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((NavigationToolBar) findViewById(R.id.toolbar)).setOnBackBtnClickListener(() -> {
            // In this mode, leaving the screen always releases the player, whatever the playback
            // state.
            if (SystemStaticValue.is_NewLiWuMaoMode) {
                musicManager.release();
                finish();
                return;
            }
            // 是否在后台播放音乐
            if (musicManager.isPlaying()) {
                // While music plays, leaving requires background permission. Without it, a confirm
                // popup asks the user to enable it; declining releases the player and closes the
                // screen.
                MusicBackgroundManager manager = MusicBackgroundManager.getInstance();
                // 检查是否开启后台运行
                if (!manager.checkBackgroundPermission()) {
                    // 如果音乐播放启动后台运行，开启后台运行请求弹窗
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                            .setPopupCallback(new CusXPopupCallback())
                            .asConfirm("", getString(R.string.sfkqhtyp),
                                    getString(R.string.bkq), getString(R.string.kaiqi), () -> {
                                        // 跳转开启后台运行页面
                                        manager.openPermissionActivity(this, new MusicBackgroundManager.PermissionActivityCallBackListener() {
                                            // Permission granted: music keeps playing, so the
                                            // device is not stopped in onDestroy and the player is
                                            // not released.
                                            @Override
                                            public void onOk() {
                                                // 成功开启
                                                onDestroySendStopAll = false;
                                                finish();
                                            }

                                            @Override
                                            public void onFail() {
                                                // 未开启，退出播放界面
                                                musicManager.release();
                                                finish();
                                            }
                                        });
                                    }, () -> {
                                        // 未开启，退出播放界面
                                        musicManager.release();
                                        finish();
                                    }, false)
                            .show();
                    // Returns here so the screen stays open until the user answers the popup or
                    // the permission screen reports back.
                    return;
                }
                // 开启后台运行
                MusicBackgroundManager.getInstance().openBackgroundView();
                onDestroySendStopAll = false;
                finish();
            } else {
                // 未播放音乐，退出播放界面
                musicManager.release();
                finish();
            }

        });
        // The heat button appears only in this mode, with a connected device that reports hasHeat.
        // It is looked up by tag, so a layout without that tag leaves it hidden. Its state comes
        // from the global SystemStaticValue.isOpenHot, so it stays consistent across screens. Each
        // tap flips that flag, the selected state and the command sent to the device.
        if (SystemStaticValue.is_NewLiWuMaoMode && bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
            hotBtn = binding.getRoot().findViewWithTag("hot_btn");
            if (hotBtn != null) {
                hotBtn.setVisibility(View.VISIBLE);
                hotBtn.setSelected(SystemStaticValue.isOpenHot);
                hotBtn.setOnClickListener(view -> {
                    if (SystemStaticValue.isOpenHot) {
                        SystemStaticValue.isOpenHot = false;
                        hotBtn.setSelected(false);
                        bleManager.sendStopHeatData();
                    } else {
                        SystemStaticValue.isOpenHot = true;
                        hotBtn.setSelected(true);
                        bleManager.sendHeatData(55);
                    }
                });
            }

        }
    }



    /**
     * Builds the cover rotation once with a linear interpolator. setFillAfter keeps the final
     * transform after the animation ends.
     */
    private void startRotateAnimation() {
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tips);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            operatingAnim.setFillAfter(true);
        }
        // Clearing first restarts the animation from its beginning, so calling this again while it
        // runs does not stack animations.
        binding.musicPanLayout.clearAnimation();
        binding.musicPanLayout.startAnimation(operatingAnim);
    }

    // 接收权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as when the request is interrupted, falls through both
        // branches and does nothing.
        if (requestCode == REQUEST_PERMISSION_MUSIC && grantResults.length > 0) {
            if (basePopupView != null && basePopupView.isShow()) {
                basePopupView.dismiss();
            }
            // Only the first result is read because each request asks for a single permission.
            // Denial offers to open the system settings screen; cancelling does nothing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();

            } else {
                //权限被拒绝
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                        .setPopupCallback(new CusXPopupCallback())
                        .asConfirm("", getString(com.garnetec.base_app_library.R.string.yyqxts),
                                getString(com.garnetec.base_app_library.R.string.qx), getString(com.garnetec.base_app_library.R.string.qr), () -> {
                                    //去设置页面打开权限
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }, null, false)
                        .show();
            }
        } else if (requestCode == REQUEST_PERMISSION_NOTIFIES && grantResults.length > 0) {
            // If notification permission is denied, nothing happens and notifications stay unset.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                musicManager.initNotificationConnect(this);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        switch (bus.getMusicEvent()) {
            case MusicStateChange: {// 播放状态改变
                Log.v("test", "播放状态2222:" + bus.isPlay());
                // Pausing clears the animation, so the cover returns to its unrotated position
                // rather than stopping at its current angle.
                if (bus.isPlay()) {
                    binding.playBtn.setSelected(true);
                    startRotateAnimation();
                } else {
                    binding.playBtn.setSelected(false);
                    binding.musicPanLayout.clearAnimation();
                }
                break;
            }
            // A one-button popup reports the error. The player state is left untouched.
            case MusicPlayError: {
                // 播放错误
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                        .setPopupCallback(new CusXPopupCallback())
                        .asConfirm("", getString(com.garnetec.base_app_library.R.string.yybfcxcw), null, getString(com.garnetec.base_app_library.R.string.qr), null, null, true)
                        .show();
                break;
            }

            // After the list loads, the first track's name is shown unless a track is playing, and
            // notifications are set up.
            // On Android 13+ this needs POST_NOTIFICATIONS, and the result arrives with
            // REQUEST_PERMISSION_NOTIFIES.
            case MusicSizeChange: {// 歌曲数量改变
                // The isEmpty check guards get(0). While a track plays, the name set by
                // MusicPlayChange is kept.
                if (!musicManager.isPlaying() && !musicManager.getPlayMusicList().isEmpty()) {
                    binding.musicName.setText(musicManager.getPlayMusicList().get(0).getMusicName());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        musicManager.initNotificationConnect(this);
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                REQUEST_PERMISSION_NOTIFIES);
                    }
                } else {
                    musicManager.initNotificationConnect(this);
                }
                break;
            }

            case MusicPlayTime: {// 设置播放时间
                // Progress is curr divided by all, as a percentage: curr 30000 with all 120000
                // gives 25. With all at 0, the float division gives NaN or infinity, and the int
                // cast turns that into 0 or Integer.MAX_VALUE.
                binding.playSeek.setProgress((int) ((bus.getCurr() / (bus.getAll() * 1f) * 100)));
                // Milliseconds are shown as mm:ss, and minutes are not capped. For example, 125000
                // gives 02:05 and 3725000 gives 62:05.
                String currTime = String.format("%02d:%02d", bus.getCurr() / 1000 / 60, (bus.getCurr() / 1000) % 60);
                String totalTime = String.format("%02d:%02d", bus.getAll() / 1000 / 60, (bus.getAll() / 1000) % 60);
                binding.currTime.setText(currTime);
                binding.totalTime.setText(totalTime);
                break;
            }
            case MusicPlayChange: {// 播放的歌曲改变
                // Only the title, artist and cover change here. The play button and animation
                // follow the separate MusicStateChange event.
                binding.musicName.setText(bus.getMusic().getMusicName());
                binding.musicAuthor.setText(bus.getMusic().getMusicAuthor());
                if (bus.getMusic().getAlbumBitmap() != null) {
                    binding.musicPan.setImageBitmap(bus.getMusic().getAlbumBitmap());
                } else {
                    binding.musicPan.setImageResource(R.drawable.default_album_cover);
                }
                break;
            }


        }
    }

    /**
     * Each tap advances the stored mode one step through the cycle ALL, SINGLE, shuffle, then back
     * to ALL, and sets the icon to match. The mode is read from typeManager, not from the view's
     * tag.
     */
    private final View.OnClickListener musicLoopClickListener = v -> {
        MusicLoopMode mode = typeManager.getMusicLoopMode();
        switch (mode) {
            case MusicLoop_ALL:
                typeManager.setMusicLoopMode(MusicLoopMode.MusicLoop_SINGLE);
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_loop);
                break;
            case MusicLoop_SINGLE:
                typeManager.setMusicLoopMode(MusicLoopMode.MusicLoop_SUFF);
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_suff);
                break;
            case MusicLoop_SUFF:
                typeManager.setMusicLoopMode(MusicLoopMode.MusicLoop_ALL);
                binding.musicPlayRepeat.setImageResource(R.drawable.music_play_all);
                break;
        }
    };
}
