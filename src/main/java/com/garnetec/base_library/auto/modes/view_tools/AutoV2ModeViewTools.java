/*
 * Builds the mode-selection panels for a product and appends them to a LinearLayout supplied by
 * the caller. Two static overloads each switch on a product-type enum. Most cases fill one or more
 * AutoV2SettingBean objects with a mode type, a mode list from AutoV2ModeTools and display flags,
 * then wrap each bean in a CustomV2ModeView when isCustom is true or an AutoV2ModeView otherwise.
 * Some cases add a dedicated view class instead, and a few read connection state from the
 * BleManager singleton or global flags in SystemStaticValue to decide extra options. Panels are
 * appended in the order they are built and nothing is ever removed, so calling either method twice
 * on the same layout stacks a second set.
 */
package com.garnetec.base_library.auto.modes.view_tools;

import android.content.Context;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.alexneo.AlexNeoModeView;
import com.garnetec.base_library.auto.modes.electric.ElectricModeView;
import com.garnetec.base_library.auto.modes.heat.HeatView;
import com.garnetec.base_library.auto.modes.s70b.S70BModeView;
import com.garnetec.base_library.auto.modes.s70b.S70BVibrateView;
import com.garnetec.base_library.auto.modes.sa296a.SA296AModeView;
import com.garnetec.base_library.auto.modes.samneo2.ExtendedView;
import com.garnetec.base_library.auto.modes.suck.SuckModeView;
import com.garnetec.base_library.auto.modes.suck.SuckVibrateView;
import com.garnetec.base_library.auto.modes.tl278b.TL278BOrderingLayout;
import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.OrderingV2Layout;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;

/**
 * @Description: 自动功能
 */
public class AutoV2ModeViewTools {

