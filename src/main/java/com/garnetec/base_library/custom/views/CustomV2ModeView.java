/*
 * Shows a grid of mode buttons for one output setting and turns taps, long presses, slider
 * releases and the optional dual-motor selector into fixed-layout byte frames, which are queued on
 * bleManager. A single selectIndex ties these together. It is 1-based, with 0 meaning nothing is
 * selected. The click handlers and selectModeIndex write it, getModeBytes and onModeIndexChange
 * copy it into frames, and CustomAutoGridAdapter reads it to decide which cell is highlighted.
 * Most frames are also posted on the default EventBus as a CustomV2Event: Refresh_Mode carries the
 * bytes, and Refresh_Cancel carries none. onInitViews must run before any click, selectModeIndex
 * or onModeIndexChange call, because it creates gridAdapter and appends the cancel entry those
 * paths rely on.
 */
package com.garnetec.base_library.custom.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_library.auto.modes.base.BaseModeView;
import com.garnetec.base_library.auto.modes.sc015a.SC015ModeEnum;
import com.garnetec.base_library.auto.modes.tx640a.TX640AStrongDialog;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifBean;
import com.garnetec.base_library.auto.modes.views.gifview.B2BGifBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeType;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.custom.fragment.event.CustomV2Event;
import com.fentero.liwumao.databinding.CustomV2ItemGridBinding;
import com.garnetec.base_library.databinding.CustomV2ModeGridBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the selector's change listener, so picks made on sc015AView arrive in
 * onModeIndexChange, where they update selectIndex and queue vibration frames.
 */
public class CustomV2ModeView extends BaseModeView implements CustomSC015AView.SC015ModeEnumChangeListener {

    /**
     * Inflated in the constructor. Its seekBar progress is read into the strength byte of most
     * non-cancel frames, so the slider value at send time is what the device receives.
     */
    private final CustomV2ModeGridBinding binding;

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Selected grid cell stored as position + 1, so 0 means none. The adapter highlights the cell
     * whose position + 1 equals it, and several frames copy it into their index byte.
     */
    private int selectIndex;
    /**
     * Copy of selectIndex taken just before the long press, the strength-cell toggle or the
     * selector's SEL_ALL_NOR state clears or overrides it. A later selector on-state restores it,
     * or uses 1 when it is 0.
     */
    private int stopIndex;
    /**
     * Created only for the AUTO_V_2_VIBRATE_DOUBLE setting in onInitViews and null otherwise. For
     * that reason selectModeIndex checks it before use.
     */
    private CustomSC015AView sc015AView;
    /**
     * Supplies the setting type, product version, slider options and the mode list the grid shows.
     * onInitViews appends a cancel entry to that list, so the list changes once the view is set
     * up.
     */
    private final AutoV2SettingBean autoV2SettingBean;
    /**
     * Assigned in onInitViews. selectModeIndex, onModeIndexChange and the click handlers all call
     * notifyDataSetChanged on it, so none of them may run earlier.
     */
    private CustomAutoGridAdapter gridAdapter;

    /**
     * Strength byte used in the 6-byte frames of the vibrate, stretch and flap settings when the
     * slider is hidden. It stays 0 until this setter is called.
     */
    public void setDefaultStrong(int defaultStrong) {
        this.defaultStrong = defaultStrong;
    }

    private int defaultStrong = 0x00;

    /**
     * Only stores the settings and inflates the layout. The grid, slider, hint labels and selector
     * are set up later in onInitViews.
     */
    public CustomV2ModeView(Context context, AutoV2SettingBean autoV2SettingBean) {
        super(context);
        this.autoV2SettingBean = autoV2SettingBean;
        binding = CustomV2ModeGridBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Runs on the main thread, where the adapter refresh inside selectModeIndex has to happen. A
     * Refresh_OK event selects the first cell with isSend false, so only the UI changes and no
     * frame is queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2Event event) {
        if (event.getEventEnum() == CustomV2Event.CustomV2EventEnum.Refresh_OK) {
            selectIndex = 0;
            this.selectModeIndex(selectIndex, false);
        }
    }

