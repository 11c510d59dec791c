package com.garnetec.base_library.music.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * Playback event posted on the EventBus. Each event carries a snapshot of MusicManager's state
 * (current track, position and duration in ms, playing flag) taken when it is sent.
 */
public class MusicEventBus {

    public enum MusicEvent {
        MusicCloseBackPlay,// 关闭后台播放
        MusicSizeChange,// 歌曲数量改变
        MusicPlayChange,// 播放的歌曲改变
        MusicPlayTime,// 播放时间
        MusicStateChange,// 播放状态改变
        MusicPlayError// 播放错误
    }

    private final MusicEvent musicEvent;
    private final MusicData music;
    private final int curr;
    private final int all;
    private final boolean play;

    public MusicEventBus(MusicEvent musicEvent, MusicData music, int curr, int all, boolean play) {
        this.musicEvent = musicEvent;
        this.music = music;
        this.curr = curr;
        this.all = all;
        this.play = play;
    }

    public static void sendMusicEventBus(MusicEvent musicEvent) {
        MusicManager manager = MusicManager.getInstance();
        EventBus.getDefault().post(new MusicEventBus(musicEvent, manager.getCurrPlayMusic(),
                manager.getCurrentPosition(), manager.getCurrentDuration(), manager.isPlaying()));
    }

    public MusicEvent getMusicEvent() {
        return musicEvent;
    }

    public MusicData getMusic() {
        return music;
    }

    /** Current position in ms. */
    public int getCurr() {
        return curr;
    }

    /** Duration of the current track in ms. */
    public int getAll() {
        return all;
    }

    public boolean isPlay() {
        return play;
    }
}
