package com.garnetec.network.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.SystemStaticValue;

/**
 * The logged-in account and its token, kept in SharedPreferences "user" so that a login outlives
 * the process. getUserInfo() hands out the cached object: callers change it and then call save().
 */
public class IUser {

    private static final IUser instance = new IUser();
    private static final String PREFS_NAME = "user";
    private static final String KEY_USER_INFO = "userInfo";

    private UserInfoBean.DataBean userInfo;
    /**
     * The Application the cache was read from; a new Application (a new process) reads it again.
     */
    private Context loadedFrom;

    private IUser() {
    }

    public static IUser getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        Context context = SystemStaticValue.baseApplication;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        Context context = SystemStaticValue.baseApplication;
        if (context == null || context == loadedFrom) {
            return;
        }
        loadedFrom = context;
        String json = preferences().getString(KEY_USER_INFO, null);
        userInfo = json == null ? null : GsonUtils.fromJson(json, UserInfoBean.DataBean.class);
    }

    public synchronized boolean isLogin() {
        load();
        return userInfo != null && userInfo.getTokenValue() != null && !userInfo.getTokenValue().isEmpty();
    }

    public synchronized UserInfoBean.DataBean getUserInfo() {
        load();
        return userInfo;
    }

    /**
     * Logs in: keeps the account with its token and stores it.
     */
    public synchronized void setUserInfo(UserInfoBean.DataBean info) {
        load();
        userInfo = info;
        save();
    }

    public synchronized void save() {
        load();
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return;
        }
        if (userInfo == null) {
            preferences.edit().remove(KEY_USER_INFO).apply();
        } else {
            preferences.edit().putString(KEY_USER_INFO, GsonUtils.toJson(userInfo)).apply();
        }
    }

    public synchronized void loginOut() {
        load();
        userInfo = null;
        save();
    }
}
