package com.fentero.liwumao.home.fragment.wave.bean;

/**
 * Selects which wave list is meant: recommended, hot, saved by the user, or posted by the user.
 */
public enum WaveType {
    // 为你推荐
    WaveType_Recommended,
    // 热门
    WaveType_Hot,
    // 我的收藏
    WaveType_Save,
    // 我的发布
    WaveType_MyPost
}
