/*
 * Sends HTTP requests to the app's backend through one shared OkHttp client and hands each result
 * back to the caller's listener on the main thread. Each request method builds a Request with
 * client and language headers, stores it with its listener in a pending list, and enqueues it.
 * OkHttp's callback thread then posts an OKHttpBean event to the default EventBus.
 * busMessageEventBus receives that event on the main thread, finds the pending entry holding the
 * same Request object, calls onSuccess or onFailure, and drops the entry. The base URL is static
 * and can be switched by the init methods before requests are made.
 */
package com.garnetec.network;

import com.blankj.utilcode.util.LanguageUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_network_library.BuildConfig;
import com.garnetec.base_network_library.ServerUrl;
import com.garnetec.network.bean.IUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NetworkManager {

    /**
     * Created eagerly during class initialization, before Base_URL below is assigned; this works
     * only because the constructor reads no URL field.
     */
    private final static NetworkManager instance = new NetworkManager();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Pending requests with their listeners. Entries are added on whatever thread calls a request
     * method and removed on the main thread when that call's event arrives.
     */
    private final ArrayList<StateChangeListenerBean> changeListenerBeans = new ArrayList<>();

    private NetworkManager() {
        // Registration lets busMessageEventBus receive the OKHttpBean events posted by the
        // callbacks; the check avoids EventBus throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Switches the static base for all later relative-path requests. Diagnosis_URL is rebuilt
     * because it was computed only once from the old base at class load. Requests already built
     * keep their old URL.
     */
    public void initWithLWMUrl() {
        Base_URL = BuildConfig.BASE_LWM_URL;
        Diagnosis_URL = Base_URL + "/client/api/v1/issue";
    }

    /**
     * Both init methods write static fields, so whichever runs last decides the base for every
     * caller.
     */
    public void initWithBeYourLoverUrl() {
        Base_URL = BuildConfig.BASE_BEYOURLOVER_URL;
        Diagnosis_URL = Base_URL + "/client/api/v1/issue";
    }

    public static NetworkManager getInstance() {
        return instance;
    }


    /**
     * Must be declared before Diagnosis_URL, which is derived from it during class initialization.
     */
    private static String Base_URL = BuildConfig.BASE_URL;
    /**
     * Public and mutable. After initWithLWMUrl it holds BuildConfig.BASE_LWM_URL followed by
     * /client/api/v1/issue.
     */
    public static String Diagnosis_URL = Base_URL + "/client/api/v1/issue";

    /**
     * The relative paths below are meant for requestNetwork or requestPostNetworkHeader, which
     * prepend Base_URL.
     */
    public static final String Login_URL = "/authentication/api/v1/client/login";
    public static final String LoginOut_URL = "/authentication/api/v1/client/logout";
    public static final String Header_URL = "/client/api/v1/member/photo";//上传头像
    public static final String Update_User_Info = "/client/api/v1/member";//更新用户信息
    public static final String SignOut_URL = "/client/api/v1/member/logoff";//注销登录
    public static final String Register_URL = "/client/api/v1/member/register";//注册
    public static final String BannerURL = "/client/api/v1/banner-release";//获取轮播图
    public static final String Verify_Email = "/client/api/v1/member/verify-email";//发送确认邮箱请求
    public static final String Get_Verify_Email = "/client/api/v1/member/verify-email-code";//发送获取确认邮箱验证码
    public static final String ResetPsw = "/client/api/v1/member/forget-password";//重置密码
    public static final String ResetPsw_GET_CODE = "/client/api/v1/member/forget-password-code";//发送重置密码验证码
    public static final String Change_User_Psw = "/client/api/v1/member/password";//修改用户密码
    public static final String Game_Get_List = "/client/api/v1/games";//获取游戏列表
    public static final String Game_User_Info_Log = "/client/api/v1/games-log";//用户游戏数据上传
    public static final String GET_TOYS_INFO = "/client/api/v1/toys/info";//获取玩具信息
    public static final String Toys_Info_URL = "/client/api/v1/member-toys";//绑定设备
    public static final String App_Open_Info_URL = "/client/api/v1/openLog";//上传设备信息
    /**
     * These two are absolute URLs, so they only work with the methods that take path as the full
     * URL. Like Base_URL, they are passed through ServerUrl.resolve when a request is built.
     */
    public static final String FirmwareNew_URL = "https://ota.vendor-app.example/api/v1/firmware/new";//检测是否有新固件
    public static final String FirmwareNew_Download = "https://ota.vendor-app.example/api/v1/firmware/download";//下载固件

    //添加设备头部信息的请求方法
    public void requestPostNetworkHeader(RequestBody requestBody, String deshead, String path, NetworkStateChangeListener stateChangeListener) {


        // The applied app language wins over the system one, and only the language part of the
        // locale is sent, except zh-tw for Chinese in Taiwan.
        String value = LanguageUtils.isAppliedLanguage() ? LanguageUtils.getAppliedLanguage().getLanguage() : LanguageUtils.getSystemLanguage().getLanguage();
        // Example: an applied locale of zh_TW sends zh-tw, zh_CN sends zh, and en_US sends en.
        if (isTraditionalChinese()) {
            value = "zh-tw";
        }

        // Always a POST with the caller's DEShead value and no Authorization header, even while
        // logged in. OkHttp throws on a null POST body, so requestBody must be non-null.
        Request request = new Request.Builder()
                .url(ServerUrl.resolve(Base_URL + path))
                .addHeader("DEShead", deshead)
                .addHeader("Client", "1")
                .addHeader("App-Client", SystemStaticValue.isSvakomMode ? "1" : "2")
                .addHeader("Accept-Language", value)
                .post(requestBody)
                .build();
        // The entry is added before enqueueing, so it is already present when the result event
        // reaches the main thread.
        changeListenerBeans.add(new StateChangeListenerBean(stateChangeListener, request));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread; the EventBus post moves delivery to the main
                // thread.
                EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                postResponse(call, response);
            }
        });
    }

    //在非基地址的URL上请求网络
    public void requestNorBaseUrlNetwork(RequestBody requestBody, String path, NetworkTypeEnum typeEnum, NetworkStateChangeListener stateChangeListener) {

        String value = LanguageUtils.isAppliedLanguage() ? LanguageUtils.getAppliedLanguage().getLanguage() : LanguageUtils.getSystemLanguage().getLanguage();
        if (isTraditionalChinese()) {
            value = "zh-tw";
        }


        Request.Builder builder = new Request.Builder();
        // Here path is a full URL such as FirmwareNew_URL; Base_URL is not prepended.
        builder.url(ServerUrl.resolve(path));
        builder.addHeader("Client", "1");
        builder.addHeader("App-Client", SystemStaticValue.isSvakomMode ? "1" : "2");
        builder.addHeader("Accept-Language", value);
        IUser user = IUser.getInstance();
        // The raw token value is sent, and only while IUser reports a login.
        if (user.isLogin()){
            builder.addHeader("Authorization",user.getUserInfo().getTokenValue());
        }
        Request request;
        // Delete and Put send requestBody, and Get drops it. Any other value, including null,
        // falls through to POST.
        if (typeEnum == NetworkTypeEnum.NetworkType_Delete) {
            request = builder
                    .delete(requestBody)
                    .build();
        } else if (typeEnum == NetworkTypeEnum.NetworkType_Get) {
            request = builder
                    .get()
                    .build();
        } else if (typeEnum == NetworkTypeEnum.NetworkType_Put) {
            request = builder
                    .put(requestBody)
                    .build();
        } else {
            request = builder
                    .post(requestBody)
                    .build();
        }

        changeListenerBeans.add(new StateChangeListenerBean(stateChangeListener, request));

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                postResponse(call, response);
            }
        });
    }

    //请求网络封装
    public void requestNetwork(RequestBody requestBody, String path, NetworkTypeEnum typeEnum, NetworkStateChangeListener stateChangeListener) {

        String value = LanguageUtils.isAppliedLanguage() ? LanguageUtils.getAppliedLanguage().getLanguage() : LanguageUtils.getSystemLanguage().getLanguage();
        if (isTraditionalChinese()) {
            value = "zh-tw";
        }


        Request.Builder builder = new Request.Builder();
        builder.url(ServerUrl.resolve(Base_URL + path));
        builder.addHeader("Client", "1");
        builder.addHeader("App-Client", SystemStaticValue.isSvakomMode ? "1" : "2");
        builder.addHeader("Accept-Language", value);
        IUser user = IUser.getInstance();
        if (user.isLogin()){
            builder.addHeader("Authorization",user.getUserInfo().getTokenValue());
        }
        Request request;
        // Same method choice as requestNorBaseUrlNetwork. requestBody may be null only for GET or
        // DELETE.
        if (typeEnum == NetworkTypeEnum.NetworkType_Delete) {
            request = builder
                    .delete(requestBody)
                    .build();
        } else if (typeEnum == NetworkTypeEnum.NetworkType_Get) {
            request = builder
                    .get()
                    .build();
        } else if (typeEnum == NetworkTypeEnum.NetworkType_Put) {
            request = builder
                    .put(requestBody)
                    .build();
        } else {
            request = builder
                    .post(requestBody)
                    .build();
        }

        changeListenerBeans.add(new StateChangeListenerBean(stateChangeListener, request));

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                postResponse(call, response);
            }
        });
    }

    //请求网络封装
    public void requestNorBasePostNetwork(RequestBody requestBody, String path, NetworkStateChangeListener stateChangeListener) {

        String value = LanguageUtils.isAppliedLanguage() ? LanguageUtils.getAppliedLanguage().getLanguage() : LanguageUtils.getSystemLanguage().getLanguage();
        if (isTraditionalChinese()) {
            value = "zh-tw";
        }


        // A full-URL POST with language headers, but with neither DEShead nor Authorization.
        Request request = new Request.Builder()
                .url(ServerUrl.resolve(path))
                .addHeader("Client", "1")
                .addHeader("App-Client", SystemStaticValue.isSvakomMode ? "1" : "2")
                .addHeader("Accept-Language", value)
                .post(requestBody)
                .build();
        changeListenerBeans.add(new StateChangeListenerBean(stateChangeListener, request));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                postResponse(call, response);
            }
        });
    }

    /**
     * Posts the body of a 2xx reply. A reply with another status is closed and posted as a failure,
     * as is a body that cannot be read.
     */
    private static void postResponse(Call call, Response response) {
        // A 2xx reply with a null body also takes the else branch and reaches the listener as a
        // failure.
        if (response.isSuccessful() && response.body() != null) {
            String body;
            try {
                // string() reads the whole body and closes it, so only the other branch needs
                // close().
                body = response.body().string();
            } catch (IOException e) {
                EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, e));
                return;
            }
            EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onSuccess, call, body));
        } else {
            response.close();
            // The status code is dropped; every non-2xx reply reaches onFailure with the same
            // generic message.
            EventBus.getDefault().post(new OKHttpBean(OKHttpEnum.onFailure, call, new IOException("error")));
        }
    }

    private static boolean isTraditionalChinese() {
        // Reads the same locale as the callers' language lookup, so an applied zh_TW gives true
        // even on a zh_CN system.
        Locale locale = LanguageUtils.isAppliedLanguage() ? LanguageUtils.getAppliedLanguage() : LanguageUtils.getSystemLanguage();
        return "zh".equals(locale.getLanguage()) && "TW".equals(locale.getCountry());
    }

    /**
     * MAIN delivery means listeners run on the main thread, and the pending list is only iterated
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(OKHttpBean okHttpBean) throws IOException, JSONException {

        for (StateChangeListenerBean listenerBean : changeListenerBeans) {
            // Matching is by object identity, so two identical requests to one URL still reach
            // their own listeners.
            if (listenerBean.getRequest() == okHttpBean.call.request()) {

                // A null listener, as passed by SubmitInfoTools, is skipped, but its entry is
                // still removed.
                if (listenerBean.getChangeListener() != null) {
                    if (okHttpBean.okHttpEnum == OKHttpEnum.onFailure) {
                        listenerBean.getChangeListener().onFailure(okHttpBean.call, okHttpBean.e);
                    } else {
                        listenerBean.getChangeListener().onSuccess(okHttpBean.call, okHttpBean.body);
                    }
                }
                // Removing inside the for-each works only because break ends the iteration at
                // once. Continuing would throw ConcurrentModificationException.
                changeListenerBeans.remove(listenerBean);
                break;

            }
        }

    }

}
