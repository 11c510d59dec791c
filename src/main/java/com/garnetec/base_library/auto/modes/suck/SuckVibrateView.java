package com.garnetec.base_library.auto.modes.suck;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;

/**
 * Vibrate panel of the suction toy, below its suck panel. The seek hint may be switched on before
 * the view is attached (the panel reads its settings on attach).
 */
public class SuckVibrateView extends FrameLayout {
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public SuckVibrateView(Context context, boolean isCustom) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckVibrationBeans());
        settingBean.setShowStrongSlider(true);
        settingBean.setGridNumColumns(3);
        if (isCustom) {
            addView(new CustomV2ModeView(context, settingBean));
        } else {
            addView(new AutoV2ModeView(context, settingBean));
        }
    }

    public void setShowSeekHint(boolean showSeekHint) {
        settingBean.setShowSeekHint(showSeekHint);
    }
}
