package com.garnetec.base_library.music.manager.bean;

/**
 * How playback continues when a track ends: the whole list, the same track, or a random one.
 */
public enum MusicLoopMode {
    MusicLoop_ALL,
    MusicLoop_SINGLE,
    MusicLoop_SUFF
}
