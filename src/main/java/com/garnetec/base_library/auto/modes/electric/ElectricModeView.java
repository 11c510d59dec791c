/*
 * Builds an electric-pulse AutoV2ModeView from one AutoV2SettingBean holding the electric mode
 * type, the mode beans from AutoV2ModeTools, a strength slider and the seek hint.
 */
package com.garnetec.base_library.auto.modes.electric;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;

/**
 * Electric-pulse panel: five pulse modes with a strength bar; shown above the vibrate panel.
 */
public class ElectricModeView extends FrameLayout {
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public ElectricModeView(Context context) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_ELECTRIC);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getElectricModeBean());
        settingBean.setShowStrongSlider(true);
        // Unlike the vibrate panel of the Alex Neo, this one turns on the seek hint and does not
        // set random play.
        settingBean.setShowSeekHint(true);
        addView(new AutoV2ModeView(context, settingBean));
    }
}