    /**
     * Appends the panels for a product from the first enum to rootLayout and returns nothing. Each
     * case decides both which panels appear and their order, because every addView appends after
     * the children already present. isCustom picks the view class for each bean-based panel. In
     * some cases it also suppresses connection-dependent extras, such as the hot-mode flag or a
     * separate HeatView, which only the non-custom branches add. An enum value without its own
     * case falls to the default, which builds one vibrate panel.
     */
    public static void addModeViewToRootLayout(Context context, BeYourLoverProductType being, boolean isCustom, LinearLayout rootLayout) {
        // Fetched once and shared by every case, though only some read it. Cases that read
        // currConnectBean after isBleConnected() rely on the && or the nested if, so the field is
        // touched only when that call returned true.
        BleManager bleManager = BleManager.getInstance();
        // A switch on an enum calls ordinal() on the value, so a null being throws
        // NullPointerException here before any view is added, and rootLayout stays unchanged.
        switch (being) {
            case TL278B:
                // This product gets a single dedicated layout that receives isCustom itself, so
                // the custom/auto choice is made inside that class rather than here.
                rootLayout.addView(new TL278BOrderingLayout(context, isCustom));
                break;
            // Builds three panels in the order suck, vibrate, flap. This is the only case in this
            // file that tags its beans PRODUCT_VER_2_0; every other case sets PRODUCT_VER_1_0 or
            // leaves the version unset.
            case TX640A: {
                AutoV2SettingBean settingBean = new AutoV2SettingBean();
                settingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                settingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getTX640ASuckModeBeans());
                // This pattern repeats throughout the file. The same fully configured bean goes to
                // CustomV2ModeView in custom mode and to AutoV2ModeView otherwise. A flag set
                // before this branch therefore reaches both view classes, while a flag set inside
                // one branch reaches only that view.
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, settingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, settingBean));
                }

                // Each panel gets a fresh bean. The suck view keeps its own reference, so the
                // settings made below never touch the suck panel's bean.
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                // Both the strong slider and the seek hint are switched off for this vibrate
                // panel, whereas most vibrate panels in this file turn the slider on.
                v2SettingBean2.setShowStrongSlider(false);
                v2SettingBean2.setShowSeekHint(false);
                v2SettingBean2.setShowHotMode(true);
                // Uses the two-argument light-mode setter with LIGHT_MODE_COLOR. It is set
                // unconditionally, so the custom and auto views both receive it.
                v2SettingBean2.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_COLOR);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                // Random mode is enabled here, before the isCustom branch, so both view classes
                // get it; some later cases set it only on the auto path.
                v2SettingBean2.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                // The flap panel reuses the same getCA594BFlapModeBeans list as two other cases
                // and lays it out in three grid columns.
                AutoV2SettingBean flapBean = new AutoV2SettingBean();
                flapBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                flapBean.setGridNumColumns(3);
                flapBean.setAutoV2ModeBeans(AutoV2ModeTools.getCA594BFlapModeBeans());
                flapBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);

                // Unlike its neighbours, the else below has no braces; it governs only the single
                // addView that follows it, which is the whole auto branch here.
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, flapBean));
                } else
                    rootLayout.addView(new AutoV2ModeView(context, flapBean));
                break;
            }
            // Two panels, flap then vibrate, both tagged PRODUCT_VER_1_0. The matching case in the
            // second overload builds the same two beans with the same settings.
            case AU11: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                v2ModDate.setGridNumColumns(3);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getCA594BFlapModeBeans());
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }

                // Reassigning v2ModDate only rebinds the local variable. The flap view already
                // holds the first bean, so this new bean configures the vibrate panel alone.
                v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModDate.setShowStrongSlider(true);
                v2ModDate.setShowSeekHint(true);
                // The version tag and random mode are both set before the isCustom branch, so the
                // custom and auto views of this vibrate panel are built from identical settings.
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModDate.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                break;
            }
            // Builds a stretch panel, whose mode list depends on the connected product, followed
            // by a vibrate panel.
            case SP05A: {
                AutoV2SettingBean imBean = new AutoV2SettingBean();
                imBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                imBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                // currConnectBean is tested for null directly rather than through
                // isBleConnected(), so the list is chosen purely on whether a connection bean is
                // present.
                if (bleManager.currConnectBean != null) {
                    // Product code 250 gets getShenModeBeans(5); any other code gets
                    // getShenModeBeans(8), and so does the path with no bean. For example, with
                    // nothing connected currConnectBean is null and the outer else picks 8.
                    if (bleManager.currConnectBean.getProductCode() == 250) {
                        imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                    } else {
                        imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                    }
                } else {
                    imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                }

                if (isCustom) {
                    // setDefaultStrong(255) runs in both branches after construction and before
                    // the view is attached. Only the stretch panel gets it; the vibrate panel
                    // below is never given a default strength here.
                    CustomV2ModeView view = new CustomV2ModeView(context, imBean);
                    view.setDefaultStrong(255);
                    // The view is attached only after setDefaultStrong, so its strength value is
                    // already set when it joins rootLayout.
                    rootLayout.addView(view);
                } else {
                    AutoV2ModeView modeView = new AutoV2ModeView(context, imBean);
                    modeView.setDefaultStrong(255);
                    rootLayout.addView(modeView);
                }

                // A separate bean for the vibrate panel. The strong slider, version tag and random
                // mode are set before the branch, so both view classes see them.
                AutoV2SettingBean vibrateBean = new AutoV2SettingBean();
                vibrateBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                vibrateBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                vibrateBean.setShowStrongSlider(true);
                vibrateBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                vibrateBean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, vibrateBean));
                } else {
                    // Only the auto path may turn on light mode, and only when a connection bean
                    // exists and its device name matches a fixed literal, compared ignoring case.
                    // In custom mode this flag is never set for this product.
                    if (bleManager.currConnectBean != null) {
                        // The name is read from getDevice() twice; the non-null test on the first
                        // read guards the equalsIgnoreCase call on the second.
                        if (bleManager.currConnectBean.getDevice().getName() != null && bleManager.currConnectBean.getDevice().getName().equalsIgnoreCase("Ava Neo")) {
                            vibrateBean.setShowLightMode(true);
                        }
                    }
                    // The bean is complete at this point, so the auto view receives light mode
                    // only when the name check above passed.
                    rootLayout.addView(new AutoV2ModeView(context, vibrateBean));
                }
                break;
            }
            // A three-column stretch panel followed by a vibrate panel whose hot-mode flag depends
            // on the live connection.
            case MF414A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setGridNumColumns(3);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                // The variable now holds a new bean, so the stretch view keeps the settings it was
                // built with.
                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setOpenModeRandom(true);
                // Set before the isCustom branch, so the custom and auto views alike get hot mode
                // when a connected device reports hasHeat. The && evaluates left to right, so
                // currConnectBean.hasHeat is read only after isBleConnected() returned true; while
                // disconnected the flag stays at the bean's default.
                if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
                    bean.setShowHotMode(true);
                }

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            case SUCK:
                // Two dedicated views, suck then vibrate, each taking isCustom itself; this case
                // builds no setting bean.
                rootLayout.addView(new SuckModeView(context, isCustom));
                // The vibrate view is appended after the suck view, so it follows it in child
                // order.
                rootLayout.addView(new SuckVibrateView(context, isCustom));
                break;
            // A suck panel from getHA252ASuckModeBeans(10) followed by a three-column vibrate
            // panel.
            case ZWSUCK: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setGridNumColumns(3);
                // This overload turns on the seek hint for the vibrate panel; the same case in the
                // second overload leaves it off.
                v2SettingBean2.setShowSeekHint(true);
                // getSuckVibrationBeans() takes no argument, unlike getVibrationModeBeans, which
                // the other vibrate panels call with a number.
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSuckVibrationBeans());
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A single three-column vibrate panel with its own title string in place of a second
            // panel.
            case SYF05A: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSyf05ModeBeans());
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setShowSeekHint(true);
                // StringUtils.getString turns the resource id into text when the panel is built,
                // so the bean stores the resolved String rather than the id.
                v2SettingBean2.setModeTitleStr(StringUtils.getString(R.string.sxms));
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A three-column suck panel followed by a vibrate panel. The suck list comes from
            // getSuckGifModeBeans(3), whereas the next case passes 5.
            case TW05A: {
                AutoV2SettingBean v2SettingBean = new AutoV2SettingBean();
                v2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean.setGridNumColumns(3);
                v2SettingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                // The version tag is set before the list here, but the bean is fully configured
                // before either view is created.
                v2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(3));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean));
                }

                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setShowSeekHint(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A three-column suck panel, then a vibrate panel whose heat control depends on the
            // global mode flags and on the live connection.
            case ZW156: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setShowSeekHint(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setOpenModeRandom(true);

                // The custom path adds the vibrate panel with no heat option at all, whatever the
                // connection state.
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    // Chooses how heat is offered. When isLiWuMaoMode is true and
                    // is_NewLiWuMaoMode is false, heat gets its own HeatView after the vibrate
                    // panel; every other flag combination puts hot mode on the vibrate bean
                    // instead. Either way, heat is offered only if a connected device reports
                    // hasHeat. Example: with both flags true and a heat-capable device connected,
                    // the else branch runs, the bean gets hot mode and no HeatView is added.
                    if (SystemStaticValue.isLiWuMaoMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                        rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                        if (bleManager.isBleConnected()) {
                            if (bleManager.currConnectBean.hasHeat) {
                                // HeatView is appended after the vibrate panel, so it follows it
                                // in rootLayout's child order.
                                rootLayout.addView(new HeatView(context));
                            }
                        }
                    } else {
                        if (bleManager.isBleConnected()) {
                            if (bleManager.currConnectBean.hasHeat) {
                                // The flag is set before the bean is passed to the AutoV2ModeView
                                // constructor below.
                                v2SettingBean2.setShowHotMode(true);
                            }
                        }
                        rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                    }
                }
                break;
            }
            // A single panel of mode type AUTO_V_2_VIBRATE_DOUBLE with seek hint and strong
            // slider; random mode is not turned on here.
            case SC015A: {
                AutoV2SettingBean v2ModeBean = new AutoV2SettingBean();
                v2ModeBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);

                v2ModeBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModeBean.setShowSeekHint(true);
                v2ModeBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModeBean.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModeBean));
                } else {
                    if (bleManager.isBleConnected()) {
                        // Hot mode is turned on when getDevice() and its name are both non-null
                        // and either the name equals a fixed literal exactly (contentEquals is
                        // case-sensitive) or the device reports hasHeat. The null checks sit
                        // outside the OR, so a heat-capable device whose getDevice() or name is
                        // null does not get hot mode. The whole check runs only while connected
                        // and only on the auto path.
                        if (bleManager.currConnectBean.getDevice() != null && bleManager.currConnectBean.getDevice().getName() != null && (bleManager.currConnectBean.getDevice().getName().contentEquals("Chika") || bleManager.currConnectBean.hasHeat)) {
                            v2ModeBean.setShowHotMode(true);
                        }
                    }
                    rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                }
                break;
            }
            // A vibrate panel whose heat control comes either as a bean flag or as a separate
            // HeatView, chosen by is_NewLiWuMaoMode. In auto mode, building it also stops any
            // running heat.
            case AutoHeat: {
                AutoV2SettingBean v2ModeBean = new AutoV2SettingBean();
                v2ModeBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                v2ModeBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModeBean.setShowStrongSlider(true);
                v2ModeBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModeBean.setOpenModeRandom(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModeBean));
                } else {
                    // With is_NewLiWuMaoMode true, the hot-mode flag rides on the vibrate bean;
                    // otherwise a HeatView is appended after the vibrate panel. Neither path
                    // checks hasHeat or the connection, so the flag or the HeatView is added even
                    // while disconnected.
                    if (SystemStaticValue.is_NewLiWuMaoMode) {
                        v2ModeBean.setShowHotMode(true);
                        rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                    } else {
                        rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                        // HeatView takes only the context, so it is built the same way whatever
                        // the device reports.
                        rootLayout.addView(new HeatView(context));
                    }

                    // Runs after the panels exist and only while connected: it resets the shared
                    // isOpenHot flag and calls sendStopHeatData(). This happens only on the auto
                    // path; building the custom view leaves both untouched.
                    if (bleManager.isBleConnected()) {
                        // The static flag is cleared first and the command is sent second. While
                        // disconnected neither runs, so isOpenHot keeps whatever value it had
                        // before.
                        SystemStaticValue.isOpenHot = false;
                        bleManager.sendStopHeatData();
                    }
                }
                break;
            }
            // A suck panel followed by a vibrate panel whose heat handling follows the same flag
            // rules as the earlier three-column suck case.
            case SX218A: {
                AutoV2SettingBean v2ModeBean = new AutoV2SettingBean();
                v2ModeBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2ModeBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModeBean.setAutoV2ModeBeans(AutoV2ModeTools.getBeYourLoverSuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModeBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                }

                v2ModeBean = new AutoV2SettingBean();
                v2ModeBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModeBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                v2ModeBean.setShowStrongSlider(true);
                v2ModeBean.setShowSeekHint(true);
                v2ModeBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModeBean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModeBean));
                } else {
                    // Same decision as that earlier case. The old-mode flag combination adds a
                    // HeatView after the panel when connected with hasHeat; any other combination
                    // sets hot mode on the bean under the same connection check.
                    if (SystemStaticValue.isLiWuMaoMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                        rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                        if (bleManager.isBleConnected()) {
                            if (bleManager.currConnectBean.hasHeat) {
                                rootLayout.addView(new HeatView(context));
                            }
                        }
                    } else {
                        if (bleManager.isBleConnected()) {
                            if (bleManager.currConnectBean.hasHeat) {
                                v2ModeBean.setShowHotMode(true);
                            }
                        }
                        rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                    }
                }
                break;
            }
            // Three panels in the order flap, suck, vibrate, all tagged PRODUCT_VER_1_0. The
            // second overload builds a similar trio for another product but also gives its flap
            // view default strength 255.
            case VX603A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A suck panel, then a vibrate panel. Neither is tagged with a product version, so
            // each bean keeps whatever version AutoV2SettingBean starts with.
            case CX492B: {
                AutoV2SettingBean autoV2SettingBean1 = new AutoV2SettingBean();
                autoV2SettingBean1.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                autoV2SettingBean1.setShowStrongSlider(true);
                // setShowTotalSeekHint is a different setter from the setShowSeekHint used
                // elsewhere, and this suck panel uses the total variant.
                autoV2SettingBean1.setShowTotalSeekHint(true);
                autoV2SettingBean1.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(5));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean1));
                }

                autoV2SettingBean1 = new AutoV2SettingBean();
                autoV2SettingBean1.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean1.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean1.setShowStrongSlider(true);
                // The one-argument light-mode setter is used here, so no LightModeType is passed.
                autoV2SettingBean1.setShowLightMode(true);
                autoV2SettingBean1.setOpenModeRandom(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean1));
                }
                break;
            }
            // A single suck panel with light mode on; no vibrate panel is added for this product.
            case VX586BV2: {
                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getBeYourLoverSuckModeBeans(8));
                bean4.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // A three-column flap panel whose strength is capped by setStrongMax(10), followed by
            // a vibrate panel with light and random mode.
            case CA594B: {
                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getCA594BFlapModeBeans());
                bean4.setStrongMax(10);
                bean4.setShowStrongSlider(true);
                bean4.setShowTotalSeekHint(true);
                bean4.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }

                bean4 = new AutoV2SettingBean();
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean4.setShowStrongSlider(true);
                bean4.setShowLightMode(true);
                bean4.setOpenModeRandom(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // A single vibrate panel with strongMax 10 and light mode. Random mode is set only
            // inside the auto branch, so the custom view's bean keeps random mode at its default.
            case SA251B_V: {
                AutoV2SettingBean bean4S3 = new AutoV2SettingBean();
                bean4S3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4S3.setStrongMax(10);
                bean4S3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));
                bean4S3.setShowStrongSlider(true);
                bean4S3.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S3));
                } else {
                    bean4S3.setOpenModeRandom(true);
                    rootLayout.addView(new AutoV2ModeView(context, bean4S3));
                }
                break;
            }
            // A single suck panel with slider, strength cap 10 and light mode on; nothing else is
            // added.
            case SA251B_S: {
                AutoV2SettingBean bean4S = new AutoV2SettingBean();
                bean4S.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean4S.setShowStrongSlider(true);
                bean4S.setStrongMax(10);
                bean4S.setShowLightMode(true);
                bean4S.setAutoV2ModeBeans(AutoV2ModeTools.getBeYourLoverSuckModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S));
                }
                break;
            }
            // All these labels fall through to one shared layout.
            case QL169C_V:
            case QL169D_V:
            case QL169E_V:
            case QL169C_F:
            case QL169D_F:
            case QL169E_F:
            case VA617A_S:
            case CL279B_V:
            case CL279B_S:
            case VA617A_V:
            case CA755B_V:
            case CA755B_V_2:
                // The product value is passed on, so any per-product difference among the grouped
                // labels is resolved inside OrderingV2Layout.
                rootLayout.addView(new OrderingV2Layout(context, being, isCustom));
                break;
            // Suck and vibrate panels, both in four grid columns. The vibrate panel caps strength
            // at 10 and enables random mode only on the auto path.
            case MW35: {
                AutoV2SettingBean v2SettingBean = new AutoV2SettingBean();
                v2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean.setGridNumColumns(4);
                v2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getBeYourLoverSuckModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean));
                }

                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setStrongMax(10);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(5));
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setGridNumColumns(4);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    // Set only after the custom branch was passed over, so only the auto view's
                    // bean carries random mode.
                    v2SettingBean2.setOpenModeRandom(true);
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A rotate panel from getRotateModeBean(5), then a vibrate panel with light and random
            // mode; the second overload has an identical case.
            case ST629B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(5));
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowLightMode(true);
                bean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A stretch panel, then a vibrate panel. Both turn the strong slider off explicitly,
            // and the vibrate panel has light and hot mode on with no connection check.
            case VP753A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVP753AShenModeBeans(5));
                bean.setShowStrongSlider(false);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                // The vibrate list comes from getVP530AVibrationModeBeans rather than the general
                // getVibrationModeBeans that the other cases use.
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVP530AVibrationModeBeans(8));
                bean.setShowStrongSlider(false);
                bean.setShowLightMode(true);
                bean.setShowHotMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A rotate panel, then a suck panel. setModeType is called after setAutoV2ModeBeans
            // here, but each bean is fully configured before its view is created. The second
            // overload repeats this case unchanged.
            case SF030C: {
                AutoV2SettingBean bean1 = new AutoV2SettingBean();
                bean1.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(5));
                bean1.setShowStrongSlider(true);
                bean1.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean1));
                }

                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // A suck panel with seek hint, slider and strongMax 5, followed by a vibrate panel
            // that sets only its list and type, leaving every display option at the bean defaults.
            case TX752B: {
                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean4.setShowSeekHint(true);
                bean4.setShowStrongSlider(true);
                bean4.setStrongMax(5);
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }

                bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // A single suck panel with hot mode on, regardless of connection state or isCustom.
            case VX586D: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setShowHotMode(true);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A single three-column suck panel with slider, seek hint and a strength cap of 5.
            case VX586A: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setShowSeekHint(true);
                v2SettingBean2.setStrongMax(5);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A stretch panel with strongMax 5 and the total seek hint, then a vibrate panel with
            // slider; the second overload holds an identical case.
            case MW36B: {
                AutoV2SettingBean bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                bean3.setShowStrongSlider(true);
                bean3.setStrongMax(5);
                bean3.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean3.setShowStrongSlider(true);
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }
                break;
            }
            // A suck panel with only its list and type set, then a vibrate panel with slider and
            // seek hint; the second overload holds an identical case.
            case MW36A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Four panels in fixed order: licking, occlusion, suck, vibrate. Every bean turns on
            // the seek hint and the strong slider; the suck list comes from
            // getHA252ASuckModeBeans(3).
            case VX736A: {
                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getLickingModeBeans(10));
                bean4.setShowSeekHint(true);
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_LICKING);
                bean4.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }

                bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getOcclusionModeBeans(10));
                bean4.setShowSeekHint(true);
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_OCCLUSION);
                bean4.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }

                bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(3));
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean4.setShowSeekHint(true);
                bean4.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }

                bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4.setShowSeekHint(true);
                bean4.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // Any product without its own case gets one vibrate panel from
            // getVibrationModeBeans(11) with strong slider and random mode. Its heat handling
            // follows the same flag rules as the three-column suck case above.
            default: {
                AutoV2SettingBean settingBean = new AutoV2SettingBean();
                settingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                settingBean.setShowStrongSlider(true);
                settingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                settingBean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, settingBean));
                } else {
                    // Old-mode combination: append a separate HeatView after the vibrate panel
                    // when connected with hasHeat. Any other combination: set hot mode on the bean
                    // under the same condition. Example: isLiWuMaoMode false with a heat-capable
                    // device connected takes the else branch, so the bean gets hot mode and no
                    // HeatView is added.
                    if (SystemStaticValue.isLiWuMaoMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                        rootLayout.addView(new AutoV2ModeView(context, settingBean));
                        // && short-circuits, so hasHeat is read only after isBleConnected()
                        // returned true.
                        if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
                            rootLayout.addView(new HeatView(context));
                        }
                    } else {
                        if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
                            settingBean.setShowHotMode(true);
                        }
                        rootLayout.addView(new AutoV2ModeView(context, settingBean));
                    }
                }
                break;
            }
        }
    }

    /**
     * Appends the panels for a product from the second enum to rootLayout, using the same
     * bean-and-view pattern as the first overload. It shares several cases with that overload;
     * some are copied unchanged, and the small differences in others are noted at each case.
     * Besides the default, only a few cases read connection state. Only this overload reads
     * SystemStaticValue.isLoginRemoteMode or the two mode flags checked in its default.
     */
    public static void addModeViewToRootLayout(Context context, SVAKOMProductType being, boolean isCustom, LinearLayout rootLayout) {
        // A single singleton lookup shared by the cases below; the default case reads it both for
        // hot mode and for the name check.
        BleManager bleManager = BleManager.getInstance();
        switch (being) {
            case TL278B:
                // The same dedicated layout the first overload uses for this label.
                rootLayout.addView(new TL278BOrderingLayout(context, isCustom));
                break;
            // S70BModeView is added only outside custom mode, while S70BVibrateView is always
            // added and is told about isCustom. In custom mode this case therefore adds one child
            // instead of two.
            case S70B:
                if (!isCustom) {
                    rootLayout.addView(new S70BModeView(context));
                }
                rootLayout.addView(new S70BVibrateView(context, isCustom));
                break;
            // Same flap and vibrate pair, with the same settings, as the first overload's case for
            // this label.
            case AU11: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                v2ModDate.setGridNumColumns(3);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getCA594BFlapModeBeans());
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }

                v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModDate.setShowStrongSlider(true);
                v2ModDate.setShowSeekHint(true);
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModDate.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                break;
            }
            // Same logic as in the first overload. Product code 250 picks getShenModeBeans(5), any
            // other code or a missing connection bean picks 8, and the stretch view starts at
            // strength 255.
            case SP05A: {
                AutoV2SettingBean imBean = new AutoV2SettingBean();
                imBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                imBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (bleManager.currConnectBean != null) {
                    if (bleManager.currConnectBean.getProductCode() == 250) {
                        imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                    } else {
                        imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                    }
                } else {
                    imBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                }

                if (isCustom) {
                    CustomV2ModeView view = new CustomV2ModeView(context, imBean);
                    view.setDefaultStrong(255);
                    rootLayout.addView(view);
                } else {
                    AutoV2ModeView modeView = new AutoV2ModeView(context, imBean);
                    modeView.setDefaultStrong(255);
                    rootLayout.addView(modeView);
                }

                AutoV2SettingBean vibrateBean = new AutoV2SettingBean();
                vibrateBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                vibrateBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                vibrateBean.setShowStrongSlider(true);
                vibrateBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                vibrateBean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, vibrateBean));
                } else {
                    // Unlike the first overload, this check also guards getDevice() against null.
                    // Each && step runs only if the previous one held, so the comparison (ignoring
                    // case) is reached only with a device and a non-null name. The flag is set
                    // only on the auto path.
                    if (bleManager.currConnectBean != null && bleManager.currConnectBean.getDevice() != null
                            && bleManager.currConnectBean.getDevice().getName() != null
                            && bleManager.currConnectBean.getDevice().getName().equalsIgnoreCase("Ava Neo")) {
                        vibrateBean.setShowLightMode(true);
                    }
                    rootLayout.addView(new AutoV2ModeView(context, vibrateBean));
                }
                break;
            }
            // The same dedicated suck and vibrate views as in the first overload, except that
            // setShowSeekHint(true) is called on the vibrate view before it is attached.
            case SUCK: {
                rootLayout.addView(new SuckModeView(context, isCustom));
                SuckVibrateView suckVibrateView = new SuckVibrateView(context, isCustom);
                suckVibrateView.setShowSeekHint(true);
                rootLayout.addView(suckVibrateView);
                break;
            }
            // A single dedicated view that takes isCustom; no setting bean is built.
            case ALEX_NEO:
                rootLayout.addView(new AlexNeoModeView(context, isCustom));
                break;
            // A single vibrate panel titled from a string resource and built from
            // getAlexNeoModeBeans(7). Default strength 5 is applied to whichever view class is
            // built.
            case ALEX_NEO_2: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setModeTitleStr(StringUtils.getString(R.string.ssms));
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getAlexNeoModeBeans(7));
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    CustomV2ModeView view = new CustomV2ModeView(context, v2ModDate);
                    view.setDefaultStrong(5);
                    rootLayout.addView(view);
                } else {
                    AutoV2ModeView view = new AutoV2ModeView(context, v2ModDate);
                    view.setDefaultStrong(5);
                    rootLayout.addView(view);
                }
                break;
            }
            // Like the previous case, but with three columns, a different title resource,
            // getAlexNeoModeBeans(5) and default strength 10.
            case HANNES_NEO: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setGridNumColumns(3);
                v2ModDate.setModeTitleStr(StringUtils.getString(R.string.jdms));
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getAlexNeoModeBeans(5));
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    CustomV2ModeView view = new CustomV2ModeView(context, v2ModDate);
                    view.setDefaultStrong(10);
                    rootLayout.addView(view);
                } else {
                    AutoV2ModeView view = new AutoV2ModeView(context, v2ModDate);
                    view.setDefaultStrong(10);
                    rootLayout.addView(view);
                }
                break;
            }
            // A suck panel, then a three-column vibrate panel; unlike the first overload's
            // version, the vibrate bean here leaves the seek hint off.
            case ZWSUCK: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSuckVibrationBeans());
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A single three-column titled vibrate panel; it differs from the first overload's
            // case only by leaving the seek hint off.
            case SYF05A: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSyf05ModeBeans());
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setModeTitleStr(StringUtils.getString(R.string.sxms));
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A three-column suck panel from getSuckGifModeBeans(3) and a vibrate panel with
            // random mode; compared with the first overload, the vibrate bean leaves the seek hint
            // off.
            case TW05A: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(3));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // A three-column suck panel and a vibrate panel. Unlike the first overload, this case
            // never branches on the global mode flags and never adds a HeatView. Hot mode is set
            // on the auto bean when connected with hasHeat, and the custom view never gets it.
            case ZW156: {
                AutoV2SettingBean v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                v2SettingBean2.setGridNumColumns(3);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }

                v2SettingBean2 = new AutoV2SettingBean();
                v2SettingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2SettingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                v2SettingBean2.setShowStrongSlider(true);
                v2SettingBean2.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2SettingBean2.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2SettingBean2));
                } else {
                    // The short-circuit keeps hasHeat from being read while disconnected.
                    if (bleManager.isBleConnected() && bleManager.currConnectBean.hasHeat) {
                        v2SettingBean2.setShowHotMode(true);
                    }
                    rootLayout.addView(new AutoV2ModeView(context, v2SettingBean2));
                }
                break;
            }
            // Same as in the first overload: a double-vibrate panel whose auto path may enable hot
            // mode.
            case SC015A: {
                AutoV2SettingBean v2ModeBean = new AutoV2SettingBean();
                v2ModeBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);

                v2ModeBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModeBean.setShowSeekHint(true);
                v2ModeBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModeBean.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModeBean));
                } else {
                    if (bleManager.isBleConnected()) {
                        // As in the first overload, getDevice() and its name must both be non-null
                        // before either the exact, case-sensitive name match or hasHeat can enable
                        // hot mode.
                        if (bleManager.currConnectBean.getDevice() != null && bleManager.currConnectBean.getDevice().getName() != null && (bleManager.currConnectBean.getDevice().getName().contentEquals("Chika") || bleManager.currConnectBean.hasHeat)) {
                            v2ModeBean.setShowHotMode(true);
                        }
                    }
                    rootLayout.addView(new AutoV2ModeView(context, v2ModeBean));
                }
                break;
            }
            // ElectricModeView is added first and in both modes, since its constructor takes no
            // isCustom; a vibrate panel follows it.
            case Electric: {
                rootLayout.addView(new ElectricModeView(context));

                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModDate.setShowStrongSlider(true);
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModDate.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                break;
            }
            // A titled vibrate panel with random mode, followed in auto mode only by a dedicated
            // SA296AModeView. In custom mode this case adds one child; otherwise it adds two.
            case SA296A: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModDate.setShowStrongSlider(true);
                v2ModDate.setModeTitleStr(StringUtils.getString(R.string.sxms));
                v2ModDate.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                v2ModDate.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                // A second isCustom test placed after the first branch keeps the extra view after
                // the vibrate panel in child order.
                if (!isCustom) {
                    rootLayout.addView(new SA296AModeView(context));
                }
                break;
            }
            // A three-column titled suck panel from getMoraNeoModeBeans(), which takes no
            // argument, followed by a double-vibrate panel with seek hint and slider.
            case MoraNeo: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                autoV2SettingBean.setGridNumColumns(3);
                autoV2SettingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                autoV2SettingBean.setModeTitleStr(StringUtils.getString(R.string.ssms));
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getMoraNeoModeBeans());

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                autoV2SettingBean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Same structure as the previous case, with a different title resource and
            // getTrystaNeoModeBeans().
            case TrystaNeo: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                autoV2SettingBean.setGridNumColumns(3);
                autoV2SettingBean.setModeTitleStr(StringUtils.getString(R.string.rdms));
                autoV2SettingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getTrystaNeoModeBeans());

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                autoV2SettingBean.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Flap, suck and vibrate panels in that order; only the flap view is given default
            // strength 255, in either view class.
            case HA252A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

                if (isCustom) {
                    CustomV2ModeView view = new CustomV2ModeView(context, bean);
                    view.setDefaultStrong(255);
                    rootLayout.addView(view);
                } else {
                    AutoV2ModeView view = new AutoV2ModeView(context, bean);
                    // Strength 255 is applied after construction and before attachment, the same
                    // way as in the stretch-panel case earlier in this method.
                    view.setDefaultStrong(255);
                    rootLayout.addView(view);
                }

                // From here the variable holds the suck bean, while the flap view keeps the first
                // bean.
                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                bean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Another fall-through group sharing OrderingV2Layout; here the value passed on comes
            // from the second enum.
            case SXM07A_S:
            case SXM07A_V:
            case ZX257A_S:
            case ZX257A_V:
            case SP570A_S:
            case SP570A_V:
            case HC352A_V:
            case SX012B_Z:
            case SX012B_X:
            case HC352A_S:
            case SL278H_V:
            case SL278H_F:
            case SL278B_S:
            case SL278B_V:
            case SL278F_F:
            case SL278F_V:
            case ST746A_V:
            case ST746A_S:
            case SL278I:
            case SL278K_S:
            case SL278K_V:
            case SL278J_S:
                rootLayout.addView(new OrderingV2Layout(context, being, isCustom));
                break;
            case SamNeo2: {
                // the extended panel is only shown outside custom mode
                ExtendedView extendedView;
                // extendedView stays null in custom mode. Every later use of it sits inside a
                // branch taken only when isCustom is false, so it is never dereferenced while
                // null.
                if (!isCustom) {
                    extendedView = new ExtendedView(context);
                } else {
                    extendedView = null;
                }

                // A three-column suck panel with total seek hint, slider and strength cap 5.
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowTotalSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setGridNumColumns(3);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(5));
                bean.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    AutoV2ModeView suckView = new AutoV2ModeView(context, bean);
                    rootLayout.addView(suckView);
                    // The suck view is handed to the extended panel right after being attached;
                    // the extended panel holds both panel references before it is itself added.
                    extendedView.setSamNeo2Suck(suckView);
                }

                // The vibrate panel uses getSuckVibrationBeans() in three columns.
                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckVibrationBeans());
                bean.setShowStrongSlider(true);
                bean.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    AutoV2ModeView vibrateView = new AutoV2ModeView(context, bean);
                    rootLayout.addView(vibrateView);
                    // The vibrate view is registered with the extended panel the same way as the
                    // suck view.
                    extendedView.setSamNeo2Vibrate(vibrateView);
                    // In remote-login mode the extended panel is built and wired to both views but
                    // never attached to rootLayout, so only the two mode panels appear. Otherwise
                    // it comes last, after both of them.
                    if (!SystemStaticValue.isLoginRemoteMode) {
                        rootLayout.addView(extendedView);
                    }
                }
                break;
            }
            // A single stretch panel with light mode, seek hint, slider and strength cap 5; no
            // vibrate panel is added.
            case S70BV2: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                autoV2SettingBean.setShowLightMode(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setStrongMax(5);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A single vibrate panel with light and hot mode both on unconditionally, plus seek
            // hint, slider and random mode.
            case SA512A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowLightMode(true);
                autoV2SettingBean.setShowHotMode(true);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setOpenModeRandom(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A single vibrate panel using the two-argument light setter with
            // LIGHT_MODE_BRIGHTNESS; hot mode is not set.
            case S94P: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setOpenModeRandom(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A single double-vibrate panel with light mode, hot mode, seek hint and slider;
            // random mode is not enabled.
            case SA373B: {
                AutoV2SettingBean bean4S1 = new AutoV2SettingBean();
                bean4S1.setShowLightMode(true);
                bean4S1.setShowHotMode(true);
                bean4S1.setShowSeekHint(true);
                bean4S1.setShowStrongSlider(true);
                bean4S1.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                bean4S1.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S1));
                }
                break;
            }
            // A vibrate panel from getVibrationModeBeans(5) in three columns, then a three-column
            // stretch panel capped at strength 5.
            case SA297A: {
                AutoV2SettingBean bean4S5 = new AutoV2SettingBean();
                bean4S5.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4S5.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(5));
                bean4S5.setShowStrongSlider(true);
                bean4S5.setShowTotalSeekHint(true);
                bean4S5.setGridNumColumns(3);
                bean4S5.setShowLightMode(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S5));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S5));
                }

                bean4S5 = new AutoV2SettingBean();
                bean4S5.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean4S5.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                bean4S5.setGridNumColumns(3);
                bean4S5.setShowStrongSlider(true);
                bean4S5.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S5));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S5));
                }
                break;
            }
            // A three-column suck panel capped at strength 3, then a three-column vibrate panel
            // from getSuckVibrationBeans() with light mode.
            case HX126A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckGifModeBeans(5));
                bean.setShowTotalSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(3);
                bean.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setGridNumColumns(3);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getSuckVibrationBeans());
                bean.setShowStrongSlider(true);
                bean.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single vibrate panel. Its setters run in a different order from the neighbouring
            // cases, but all of them finish before the bean reaches a view.
            case SA299AV2: {
                AutoV2SettingBean bean4S2 = new AutoV2SettingBean();
                bean4S2.setOpenModeRandom(true);
                bean4S2.setShowSeekHint(true);
                bean4S2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4S2.setShowHotMode(true);
                bean4S2.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_COLOR);
                bean4S2.setShowStrongSlider(true);
                bean4S2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S2));
                }
                break;
            }
            // Both labels share one double-vibrate panel with hot mode, seek hint and slider.
            case SPM03E_OTA:
            case SPM03EV2: {
                AutoV2SettingBean bean4S6 = new AutoV2SettingBean();
                bean4S6.setShowLightMode(true);
                bean4S6.setShowHotMode(true);
                bean4S6.setShowSeekHint(true);
                // This two-argument call follows the one-argument call above on the same bean, so
                // any field both calls write ends with this call's value.
                bean4S6.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_COLOR);
                bean4S6.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                bean4S6.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean4S6.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S6));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S6));
                }
                break;
            }
            // A three-column flap panel from getIKerNeoFlapModeBeans() capped at 5, then a
            // double-vibrate panel with brightness light mode.
            case SG574A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getIKerNeoFlapModeBeans());
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);
                bean.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowStrongSlider(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                bean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single three-column stretch panel with strongMax 7, seek hint and light mode.
            case S63G: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setStrongMax(7);
                bean.setGridNumColumns(3);
                bean.setShowSeekHint(true);
                bean.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Vibrate, stretch and suck panels in that order. Only the vibrate bean sets light
            // mode; the other two set nothing beyond type and list, leaving display options at the
            // bean defaults.
            case ST420A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Both labels share one vibrate panel with slider, random mode, seek hint and
            // unconditional hot mode.
            case SC511A:
            case SC511B: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowHotMode(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A vibrate panel like the previous case, but without hot mode.
            case STN01A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setShowSeekHint(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A vibrate panel like the previous case, with light mode added.
            case SA299C: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowLightMode(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Same as the previous case, except that the list comes from getVibrationModeBeans(10)
            // instead of 11.
            case ST418A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowLightMode(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A suck panel capped at strength 5 with the total seek hint, then a vibrate panel
            // with slider and random mode.
            case SX626A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowTotalSeekHint(true);
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // The same suck panel as the previous case; the vibrate panel uses
            // getVibrationModeBeans(8) and adds hot and light mode.
            case SX571A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowTotalSeekHint(true);
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setShowHotMode(true);
                bean.setOpenModeRandom(true);
                bean.setShowLightMode(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single vibrate panel with seek hint and slider but no random mode.
            case SCB02P: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Flap, suck and vibrate panels like the earlier three-panel flap case, but without
            // default strength 255, version tags or random mode; the vibrate panel here shows the
            // seek hint.
            case HA252AV2: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setShowSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A stretch panel from getShenModeBeans(7) and a suck panel, both capped at 5, then a
            // vibrate panel with hot, light and random mode.
            case SX139E: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);
                bean.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean.setShowStrongSlider(true);
                bean.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setShowHotMode(true);
                bean.setShowLightMode(true);
                bean.setOpenModeRandom(true);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A suck panel capped at 10 with the total seek hint, then a vibrate panel given a
            // title resource and random mode.
            case HS141B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(10);
                bean.setShowTotalSeekHint(true);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setOpenModeRandom(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setModeTitleStr(StringUtils.getString(R.string.shetian));
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Vibrate, stretch and suck panels in that order, with hot mode on the vibrate panel
            // only. The suck panel uses a separately named bean variable, which changes nothing in
            // the result.
            case SA251B: {
                AutoV2SettingBean bean4S3 = new AutoV2SettingBean();
                bean4S3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean4S3.setShowSeekHint(true);
                bean4S3.setShowStrongSlider(true);
                bean4S3.setShowHotMode(true);
                bean4S3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S3));
                }

                bean4S3 = new AutoV2SettingBean();
                bean4S3.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean4S3.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S3));
                }

                AutoV2SettingBean bean4S4 = new AutoV2SettingBean();
                bean4S4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean4S4.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4S4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4S4));
                }
                break;
            }
            // Only a suck panel with slider and seek hint.
            case SX176A_S: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Only a three-column vibrate panel from getVibrationModeBeans(6), with seek hint and
            // slider.
            case SX176A_V: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(6));
                bean.setShowSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single panel of mode type AUTO_V_2_GUNLOCK with a title and its own seek-hint
            // text, both resolved from string resources.
            case SPY015A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_GUNLOCK);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getGunLockModeBeans(5));
                bean.setShowSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setModeTitleStr(StringUtils.getString(R.string.paoji));
                bean.setSeekHintStr(StringUtils.getString(R.string.hdtjccsd));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single double-vibrate panel with seek hint and slider and no version tag.
            case SC015AV2: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                v2ModDate.setShowSeekHint(true);
                v2ModDate.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                break;
            }
            // Same as the previous case, but built from getVibrationModeBeans(8).
            case ST129B: {
                AutoV2SettingBean v2ModDate = new AutoV2SettingBean();
                v2ModDate.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                v2ModDate.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                v2ModDate.setShowSeekHint(true);
                v2ModDate.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, v2ModDate));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, v2ModDate));
                }
                break;
            }
            // Both labels share a suck panel capped at 5 with the total seek hint, followed by a
            // plain vibrate panel with slider.
            case SX119B:
            case SX589A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);
                bean.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A four-column titled stretch panel with hot mode on, then a vibrate panel with
            // random mode.
            case SA695A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                autoV2SettingBean.setShowTotalSeekHint(true);
                autoV2SettingBean.setGridNumColumns(4);
                autoV2SettingBean.setShowHotMode(true);
                autoV2SettingBean.setModeTitleStr(StringUtils.getString(R.string.cjms));
                autoV2SettingBean.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A four-column rotate panel from getRotateModeBean(11) with the total seek hint, then
            // a vibrate panel with random and light mode.
            case SF566A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(11));
                autoV2SettingBean.setShowTotalSeekHint(true);
                autoV2SettingBean.setGridNumColumns(4);
                autoV2SettingBean.setShowStrongSlider(true);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setOpenModeRandom(true);
                autoV2SettingBean.setShowLightMode(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Two vibrate panels of distinct mode types, AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG and then
            // AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW; only the first carries hot mode and brightness
            // light mode.
            case SA614A: {
                AutoV2SettingBean settingBean1 = new AutoV2SettingBean();
                settingBean1.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                settingBean1.setShowStrongSlider(true);
                settingBean1.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG);
                settingBean1.setShowHotMode(true);
                settingBean1.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, settingBean1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, settingBean1));
                }

                AutoV2SettingBean settingBean2 = new AutoV2SettingBean();
                settingBean2.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                settingBean2.setShowStrongSlider(true);
                settingBean2.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, settingBean2));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, settingBean2));
                }
                break;
            }
            // A suck panel with only type and list set, then a vibrate panel from
            // getVibrationModeBeans(9) with hot and random mode.
            case SX532A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setShowStrongSlider(true);
                bean.setShowHotMode(true);
                bean.setOpenModeRandom(true);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Only a vibrate panel from getVibrationModeBeans(10), with slider and seek hint.
            case ST215D: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A three-column stretch panel with the total seek hint, then a vibrate panel with
            // brightness light mode.
            case SA649A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);
                bean.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A three-column suck panel and a three-column vibrate panel, both capped at 5; the
            // vibrate list comes from getVibrationModeBeans(5).
            case SXG01A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);
                bean.setGridNumColumns(3);
                bean.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setShowStrongSlider(true);
                bean.setGridNumColumns(3);
                bean.setStrongMax(5);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A flap panel from getHA252AFlapModeBeans(4), then suck and vibrate panels capped at
            // 3. The vibrate panel holds the only use of LIGHT_MODE_NORMAL in this file.
            case SA253B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(4));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setStrongMax(3);
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(3);
                bean.setShowHotMode(true);
                bean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_NORMAL);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Flap, suck and vibrate panels, each capped at 10 and each built from a list call
            // with argument 9.
            case SP479A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(9));
                bean.setShowTotalSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(10);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(9));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean.setStrongMax(10);
                bean.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(10);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A single vibrate panel capped at 10, with slider and seek hint.
            case ST730A: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setShowSeekHint(true);
                autoV2SettingBean.setStrongMax(10);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(9));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // A panel of mode type AUTO_V_2_SWAY from getSwayModeBeans(7), then suck and vibrate
            // panels. All three cap strength at 10, and only the vibrate panel has hot mode.
            case SX139F: {
                AutoV2SettingBean bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_SWAY);
                bean3.setShowTotalSeekHint(true);
                bean3.setShowStrongSlider(true);
                bean3.setStrongMax(10);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getSwayModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(7));
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);
                bean3.setStrongMax(10);
                bean3.setShowStrongSlider(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean3.setShowStrongSlider(true);
                bean3.setShowHotMode(true);
                bean3.setStrongMax(10);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }
                break;
            }
            // A three-column stretch panel capped at 10 with the total seek hint, then a vibrate
            // panel with brightness light mode.
            case SA707A: {
                AutoV2SettingBean bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(5));
                bean3.setShowStrongSlider(true);
                bean3.setStrongMax(10);
                bean3.setShowTotalSeekHint(true);
                bean3.setGridNumColumns(3);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean3.setShowStrongSlider(true);
                bean3.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }
                break;
            }
            // A panel of mode type AUTO_V_2_ELECTRIC from getElectricModeBean(), then a stretch
            // panel capped at 10, then a vibrate panel with hot mode.
            case HF363A: {
                AutoV2SettingBean bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_ELECTRIC);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getElectricModeBean());
                bean3.setShowStrongSlider(true);
                bean3.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
                bean3.setShowStrongSlider(true);
                bean3.setStrongMax(10);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }

                bean3 = new AutoV2SettingBean();
                bean3.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(7));
                bean3.setShowStrongSlider(true);
                bean3.setShowHotMode(true);
                bean3.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean3));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean3));
                }
                break;
            }
            // Same beans and order as the matching case in the first overload.
            case MW36B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setStrongMax(5);
                bean.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Same beans and order as the matching case in the first overload.
            case MW36A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Only a suck panel from getHA252ASuckModeBeans(8), with slider and seek hint.
            case SX007G: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(8));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Repeats the first overload's case: a rotate panel, then a suck panel.
            case SF030C: {
                AutoV2SettingBean bean1 = new AutoV2SettingBean();
                bean1.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(5));
                bean1.setShowStrongSlider(true);
                bean1.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean1));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean1));
                }

                AutoV2SettingBean bean4 = new AutoV2SettingBean();
                bean4.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean4.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean4));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean4));
                }
                break;
            }
            // A flap panel from getHA252AFlapModeBeans(5), then a vibrate panel capped at 5 with
            // seek hint.
            case QH014: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(5));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(5));
                bean.setShowStrongSlider(true);
                bean.setStrongMax(5);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Only a vibrate panel from getVibrationModeBeans(11), with slider and seek hint.
            case ST750A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A stretch panel from getShenModeBeans(11) with no display flags, then a vibrate
            // panel with brightness light mode; neither turns on the strong slider.
            case TheHeatseeker: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(11));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Occlusion, flap and double-vibrate panels in that order; only the last one sets
            // display flags, including hot and light mode.
            case YS_093: {
                AutoV2SettingBean settingBean = new AutoV2SettingBean();
                settingBean.setAutoV2ModeBeans(AutoV2ModeTools.getOcclusionModeBeans(5));
                settingBean.setModeType(AutoV2SettingType.AUTO_V_2_OCCLUSION);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, settingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, settingBean));
                }

                AutoV2SettingBean modeBean = new AutoV2SettingBean();
                modeBean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                modeBean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(10));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, modeBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, modeBean));
                }

                modeBean = new AutoV2SettingBean();
                modeBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                modeBean.setShowLightMode(true);
                modeBean.setShowHotMode(true);
                modeBean.setShowStrongSlider(true);
                modeBean.setShowSeekHint(true);
                modeBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, modeBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, modeBean));
                }
                break;
            }
            // A stretch panel with slider and the total seek hint, then a vibrate panel with
            // brightness light mode.
            case SD020C: {
                AutoV2SettingBean autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setShowTotalSeekHint(true);
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(11));
                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }

                autoV2SettingBean = new AutoV2SettingBean();
                autoV2SettingBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                autoV2SettingBean.setShowStrongSlider(true);
                autoV2SettingBean.setShowLightMode(true, AutoV2SettingBean.LightModeType.LIGHT_MODE_BRIGHTNESS);
                autoV2SettingBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, autoV2SettingBean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, autoV2SettingBean));
                }
                break;
            }
            // Suck, flap and vibrate panels in that order, each with only type and list set. The
            // suck panel comes first here, unlike the flap-first trios elsewhere in this method.
            case HA252B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(10));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(8));
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A stretch panel with slider, then a titled AUTO_V_2_GUNLOCK panel. Unlike the other
            // gunlock case, this one sets no seek-hint text and no slider.
            case HF470: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_STRETCH);
                bean.setShowStrongSlider(true);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(8));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_GUNLOCK);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getGunLockModeBeans(5));
                bean.setModeTitleStr(StringUtils.getString(R.string.paoji));

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Identical to the matching case in the first overload.
            case ST629B: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_ROTATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getRotateModeBean(5));
                bean.setShowStrongSlider(true);
                bean.setShowTotalSeekHint(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                bean.setShowStrongSlider(true);
                bean.setShowLightMode(true);
                bean.setOpenModeRandom(true);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // A suck panel from getHA252ASuckModeBeans(9) and a double-vibrate panel with light
            // mode, both capped at 5 with slider and seek hint.
            case SX143A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(9));
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setStrongMax(5);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_SUCK);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowLightMode(true);
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Like the previous case, except that the first panel is a flap panel from
            // getHA252AFlapModeBeans(9).
            case SX142A: {
                AutoV2SettingBean bean = new AutoV2SettingBean();
                bean.setModeType(AutoV2SettingType.AUTO_V_2_FLAP);
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(9));
                bean.setShowSeekHint(true);
                bean.setShowStrongSlider(true);
                bean.setStrongMax(5);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }

                bean = new AutoV2SettingBean();
                bean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10));
                bean.setShowLightMode(true);
                bean.setStrongMax(5);
                bean.setShowStrongSlider(true);
                bean.setShowSeekHint(true);
                bean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE);

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, bean));
                } else {
                    rootLayout.addView(new AutoV2ModeView(context, bean));
                }
                break;
            }
            // Fallback for every value without a case: one vibrate panel. Its hot mode depends on
            // global flags and the connected device's version, and its light mode depends on the
            // device name.
            default: {
                AutoV2SettingBean imBean = new AutoV2SettingBean();
                imBean.setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE);
                imBean.setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(11));
                imBean.setShowStrongSlider(true);
                imBean.setProductVerEnum(ProductVerEnum.PRODUCT_VER_1_0);
                imBean.setOpenModeRandom(true);

                // Runs before the isCustom branch, so when it sets hot mode, both view classes
                // receive it.
                if (bleManager.isBleConnected()) {
                    // Hot mode requires all of the following: a live connection, either of the two
                    // SystemStaticValue mode flags, a connected product version equal to
                    // PRODUCT_VER_1_0, and hasHeat. Example: connected, one mode flag true,
                    // version PRODUCT_VER_2_0 and hasHeat true gives no hot mode, because the
                    // version test fails.
                    if ((SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.isSvakomMode) && bleManager.currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_1_0) {
                        if (bleManager.currConnectBean.hasHeat) {
                            imBean.setShowHotMode(true);
                        }
                    }
                }

                if (isCustom) {
                    rootLayout.addView(new CustomV2ModeView(context, imBean));
                } else {
                    // Light mode is set only on the auto path and only while connected, when
                    // getDeviceName() equals a fixed literal ignoring case; the custom view never
                    // gets it.
                    if (bleManager.isBleConnected()) {
                        if (bleManager.currConnectBean.getDeviceName().equalsIgnoreCase("Phoenix Neo 2")) {
                            imBean.setShowLightMode(true);
                        }
                    }
                    rootLayout.addView(new AutoV2ModeView(context, imBean));
                }
                break;
            }
        }
    }
}
