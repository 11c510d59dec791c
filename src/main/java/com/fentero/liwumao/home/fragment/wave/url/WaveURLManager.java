/*
 * Relative endpoint paths for the wave feature's server API: recommendation lists for signed-in
 * users and visitors, topics, release, save, file upload, and like and collect actions. Several
 * paths end in a slash, so any value appended to them follows it directly.
 */
package com.fentero.liwumao.home.fragment.wave.url;

public class WaveURLManager {
    /// 我的推荐
    public static final String GET_Recommended_URL = "/client/api/v1/waveform/list";

    /// 我的推荐(未登录时使用)
    public static final String GET_Visitors_Recommended_URL = "/client/api/v1/waveform/visitors-list";

    /// 波形话题列表
    public static final String GET_TOPIC_LIST = "/client/api/v1/waveform-topic/list";

    /// 发布
    public static final String POST_RELEASE_WAVE = "/client/api/v1/waveform-release";


    /// 保存
    public static final String POST_SAVE_WAVE = "/client/api/v1/waveform";

    /// 上传波形文件
    public static final String POST_POST_WAVE_FILE = "/client/api/v1/waveform/upload/";

    /// 用户做出行为 点赞
    public static final String POST_WAVE_LOVER = "/client/api/v1/waveform-log/favorite/";
    /**
     * This is the same string as POST_WAVE_LOVER, so the path alone cannot tell a like from a
     * cancel; only the request method can.
     */
    public static final String PUT_WAVE_CANCEL_LOVER = "/client/api/v1/waveform-log/favorite/";

    /// 用户做出行为 收藏
    public static final String POST_WAVE_COLLECT = "/client/api/v1/waveform-log/collect/";
    /**
     * This is the same string as POST_WAVE_COLLECT, so again only the request method separates
     * collect from cancel.
     */
    public static final String PUT_WAVE_CANCEL_COLLECT = "/client/api/v1/waveform-log/collect/";
}
