/*
 * Gathers the device model with manufacturer, the SDK version name and a device id, plus the
 * member id when a user is logged in. It sends them as a JSON POST to the app-open path under the
 * current base URL.
 */
package com.garnetec.network;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.network.bean.IUser;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitInfoTools {
    //上传系统信息
    public static void submitAppOpenInfo(){
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("deviceModel",DeviceUtils.getModel()+":"+DeviceUtils.getManufacturer());
        stringStringHashMap.put("systemVersion",DeviceUtils.getSDKVersionName());
        stringStringHashMap.put("identification", DeviceUtils.getUniqueDeviceId());

        //用户信息;
        IUser instance = IUser.getInstance();
        if (instance.isLogin()){
            stringStringHashMap.put("memberId",instance.getUserInfo().getId());
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonString = GsonUtils.toJson(stringStringHashMap);
        RequestBody requestBody = RequestBody.create(jsonString, JSON);
        // With a null listener the result reaches no caller; NetworkManager still clears the
        // pending entry.
        NetworkManager.getInstance().requestNetwork(requestBody, NetworkManager.App_Open_Info_URL, NetworkTypeEnum.NetworkType_Post, null);
    }
}
