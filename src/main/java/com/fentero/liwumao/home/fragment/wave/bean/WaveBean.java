/*
 * Holds one wave's descriptive data and its like and collect state. Only the favorite and collect
 * flags and the four counts have setters, so those are the values changed after the object exists;
 * every other field has a getter only. It implements Serializable, and its topics list holds
 * TopicBean, which is Serializable too.
 */
package com.fentero.liwumao.home.fragment.wave.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One posted wave as the server lists it. favorite/collect: whether the current user liked or
 * collected it; favoriteCount/collectCount: the wave's totals; memberFavorite/memberCollect: the
 * author's totals over all waves.
 */
public class WaveBean implements Serializable {
    private String id;
    private String name;
    private String description;
    private String wavePath;
    private String waveThumbnail;
    private String memberName;
    private String memberAvatar;
    /**
     * getTopics returns this list itself, not a copy, and it is null if never set.
     */
    private List<TopicBean> topics;
    /**
     * The setters do not tie flags to counts: setFavorite(true) leaves favoriteCount and
     * memberFavorite unchanged, so callers must update each value themselves.
     */
    private boolean favorite;
    private int favoriteCount;
    private int memberFavorite;
    /**
     * The same holds for collect. For example, changing collect from false to true and raising
     * collectCount from 4 to 5 takes two separate setter calls.
     */
    private boolean collect;
    private int collectCount;
    private int memberCollect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getWavePath() {
        return wavePath;
    }

    public String getWaveThumbnail() {
        return waveThumbnail;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getMemberFavorite() {
        return memberFavorite;
    }

    public void setMemberFavorite(int memberFavorite) {
        this.memberFavorite = memberFavorite;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getMemberCollect() {
        return memberCollect;
    }

    public void setMemberCollect(int memberCollect) {
        this.memberCollect = memberCollect;
    }
}
