/*
 * Fills one settings bean for the stretch type, with seven mode tiles from getShenModeBeans and
 * the strength slider on. It then hands that same bean to an AutoV2ModeView, which is its only
 * child.
 */
package com.garnetec.base_library.auto.modes.s70b;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;

/**
 * Stretch panel of the S70B toy, shown above its vibrate panel outside the custom screen.
 */
public class S70BModeView extends FrameLayout {
    /**
     * Public so that owners can reach the same bean the child panel was built with.
     */
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public S70BModeView(Context context) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        settingBean.setShowStrongSlider(true);
        addView(new AutoV2ModeView(context, settingBean));
    }
}
