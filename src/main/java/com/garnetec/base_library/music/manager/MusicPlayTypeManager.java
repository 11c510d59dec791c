/*
 * Holds the loop mode in an eagerly created singleton. The field is volatile, so a mode set on one
 * thread is seen by MusicManager's callbacks on another. A null mode falls back to looping the
 * whole list.
 */
package com.garnetec.base_library.music.manager;

import com.garnetec.base_library.music.manager.bean.MusicLoopMode;

/**
 * Holds the loop mode shared by the music screens and MusicManager.
 */
public class MusicPlayTypeManager {

    private static final MusicPlayTypeManager instance = new MusicPlayTypeManager();

    /**
     * Defaults to looping the whole list.
     */
    private volatile MusicLoopMode musicLoopMode = MusicLoopMode.MusicLoop_ALL;

    private MusicPlayTypeManager() {
    }

    public static MusicPlayTypeManager getInstance() {
        return instance;
    }

    public MusicLoopMode getMusicLoopMode() {
        return musicLoopMode;
    }

    public void setMusicLoopMode(MusicLoopMode musicLoopMode) {
        this.musicLoopMode = musicLoopMode == null ? MusicLoopMode.MusicLoop_ALL : musicLoopMode;
    }
}
