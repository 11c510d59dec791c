/*
 * Builds the suck panel as a single AutoV2ModeView from a bean of suck type. The bean is filled
 * with the tiles from getSyf05ModeBeans and shows the strength slider.
 */
package com.garnetec.base_library.auto.modes.sa296a;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;

/**
 * Suck panel of the SA296A toy, shown below its vibrate panel outside the custom screen.
 */
public class SA296AModeView extends FrameLayout {
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public SA296AModeView(Context context) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        // Unlike the other panels, the tile count here is fixed by getSyf05ModeBeans rather than
        // passed in.
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getSyf05ModeBeans());
        settingBean.setShowStrongSlider(true);
        addView(new AutoV2ModeView(context, settingBean));
    }
}
