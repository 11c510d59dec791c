package com.garnetec.base_library.auto.modes.suck;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;

/**
 * Suck panel of the suction toy: its suck modes with a strength bar (a custom-mode panel when opened from the custom screen).
 */
public class SuckModeView extends FrameLayout {
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public SuckModeView(Context context, boolean isCustom) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getBeYourLoverSuckModeBeans(10));
        settingBean.setShowStrongSlider(true);
        settingBean.setShowHotMode(false);
        if (isCustom) {
            addView(new CustomV2ModeView(context, settingBean));
        } else {
            addView(new AutoV2ModeView(context, settingBean));
        }
    }
}
