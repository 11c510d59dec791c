/*
 * Extends the base start-up with Bluetooth and network setup, relying on the mode flags that the
 * base onCreate sets first. It initialises the BleManager singleton and picks a server setup for
 * two of the modes. In the three listed modes it also reports the app opening and, for a logged-in
 * user, loads the custom name list.
 */
package com.garnetec.base_ble_library.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.base.BaseApplication;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.SubmitInfoTools;
import com.garnetec.network.bean.IUser;

public class BaseBleApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();


        BleManager bleManager = BleManager.getInstance();
        bleManager.init(this);


        // The BeYourLover check comes first, so is_NewLiWuMaoMode is read only when that flag is
        // false; other modes keep the NetworkManager's own setup.
        if (SystemStaticValue.isBeYourLoverMode) {
            //恋爱使用的服务器
            NetworkManager.getInstance().initWithBeYourLoverUrl();

        } else if (SystemStaticValue.is_NewLiWuMaoMode) {
            NetworkManager.getInstance().initWithLWMUrl();
        }

        if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isSvakomMode || SystemStaticValue.is_NewLiWuMaoMode) {
            SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
            // With a Chinese app language, the open report goes out only when isFirst is stored as
            // true; a missing key reads as false and skips it. Other languages always report.
            if (SystemTools.isZh())//如果app语音是中文
            {
                //读取配置文件
                boolean isFirst = preferences.getBoolean("isFirst", false);
                if (isFirst)//老用户才上传打开信息，
                    SubmitInfoTools.submitAppOpenInfo();
            } else {
                SubmitInfoTools.submitAppOpenInfo();
            }

            if (IUser.getInstance().isLogin())//如果登录成功了，初始化一次名字列表
            {
                bleManager.initCustomNameList(false);
            }

        }
    }


}
