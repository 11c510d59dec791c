/*
 * Builds the mode-control panels for one device model at a time. Each public static method fills
 * one or two new AutoV2SettingBean objects with a mode type, a mode-bean list from AutoV2ModeTools
 * and display flags. It wraps each bean in a CustomV2ModeView when custom is true and in an
 * AutoV2ModeView otherwise, passes orderingSubMode to the view and adds the view to parentLayout.
 * No state is kept between calls, and no method removes existing children, so running a method
 * twice stacks duplicate panels. Some methods insert at index 0 and others append, so the final
 * order depends on which methods the caller runs and in what order.
 */
package com.garnetec.base_library.auto.v2;

import android.widget.LinearLayout;

import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;

/**
 * 定做型View参数配置工具类
 */
public class OrderingViewTools {

    /**
     * Adds one vibration panel built from the vibration mode list with argument 8 and no other
     * flags, appended after any existing children. The custom and non-custom branches differ only
     * in the view class. parentLayout must not be null, because getContext() on it is the first
     * use of the layout after the bean is built.
     */
    public static void addST746A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        // The argument is passed straight to AutoV2ModeTools. Vibration panels in this class use
        // 6, 8, 9, 10 or 11, so change it per model rather than assuming a shared value.
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
        // The custom flag only chooses the view class. The same bean feeds either class, and both
        // receive orderingSubMode before being attached.
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(),settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // addView without an index appends. A panel added earlier by the caller stays above
            // this one.
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(),settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a suction panel with the hot-mode control enabled, built from the suction mode list
     * with argument 5's larger sibling 8. It is inserted at index 0 instead of appended. No
     * hot-mode index is set in either branch, so the view keeps whatever default it has.
     */
    public static void addST746A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingTypeParameterDate.setShowHotMode(true);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Index 0 puts the panel first in the layout. If the caller adds the matching
            // vibration panel before this call, the suction panel still ends up above it.
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Adds a suction panel with a strength slider, seek hint and hot-mode control, using suction
     * list argument 7. The panel is placed first in the layout. Only the non-custom path picks a
     * starting hot-mode index.
     */
    public static void addCa755B(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingTypeParameterDate.setShowStrongSlider(true);
        settingTypeParameterDate.setShowSeekHint(true);
        settingTypeParameterDate.setShowHotMode(true);
        // Caps the strength slider at 3. Other panels in this class use 5 or 10, and some set no
        // cap and rely on the bean's default.
        settingTypeParameterDate.setStrongMax(3);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(7));

        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The starting hot-mode index follows orderingSubMode. For example, true gives 2 and
            // false gives 1. This runs only for AutoV2ModeView, so the custom view gets no index
            // from here.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            // The index is set before the view enters the layout, so the panel is fully configured
            // when it is attached at position 0.
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Same configuration as addCa755B except for two changes: no strength cap is set, and the
     * suction list argument is 10. It is also prepended, with the same hot-mode index rule on the
     * non-custom path.
     */
    public static void addCL279_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingTypeParameterDate.setShowStrongSlider(true);
        settingTypeParameterDate.setShowSeekHint(true);
        settingTypeParameterDate.setShowHotMode(true);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The pattern of 2 for ordering sub-mode and 1 otherwise is repeated in every method
            // here that sets a hot-mode index. Changing the rule means editing each copy.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Adds two panels to the end of the layout: first a stretch panel, then a vibration panel with
     * slider, hot mode and seek hint. Because both are appended, the stretch panel always sits
     * directly above the vibration panel created in the same call.
     */
    public static void addCL279_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        // The stretch bean carries only its mode type and list. It gets no slider, hint or
        // hot-mode flags.
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(10));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // A second, separate bean is created. The flags below are set on this object only and not
        // on the stretch panel's bean.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The hot-mode index is applied only to the vibration view. The stretch view receives
            // none in either branch.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a suction panel with a light-mode control, strength slider and seek hint, but no
     * hot-mode control, using suction list argument 8. It is appended. No strength cap is set, so
     * the bean's default applies.
     */
    public static void addVA617A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setShowLightMode(true);
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowSeekHint(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a vibration panel capped at strength 10, with slider, seek hint and light-mode control,
     * using vibration list argument 9. Like addVA617A_S it appends, so calling the suction method
     * first leaves suction above vibration.
     */
    public static void addVA617A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        settingTypeParameterDate.setStrongMax(10);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));
        settingTypeParameterDate.setShowStrongSlider(true);
        settingTypeParameterDate.setShowSeekHint(true);
        settingTypeParameterDate.setShowLightMode(true);
        // All setters on the bean run before either view constructor receives it. Keep new
        // settings above this branch so the bean is complete when the view is built.
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Two appended panels in the same order as addCL279_V, stretch then vibration. The differences
     * are the stretch list argument, 7 instead of 10, and the absence of a strength cap. The
     * vibration view on the non-custom path again gets a hot-mode index from orderingSubMode.
     */
    public static void addQL169C_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // The vibration list argument is 10 here, while the stretch list above used 7. The two
        // lists are sized independently.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowSeekHint(true);
        autoV2SettingBean.setShowHotMode(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Example: when orderingSubMode is false, the non-custom vibration panel starts at
            // hot-mode index 1.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a flap panel with hot-mode control, using flap list argument 7, inserted at index 0. If
     * a caller runs addQL169C_V first and then this method, the flap panel ends up above both
     * panels added by addQL169C_V.
     */
    public static void addQL169C_F(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Both branches prepend, so the custom and non-custom layouts produce the same panel
            // order.
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Adds a suction panel with hot-mode control using suction list argument 5. It is appended,
     * unlike the suction panels of several other models here that insert at index 0. Neither
     * branch sets a hot-mode index.
     */
    public static void addSX012BX(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingTypeParameterDate.setShowHotMode(true);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a stretch panel and then a vibration panel, both appended. The vibration panel is
     * capped at 10, uses list argument 9, and shows slider, seek hint and hot mode. Unlike the
     * similar SL278 methods, neither branch sets a hot-mode index, so both views keep their
     * defaults.
     */
    public static void addSX012BZ(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));

        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        // The cap of 10 is set before the list. The order of setters is not significant, because
        // the bean is only read once the view is constructed below.
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowSeekHint(true);
        autoV2SettingBean.setShowHotMode(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a stretch panel (list argument 7) followed by a vibration panel (list argument 10, cap
     * 10, slider, hot mode, seek hint), both appended. addSL278H_V, addSL278B_V and addSL278K_V
     * build the same two panels, so a change here usually has to be copied to them.
     */
    public static void addSL278F_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // Separate bean for the vibration panel, so its cap and flags do not reach the stretch
        // panel's bean.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The hot-mode index is set only on the non-custom vibration view: 2 when
            // orderingSubMode is true, 1 otherwise.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a flap panel with hot-mode control using flap list argument 7, placed first in the
     * layout. The configuration matches addQL169C_F and addSL278H_F.
     */
    public static void addSL278F_F(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The custom view is prepended as well but gets no hot-mode index. Only the branch
            // below sets one.
            parentLayout.addView(autoV2ModeView, 0);
        } else {

            // The non-custom flap view gets its starting hot-mode index before it is inserted at
            // position 0.
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Identical to addSL278F_V: an appended stretch panel with list argument 7, then an appended
     * vibration panel with list argument 10, cap 10, slider, hot mode and seek hint.
     */
    public static void addSL278H_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // Like the other SL278 vibration panels, this bean combines a slider cap of 10 with hot
        // mode and seek hint.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // As elsewhere in this class, true selects hot-mode index 2 and false selects 1. Only
            // AutoV2ModeView receives it.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Identical to addSL278F_F: a prepended flap panel with hot-mode control, flap list argument
     * 7, and a hot-mode index only on the non-custom path.
     */
    public static void addSL278H_F(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Prepending means the flap panel lands above any panels that the model's vibration
            // method appended earlier.
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Same two-panel layout as addSL278F_V and addSL278H_V. The stretch panel is added first and
     * stays above the vibration panel because both calls append.
     */
    public static void addSL278B_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // The vibration bean is configured independently of the stretch bean above it.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The starting hot-mode index is chosen from orderingSubMode on the non-custom path
            // only.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }


    /**
     * Adds a suction panel with hot mode, strength slider and seek hint, using suction list
     * argument 5, inserted at index 0. It sets no strength cap, so the bean default applies. Only
     * the non-custom branch sets a hot-mode index.
     */
    public static void addSL278B_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowSeekHint(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Inserting at 0 keeps the suction panel above the panels from addSL278B_V, whichever
            // of the two methods the caller runs first.
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Example: with orderingSubMode true, the non-custom suction view starts at hot-mode
            // index 2.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }

    /**
     * Adds a vibration panel first and then a stretch panel, both appended. This is the reverse of
     * the other two-panel methods here, so in this layout vibration sits above stretch. The
     * vibration panel uses list argument 11 and shows slider, hot mode and seek hint, but gets no
     * hot-mode index.
     */
    public static void addSP570A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {

        AutoV2SettingBean vibrationSettingBean = new AutoV2SettingBean();
        vibrationSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        vibrationSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
        vibrationSettingBean.setShowStrongSlider(true);
        vibrationSettingBean.setShowHotMode(true);
        vibrationSettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView vibrationModeView = new CustomV2ModeView(parentLayout.getContext(), vibrationSettingBean);
            vibrationModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(vibrationModeView);
        } else {
            // Random mode is enabled only on the non-custom path and is set on the bean before the
            // view is built from it. The custom view therefore receives the bean without it.
            vibrationSettingBean.setOpenModeRandom(true);
            AutoV2ModeView vibrationModeView = new AutoV2ModeView(parentLayout.getContext(), vibrationSettingBean);
            vibrationModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(vibrationModeView);
        }


        // The stretch panel gets its own bean with list argument 8 and no extra flags.
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            // The stretch view is added after the vibration view, so it appears below it.
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }


    }


    /**
     * Adds a plain suction panel with list argument 8 and no slider, hint, hot-mode or light-mode
     * flags. It is appended to the layout.
     */
    public static void addSP570A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }

    }

    /**
     * Adds a vibration panel capped at 10, with slider and seek hint, using list argument 10,
     * appended. No hot-mode control is enabled, and random mode is turned on only for the
     * non-custom view.
     */
    public static void addZX257A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            // This sets random mode on the same bean that is then passed to the constructor. It
            // must stay before the constructor for the view to receive a bean that already has it.
            autoV2SettingBean.setOpenModeRandom(true);
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }

    }


    /**
     * Adds a plain suction panel with list argument 5 and no display flags, appended after
     * existing children.
     */
    public static void addZX257A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a suction panel with hot-mode control using list argument 8, appended. Neither branch
     * sets a hot-mode index, so the view's default starting index applies.
     */
    public static void addSXM07A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));

        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(),  autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a vibration panel using list argument 8 with no slider or hints, appended. The
     * non-custom path also enables random mode on the bean before building the view.
     */
    public static void addSXM07A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));

        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            // Random mode is placed inside the non-custom branch, so the custom view's bean never
            // has it set here.
            autoV2SettingBean.setOpenModeRandom(true);
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a vibration panel capped at strength 5, with a slider, using list argument 6, appended.
     * Unlike most slider panels here it sets no seek hint. The non-custom view also gets random
     * mode.
     */
    public static void addHC352A_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        settingTypeParameterDate.setStrongMax(5);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(6));
        settingTypeParameterDate.setShowStrongSlider(true);


        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            // The bean is changed here, after the shared setters and before construction, so only
            // the AutoV2ModeView sees random mode enabled.
            settingTypeParameterDate.setOpenModeRandom(true);
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a suction panel with a slider capped at 5, using list argument 5, appended. It is the
     * only method in this class that enables the total seek hint; the other slider panels use the
     * ordinary seek hint instead.
     */
    public static void addHC352A_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean settingTypeParameterDate = new AutoV2SettingBean();
        settingTypeParameterDate.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        settingTypeParameterDate.setShowStrongSlider(true);
        settingTypeParameterDate.setStrongMax(5);
        // This flag is separate from setShowSeekHint, which is not called here, so only the total
        // hint is requested.
        settingTypeParameterDate.setShowTotalSeekHint(true);
        settingTypeParameterDate.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), settingTypeParameterDate);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        }
    }

    /**
     * Adds a prepended flap panel with hot-mode control using flap list argument 7. The
     * configuration matches addSL278F_F and addSL278H_F, including a hot-mode index only on the
     * non-custom path.
     */
    public static void addSL278I(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Example: with orderingSubMode false, the non-custom flap view starts at hot-mode
            // index 1 before being inserted at position 0.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }






    /**
     * Same two appended panels as the other SL278 vibration methods: stretch with list argument 7,
     * then vibration with list argument 10, cap 10, slider, hot mode and seek hint.
     */
    public static void addSL278K_V(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2FutureSettingBean = new AutoV2SettingBean();
        autoV2FutureSettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
        autoV2FutureSettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if (custom) {
            CustomV2ModeView autoV2FutureModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        } else {
            AutoV2ModeView autoV2FutureModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2FutureSettingBean);
            autoV2FutureModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2FutureModeView);
        }

        // A separate bean keeps the vibration panel's cap and flags off the stretch panel's bean.
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
        autoV2SettingBean.setShowStrongSlider(true);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setStrongMax(10);
        autoV2SettingBean.setShowSeekHint(true);
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The hot-mode index applies only to the non-custom vibration view. The stretch view
            // above receives none.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }
    /**
     * Adds a suction panel with hot-mode control using list argument 5, appended to the end.
     * addSL278J_S has the same settings but prepends, so which of the two a model uses changes
     * where the suction panel appears.
     */
    public static void addSL278K_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            parentLayout.addView(autoV2ModeView);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // On the non-custom path, the starting hot-mode index is 2 for ordering sub-mode and 1
            // otherwise.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView);
        }
    }
    /**
     * Same settings as addSL278K_S, a suction panel with hot mode and list argument 5, but
     * inserted at index 0. It therefore appears above panels the caller added earlier.
     */
    public static void addSL278J_S(boolean orderingSubMode, boolean custom, LinearLayout parentLayout) {
        AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
        autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
        autoV2SettingBean.setShowHotMode(true);
        autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if (custom) {
            CustomV2ModeView autoV2ModeView = new CustomV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // Both branches insert at position 0, so the custom and non-custom views occupy the
            // same slot.
            parentLayout.addView(autoV2ModeView, 0);
        } else {
            AutoV2ModeView autoV2ModeView = new AutoV2ModeView(parentLayout.getContext(), autoV2SettingBean);
            autoV2ModeView.setOrderingSubMode(orderingSubMode);
            // The hot-mode index is set before the view is inserted, so the panel is configured
            // when it enters the layout.
            if (orderingSubMode) {
                autoV2ModeView.setHotModeIndex(2);
            } else {
                autoV2ModeView.setHotModeIndex(1);
            }
            parentLayout.addView(autoV2ModeView, 0);
        }
    }
}
