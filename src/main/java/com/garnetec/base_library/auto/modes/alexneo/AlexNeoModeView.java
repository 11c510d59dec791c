/*
 * Wraps either the custom-mode editor or the auto-mode panel around one AutoV2SettingBean set up
 * for vibration: the mode beans from AutoV2ModeTools, a visible strength slider and random play
 * turned on.
 */
package com.garnetec.base_library.auto.modes.alexneo;

import android.content.Context;
import android.widget.FrameLayout;

import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;

/**
 * Vibrate panel of the Alex Neo toy: its seven modes, a strength bar and random play.
 */
public class AlexNeoModeView extends FrameLayout {
    /**
     * The child view is given this same instance, so every setting is filled in before the child
     * is built.
     */
    public final AutoV2SettingBean settingBean = new AutoV2SettingBean();

    public AlexNeoModeView(Context context, boolean isCustom) {
        super(context);
        settingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getAlexNeoModeBeans(7));
        settingBean.setShowStrongSlider(true);
        settingBean.setOpenModeRandom(true);
        // true picks the custom editor, false the auto-mode panel; both get the same settings.
        if (isCustom) {
            addView(new CustomV2ModeView(context, settingBean));
        } else {
            addView(new AutoV2ModeView(context, settingBean));
        }
    }
}
