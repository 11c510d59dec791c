/*
 * Builds the ordered lists of AutoV2ModeBean entries that describe each device family's selectable
 * modes. Every method allocates a fresh ArrayList and fills it in a fixed order, and it holds no
 * state between calls. Each entry pairs a label from a string resource with a drawable id, and
 * most entries also carry a .gif file name. Some methods take the device's mode count and stop at
 * that many entries or at their own cap. Others always return a fixed-length list. A few mark
 * their first entry with an extra flag and the AUTO_V_2_MODE_STRONG_SETTING type.
 */
package com.garnetec.base_library.auto.v2.tools;

import com.blankj.utilcode.util.StringUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeType;

import java.util.ArrayList;

/**
 * Stateless holder of static factories with no fields, so calls can come in any order. Position k
 * in every list uses the same label resource: msy, mse, mss, amss, msw, msl, msq, msb, msj, aumss,
 * then mssy. Index-based code therefore gets the same label for a given index from any of these
 * methods.
 */
public class AutoV2ModeTools {

    /**
     * The number of entries is the smaller of deviceModeSize and 7, and never negative. A size of
     * 4 gives the msy, mse, mss and amss entries. A size of 9 stops at seven entries, and 0 or any
     * negative value returns an empty list.
     */
    public static ArrayList<AutoV2ModeBean> getAlexNeoModeBeans(int deviceModeSize) {
        // A new list on every call, so a caller may sort, trim or append to it without changing
        // what later calls return.
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        // Each check stands alone and the thresholds rise by one. Entry k is therefore added
        // exactly when deviceModeSize >= k, and entries always appear in ascending order with no
        // gaps.
        if (deviceModeSize >= 1) {
            // StringUtils.getString resolves the label from the app's resources when this line
            // runs. The returned text follows the resources in effect at that moment rather than
            // being cached in this class.
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.alex_one_img, "alex_gif_one.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.alex_two_img, "alex_gif_two.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.alex_three_img, "alex_gif_three.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.alex_four_img, "alex_gif_four.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.alex_five_img, "alex_gif_five.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.alex_six_img, "alex_gif_six.gif"));
        }
        if (deviceModeSize >= 7) {
            // The last threshold sets the cap of 7. Sizes above it still produce seven entries
            // because no further branch exists.
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.alex_seven_img, "alex_gif_seven.gif"));
        }

        // Returns whatever the ladder built, which is empty when deviceModeSize is below 1.
        return autoV2ModeBeans;
    }

    /**
     * Same ladder and cap of 7 as getAlexNeoModeBeans, with the same label order but paired with
     * the sway drawables and "sway_N.gif" names. A size of 3 yields three entries ending with
     * sway_3.gif.
     */
    public static ArrayList<AutoV2ModeBean> getSwayModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.sway_mode_1, "sway_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.sway_mode_2, "sway_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.sway_mode_3, "sway_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.sway_mode_4, "sway_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.sway_mode_5, "sway_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.sway_mode_6, "sway_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.sway_mode_7, "sway_7.gif"));
        }

        return autoV2ModeBeans;
    }

    /**
     * Takes no size, so the result always has exactly five entries, whatever the device reports.
     * Each entry uses the three-argument constructor with label, drawable and "suction_N.gif".
     */
    public static ArrayList<AutoV2ModeBean> getSyf05ModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suction_one_img, "suction_1.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suction_two_img, "suction_2.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suction_three_img, "suction_3.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suction_four_img, "suction_4.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suction_five_img, "suction_5.gif"));
        return autoV2ModeBeans;
    }

    /**
     * Always five entries, built with the two-argument constructor: only a label and a drawable,
     * with no .gif name passed. Code reading these beans must cope with entries that carry no
     * animation name.
     */
    public static ArrayList<AutoV2ModeBean> getMoraNeoModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.mora_1));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.mora_2));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.mora_3));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.mora_4));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.mora_5));
        return autoV2ModeBeans;
    }

    /**
     * Same fixed five-entry, label-plus-drawable shape as getMoraNeoModeBeans, using the
     * electric_N drawables.
     */
    public static ArrayList<AutoV2ModeBean> getElectricModeBean() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.electric_1));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.electric_2));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.electric_3));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.electric_4));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.electric_5));
        return autoV2ModeBeans;
    }

    /**
     * Fixed five entries of label and trysta_N drawable, with no .gif name given, as in
     * getElectricModeBean.
     */
    public static ArrayList<AutoV2ModeBean> getTrystaNeoModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.trysta_1));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.trysta_2));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.trysta_3));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.trysta_4));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.trysta_5));
        return autoV2ModeBeans;
    }


    /**
     * Always five entries, each carrying a c_flap_N drawable and the matching "ca94b_flap_N.gif"
     * name, where N runs 1 to 5 in list order.
     */
    public static ArrayList<AutoV2ModeBean> getCA594BFlapModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.c_flap_1, "ca94b_flap_1.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.c_flap_2, "ca94b_flap_2.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.c_flap_3, "ca94b_flap_3.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.c_flap_4, "ca94b_flap_4.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.c_flap_5, "ca94b_flap_5.gif"));
        return autoV2ModeBeans;
    }

    /**
     * Fixed five entries whose drawables and .gif names match the first five entries of
     * getHA252AFlapModeBeans. This list ignores the device's mode count and never grows past five.
     */
    public static ArrayList<AutoV2ModeBean> getIKerNeoFlapModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.h_flap_1, "ha252a_flap_1.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.h_flap_2, "ha252a_flap_2.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.h_flap_3, "ha252a_flap_3.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.h_flap_4, "ha252a_flap_4.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.h_flap_5, "ha252a_flap_5.gif"));
        return autoV2ModeBeans;

    }


    /**
     * Fixed five entries with the suck_zhen drawables. The .gif names are drawn from other sets in
     * this class and are not in numeric order. Position 0 names auto_mode_ten.gif and position 2
     * names suck_one_gif.gif, so reordering these lines changes which animation each position
     * refers to.
     */
    public static ArrayList<AutoV2ModeBean> getSuckVibrationBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suck_zhen_one, "auto_mode_ten.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suck_zhen_two, "auto_mode_nine.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suck_zhen_three, "suck_one_gif.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suck_zhen_four, "auto_mode_two.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suck_zhen_five, "suck_two_gif.gif"));
        return autoV2ModeBeans;

    }


    /**
     * Ladder with a cap of 10. Entries 8, 9 and 10 use the msb, msj and aumss labels and the
     * matching h_flap drawables and "ha252a_flap_N.gif" names. A size of 12 yields ten entries,
     * and a size of 6 yields six entries ending at ha252a_flap_6.gif.
     */
    public static ArrayList<AutoV2ModeBean> getHA252AFlapModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.h_flap_1, "ha252a_flap_1.gif"));
        }

        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.h_flap_2, "ha252a_flap_2.gif"));
        }

        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.h_flap_3, "ha252a_flap_3.gif"));
        }

        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.h_flap_4, "ha252a_flap_4.gif"));
        }

        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.h_flap_5, "ha252a_flap_5.gif"));
        }

        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.h_flap_6, "ha252a_flap_6.gif"));
        }

        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.h_flap_7, "ha252a_flap_7.gif"));
        }

        // Entries past the seventh exist only here and in the longer ladders. The seven-entry
        // families never produce the msb label.
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.h_flap_8, "ha252a_flap_8.gif"));
        }

        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.h_flap_9, "ha252a_flap_9.gif"));
        }

        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.h_flap_10, "ha252a_flap_10.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 11, using the same drawables and .gif names as getVibrationModeBeans.
     * The difference is that only the first entry is built with the four-argument constructor and
     * given a mode type. A size of 1 returns just that flagged entry.
     */
    public static ArrayList<AutoV2ModeBean> getVP530AVibrationModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();

        if (deviceModeSize >= 1) {
            // The fourth argument, true, is passed only to this first entry. Entries 2 to 11 go
            // through the three-argument constructor and get that constructor's default instead.
            AutoV2ModeBean autoV2ModeBean = new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.auto_mode_1, "auto_mode_one.gif", true);
            // The type is set on the same object before it is added. Since the list stores the
            // reference, setting it after the add would give the same result.
            autoV2ModeBean.setModeType(AutoV2ModeType.AUTO_V_2_MODE_STRONG_SETTING);
            autoV2ModeBeans.add(autoV2ModeBean);
        }
        if (deviceModeSize >= 2) {
            // From the second entry on, the plain three-argument form is used, so no entry after
            // the first receives the strong-setting type here.
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.auto_mode_2, "auto_mode_two.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.auto_mode_3, "auto_mode_three.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.auto_mode_4, "auto_mode_four.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.auto_mode_5, "auto_mode_five.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.auto_mode_6, "auto_mode_six.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.auto_mode_7, "auto_mode_seven.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.auto_mode_8, "auto_mode_eight.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.auto_mode_9, "auto_mode_nine.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.auto_mode_10, "auto_mode_ten.gif"));
        }
        // The eleventh label, mssy, appears only in ladders that reach 11. Those are this method,
        // getShenModeBeans, getRotateModeBean, getVibrationModeBeans, getLickingModeBeans and
        // getOcclusionModeBeans.
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.auto_mode_11, "auto_mode_eleven.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 8 over the shen drawables and "stretch_N.gif" names. It marks its first
     * entry with true and AUTO_V_2_MODE_STRONG_SETTING, as getVP530AVibrationModeBeans does. A
     * size of 10 yields eight entries.
     */
    public static ArrayList<AutoV2ModeBean> getVP753AShenModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            // Only this first entry carries the extra flag and the strong-setting type. The other
            // seven use the three-argument constructor.
            AutoV2ModeBean autoV2ModeBean = new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.shen_1, "stretch_1.gif", true);
            autoV2ModeBean.setModeType(AutoV2ModeType.AUTO_V_2_MODE_STRONG_SETTING);
            autoV2ModeBeans.add(autoV2ModeBean);
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.shen_2, "stretch_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.shen_3, "stretch_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.shen_4, "stretch_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.shen_5, "stretch_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.shen_6, "stretch_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.shen_7, "stretch_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.shen_8, "stretch_8.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Same assets as getVP753AShenModeBeans but with a cap of 11, adding shen_9 to shen_11 with
     * stretch_9 to stretch_11. No entry is flagged or given a mode type, so a size of 8 gives the
     * same drawables as the VP753A list without the special first entry.
     */
    public static ArrayList<AutoV2ModeBean> getShenModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.shen_1, "stretch_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.shen_2, "stretch_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.shen_3, "stretch_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.shen_4, "stretch_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.shen_5, "stretch_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.shen_6, "stretch_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.shen_7, "stretch_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.shen_8, "stretch_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.shen_9, "stretch_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.shen_10, "stretch_10.gif"));
        }
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.shen_11, "stretch_11.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 5. Each pao_mode_N drawable is paired with the "auto_mode_*.gif" name
     * that getVibrationModeBeans uses at the same position. Sizes of 5 and above all give five
     * entries.
     */
    public static ArrayList<AutoV2ModeBean> getGunLockModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.pao_mode_1, "auto_mode_one.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.pao_mode_2, "auto_mode_two.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.pao_mode_3, "auto_mode_three.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.pao_mode_4, "auto_mode_four.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.pao_mode_5, "auto_mode_five.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 11. Each added entry also depends on a static flag in
     * SystemStaticValue, read once per entry. When the flag is true, the beans get only a label
     * and drawable. When it is false, they also carry "rotate_mode_N.gif".
     */
    public static ArrayList<AutoV2ModeBean> getRotateModeBean(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            // Example: with the flag true and a size of 2, the list holds two label-and-drawable
            // beans with no .gif name. With the flag false, the same call names rotate_mode_1.gif
            // and rotate_mode_2.gif.
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.rotate_mode_1) : new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.rotate_mode_1, "rotate_mode_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.rotate_mode_2) : new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.rotate_mode_2, "rotate_mode_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.rotate_mode_3) : new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.rotate_mode_3, "rotate_mode_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.rotate_mode_4) : new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.rotate_mode_4, "rotate_mode_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.rotate_mode_5) : new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.rotate_mode_5, "rotate_mode_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.rotate_mode_6) : new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.rotate_mode_6, "rotate_mode_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.rotate_mode_7) : new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.rotate_mode_7, "rotate_mode_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.rotate_mode_8) : new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.rotate_mode_8, "rotate_mode_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.rotate_mode_9) : new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.rotate_mode_9, "rotate_mode_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.rotate_mode_10) : new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.rotate_mode_10, "rotate_mode_10.gif"));
        }
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(SystemStaticValue.isB2BSVAKOMMode ? new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.rotate_mode_11) : new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.rotate_mode_11, "rotate_mode_11.gif"));
        }

        // The list length depends only on deviceModeSize (capped at 11). The flag changes only
        // whether a .gif name is set, not how many entries there are.
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 11 over the auto_mode_N drawables and "auto_mode_*.gif" names. No entry
     * is flagged or typed, unlike getVP530AVibrationModeBeans, which uses the same assets.
     */
    public static ArrayList<AutoV2ModeBean> getVibrationModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.auto_mode_1, "auto_mode_one.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.auto_mode_2, "auto_mode_two.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.auto_mode_3, "auto_mode_three.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.auto_mode_4, "auto_mode_four.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.auto_mode_5, "auto_mode_five.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.auto_mode_6, "auto_mode_six.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.auto_mode_7, "auto_mode_seven.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.auto_mode_8, "auto_mode_eight.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.auto_mode_9, "auto_mode_nine.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.auto_mode_10, "auto_mode_ten.gif"));
        }
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.auto_mode_11, "auto_mode_eleven.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 5 pairing suck_N_img drawables with "suck_mode_*.gif" names. A size of
     * 3 returns the first three and a size of 20 returns five.
     */
    public static ArrayList<AutoV2ModeBean> getSuckGifModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suck_1_img, "suck_mode_one.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suck_2_img, "suck_mode_two.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suck_3_img, "suck_mode_three.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suck_4_img, "suck_mode_four.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suck_5_img, "suck_mode_five.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Takes no size and always returns six entries. Only the first is built with true and
     * AUTO_V_2_MODE_STRONG_SETTING. The .gif names are the first six used by
     * getHA252ASuckModeBeans.
     */
    public static ArrayList<AutoV2ModeBean> getTX640ASuckModeBeans() {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        // Built in a local variable first because the mode type has to be set on this instance
        // before it joins the list. The remaining five entries are added inline.
        AutoV2ModeBean autoV2ModeBean = new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suck_1_img, "ha252a_suck_1.gif", true);
        autoV2ModeBean.setModeType(AutoV2ModeType.AUTO_V_2_MODE_STRONG_SETTING);
        autoV2ModeBeans.add(autoV2ModeBean);
        // Entries 2 to 6 use the three-argument constructor, so they keep that constructor's
        // default instead of the strong-setting type.
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suck_2_img, "ha252a_suck_2.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suck_3_img, "ha252a_suck_3.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suck_4_img, "ha252a_suck_4.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suck_5_img, "ha252a_suck_5.gif"));
        autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.suck_6_img, "ha252a_suck_6.gif"));
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 10 pairing suck_N_img drawables with "ha252a_suck_N.gif" names. A size
     * of 6 gives the same assets as getTX640ASuckModeBeans but with no flagged first entry.
     */
    public static ArrayList<AutoV2ModeBean> getHA252ASuckModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suck_1_img, "ha252a_suck_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suck_2_img, "ha252a_suck_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suck_3_img, "ha252a_suck_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suck_4_img, "ha252a_suck_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suck_5_img, "ha252a_suck_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.suck_6_img, "ha252a_suck_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.suck_7_img, "ha252a_suck_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.suck_8_img, "ha252a_suck_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.suck_9_img, "ha252a_suck_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.suck_10_img, "ha252a_suck_10.gif"));
        }

        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 10 over the same suck_N_img drawables as getHA252ASuckModeBeans, but
     * with "suck_N.gif" names. Both lists use identical images for a given size.
     */
    public static ArrayList<AutoV2ModeBean> getBeYourLoverSuckModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.suck_1_img, "suck_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.suck_2_img, "suck_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.suck_3_img, "suck_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.suck_4_img, "suck_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.suck_5_img, "suck_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.suck_6_img, "suck_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.suck_7_img, "suck_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.suck_8_img, "suck_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.suck_9_img, "suck_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.suck_10_img, "suck_10.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 11 pairing licking_N_img drawables with "ha252a_suck_*.gif" names, so
     * these entries share animation names with the suck lists. A size of 3 gives licking_1 to
     * licking_3 with ha252a_suck_1 to ha252a_suck_3.
     */
    public static ArrayList<AutoV2ModeBean> getLickingModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.licking_1_img, "ha252a_suck_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.licking_2_img, "ha252a_suck_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.licking_3_img, "ha252a_suck_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.licking_4_img, "ha252a_suck_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.licking_5_img, "ha252a_suck_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.licking_6_img, "ha252a_suck_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.licking_7_img, "ha252a_suck_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.licking_8_img, "ha252a_suck_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.licking_9_img, "ha252a_suck_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.licking_10_img, "ha252a_suck_10.gif"));
        }
        // Only sizes of 11 or more reach this branch, which adds the mssy-labelled entry with
        // licking_11_img.
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.licking_11_img, "ha252a_suck_10.gif"));
        }
        return autoV2ModeBeans;
    }

    /**
     * Ladder with a cap of 11 pairing occlusion_N_img drawables with "occlusion_*.gif" names.
     * Sizes of 0 or less give an empty list, and sizes of 11 or more give all eleven entries.
     */
    public static ArrayList<AutoV2ModeBean> getOcclusionModeBeans(int deviceModeSize) {
        ArrayList<AutoV2ModeBean> autoV2ModeBeans = new ArrayList<>();
        if (deviceModeSize >= 1) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msy), com.garnetec.base_library.R.drawable.occlusion_1_img, "occlusion_1.gif"));
        }
        if (deviceModeSize >= 2) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mse), com.garnetec.base_library.R.drawable.occlusion_2_img, "occlusion_2.gif"));
        }
        if (deviceModeSize >= 3) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mss), com.garnetec.base_library.R.drawable.occlusion_3_img, "occlusion_3.gif"));
        }
        if (deviceModeSize >= 4) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.amss), com.garnetec.base_library.R.drawable.occlusion_4_img, "occlusion_4.gif"));
        }
        if (deviceModeSize >= 5) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msw), com.garnetec.base_library.R.drawable.occlusion_5_img, "occlusion_5.gif"));
        }
        if (deviceModeSize >= 6) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msl), com.garnetec.base_library.R.drawable.occlusion_6_img, "occlusion_6.gif"));
        }
        if (deviceModeSize >= 7) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msq), com.garnetec.base_library.R.drawable.occlusion_7_img, "occlusion_7.gif"));
        }
        if (deviceModeSize >= 8) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msb), com.garnetec.base_library.R.drawable.occlusion_8_img, "occlusion_8.gif"));
        }
        if (deviceModeSize >= 9) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.msj), com.garnetec.base_library.R.drawable.occlusion_9_img, "occlusion_9.gif"));
        }
        if (deviceModeSize >= 10) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.aumss), com.garnetec.base_library.R.drawable.occlusion_10_img, "occlusion_10.gif"));
        }
        // Only sizes of 11 or more add this entry, which uses the mssy label and the
        // occlusion_11_img drawable.
        if (deviceModeSize >= 11) {
            autoV2ModeBeans.add(new AutoV2ModeBean(StringUtils.getString(R.string.mssy), com.garnetec.base_library.R.drawable.occlusion_11_img, "occlusion_10.gif"));
        }
        // The caller receives a newly built list that no other call shares.
        return autoV2ModeBeans;
    }
}