    @Override
    public void onInitViews() {
        // At most one hint label is shown. The slider hint wins when both flags are set, and
        // neither label is shown while the B2B static flag is on.
        if (!SystemStaticValue.isB2BSVAKOMMode) {
            if (autoV2SettingBean.isShowSeekHint()) {
                binding.vibrateHintLab.setVisibility(VISIBLE);
            } else if (autoV2SettingBean.isShowTotalSeekHint()) {
                binding.totalHintLab.setVisibility(VISIBLE);
            }
        }
        // A title from the settings takes priority. Otherwise getToolBarTitleStr derives one from
        // the setting type and, for vibrate, from the connected device.
        if (autoV2SettingBean.getModeTitleStr() != null) {
            binding.titleTxt.setText(autoV2SettingBean.getModeTitleStr());
        } else {
            binding.titleTxt.setText(getToolBarTitleStr());
        }
        if (autoV2SettingBean.getSeekHintStr() != null) {
            binding.vibrateHintLab.setText(autoV2SettingBean.getSeekHintStr());
        }
        if (autoV2SettingBean.isShowStrongSlider()) {
            // In the B2B mode, when the slider sits inside a RelativeLayout, that parent is made
            // visible instead of the slider. In every other case the slider itself is made
            // visible.
            if (SystemStaticValue.isB2BSVAKOMMode) {
                if (this.binding.seekBar.getParent() != null) {
                    ViewParent viewParent = this.binding.seekBar.getParent();
                    if (viewParent instanceof RelativeLayout) {
                        ((RelativeLayout) viewParent).setVisibility(View.VISIBLE);
                    } else {
                        this.binding.seekBar.setVisibility(VISIBLE);
                    }
                } else {
                    this.binding.seekBar.setVisibility(VISIBLE);
                }
            } else {
                this.binding.seekBar.setVisibility(VISIBLE);
            }
            // The range comes from the settings. Progress is later cast to byte, so any value
            // above 127 is sent as a negative byte, for example 200 becomes -56.
            this.binding.seekBar.setMax(autoV2SettingBean.getStrongMax());
            // Starts at half the maximum, rounded up: a max of 9 gives ceil(4.5) = 5, and a max of
            // 10 also gives 5.
            this.binding.seekBar.setProgress((int) Math.ceil(autoV2SettingBean.getStrongMax() / 2f));
            this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Only releasing the thumb sends, so one drag queues one frame rather than one per
                // progress step. Nothing is sent while no cell is selected.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectIndex > 0x00) {
                        // getModeBytes reads the new progress into the strength byte and also
                        // posts the matching Refresh event before the frame is queued here.
                        byte[] dataBytes = getModeBytes(false, selectIndex);
                        bleManager.addSendDataArrayList(dataBytes);
                    }
                }
            });
        }
        // Appended after the configured modes, so it becomes the last grid cell. Tapping it routes
        // to selectModeIndex(0), which sends the setting's cancel frame.
        AutoV2ModeBean cancelBean = new AutoV2ModeBean(AutoV2ModeType.AUTO_V_2_MODE_CANCEL, StringUtils.getString(R.string.cx), com.garnetec.base_library.R.drawable.reset_img);
        autoV2SettingBean.addAutoV2ModeBean(cancelBean);
        gridAdapter = new CustomAutoGridAdapter();
        // Column count comes from the settings; the adapter itself has no notion of rows.
        binding.gridView.setNumColumns(autoV2SettingBean.getGridNumColumns());
        binding.gridView.setAdapter(gridAdapter);
        // Tap handler. position is 0-based, while selectIndex stores position + 1. The adapter is
        // refreshed after every branch, so the highlight always follows the new selectIndex.
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            AutoV2ModeBean autoModeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            switch (autoModeBean.getModeType()) {
                // The strength cell toggles. Tapping it while selected clears the selection and
                // sends an off frame; otherwise it selects it and sends an on frame with the
                // stored strength. For example, with the cell at position 0 and selectIndex 1, a
                // tap sets stopIndex to 1 and selectIndex to 0.
                case AUTO_V_2_MODE_STRONG_SETTING: {
                    byte[] dataBytes;
                    if (position + 1 == selectIndex) {
                        stopIndex = selectIndex;
                        selectIndex = 0x00;
                    } else {
                        selectIndex = position + 1;
                    }
                    if (selectIndex > 0x00) {
                        // The stored strength defaults to 6 when nothing was saved. A stored 0 is
                        // raised to 1, so an on frame never carries zero strength.
                        SharedPreferences settingPreferences = this.getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
                        int strong = settingPreferences.getInt("Strong_Value", 6);
                        if (strong == 0x00) {
                            strong = 1;
                        }
                        // Unless the long-press preference is true, a tap also opens the strength
                        // dialog above the tapped cell. The frame is built and queued whether or
                        // not the dialog opens.
                        boolean isLongClickStrong = settingPreferences.getBoolean("isLongClickStrong", false);
                        if (!isLongClickStrong) {
                            XPopup.Builder builder = new XPopup.Builder(this.getContext()).isDestroyOnDismiss(true).atView(view).popupPosition(PopupPosition.Top).hasShadowBg(false);
                            TX640AStrongDialog strongDialog = new TX640AStrongDialog(this.getContext(), true, autoV2SettingBean);
                            builder.asCustom(strongDialog).show();
                        }

                        // The second byte depends on the setting type. Suck and stretch have their
                        // own values, and every other type uses the same second byte as the
                        // AUTO_V_2_VIBRATE frames in getModeBytes.
                        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                            dataBytes = new byte[]{0x55, 0x09, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                        } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                            dataBytes = new byte[]{0x55, 0x08, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                        } else {
                            dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SUCK_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                    } else {
                        // Off frame: the same second byte as the on frame, with the index and
                        // strength bytes zeroed. Listeners receive Refresh_Cancel without bytes.
                        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                            dataBytes = new byte[]{0x55, 0x09, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                            dataBytes = new byte[]{0x55, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SUCK_MODE);
                        EventBus.getDefault().post(event);
                    }
                    // Shared by both branches. The frame is queued only after the event has been
                    // posted.
                    bleManager.addSendDataArrayList(dataBytes);
                    break;
                }
                case AUTO_V_2_MODE_NORMAL:
                    // An ordinary mode cell stores position + 1 and lets selectModeIndex build,
                    // send and highlight it through getModeBytes.
                    selectModeIndex(selectIndex = position + 1, true);
                    break;
                case AUTO_V_2_MODE_CANCEL:
                    // The cancel cell clears the selection. selectModeIndex then queues the
                    // setting's cancel frame.
                    selectModeIndex(0x00, true);
                    break;
                default:
                    break;
            }
            gridAdapter.notifyDataSetChanged();
        });
        // Only the strength cell handles long presses. Returning true consumes the press so the
        // tap handler does not also fire; returning false for other cells leaves the press
        // unhandled.
        binding.gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            AutoV2ModeBean autoModeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            switch (autoModeBean.getModeType()) {
                case AUTO_V_2_MODE_STRONG_SETTING:
                    // A long press always turns the strength cell on. selectIndex is set to 1,
                    // which highlights the cell at position 0, and the previous selection is kept
                    // in stopIndex.
                    stopIndex = selectIndex;
                    selectIndex = 0x01;
                    gridAdapter.notifyDataSetChanged();
                    // The dialog opens here without checking the long-press preference. The
                    // strength is read from preferences right after show(), so the frame uses the
                    // value stored before this dialog opened.
                    XPopup.Builder builder = new XPopup.Builder(this.getContext()).isDestroyOnDismiss(true).atView(view).popupPosition(PopupPosition.Top).hasShadowBg(false);
                    TX640AStrongDialog strongDialog = new TX640AStrongDialog(this.getContext(), true, autoV2SettingBean);
                    builder.asCustom(strongDialog).show();
                    SharedPreferences settingPreferences = this.getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
                    int strong = settingPreferences.getInt("Strong_Value", 6);
                    if (strong == 0x00) {
                        strong = 1;
                    }
                    byte[] dataBytes;
                    if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                        dataBytes = new byte[]{0x55, 0x09, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                    } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                        dataBytes = new byte[]{0x55, 0x08, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x01, (byte) strong, 0x00};
                    }
                    // Here the frame is queued before the event is posted, the reverse of the tap
                    // path.
                    bleManager.addSendDataArrayList(dataBytes);
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SUCK_MODE, dataBytes);
                    EventBus.getDefault().post(event);
                    return true;
            }
            return false;
        });
        // The dual-motor selector exists only for AUTO_V_2_VIBRATE_DOUBLE. This view registers as
        // its listener, so its picks reach onModeIndexChange.
        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE) {
            if (SystemStaticValue.isB2BSVAKOMMode) {
                this.sc015AView = new CustomB2BSC015AView(this.getContext());
                this.sc015AView.setChangeListener(this);
                // In the B2B mode the selector is placed in a container tagged b2b_double_click,
                // looked up from the root view. If that tag is not found, the selector is still
                // created and listened to but is never attached.
                LinearLayout linearLayout = this.getRootView().findViewWithTag("b2b_double_click");
                if (linearLayout != null) {
                    linearLayout.addView(this.sc015AView);
                }
            } else {
                this.sc015AView = new CustomSC015AView(this.getContext());
                this.sc015AView.setChangeListener(this);
                // Otherwise it is added as a child of this view, after the inflated grid layout.
                this.addView(this.sc015AView);
            }
        }
    }

    /**
     * Single entry point for choosing a mode by index. It stores the index, keeps the selector's
     * on/off state in line with it, optionally queues the frame from getModeBytes, and refreshes
     * the grid. Index 0 means cancel. With isSend false only the UI changes.
     */
    public void selectModeIndex(int selectIndex, boolean isSend) {
        this.selectIndex = selectIndex;
        if (selectIndex == 0x00) {
            // Clearing the selection sets the selector to SEL_ALL_NOR. getModeBytes(true, 0)
            // returns the setting's cancel frame and posts Refresh_Cancel.
            if (sc015AView != null) {
                sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
            }
            if (isSend) {
                byte[] dataBytes = getModeBytes(true, 0x00);
                bleManager.addSendDataArrayList(dataBytes);
            }
        } else {
            // A new selection switches the selector to SEL_ALL_SEL only when it was fully off, so
            // an earlier single-channel choice is kept.
            if (sc015AView != null && sc015AView.getSelectMode() == SC015ModeEnum.SEL_ALL_NOR) {
                sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
            }
            if (isSend) {
                byte[] dataBytes = getModeBytes(false, selectIndex);
                bleManager.addSendDataArrayList(dataBytes);
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the frame for the setting type, and in each per-type branch also posts the matching
     * CustomV2Event. When isCancel is true, the off frame is returned and index is not used. For
     * several types, a product version other than PRODUCT_VER_2_0 gets a 6-byte frame without the
     * trailing zero; all others are 7 bytes.
     */
    private byte[] getModeBytes(boolean isCancel, int index) {
        // The strength cell at position 0, selected as index 1, sends the stored strength instead
        // of the slider value, and this branch posts no event. Example: a stored 0 becomes 1,
        // giving a frame whose fifth and sixth bytes are both 1.
        if (!isCancel && index == 0x01 && autoV2SettingBean.getAutoV2ModeBeans().get(0x00).getModeType() == AutoV2ModeType.AUTO_V_2_MODE_STRONG_SETTING) {
            SharedPreferences settingPreferences = this.getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
            int strong = settingPreferences.getInt("Strong_Value", 6);
            if (strong == 0x00) {
                strong = 1;
            }

            if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                return new byte[]{0x55, 0x09, 0x00, 0x00, 0x01, (byte) strong, 0x00};
            } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                return new byte[]{0x55, 0x08, 0x00, 0x00, 0x01, (byte) strong, 0x00};
            } else {
                return new byte[]{0x55, 0x03, 0x00, 0x00, 0x01, (byte) strong, 0x00};
            }
        } else {
            // Second byte per setting type. The fifth byte usually carries the mode index and the
            // sixth the slider progress when the slider is shown, else 0 or defaultStrong. GUNLOCK
            // and ROTATE put the index in the third byte instead.
            switch (autoV2SettingBean.getModeType()) {
                case AUTO_V_2_LICKING:
                    if (isCancel) {
                        byte[] dataBytes = new byte[]{0x55, 0x14, 0x00, 0x00, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.LICKING_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    } else {
                        // Always 7 bytes, with no product-version split. Example: index 2 with the
                        // slider at 4 gives fifth and sixth bytes of 2 and 4.
                        byte[] dataBytes = new byte[]{
                                0x55, 0x14, 0x00, 0x00, (byte) index,//模式下标
                                (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.LICKING_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                case AUTO_V_2_OCCLUSION:
                    if (isCancel) {
                        byte[] dataBytes = new byte[]{0x55, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.OCCLUSION_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    } else {
                        byte[] dataBytes = new byte[]{
                                0x55, 0x15, 0x00, 0x00, (byte) index,//模式下标
                                (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.OCCLUSION_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                case AUTO_V_2_VIBRATE_DOUBLE:
                    byte[] dataBytes = {};
                    // The cancel frame keeps only the first two bytes non-zero. Its length follows
                    // the product version, 7 bytes for PRODUCT_VER_2_0 and 6 otherwise.
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    }
                    // The third byte follows the selector: 0 for SEL_ALL_SEL, 1 for SEL_ONLY_ONE
                    // and 2 for SEL_ONLY_TWO. The index byte comes from the field selectIndex, not
                    // the index argument, and the slider progress is used even when the slider is
                    // hidden. Any other selector state leaves the empty array.
                    switch (sc015AView.getSelectMode()) {
                        case SEL_ALL_SEL:
                            if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x00, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress(), 0x00
                                };
                            } else {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x00, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress()
                                };
                            }
                            break;
                        case SEL_ONLY_ONE:
                            if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x01, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress(), 0x00
                                };
                            } else {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x01, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress()
                                };
                            }
                            break;
                        case SEL_ONLY_TWO:
                            if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x02, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress(), 0x00
                                };
                            } else {
                                dataBytes = new byte[]{
                                        0x55, 0x03, 0x02, 0x00, (byte) selectIndex,
                                        (byte) binding.seekBar.getProgress()
                                };
                            }
                            break;
                        default:
                            break;
                    }
                    // The event carries whatever frame was built, including the empty one for an
                    // unmatched selector state.
                    CustomV2Event modeEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, dataBytes);
                    EventBus.getDefault().post(modeEvent);
                    return dataBytes;
                // The big and low B2B settings keep the third byte fixed at 1 and 2 respectively
                // instead of reading the selector. Like the dual setting, they use selectIndex and
                // always take the slider progress.
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x03, 0x01, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x03, 0x01, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE_BIG);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x01, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x01, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress()
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE_BIG, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x03, 0x02, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x03, 0x02, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE_LOW);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x02, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x02, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress()
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE_LOW, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                // The 7-byte frame sends 0 strength when the slider is hidden, while the 6-byte
                // frame sends defaultStrong. Stretch and flap follow the same split.
                case AUTO_V_2_VIBRATE:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x03, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                case AUTO_V_2_STRETCH:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x08, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x08, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x08, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                case AUTO_V_2_FLAP:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x07, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x07, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.FLAP_MODE);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x07, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x07, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.FLAP_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                // Unlike vibrate, stretch and flap, both frame lengths send 0 when the slider is
                // hidden, and defaultStrong is never used.
                case AUTO_V_2_SUCK:
                    if (isCancel) {
                        byte[] cancelBytes;
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            cancelBytes = new byte[]{0x55, 0x09, 0x00, 0x00, 0x00, 0x00, 0x00};
                        } else {
                            cancelBytes = new byte[]{0x55, 0x09, 0x00, 0x00, 0x00, 0x00};
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SUCK_MODE);
                        EventBus.getDefault().post(event);
                        return cancelBytes;
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            dataBytes = new byte[]{
                                    0x55, 0x09, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                            };
                        } else {
                            dataBytes = new byte[]{
                                    0x55, 0x09, 0x00, 0x00, (byte) index,//模式下标
                                    (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0)
                            };
                        }
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SUCK_MODE, dataBytes);
                        EventBus.getDefault().post(event);
                        return dataBytes;
                    }
                // The fourth byte is 1 in both the cancel and the on frame. Strength sits in the
                // fifth byte, right after it.
                case AUTO_V_2_GUNLOCK:
                    if (isCancel) {
                        byte[] dataBytes1 = new byte[]{0x55, 0x11, 0x00, 0x01, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    } else {
                        byte[] dataBytes1 = new byte[]{
                                0x55, 0x11, (byte) index, 0x01, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00, 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE, dataBytes1);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    }
                case AUTO_V_2_SWAY:
                    if (isCancel) {
                        byte[] dataBytes1 = new byte[]{0x55, 0x0E, 0x00, 0x00, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SWAY_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    } else {
                        byte[] dataBytes1 = new byte[]{
                                0x55, 0x0E, 0x00, 0x00, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SWAY_MODE, dataBytes1);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    }
                // Index goes in the third byte and strength in the fourth, followed by three zero
                // bytes.
                case AUTO_V_2_ROTATE:
                    if (isCancel) {
                        byte[] dataBytes1 = new byte[]{0x55, 0x0D, 0x00, 0x00, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.ROTATE_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    } else {
                        byte[] dataBytes1 = new byte[]{
                                0x55, 0x0D, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00, 0x00, 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.ROTATE_MODE, dataBytes1);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    }
                // The on frame sets the third byte to 1, while the cancel frame leaves it 0.
                case AUTO_V_2_ELECTRIC:
                    if (isCancel) {
                        byte[] dataBytes1 = new byte[]{0x55, 0x06, 0x00, 0x00, 0x00, 0x00, 0x00};
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SWAY_MODE);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    } else {
                        byte[] dataBytes1 = new byte[]{
                                0x55, 0x06, 0x01, 0x00, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00
                        };
                        CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SWAY_MODE, dataBytes1);
                        EventBus.getDefault().post(event);
                        return dataBytes1;
                    }
                default:
                    break;
            }
        }
        // Reached only for setting types with no case above. Callers in this class pass this empty
        // array to bleManager.addSendDataArrayList unchanged.
        return new byte[]{};
    }

    /**
     * Fallback title used when the settings give none. AUTO_V_2_VIBRATE depends on the connection,
     * every other known type maps to one string, and unknown types get an empty string.
     */
    private String getToolBarTitleStr() {
        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_VIBRATE) {
            // The vibrate title is used while disconnected, or when the connected device or its
            // name is missing. A single exact, case-sensitive device name switches to the title
            // used for AUTO_V_2_SUCK.
            if (!bleManager.isBleConnected()) {
                return StringUtils.getString(R.string.zhenms);
            } else {
                if (bleManager.currConnectBean.getDevice() != null && bleManager.currConnectBean.getDevice().getName() != null) {
                    if (bleManager.currConnectBean.getDevice().getName().contentEquals("BX288A")) {
                        return StringUtils.getString(R.string.sxms);
                    } else {
                        return StringUtils.getString(R.string.zhenms);
                    }
                }
                return StringUtils.getString(R.string.zhenms);
            }
        }
        switch (autoV2SettingBean.getModeType()) {
            case AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG:
            case AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW:
            case AUTO_V_2_VIBRATE_DOUBLE:
                return StringUtils.getString(R.string.zhenms);
            case AUTO_V_2_VIBRATE:
                return StringUtils.getString(R.string.zhenms);
            case AUTO_V_2_STRETCH:
                return StringUtils.getString(R.string.ssms);
            case AUTO_V_2_FLAP:
                return StringUtils.getString(R.string.pdms);
            case AUTO_V_2_SUCK:
                return StringUtils.getString(R.string.sxms);
            case AUTO_V_2_LICKING:
                return StringUtils.getString(R.string.lick_mode);
            case AUTO_V_2_OCCLUSION:
                return StringUtils.getString(R.string.occlusion_mode);
            case AUTO_V_2_GUNLOCK:
                return StringUtils.getString(R.string.paoji);
            case AUTO_V_2_SWAY:
                return StringUtils.getString(R.string.ybms);
            case AUTO_V_2_ROTATE:
                return StringUtils.getString(R.string.xzms);
            case AUTO_V_2_ELECTRIC:
                return StringUtils.getString(R.string.djms);
            default:
                return "";
        }
    }

    /**
     * Called by sc015AView when its state changes. With isSend false it only updates selectIndex,
     * the grid and the picture, and queues no frame. Each on-state first restores a selection if
     * none is active, then sends a frame whose third byte is 0, 1 or 2 for SEL_ALL_SEL,
     * SEL_ONLY_ONE or SEL_ONLY_TWO.
     */
    @Override
    public void onModeIndexChange(SC015ModeEnum mode, boolean isSend) {
        byte[] dataBytes;
        switch (mode) {
            case SEL_ALL_NOR:
                // All off saves the current index in stopIndex so a later on-state can return to
                // it, then clears the highlight.
                stopIndex = selectIndex;
                selectIndex = 0x00;
                gridAdapter.notifyDataSetChanged();
                if (isSend) {
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00};
                    }
                    // When either static mode flag checked here is on, the frame is also handed to
                    // B2BGifBean: false for this off frame, true for the single-channel frames
                    // below.
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(false, dataBytes);
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE);
                    EventBus.getDefault().post(event);
                }
                break;
            case SEL_ALL_SEL:
                // Only when nothing is selected, the saved index is restored, or 1 when none was
                // saved; an existing selection is kept. Example: stopIndex 3 with selectIndex 0
                // gives selectIndex 3.
                if (selectIndex == 0) {
                    if (stopIndex != 0x00) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 0x01;
                    }
                    this.gridAdapter.notifyDataSetChanged();

                    // The bounds check guards the list lookup. With 5 entries, index 3 reads entry
                    // 2, while index 6 fails 6 - 1 < 5 and skips the picture update.
                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        AutoV2ModeBean autoV2ModeBean = autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1);
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2ModeBean.getGifImg(), isSend);
                    }
                }
                // The slider progress is sent whether or not the slider is shown.
                if (isSend) {
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0x00, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, dataBytes);
                    EventBus.getDefault().post(event);
                }
                break;
            // Same restore step as SEL_ALL_SEL. Only the third byte of the frame and the added
            // B2BGifBean call differ.
            case SEL_ONLY_ONE:
                if (selectIndex == 0) {
                    if (stopIndex != 0x00) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 0x01;
                    }
                    this.gridAdapter.notifyDataSetChanged();

                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        AutoV2ModeBean autoV2ModeBean = autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1);
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2ModeBean.getGifImg(), isSend);
                    }
                }
                if (isSend) {
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0x01, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0x01, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(true, dataBytes);
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, dataBytes);
                    EventBus.getDefault().post(event);
                }
                break;
            // Mirrors SEL_ONLY_ONE, with 2 as the third byte.
            case SEL_ONLY_TWO:
                if (selectIndex == 0) {
                    if (stopIndex != 0x00) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 0x01;
                    }
                    this.gridAdapter.notifyDataSetChanged();

                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        AutoV2ModeBean autoV2ModeBean = autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1);
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2ModeBean.getGifImg(), isSend);
                    }
                }
                if (isSend) {
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0x02, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0x02, 0x00, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(true, dataBytes);
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, dataBytes);
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }

    /**
     * Adapter over the settings' mode list, including the appended cancel entry. It reads
     * selectIndex from the outer view to decide which cell looks selected.
     */
    private class CustomAutoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the list on each call, so entries added to the settings appear after
            // notifyDataSetChanged.
            return autoV2SettingBean.getAutoV2ModeBeans().size();
        }

        @Override
        public Object getItem(int position) {
            return autoV2SettingBean.getAutoV2ModeBeans().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View-holder pattern: on inflation the item binding is stored as the row's tag, and it is
         * fetched back when the grid hands over a recycled row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomV2ItemGridBinding itemGridBinding;
            if (convertView == null) {
                itemGridBinding = CustomV2ItemGridBinding.inflate(LayoutInflater.from(getContext()));
                convertView = itemGridBinding.getRoot();
                convertView.setTag(itemGridBinding);
            } else {
                itemGridBinding = (CustomV2ItemGridBinding) convertView.getTag();
            }
            final AutoV2ModeBean modeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            // Reset on every bind because a recycled row may come from a space entry, which hides
            // this view.
            itemGridBinding.modeBg.setVisibility(View.VISIBLE);
            switch (modeBean.getModeType()) {
                case AUTO_V_2_MODE_CANCEL: {
                    // In this mode, flap cells are resized to 100 dp using the display density,
                    // for example 100 × 2.0 = 200 px.
                    if (SystemStaticValue.is_NewLiWuMaoMode && autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_FLAP) {
                        ViewGroup.LayoutParams modeParams = itemGridBinding.modeBg.getLayoutParams();
                        modeParams.height = (int) (100 * getResources().getDisplayMetrics().density);
                        itemGridBinding.modeBg.setLayoutParams(modeParams);
                    }
                    itemGridBinding.modeTxt.setText(modeBean.getModeName());
                    itemGridBinding.modeImg.setImageResource(modeBean.getModeSrc());
                    // INVISIBLE keeps the icon's space, so cancel and normal cells stay the same
                    // size as the strength cell.
                    itemGridBinding.settingImg.setVisibility(View.INVISIBLE);
                    break;
                }
                case AUTO_V_2_MODE_STRONG_SETTING: {
                    itemGridBinding.modeTxt.setText(modeBean.getModeName());
                    itemGridBinding.modeImg.setImageResource(modeBean.getModeSrc());
                    itemGridBinding.settingImg.setVisibility(View.VISIBLE);
                    itemGridBinding.settingImg.setImageResource(com.garnetec.base_library.R.drawable.grid_item_set_img);

                    // Under this static flag, the selected strength cell marks its background and
                    // text as selected, while the image and settings icon are marked selected only
                    // when the cell is not selected. Otherwise all four follow the selection
                    // together.
                    if (SystemStaticValue.isSvakomMode) {
                        if (position + 1 == selectIndex) {
                            itemGridBinding.modeBg.setSelected(true);
                            itemGridBinding.modeTxt.setSelected(true);
                            itemGridBinding.modeImg.setSelected(false);
                            itemGridBinding.settingImg.setSelected(false);
                        } else {
                            itemGridBinding.modeBg.setSelected(false);
                            itemGridBinding.modeTxt.setSelected(false);
                            itemGridBinding.modeImg.setSelected(true);
                            itemGridBinding.settingImg.setSelected(true);
                        }
                    } else {
                        if (position + 1 == selectIndex) {
                            itemGridBinding.modeBg.setSelected(true);
                            itemGridBinding.modeTxt.setSelected(true);
                            itemGridBinding.modeImg.setSelected(true);
                            itemGridBinding.settingImg.setSelected(true);
                        } else {
                            itemGridBinding.modeBg.setSelected(false);
                            itemGridBinding.modeTxt.setSelected(false);
                            itemGridBinding.modeImg.setSelected(false);
                            itemGridBinding.settingImg.setSelected(false);
                        }
                    }
                    break;
                }
                case AUTO_V_2_MODE_NORMAL: {
                    // Gunlock cells are resized to 110 dp with the same density conversion as the
                    // flap cells.
                    if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_GUNLOCK) {
                        ViewGroup.LayoutParams modeParams = itemGridBinding.modeBg.getLayoutParams();
                        modeParams.height = (int) (110 * getResources().getDisplayMetrics().density);
                        itemGridBinding.modeBg.setLayoutParams(modeParams);
                    }
                    if (SystemStaticValue.is_NewLiWuMaoMode && autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_FLAP) {
                        ViewGroup.LayoutParams modeParams = itemGridBinding.modeBg.getLayoutParams();
                        modeParams.height = (int) (100 * getResources().getDisplayMetrics().density);
                        itemGridBinding.modeBg.setLayoutParams(modeParams);
                    }
                    itemGridBinding.modeTxt.setText(modeBean.getModeName());
                    itemGridBinding.modeImg.setImageResource(modeBean.getModeSrc());
                    itemGridBinding.settingImg.setVisibility(View.INVISIBLE);

                    // Three styles apply. The B2B style and the default both mark text, image and
                    // background together. The remaining style inverts the image state, as the
                    // strength cell does.
                    if (SystemStaticValue.isSvakomMode) {
                        if (SystemStaticValue.isB2BSVAKOMMode) {
                            if (position + 1 == selectIndex) {
                                itemGridBinding.modeTxt.setSelected(true);
                                itemGridBinding.modeImg.setSelected(true);
                                itemGridBinding.modeBg.setSelected(true);
                            } else {
                                itemGridBinding.modeTxt.setSelected(false);
                                itemGridBinding.modeImg.setSelected(false);
                                itemGridBinding.modeBg.setSelected(false);
                            }
                        } else {
                            if (position + 1 == selectIndex) {
                                itemGridBinding.modeBg.setSelected(true);
                                itemGridBinding.modeTxt.setSelected(true);
                                itemGridBinding.modeImg.setSelected(false);
                            } else {
                                itemGridBinding.modeBg.setSelected(false);
                                itemGridBinding.modeTxt.setSelected(false);
                                itemGridBinding.modeImg.setSelected(true);
                            }
                        }
                    } else {
                        if (position + 1 == selectIndex) {
                            itemGridBinding.modeBg.setSelected(true);
                            itemGridBinding.modeTxt.setSelected(true);
                            itemGridBinding.modeImg.setSelected(true);
                        } else {
                            itemGridBinding.modeBg.setSelected(false);
                            itemGridBinding.modeTxt.setSelected(false);
                            itemGridBinding.modeImg.setSelected(false);
                        }
                    }
                    break;
                }
                // Space entries hide only the background view; their slot stays in the grid and is
                // not clickable-specific here, since the click handlers ignore this type.
                case AUTO_V_2_MODE_SPACE: {
                    itemGridBinding.modeBg.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }
}
