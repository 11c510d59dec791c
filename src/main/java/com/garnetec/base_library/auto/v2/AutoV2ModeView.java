/*
 * Runs one auto-mode control screen. It shows a grid of numbered modes, a play button, a strength
 * seek bar, optional light and heat controls, an optional dual-vibration selector and a random
 * cycle, and turns each action into byte frames queued on bleManager and passed to
 * sendRemoteControlData. selectIndex is the shared 1-based mode number, with 0 meaning stopped.
 * The grid, play button, random runnable, dual-vibration callback and incoming frames all read and
 * write it, and stopIndex keeps the last running mode so it can be resumed. onInitViews builds the
 * beans, adapter and listeners, and must run before any bus event or selectModeIndex call because
 * those refresh gridAdapter. Incoming frames from the socket bus or from setRemoteData are applied
 * with sending turned off, so the screen follows the device without queuing new BLE commands.
 */
package com.garnetec.base_library.auto.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_library.auto.b2bview.SelectableRelativeLayout;
import com.garnetec.base_library.auto.modes.base.BaseModeView;
import com.garnetec.base_library.auto.modes.light.BrightnessDialog;
import com.garnetec.base_library.auto.modes.light.ColorDialog;
import com.garnetec.base_library.auto.modes.samneo2.bean.SamNeo2EventBus;
import com.garnetec.base_library.auto.modes.sc015a.SC015AB2BView;
import com.garnetec.base_library.auto.modes.sc015a.SC015AView;
import com.garnetec.base_library.auto.modes.sc015a.SC015ModeEnum;
import com.garnetec.base_library.auto.modes.tx640a.TX640AStrongDialog;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifBean;
import com.garnetec.base_library.auto.modes.views.gifview.B2BGifBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2ModeType;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.fentero.liwumao.databinding.AutoItemGridBinding;
import com.fentero.liwumao.databinding.AutoModeGridBinding;
import com.garnetec.base_library.longdistance.event.LongDistanceEvent;
import com.garnetec.base_library.longdistance.event.LongDistanceEventBean;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SC015AView.SC015ModeEnumChangeListener so the dual-vibration selector reports its
 * selection changes to onModeIndexChange. The constructor only inflates the layout; all wiring
 * happens in onInitViews.
 */
public class AutoV2ModeView extends BaseModeView implements SC015AView.SC015ModeEnumChangeListener {

    /**
     * Public so other code can reach the grid, seek bar and buttons. In B2B mode the parents of
     * playBtn and autoRandom are cast to RelativeLayout and searched by tag, so the layout must
     * keep those parents as RelativeLayouts that hold the tagged text views.
     */
    public final AutoModeGridBinding binding;
    /**
     * 1-based number of the running mode: grid position p maps to p + 1, and 0 means everything is
     * stopped. It is written by selectModeIndex, the click handlers and onModeIndexChange, and the
     * adapter highlights the item whose position + 1 equals it.
     */
    private int selectIndex;
    /**
     * 随机模式已切换的次数
     */
    private int randomIndex = 0;
    /**
     * Draws the mode number for each random step; consecutive picks may repeat the same mode.
     */
    private final Random random = new Random();
    /**
     * Bound to the main looper so randomRunnable touches views on the UI thread; stopRandomMode
     * removes pending posts from this same handler.
     */
    private final Handler randomHandler = new Handler(Looper.getMainLooper());

    /**
     * Settings passed in at construction: mode type, protocol version, visibility flags, strength
     * maximum and the mode bean list the grid shows. Outside B2B mode onInitViews adds the light
     * and heat beans to this list, so its size also drives the grid count and the random range.
     */
    public final AutoV2SettingBean autoV2SettingBean;

    /**
     * Returns the same settings object that this view mutates, so callers see the added light and
     * heat beans.
     */
    public AutoV2SettingBean getAutoV2SettingBean() {
        return autoV2SettingBean;
    }

    /**
     * Created in onInitViews only when the settings enable light; every handler null-checks it
     * because it stays null otherwise.
     */
    private AutoV2ModeBean lightModeBean;
    /**
     * Created in onInitViews only when the settings enable heat; its select state is mirrored into
     * SystemStaticValue.isOpenHot on most paths that change it.
     */
    private AutoV2ModeBean hotModeBean;

    /**
     * Created only by addSC015AView, which runs for AUTO_V_2_VIBRATE_DOUBLE screens; otherwise
     * null. selectModeIndex checks for null, while the VIBRATE_DOUBLE branches of getModeBytes and
     * the socket frame handler use it directly, so that mode type needs addSC015AView to have run.
     */
    private SC015AView sc015AView;//双震控制

    /**
     * Created in onInitViews. Bus handlers, selectModeIndex and onModeIndexChange all call
     * notifyDataSetChanged on it, so they depend on onInitViews having run first.
     */
    private AutoGridAdapter gridAdapter;

    /**
     * Strength byte that getModeBytes uses for FLAP, STRETCH and VIBRATE on the non-2.0 protocol
     * when the slider is hidden; the 2.0 frames send 0 in that case. Starts at 0 until
     * setDefaultStrong changes it.
     */
    private int defaultStrong = 0;

    /**
     * Exposes the current 1-based mode number; 0 means stopped.
     */
    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Last running mode, saved when the user stops, when the extended view opens or when the
     * dual-vibration selector turns fully off. The play button and onModeIndexChange resume it and
     * treat a saved 0 as mode 1; the extended-close event resumes it only when it is above 0.
     */
    private int stopIndex;

    /**
     * Exposes the remembered mode, which may be stale once another mode has started.
     */
    public int getStopIndex() {
        return stopIndex;
    }

    /**
     * Only affects frames built after the call; nothing is resent.
     */
    public void setDefaultStrong(int defaultStrong) {
        this.defaultStrong = defaultStrong;
    }

    /**
     * Stores the settings reference and attaches the inflated layout; beans, adapter and listeners
     * are left to onInitViews.
     */
    public AutoV2ModeView(Context context, AutoV2SettingBean autoV2SettingBean) {
        super(context);
        this.autoV2SettingBean = autoV2SettingBean;

        // Inflated without a parent and then added with addView, so the root is attached with this
        // container's default layout params.
        binding = AutoModeGridBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Delivered on the main thread by EventBus when a BleStateEventBean is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean eventBean) {
        // On a BLE disconnect in B2B mode the random cycle is cancelled so its runnable stops
        // queuing frames; outside B2B mode a disconnect leaves it running.
        if (eventBean.getMsgBus() == BleStateEnum.BleEvent_DisConnect && SystemStaticValue.isB2BSVAKOMMode) {
            stopRandomMode();
        }
    }

    /**
     * The posted bean's content is ignored; the grid simply rereads every bean's select state, so
     * a state changed elsewhere is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(AutoV2ModeBean modeBean) {
        // Requires onInitViews to have created the adapter.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread for socket events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // RoomNumJoin is matched but does nothing. SendStopAll clears the heat bean and then stops
        // all modes with isNeedSendData false, so no stop frame and no heat frame are queued here,
        // and isOpenHot is not updated.
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_SendStopAll) {
            // The heat bean may not exist when the settings hide heat.
            if (hotModeBean != null) {
                hotModeBean.setSelectState(false);
            }
            //更新为全功能关闭
            selectModeIndex(0, false);
        }
    }

    //Socket数据的返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] resultBytes) {
        // Handles raw socket frames. Frames shorter than six bytes or whose first byte is not 0x55
        // are ignored. A second byte of 0xfe marks a forwarded frame whose third byte names the
        // command, while 0xa0 and 0x10 carry light and heat states. Each accepted frame updates
        // local state without queuing BLE data and is then passed on through
        // sendRemoteControlData.
        if (resultBytes.length >= 6) {
            //头部数据校验
            if ((resultBytes[0] & 0xff) == 0x55) {
                //后10模式
                if ((resultBytes[1] & 0xff) == 0xfe) {
                    //是转发的52控制单项控制指令
                    if (resultBytes[2] == 0x05) {
                        // For a forwarded heat frame, hotModeIndex decides where the on flag sits:
                        // byte 3 when it is 0 or 1, byte 5 when it is 2. A value of 1 means on and
                        // anything else means off. Any other hotModeIndex leaves the bean alone
                        // and nothing is relayed.
                        if (hotModeBean != null) {
                            //两个热敷需要判断关闭关键
                            if (hotModeIndex == 0 || hotModeIndex == 1) {
                                // For example, {0x55,0xfe,0x05,1,0,0} with hotModeIndex 0 turns
                                // heat on; the same frame with byte 3 equal to 0 turns it off.
                                hotModeBean.setSelectState(resultBytes[3] == 1);
                                //设置全局热敷数据状态
                                SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                                // Relayed only after the bean and isOpenHot match the frame.
                                sendRemoteControlData(resultBytes);

                            } else if (hotModeIndex == 2) {
                                // With hotModeIndex 2 the flag is read from byte 5, so
                                // {0x55,0xfe,0x05,0,0,1} turns heat on.
                                hotModeBean.setSelectState(resultBytes[5] == 1);
                                //设置全局热敷数据状态
                                SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                                sendRemoteControlData(resultBytes);
                            }
                        }
                    } else {
                        // A forwarded mode frame is accepted only when its command byte equals the
                        // one getModeBytes writes for this screen's mode type, for example 0x14
                        // for LICKING. Frames for other types are dropped without relaying. For
                        // most types byte 3 is the mode number and byte 4 the strength, so
                        // {0x55,0xfe,0x14,2,7,0} on a licking screen switches to mode 2 and sets
                        // the seek bar to 7.
                        switch (autoV2SettingBean.getModeType()) {
                            case AUTO_V_2_LICKING:
                                if (resultBytes[2] == 0x14) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    // Both values are signed bytes, so mode and strength values
                                    // are compared and applied in the byte range.
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    // The bar is written only when the value differs. setProgress
                                    // from code does not fire onStopTrackingTouch, so syncing the
                                    // strength queues no BLE frame.
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    // Relayed unchanged once the mode and strength match the
                                    // frame.
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_OCCLUSION:
                                if (resultBytes[2] == 0x15) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_SUCK:
                                if (resultBytes[2] == 0x09) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_FLAP:
                                if (resultBytes[2] == 0x07) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_STRETCH:
                                if (resultBytes[2] == 0x08) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_VIBRATE:
                                if (resultBytes[2] == 0x03) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_GUNLOCK:
                                if (resultBytes[2] == 0x11) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    // GUNLOCK takes the strength from byte 5 instead of byte 4.
                                    byte byteModelValue = resultBytes[5];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_SWAY:
                                if (resultBytes[2] == 0x0E) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_ROTATE:
                                // ROTATE reads the mode number from byte 5 and the strength from
                                // byte 6 of the forwarded frame.
                                if (resultBytes[2] == 0x0D) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[5];
                                    byte byteModelValue = resultBytes[6];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            case AUTO_V_2_ELECTRIC:
                                if (resultBytes[2] == 0x06) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                            // VIBRATE_DOUBLE shares command 0x03 with VIBRATE and also syncs the
                            // dual-vibration selector from byte 5.
                            case AUTO_V_2_VIBRATE_DOUBLE:
                                if (resultBytes[2] == 0x03) {
                                    //同步数据
                                    byte byteModelIndex = resultBytes[3];
                                    byte byteModelValue = resultBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                    //同步双震的选择状态
                                    if (byteModelIndex != 0) {
                                        // For a running mode, byte 5 equal to 1 selects
                                        // SEL_ONLY_ONE, 2 selects SEL_ONLY_TWO, and any other
                                        // value selects SEL_ALL_SEL.
                                        if (resultBytes[5] == 1) {
                                            sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_ONE);
                                        } else if (resultBytes[5] == 2) {
                                            sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_TWO);
                                        } else {
                                            sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
                                        }
                                    } else {
                                        // Mode 0 forces the selector fully off whatever byte 5
                                        // holds.
                                        sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
                                    }
                                    sendRemoteControlData(resultBytes);
                                }
                                break;
                        }
                    }
                } else if ((resultBytes[1] & 0xff) == 0xa0) {
                    // Light frames: byte 2 equal to 1 turns the light bean on, 2 turns it off, and
                    // other values leave it unchanged.
                    if (lightModeBean != null) {
                        if (resultBytes[2] == 1) {
                            lightModeBean.setSelectState(true);
                            //刷新列表
                            gridAdapter.notifyDataSetChanged();
                        } else if (resultBytes[2] == 2) {
                            lightModeBean.setSelectState(false);
                            //刷新列表
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    // Relayed even when the screen has no light bean.
                    sendRemoteControlData(resultBytes);
                } else if ((resultBytes[1] & 0xff) == 0x10) {
                    // Heat frames carry the on flag in byte 2 when hotModeIndex is 0 or 1 and in
                    // byte 4 when it is 2, with 1 meaning on and 0 off; other values leave the
                    // bean unchanged.
                    if (hotModeBean != null) {
                        if (hotModeIndex == 0 || hotModeIndex == 1) {
                            if (resultBytes[2] == 1) {
                                hotModeBean.setSelectState(true);
                                SystemStaticValue.isOpenHot = true;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            } else if (resultBytes[2] == 0) {
                                hotModeBean.setSelectState(false);
                                SystemStaticValue.isOpenHot = false;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                            // Keeps isOpenHot equal to the bean even when the flag byte was
                            // neither 0 nor 1.
                            SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                        } else if (hotModeIndex == 2) {
                            // For example, hotModeIndex 2 with {0x55,0x10,0,0,1,0} turns heat on,
                            // because byte 2 is ignored in this branch.
                            if (resultBytes[4] == 1) {
                                hotModeBean.setSelectState(true);
                                SystemStaticValue.isOpenHot = true;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            } else if (resultBytes[4] == 0) {
                                hotModeBean.setSelectState(false);
                                SystemStaticValue.isOpenHot = false;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                            SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                        }
                    }
                    // Relayed whether or not a heat bean exists.
                    sendRemoteControlData(resultBytes);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SamNeo2EventBus eventBus) {
        // Opening the extended view remembers the running mode and stops locally with
        // isNeedSendData false, so no stop frame is queued. Closing restarts the remembered mode
        // and sends its frame.
        if (eventBus.getEvent() == SamNeo2EventBus.SamNeo2Event.OpenExtendedEvent) {
            //记住当前的下标值
            stopIndex = selectIndex;
            selectModeIndex(0, false);

        } else if (eventBus.getEvent() == SamNeo2EventBus.SamNeo2Event.CloseExtendedEvent) {
            // A remembered 0 means nothing was running, so closing leaves the screen stopped.
            if (stopIndex > 0) {
                selectModeIndex(stopIndex, true);
            }
        }
    }

    @Override
    public void onInitViews() {
        // Builds the screen from autoV2SettingBean in this order: hint labels and title, seek bar,
        // light and heat beans, B2B or plain play handling, grid adapter and listeners,
        // dual-vibration view, random control, initial light and heat frames, and the remote lock.
        // Only one hint label is shown, and the vibrate hint takes priority when both flags are
        // set.
        if (autoV2SettingBean.isShowSeekHint()) {
            binding.vibrateHintLab.setVisibility(VISIBLE);

        } else if (autoV2SettingBean.isShowTotalSeekHint()) {
            binding.totalHintLab.setVisibility(VISIBLE);
            // The total hint color is overridden only in the older LiWuMao mode, not when the new
            // LiWuMao flag is also set.
            if (SystemStaticValue.isLiWuMaoMode && !SystemStaticValue.is_NewLiWuMaoMode) {
                binding.totalHintLab.setTextColor(Color.parseColor("#9b3749"));
            }
        }

        // A configured title wins over the one derived from the mode type by getToolBarTitleStr.
        if (autoV2SettingBean.getModeTitleStr() != null) {
            binding.titleTxt.setText(autoV2SettingBean.getModeTitleStr());
        } else {
            binding.titleTxt.setText(getToolBarTitleStr());
        }

        // Without a configured hint string the label keeps its layout text.
        if (autoV2SettingBean.getSeekHintStr() != null) {
            binding.vibrateHintLab.setText(autoV2SettingBean.getSeekHintStr());
        }

        // The slider is wired only when shown. When hidden, getModeBytes falls back to 0 or
        // defaultStrong for the strength byte.
        if (autoV2SettingBean.isShowStrongSlider()) {
            binding.seekBarLayout.setVisibility(VISIBLE);
            // The maximum bounds every strength sent from the bar; values above 127 would not fit
            // the signed byte cast used in the frames.
            binding.seekBar.setMax(autoV2SettingBean.getStrongMax());
            // Starts at half the maximum rounded up; for example, a maximum of 9 gives ceil(4.5) =
            // 5, and a maximum of 10 gives 5.
            binding.seekBar.setProgress((int) Math.ceil(autoV2SettingBean.getStrongMax() / 2.f));
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Strength is sent only when the user releases the bar while a mode is playing.
                // Dragging alone sends nothing, and when play is off the new value waits until the
                // next mode frame reads it from the bar.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // playBtn's selected state is the running flag, kept in step with selectIndex
                    // by selectModeIndex.
                    if (binding.playBtn.isSelected()) {
                        final byte[] modeBytes = getModeBytes(false, selectIndex);
                        // Resends the current mode with the new strength read from the bar.
                        bleManager.addSendDataArrayList(modeBytes);
                        sendRemoteControlData(modeBytes);
                    }
                }
            });
        }

        // The light type chooses the bean type, which sets both the grid icon and the click
        // behavior: a plain toggle, a color dialog or a brightness dialog.
        if (autoV2SettingBean.isShowLightMode()) {
            switch (autoV2SettingBean.getLightModeType()) {
                case LIGHT_MODE_NORMAL:
                    lightModeBean = new AutoV2ModeBean(AutoV2ModeType.AUTO_V_2_MODE_LIGHT);
                    // In B2B mode the bean stays out of the grid and is bound to a tagged layout
                    // further down.
                    if (!SystemStaticValue.isB2BSVAKOMMode) {
                        autoV2SettingBean.addAutoV2ModeBean(lightModeBean);
                    }
                    break;
                case LIGHT_MODE_COLOR:
                    lightModeBean = new AutoV2ModeBean(AutoV2ModeType.AUTO_V_2_MODE_DIALOG_COLOR);
                    if (!SystemStaticValue.isB2BSVAKOMMode) {
                        autoV2SettingBean.addAutoV2ModeBean(lightModeBean);
                    }
                    break;
                case LIGHT_MODE_BRIGHTNESS:
                    lightModeBean = new AutoV2ModeBean(AutoV2ModeType.AUTO_V_2_MODE_DIALOG_BRIGHTNESS);
                    if (!SystemStaticValue.isB2BSVAKOMMode) {
                        autoV2SettingBean.addAutoV2ModeBean(lightModeBean);
                    }
                    break;
            }
        }
        // Heat follows the same rule as light: a grid item outside B2B mode, a tagged layout
        // inside it.
        if (autoV2SettingBean.isShowHotMode()) {
            hotModeBean = new AutoV2ModeBean(AutoV2ModeType.AUTO_V_2_MODE_HOT);
            if (!SystemStaticValue.isB2BSVAKOMMode) {
                autoV2SettingBean.addAutoV2ModeBean(hotModeBean);
            }
        }
        // In B2B mode light and heat are bound to layouts found by tag in this view's tree; a
        // missing tag silently skips that control.
        if (SystemStaticValue.isB2BSVAKOMMode) {
            //更改B2B对应的灯光、热敷
            if (autoV2SettingBean.isShowLightMode()) {
                // The layout receives the bean so it can reflect the same select state the
                // handlers change.
                SelectableRelativeLayout selectableRelativeLayout = findViewWithTag("light_btn_layout");
                if (selectableRelativeLayout != null) {
                    selectableRelativeLayout.setAutoV2ModeBean(lightModeBean);
                    selectableRelativeLayout.setVisibility(VISIBLE);
                    // A tap goes through the same toggle path as a grid light item.
                    selectableRelativeLayout.setOnClickListener(v -> {
                        onLightModeStateClick();
                    });
                    // A long press opens the color or brightness dialog only for those light
                    // types. Returning false for the plain type leaves the press unhandled.
                    selectableRelativeLayout.setOnLongClickListener(v -> {
                        switch (autoV2SettingBean.getLightModeType()) {
                            case LIGHT_MODE_COLOR:
                            case LIGHT_MODE_BRIGHTNESS:
                                onLightModeStateLongClick();
                                return true;
                            case LIGHT_MODE_NORMAL:
                                break;
                        }
                        return false;
                    });
                }
            }
            // Same tag-based binding for heat, with only a tap handler.
            if (autoV2SettingBean.isShowHotMode()) {
                SelectableRelativeLayout selectableRelativeLayout = findViewWithTag("hot_btn_layout");
                if (selectableRelativeLayout != null) {
                    selectableRelativeLayout.setAutoV2ModeBean(hotModeBean);
                    selectableRelativeLayout.setVisibility(VISIBLE);
                    selectableRelativeLayout.setOnClickListener(v -> onHotModeStateClick());
                }
            }

            //B2B模式下点击播放按钮的父布局切换播放状态
            RelativeLayout playBtnRelL = (RelativeLayout) binding.playBtn.getParent();
            // In B2B mode the parent layout acts as the play button, and its tagged text and the
            // layout copy the play state so they highlight together. Turning play on resumes
            // stopIndex, or mode 1 when nothing was saved; turning it off saves the running mode
            // and sends a stop. Random mode is cancelled first so its runnable does not override
            // the choice.
            playBtnRelL.setOnClickListener(v -> {
                // The toggle happens before the branch, so isSelected below reflects the new
                // state.
                binding.playBtn.setSelected(!binding.playBtn.isSelected());
                RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                textView.setSelected(binding.playBtn.isSelected());
                relativeLayout.setSelected(binding.playBtn.isSelected());
                //停止随机
                stopRandomMode();
                // For example, with stopIndex 3 a tap starts mode 3; with stopIndex 0 it starts
                // mode 1.
                if (binding.playBtn.isSelected()) {
                    selectIndex = stopIndex;
                    // Mode 0 would mean stop, so resuming from nothing starts the first mode.
                    if (selectIndex == 0) {
                        selectIndex = 1;
                    }
                    selectModeIndex(selectIndex, true);
                } else {
                    // Saved before stopping so the next tap on play resumes it.
                    stopIndex = selectIndex;
                    selectModeIndex(0, true);
                }
            });
        } else {
            // Outside B2B mode the play button itself toggles, with the same resume and stop rules
            // as the B2B parent layout.
            binding.playBtn.setOnClickListener(v -> {
                binding.playBtn.setSelected(!binding.playBtn.isSelected());
                //停止随机
                stopRandomMode();
                if (binding.playBtn.isSelected()) {
                    selectIndex = stopIndex;
                    if (selectIndex == 0) {
                        selectIndex = 1;
                    }
                    selectModeIndex(selectIndex, true);
                } else {
                    stopIndex = selectIndex;
                    selectModeIndex(0, true);
                }
            });
        }

        // The adapter reads the settings list live, so it already includes the light and heat
        // beans added above.
        gridAdapter = new AutoGridAdapter();
        // The column count comes from the settings and only affects layout; mode numbers still
        // follow list positions.
        binding.gridView.setNumColumns(autoV2SettingBean.getGridNumColumns());
        binding.gridView.setAdapter(gridAdapter);
        // Each tap first cancels random mode, then acts on the tapped bean's type. The grid is
        // refreshed at the end for every type, including items that have no action.
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions index the same list the adapter shows, so position + 1 is the mode number
            // used everywhere else.
            final AutoV2ModeBean modeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            //停止随机
            stopRandomMode();
            switch (modeBean.getModeType()) {
                case AUTO_V_2_MODE_NORMAL:
                    // Tapping the running mode again stops everything and remembers it; tapping
                    // another item switches to it. For example, tapping position 2 starts mode 3.
                    if (position + 1 == selectIndex) {
                        //全功能关闭
                        stopIndex = selectIndex;
                        selectModeIndex(0, true);
                    } else {
                        // Set before selectModeIndex, which assigns it again.
                        selectIndex = position + 1;
                        selectModeIndex(selectIndex, true);
                    }
                    break;
                // The strength-setting item changes selectIndex and the play state itself instead
                // of calling selectModeIndex. No getModeBytes frame, dual-vibration sync or
                // ModeSelectEvent happens here, and it sends its own frame below.
                case AUTO_V_2_MODE_STRONG_SETTING:
                    if (position + 1 == selectIndex) {
                        //全功能关闭
                        stopIndex = selectIndex;
                        // Deselecting saves the mode in stopIndex and marks play off without a
                        // selectModeIndex call.
                        selectIndex = 0;
                        binding.playBtn.setSelected(false);
                        // In B2B mode the play parent and its tagged text follow the play button's
                        // new state.
                        if (SystemStaticValue.isB2BSVAKOMMode) {
                            RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                            TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                            textView.setSelected(binding.playBtn.isSelected());
                            relativeLayout.setSelected(binding.playBtn.isSelected());
                        }
                        //发送隐藏GIF的广播
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_HIDDEN, "", true);
                    } else {
                        // Selecting sets play on and shows the tapped item's GIF.
                        selectIndex = position + 1;
                        binding.playBtn.setSelected(true);
                        if (SystemStaticValue.isB2BSVAKOMMode) {
                            RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                            TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                            textView.setSelected(binding.playBtn.isSelected());
                            relativeLayout.setSelected(binding.playBtn.isSelected());
                        }
                        if (position < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                            //发送显示GIF的广播
                            AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2SettingBean.getAutoV2ModeBeans().get(position).getGifImg(), true);
                        }
                    }
                    //发送等级数据给设备
                    if (selectIndex > 0) {
                        // Strength comes from the stored Strong_Value, which defaults to 6 when it
                        // was never saved.
                        final SharedPreferences preferences = getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
                        int writeProgress = preferences.getInt("Strong_Value", 6);
                        // A stored 0 is raised to 1, so selecting this item never sends strength
                        // 0.
                        if (writeProgress == 0) {
                            //默认非0档
                            writeProgress = 1;
                        }
                        // The strength dialog opens above the tapped item on each selection unless
                        // the isLongClickStrong preference is true.
                        final boolean isLongClickStrong = preferences.getBoolean("isLongClickStrong", false);
                        if (!isLongClickStrong) {
                            //弹出对话框
                            new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .atView(view)
                                    .popupPosition(PopupPosition.Top)//如果不设置，默认靠近点击处显示
                                    .hasShadowBg(false)// 去掉半透明背景
                                    .asCustom(new TX640AStrongDialog(getContext(), false, autoV2SettingBean))
                                    .show();
                        }

                        byte[] dataBytes;
                        // The command byte follows the screen type: 0x09 for SUCK, 0x08 for
                        // STRETCH and 0x03 otherwise, with byte 4 fixed at 1 and byte 5 carrying
                        // the strength. For example, a stored strength of 4 on a SUCK screen gives
                        // {0x55,0x09,0,0,1,4,0}. These frames have seven bytes whatever the
                        // protocol version.
                        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                            dataBytes = new byte[]{0x55, 0x09, 0, 0, 0x01, (byte) writeProgress, 0x00};
                        } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                            dataBytes = new byte[]{0x55, 0x08, 0, 0, 0x01, (byte) writeProgress, 0x00};
                        } else {
                            dataBytes = new byte[]{0x55, 0x03, 0, 0, 0x01, (byte) writeProgress, 0x00};
                        }
                        // Queued for BLE and passed to the remote path, like every user-triggered
                        // frame in this class.
                        bleManager.addSendDataArrayList(dataBytes);
                        sendRemoteControlData(dataBytes);
                    } else {
                        // Deselecting sends the same command with the mode and strength bytes
                        // zeroed.
                        byte[] dataBytes;
                        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                            dataBytes = new byte[]{0x55, 0x09, 0, 0, 0, 0x00, 0x00};
                        } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                            dataBytes = new byte[]{0x55, 0x08, 0, 0, 0, 0x00, 0x00};
                        } else {
                            dataBytes = new byte[]{0x55, 0x03, 0, 0, 0, 0x00, 0x00};
                        }
                        bleManager.addSendDataArrayList(dataBytes);
                        sendRemoteControlData(dataBytes);
                    }
                    break;
                // All three light bean types share the tap toggle; the light type in the settings
                // decides what is sent and whether a dialog appears.
                case AUTO_V_2_MODE_LIGHT:
                case AUTO_V_2_MODE_DIALOG_COLOR:
                case AUTO_V_2_MODE_DIALOG_BRIGHTNESS:
                    onLightModeStateClick();
                    break;
                // Heat toggles independently of selectIndex, so it can stay on while modes change.
                case AUTO_V_2_MODE_HOT:
                    onHotModeStateClick();
                    break;
                default:
                    break;
            }
            // Runs after every branch so highlights follow selectIndex and the bean states.
            gridAdapter.notifyDataSetChanged();
        });
        // A long press on the strength item marks mode 1 as selected, saves the previous mode,
        // opens the strength dialog and sends the stored strength. Unlike a tap, it does not touch
        // the play button or the GIF.
        binding.gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            final AutoV2ModeBean modeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            switch (modeBean.getModeType()) {
                // Returning true below consumes the press, so the item click listener does not
                // also fire.
                case AUTO_V_2_MODE_STRONG_SETTING:
                    //选中状态
                    stopIndex = selectIndex;
                    // Mode 1 is set whatever position the item sits at.
                    selectIndex = 1;
                    gridAdapter.notifyDataSetChanged();
                    //弹出对话框
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .atView(view)
                            .popupPosition(PopupPosition.Top)//如果不设置，默认靠近点击处显示
                            .hasShadowBg(false)// 去掉半透明背景
                            .asCustom(new TX640AStrongDialog(getContext(), false, autoV2SettingBean))
                            .show();
                    //发送数据给设备
                    int writeProgress = getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE).getInt("Strong_Value", 6);
                    // Same zero-to-one rule as the tap path, but the dialog here opens regardless
                    // of isLongClickStrong.
                    if (writeProgress == 0) {
                        writeProgress = 1;
                    }

                    byte[] dataBytes;
                    if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                        dataBytes = new byte[]{0x55, 0x09, 0, 0, 0x01, (byte) writeProgress, 0x00};
                    } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                        dataBytes = new byte[]{0x55, 0x08, 0, 0, 0x01, (byte) writeProgress, 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0, 0, 0x01, (byte) writeProgress, 0x00};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    sendRemoteControlData(dataBytes);
                    // Consumes the long press after queuing the frame.
                    return true;
                // Color and brightness light items open their dialog on long press; the plain
                // light item falls through to return false.
                case AUTO_V_2_MODE_DIALOG_COLOR:
                case AUTO_V_2_MODE_DIALOG_BRIGHTNESS:
                    onLightModeStateLongClick();
                    return true;
                default:
                    break;
            }
            // Returning false leaves other long presses to the normal click handling.
            return false;
        });
        // The dual-vibration selector is added only on AUTO_V_2_VIBRATE_DOUBLE screens, after the
        // grid, so it appears below the earlier children.
        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_VIBRATE_DOUBLE) {
            addSC015AView();
        }
        // In B2B mode the parent layout of the random button is the toggle and is wired
        // unconditionally; elsewhere the button is shown only when the settings enable random
        // mode. Both variants start the cycle when it is off and stop it when it is on.
        if (SystemStaticValue.isB2BSVAKOMMode) {
            RelativeLayout autoRandomRelL = (RelativeLayout) binding.autoRandom.getParent();
            autoRandomRelL.setOnClickListener(v -> {
                if (binding.autoRandom.isSelected()) {
                    stopRandomMode();
                } else {
                    starRandomMode();
                }
            });
        } else if (autoV2SettingBean.isOpenModeRandom()) {
            // Outside B2B mode the button stays hidden unless random mode is enabled, so the cycle
            // cannot be started from it.
            binding.autoRandom.setVisibility(VISIBLE);
            binding.autoRandom.setOnClickListener(v -> {
                if (binding.autoRandom.isSelected()) {
                    stopRandomMode();
                } else {
                    starRandomMode();
                }
            });
        }

        //下发灯光、热敷的初始指令
        if (bleManager.isBleConnected() && !isOrderingSubMode()) {
            // When BLE is connected and isOrderingSubMode is false, the screen queues a light
            // frame and a heat frame with state bytes of 0. They go to BLE only, not through
            // sendRemoteControlData.
            if (autoV2SettingBean.isShowLightMode()) {
                //判断是否是2.0协议
                byte[] dataBytes;
                // Protocol 2.0 frames carry a seventh trailing zero byte; older versions use six
                // bytes.
                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                    dataBytes = new byte[]{0x55, (byte) 0xa0, 0, 0, 0, 0x00, 0x00};
                } else {
                    dataBytes = new byte[]{0x55, (byte) 0xa0, 0, 0, 0, 0x00};
                }
                bleManager.addSendDataArrayList(dataBytes);
            }
            // The initial heat frame uses command 0x10, while user toggles send command 0x05.
            if (autoV2SettingBean.isShowHotMode()) {
                //判断是否是2.0协议
                byte[] dataBytes;
                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                    dataBytes = new byte[]{0x55, 0x10, 0, 0, 0, 0x00, 0x00};
                } else {
                    dataBytes = new byte[]{0x55, 0x10, 0, 0, 0, 0x00};
                }
                bleManager.addSendDataArrayList(dataBytes);
            }
        }

        //远程模式下非房主屏蔽操作
        if (SystemStaticValue.isLoginRemoteMode) {
            // In a logged-in remote session whose long-distance type is 2, a participant who is
            // not the homeowner gets the grid, play button and seek bar disabled and the overlay
            // shown. The LongDistanceEventBean handler can lift or restore this lock later.
            if (socketManager != null) {
                // Other session types leave the controls enabled.
                if (socketManager.getLongDistanceBean().getType() == 2) {
                    //屏蔽操作
                    if (!socketManager.isHomeowner()) {
                        //屏蔽界面
                        binding.gridView.setEnabled(false);
                        binding.playBtn.setEnabled(false);
                        binding.seekBar.setEnabled(false);
                        // Random, light and heat controls outside the grid are not disabled here;
                        // the overlay is what covers them visually.
                        binding.overlayView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * B2B mode creates the B2B variant and places it in the layout tagged b2b_double_click, found
     * from the root view. If that layout is missing, the view is still created and listens but is
     * not shown. Otherwise the plain variant is appended to this view. In both cases this class
     * becomes the change listener.
     */
    private void addSC015AView() {
        if (SystemStaticValue.isB2BSVAKOMMode) {
            sc015AView = new SC015AB2BView(getContext());
            sc015AView.setChangeListener(this);
            // Searched from getRootView rather than from this view, so the tagged layout may live
            // elsewhere in the window.
            LinearLayout rootView = getRootView().findViewWithTag("b2b_double_click");
            if (rootView != null) {
                rootView.addView(sc015AView);
            }
        } else {
            // The plain variant is added as the last child of this container.
            sc015AView = new SC015AView(getContext());
            sc015AView.setChangeListener(this);
            addView(sc015AView);
        }
    }


    /**
     * A long press forces the light bean on and opens the matching dialog, but queues no light
     * frame itself. For the plain light type only the bean changes, without a grid refresh.
     */
    private void onLightModeStateLongClick() {
        //打开灯光
        if (lightModeBean != null) {
            // The state is set before the dialog opens, and the dialog receives this same bean.
            lightModeBean.setSelectState(true);
            switch (autoV2SettingBean.getLightModeType()) {
                case LIGHT_MODE_COLOR:
                    //刷新列表
                    gridAdapter.notifyDataSetChanged();
                    //弹出对话框
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .asCustom(new ColorDialog(getContext(), lightModeBean))
                            .show();
                    break;
                case LIGHT_MODE_BRIGHTNESS:
                    //刷新列表
                    gridAdapter.notifyDataSetChanged();
                    //弹出亮度对话框
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .asCustom(new BrightnessDialog(getContext(), lightModeBean))
                            .show();
                    break;
                // The plain light type has no dialog, so a long press only marks the bean on.
                case LIGHT_MODE_NORMAL:
                    break;
            }

        }
    }

    /**
     * Each tap flips the light bean and sends command 0xa0 with byte 2 set to 1 for on or 2 for
     * off, using seven bytes on protocol 2.0 and six otherwise. In B2B or new LiWuMao mode the
     * frame is also posted as a B2BGifBean with the new state. Does nothing when no light bean
     * exists.
     */
    private void onLightModeStateClick() {
        //切换灯光
        if (lightModeBean != null) {

            // Flipped first, so every branch below builds its frame from the new state.
            lightModeBean.setSelectState(!lightModeBean.isSelectState());
            switch (autoV2SettingBean.getLightModeType()) {
                case LIGHT_MODE_NORMAL:
                    byte[] lightDataBytes;
                    if (lightModeBean.isSelectState()) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            lightDataBytes = new byte[]{0x55, (byte) 0xa0, 1, 0, 0, 0x00, 0x00};
                        } else {
                            lightDataBytes = new byte[]{0x55, (byte) 0xa0, 1, 0, 0, 0x00};
                        }
                        // The B2B GIF event carries the same frame and the on flag.
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(true, lightDataBytes);
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            lightDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00, 0x00};
                        } else {
                            lightDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00};
                        }
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(false, lightDataBytes);
                        }
                    }
                    // The frame is queued for BLE and passed to the remote path in every light
                    // branch.
                    bleManager.addSendDataArrayList(lightDataBytes);
                    sendRemoteControlData(lightDataBytes);
                    break;
                case LIGHT_MODE_COLOR:
                    byte[] colorDataBytes;
                    if (lightModeBean.isSelectState()) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            colorDataBytes = new byte[]{0x55, (byte) 0xa0, 1, 0, 0, 0x00, 0x00};
                        } else {
                            colorDataBytes = new byte[]{0x55, (byte) 0xa0, 1, 0, 0, 0x00};
                        }
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(true, colorDataBytes);
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            colorDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00, 0x00};
                        } else {
                            colorDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00};
                        }
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(false, colorDataBytes);
                        }
                    }
                    bleManager.addSendDataArrayList(colorDataBytes);
                    sendRemoteControlData(colorDataBytes);
                    // After switching on, the color dialog opens unless the isLongClick preference
                    // in color_setting is true; switching off never opens it.
                    if (lightModeBean.isSelectState()) {
                        final SharedPreferences preferences = getContext().getSharedPreferences("color_setting", Context.MODE_PRIVATE);
                        // The preference defaults to false, so the dialog opens until something
                        // stores true.
                        final boolean isLongClick = preferences.getBoolean("isLongClick", false);
                        if (!isLongClick) {
                            //气泡显示
                            new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new ColorDialog(getContext(), lightModeBean))
                                    .show();
                        }
                    }
                    break;
                // Brightness works like color, except that the 2.0 frame also carries the stored
                // brightness.
                case LIGHT_MODE_BRIGHTNESS:
                    byte[] brightnessDataBytes;
                    if (lightModeBean.isSelectState()) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            // The brightness byte is the stored Brightness_Value, defaulting to 6,
                            // and a stored 0 is replaced by 6. For example, a saved 3 gives
                            // {0x55,0xa0,1,3,0,0,0}.
                            final int brightnessValue = getContext().getSharedPreferences("color_setting", Context.MODE_PRIVATE).getInt("Brightness_Value", 6);
                            brightnessDataBytes = new byte[]{0x55, (byte) 0xa0, 1, (byte) (brightnessValue == 0 ? 6 : brightnessValue), 0, 0x00, 0x00};
                        } else {
                            // The older protocol sends no brightness byte.
                            brightnessDataBytes = new byte[]{0x55, (byte) 0xa0, 1, 0, 0, 0x00};
                        }
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(true, brightnessDataBytes);
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            brightnessDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00, 0x00};
                        } else {
                            brightnessDataBytes = new byte[]{0x55, (byte) 0xa0, 2, 0, 0, 0x00};
                        }
                        if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                            B2BGifBean.sendB2BGifBean(false, brightnessDataBytes);
                        }
                    }
                    bleManager.addSendDataArrayList(brightnessDataBytes);
                    sendRemoteControlData(brightnessDataBytes);
                    if (lightModeBean.isSelectState()) {
                        final SharedPreferences preferences = getContext().getSharedPreferences("color_setting", Context.MODE_PRIVATE);
                        final boolean isLongClickBrightness = preferences.getBoolean("isLongClickBrightness", false);
                        if (!isLongClickBrightness) {
                            //弹出亮度对话框
                            new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new BrightnessDialog(getContext(), lightModeBean))
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Each tap flips heat, mirrors it into SystemStaticValue.isOpenHot and sends command 0x05.
     * Turning on uses byte 2 = 1 and byte 3 = 0x37; turning off zeroes both. Does nothing when no
     * heat bean exists.
     */
    private void onHotModeStateClick() {
        //热敷
        if (hotModeBean != null) {
            // Flipped before the frame is built, so the frame encodes the new state.
            hotModeBean.setSelectState(!hotModeBean.isSelectState());
            //设置全局热敷数据状态
            SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
            byte[] hotDataBytes;
            // For example, on protocol 2.0 with hotModeIndex 2, switching on gives
            // {0x55,0x05,1,0x37,2,0,0} and switching off gives {0x55,0x05,0,0,2,0,0}.
            if (hotModeBean.isSelectState()) {
                // Only the 2.0 frame carries hotModeIndex, in byte 4.
                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                    hotDataBytes = new byte[]{0x55, 0x05, 1, 0x37, (byte) hotModeIndex, 0x00, 0x00};
                } else {
                    // The older frame has six bytes and no hotModeIndex.
                    hotDataBytes = new byte[]{0x55, 0x05, 1, 0x37, 0x00, 0x00};
                }
                if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                    B2BGifBean.sendB2BGifBean(true, hotDataBytes);
                }
            } else {
                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                    hotDataBytes = new byte[]{0x55, 0x05, 0, 0, (byte) hotModeIndex, 0x00, 0x00};
                } else {
                    hotDataBytes = new byte[]{0x55, 0x05, 0, 0, 0x00, 0x00};
                }
                if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                    B2BGifBean.sendB2BGifBean(false, hotDataBytes);
                }
            }
            // Queued and passed to the remote path after the optional B2B GIF event.
            bleManager.addSendDataArrayList(hotDataBytes);
            sendRemoteControlData(hotDataBytes);
        }

    }

    /**
     * Does nothing if random mode is already on, so repeated taps cannot post a second runnable.
     */
    public void starRandomMode() {
        // The random button's selected state is the only running flag for the cycle;
        // randomRunnable checks it on each run.
        if (!binding.autoRandom.isSelected()) {
            binding.autoRandom.setSelected(true);
            if (SystemStaticValue.isB2BSVAKOMMode) {
                RelativeLayout relativeLayout = (RelativeLayout) binding.autoRandom.getParent();
                TextView textView = relativeLayout.findViewWithTag("auto_random_txt");
                textView.setSelected(binding.autoRandom.isSelected());
                relativeLayout.setSelected(binding.autoRandom.isSelected());
            }
            // Resetting the counter gives each start a full set of four picks.
            randomIndex = 0;
            // Posted without delay, so the first random mode starts at once rather than after 60
            // seconds.
            randomHandler.post(randomRunnable);
        }
    }

    /**
     * Acts only while random mode is on. It clears the toggle, along with its B2B text and parent,
     * and drops any pending step. The current mode keeps running, unlike the runnable's own
     * ending, which stops everything.
     */
    public void stopRandomMode() {
        if (binding.autoRandom.isSelected()) {
            binding.autoRandom.setSelected(false);
            if (SystemStaticValue.isB2BSVAKOMMode) {
                RelativeLayout relativeLayout = (RelativeLayout) binding.autoRandom.getParent();
                TextView textView = relativeLayout.findViewWithTag("auto_random_txt");
                textView.setSelected(binding.autoRandom.isSelected());
                relativeLayout.setSelected(binding.autoRandom.isSelected());
            }
            // Removing callbacks cancels only the pending post; a run already executing on the
            // main thread has finished by the time this runs.
            randomHandler.removeCallbacks(randomRunnable);
        }
    }

    /**
     * Each run picks one random mode and schedules the next run 60 seconds later, for four picks;
     * the fifth run stops all modes and clears the toggle. Trace: randomIndex becomes 1 at start,
     * 2 at 60 s, 3 at 120 s and 4 at 180 s, and the run at 240 s fails randomIndex < 4. A run that
     * finds the toggle already cleared also takes the stop branch.
     */
    private final Runnable randomRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is checked before the increment, so values 0 to 3 pass and 4 ends the
            // cycle.
            if (binding.autoRandom.isSelected() && randomIndex < 4) {
                randomIndex += 1;
                //只在普通模式中随机(去掉灯光、热敷)
                int modelSize = autoV2SettingBean.getAutoV2ModeBeans().size();
                // Outside B2B mode the light and heat beans share the list, so one is subtracted
                // for each. For example, 8 items with both enabled gives nextInt(6) + 1, a mode
                // from 1 to 6.
                if (autoV2SettingBean.isShowLightMode() && !SystemStaticValue.isB2BSVAKOMMode) {
                    modelSize = modelSize - 1;
                }
                if (autoV2SettingBean.isShowHotMode() && !SystemStaticValue.isB2BSVAKOMMode) {
                    modelSize = modelSize - 1;
                }
                // nextInt needs a positive bound, so at least one item must remain after the
                // subtraction. Adding 1 keeps 0, which means stop, out of the range.
                final int index = random.nextInt(modelSize) + 1;
                // Sends the frame, so each random pick reaches the device and the remote path.
                selectModeIndex(index, true);
                //60秒切换一次
                randomHandler.postDelayed(randomRunnable, 1000 * 60);
            } else {
                //回复默认状态的数据
                selectModeIndex(0, true);
                // The stop branch clears the toggle itself because stopRandomMode was not called.
                binding.autoRandom.setSelected(false);
                if (SystemStaticValue.isB2BSVAKOMMode) {
                    RelativeLayout relativeLayout = (RelativeLayout) binding.autoRandom.getParent();
                    TextView textView = relativeLayout.findViewWithTag("auto_random_txt");
                    textView.setSelected(binding.autoRandom.isSelected());
                    relativeLayout.setSelected(binding.autoRandom.isSelected());
                }
            }
        }
    };

    /**
     * Central switch for the running mode. It stores the index, updates the play button,
     * dual-vibration selector, GIF and grid, and builds the frame with getModeBytes only when
     * isNeedSendData is true. Incoming-frame handlers pass false so local state follows the device
     * without queuing BLE commands. Index 0 means stop.
     */
    public void selectModeIndex(int index, boolean isNeedSendData) {
        // Set first because getModeBytes reads selectIndex, not its index argument, for the
        // dual-vibration and B2B double types.
        selectIndex = index;
        // Stop path: play off, selector fully off, optional stop frame, GIF hidden.
        if (index == 0) {
            binding.playBtn.setSelected(false);
            if (SystemStaticValue.isB2BSVAKOMMode) {
                RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                textView.setSelected(binding.playBtn.isSelected());
                relativeLayout.setSelected(binding.playBtn.isSelected());
            }
            // The selector is cleared without a null check only on screens that created it;
            // elsewhere it is null and skipped.
            if (sc015AView != null) {
                sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
            }
            // With sending off, only the GIF event and the grid change.
            if (isNeedSendData) {
                final byte[] modeBytes = getModeBytes(true, 0);
                bleManager.addSendDataArrayList(modeBytes);
                sendRemoteControlData(modeBytes);
                if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                    B2BGifBean.sendB2BGifBean(false, modeBytes);
                }
            }
            // The GIF event receives isNeedSendData, so whoever handles it can tell local actions
            // from synced ones.
            AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_HIDDEN, "", isNeedSendData);
        } else {
            binding.playBtn.setSelected(true);
            if (SystemStaticValue.isB2BSVAKOMMode) {
                RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                textView.setSelected(binding.playBtn.isSelected());
                relativeLayout.setSelected(binding.playBtn.isSelected());
            }
            // A fully off selector is switched to both on, so starting a mode does not leave the
            // dual vibration with nothing selected; a partial selection is kept.
            if (sc015AView != null && sc015AView.getSelectMode() == SC015ModeEnum.SEL_ALL_NOR) {
                sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
            }
            // The frame reflects the seek bar and selector state at this moment.
            if (isNeedSendData) {
                final byte[] modeBytes = getModeBytes(false, index);
                bleManager.addSendDataArrayList(modeBytes);
                sendRemoteControlData(modeBytes);
                if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                    B2BGifBean.sendB2BGifBean(true, modeBytes);
                }
            }
            //通知3.0改变选择状态
            EventBus.getDefault().post(new SamNeo2EventBus(SamNeo2EventBus.SamNeo2Event.ModeSelectEvent));
            // The GIF is shown only when index - 1 falls inside the list; for example, mode 3
            // needs at least three items. A larger number from an incoming frame skips the GIF but
            // still marks play on.
            if (index - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2SettingBean.getAutoV2ModeBeans().get(index - 1).getGifImg(), isNeedSendData);
            }

        }
        // Runs in both branches so the grid highlight follows the new selectIndex.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a frame from the remote side to local state only; no path here queues BLE data or
     * relays the frame. Besides the 0xfe forwarded format it accepts direct heat frames on command
     * 0x05 and direct mode frames whose second byte is this screen's command, laid out as
     * getModeBytes writes them.
     */
    @Override
    public void setRemoteData(byte[] valueBytes) {
        //头部数据校验
        if (valueBytes.length >= 6) {
            //头部数据校验
            if ((valueBytes[0] & 0xff) == 0x55) {
                //后10模式
                if ((valueBytes[1] & 0xff) == 0xfe) {
                    //是转发的52控制单项控制指令
                    if (valueBytes[2] == 0x05) {
                        // Forwarded heat frames use the same byte positions as the socket handler
                        // but do not touch isOpenHot.
                        if (hotModeBean != null) {
                            //两个热敷需要判断关闭关键
                            if (hotModeIndex == 0 || hotModeIndex == 1) {
                                hotModeBean.setSelectState(valueBytes[3] == 1);
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();

                            } else if (hotModeIndex == 2) {
                                hotModeBean.setSelectState(valueBytes[5] == 1);
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Forwarded mode frames use the same per-type command bytes as the socket
                        // handler; this switch has no VIBRATE_DOUBLE case, so forwarded
                        // dual-vibration frames are ignored here.
                        switch (autoV2SettingBean.getModeType()) {
                            case AUTO_V_2_LICKING:
                                if (valueBytes[2] == 0x14) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_OCCLUSION:
                                if (valueBytes[2] == 0x15) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_SUCK:
                                if (valueBytes[2] == 0x09) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_FLAP:
                                if (valueBytes[2] == 0x07) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_STRETCH:
                                if (valueBytes[2] == 0x08) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_VIBRATE:
                                if (valueBytes[2] == 0x03) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_GUNLOCK:
                                // GUNLOCK reads its strength from byte 5, as in the socket
                                // handler.
                                if (valueBytes[2] == 0x11) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[5];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_SWAY:
                                if (valueBytes[2] == 0x0E) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[3];
                                    byte byteModelValue = valueBytes[4];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_ROTATE:
                                // ROTATE reads mode and strength from bytes 5 and 6.
                                if (valueBytes[2] == 0x0D) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[5];
                                    byte byteModelValue = valueBytes[6];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                            case AUTO_V_2_ELECTRIC:
                                // In this handler ELECTRIC also reads mode and strength from bytes
                                // 5 and 6.
                                if (valueBytes[2] == 0x06) {
                                    //同步数据
                                    byte byteModelIndex = valueBytes[5];
                                    byte byteModelValue = valueBytes[6];
                                    //任意一个数据改变都要更新
                                    if (selectIndex != byteModelIndex) {
                                        //更新模式
                                        selectModeIndex(byteModelIndex, false);
                                    }
                                    if (binding.seekBar.getProgress() != byteModelValue) {
                                        //更新强度
                                        binding.seekBar.setProgress(byteModelValue);
                                    }
                                }
                                break;
                        }
                    }
                } else if ((valueBytes[1] & 0xff) == 0xa0) {
                    // Same light rule as the socket handler: 1 is on, 2 is off, other values are
                    // ignored.
                    if (lightModeBean != null) {
                        if (valueBytes[2] == 1) {
                            lightModeBean.setSelectState(true);
                            //刷新列表
                            gridAdapter.notifyDataSetChanged();
                        } else if (valueBytes[2] == 2) {
                            lightModeBean.setSelectState(false);
                            //刷新列表
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ((valueBytes[1] & 0xff) == 0x10) {
                    // Same heat byte positions as the socket handler, selected by hotModeIndex.
                    if (hotModeBean != null) {
                        if (hotModeIndex == 0 || hotModeIndex == 1) {
                            if (valueBytes[2] == 1) {
                                hotModeBean.setSelectState(true);
                                SystemStaticValue.isOpenHot = true;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            } else if (valueBytes[2] == 0) {
                                hotModeBean.setSelectState(false);
                                SystemStaticValue.isOpenHot = false;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                        } else if (hotModeIndex == 2) {
                            if (valueBytes[4] == 1) {
                                hotModeBean.setSelectState(true);
                                SystemStaticValue.isOpenHot = true;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            } else if (valueBytes[4] == 0) {
                                hotModeBean.setSelectState(false);
                                SystemStaticValue.isOpenHot = false;
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                        // Mirrors the bean into isOpenHot after either branch, so an unmatched
                        // flag value keeps the previous state.
                        SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                    }
                } else if ((valueBytes[1] & 0xff) == 0x05) {
                    // A direct heat frame applies when byte 4 is 0 or equals hotModeIndex, and
                    // byte 2 equal to 1 means on. For example, with hotModeIndex 2 a frame whose
                    // byte 4 is 1 leaves this bean alone.
                    if (hotModeBean != null) {
                        if (valueBytes[4] == 0) {
                            hotModeBean.setSelectState(valueBytes[2] == 1);
                            //刷新列表
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            // The byte is compared as a signed value against hotModeIndex.
                            if (hotModeIndex == valueBytes[4]) {
                                hotModeBean.setSelectState(valueBytes[2] == 1);
                                //刷新列表
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                        // isOpenHot is refreshed even when the frame addressed another heater
                        // index.
                        SystemStaticValue.isOpenHot = hotModeBean.isSelectState();
                    }
                } else {
                    // Direct frames mirror getModeBytes: most types carry the mode number in byte
                    // 4 and the strength in byte 5. For example, {0x55,0x09,0,0,3,5,0} on a SUCK
                    // screen selects mode 3 at strength 5.
                    switch (autoV2SettingBean.getModeType()) {
                        case AUTO_V_2_LICKING:
                            if (valueBytes[1] == 0x14) {
                                selectModeIndex(valueBytes[4], false);
                                // Mode 0 stops and leaves the seek bar at its last value.
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_OCCLUSION:
                            if (valueBytes[1] == 0x15) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_SUCK:
                            if (valueBytes[1] == 0x09) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_FLAP:
                            if (valueBytes[1] == 0x07) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_STRETCH:
                            if (valueBytes[1] == 0x08) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_VIBRATE:
                            if (valueBytes[1] == 0x03) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_GUNLOCK:
                            // GUNLOCK frames put the mode in byte 2 and the strength in byte 4,
                            // matching the {0x55,0x11,index,0x01,strength,0,0} layout from
                            // getModeBytes.
                            if (valueBytes[1] == 0x11) {
                                selectModeIndex(valueBytes[2], false);
                                if (valueBytes[2] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[4]);
                                }
                            }
                            break;
                        case AUTO_V_2_SWAY:
                            if (valueBytes[1] == 0x0E) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_ROTATE:
                            // ROTATE frames put the mode in byte 2 and the strength in byte 3,
                            // matching getModeBytes.
                            if (valueBytes[1] == 0x0D) {
                                selectModeIndex(valueBytes[2], false);
                                if (valueBytes[2] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[3]);
                                }
                            }
                            break;
                        case AUTO_V_2_ELECTRIC:
                            if (valueBytes[1] == 0x06) {
                                selectModeIndex(valueBytes[4], false);
                                if (valueBytes[4] != 0x00) {
                                    binding.seekBar.setProgress(valueBytes[5]);
                                }
                            }
                            break;
                        case AUTO_V_2_VIBRATE_DOUBLE:
                            // Byte 2 chooses the selector: 0 means both motors when a mode runs
                            // and fully off when the mode is 0, 1 means SEL_ONLY_ONE, and any
                            // other value means SEL_ONLY_TWO. These are the byte 2 values
                            // onModeIndexChange and getModeBytes write. The case is skipped when
                            // no selector view exists.
                            if ((valueBytes[1] & 0xff) == 3) {
                                //紫蓝对应R2按模式
                                if (sc015AView != null) {
                                    // Setting the mode first lets selectModeIndex switch a fully
                                    // off selector to SEL_ALL_SEL, which the lines below then
                                    // override with the frame's own choice.
                                    selectModeIndex(valueBytes[4], false);
                                    if (valueBytes[2] == 0) {
                                        if (valueBytes[4] == 0) {
                                            sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
                                        } else {
                                            sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
                                        }
                                    } else if (valueBytes[2] == 1) {
                                        sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_ONE);
                                    } else {
                                        sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_TWO);
                                    }
                                    if (valueBytes[4] != 0x00) {
                                        // The progress change is animated here, unlike the other
                                        // types.
                                        binding.seekBar.setProgress(valueBytes[5], true);
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Called by the dual-vibration selector. SEL_ALL_NOR stops everything and saves the running
     * mode. The three selecting cases first resume stopIndex, or mode 1, if nothing is running.
     * Then, when isNeedSendBLE is true, they send command 0x03 with byte 2 set to 0, 1 or 2 and
     * the current seek bar strength. This bypasses selectModeIndex, so no ModeSelectEvent is
     * posted.
     */
    @Override
    public void onModeIndexChange(SC015ModeEnum selectMode, boolean isNeedSendBLE) {
        // Each case updates the play button and its B2B parent itself, because selectModeIndex is
        // not called.
        switch (selectMode) {
            case SEL_ALL_NOR:
                //全部停止
                stopIndex = selectIndex;
                selectIndex = 0;
                gridAdapter.notifyDataSetChanged();
                binding.playBtn.setSelected(false);
                if (SystemStaticValue.isB2BSVAKOMMode) {
                    RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                    TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                    textView.setSelected(binding.playBtn.isSelected());
                    relativeLayout.setSelected(binding.playBtn.isSelected());
                }
                // The stop frame zeroes byte 2 as well as the mode and strength bytes; protocol
                // 2.0 adds a seventh byte.
                if (isNeedSendBLE) {
                    byte[] dataBytes;
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(false, dataBytes);
                    }
                    sendRemoteControlData(dataBytes);
                }
                // The GIF is hidden even when nothing is sent.
                AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_HIDDEN, "", isNeedSendBLE);
                break;
            // Both motors on.
            case SEL_ALL_SEL:
                //同时选择
                if (selectIndex == 0) {
                    // Resumes the saved mode, or mode 1 when none was saved; a mode that is
                    // already running is kept.
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 1;
                    }
                    gridAdapter.notifyDataSetChanged();
                    binding.playBtn.setSelected(true);
                    if (SystemStaticValue.isB2BSVAKOMMode) {
                        RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                        TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                        textView.setSelected(binding.playBtn.isSelected());
                        relativeLayout.setSelected(binding.playBtn.isSelected());
                    }
                    // The GIF for the resumed mode is shown only when it falls inside the list.
                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        //展示gif
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1).getGifImg(), isNeedSendBLE);
                    }
                }
                // For example, mode 2 at strength 5 on protocol 2.0 gives {0x55,0x03,0,0,2,5,0}.
                if (isNeedSendBLE) {
                    byte[] dataBytes;
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        dataBytes = new byte[]{0x55, 0x03, 0, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 0, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(true, dataBytes);
                    }
                    sendRemoteControlData(dataBytes);
                }
                break;
            // Only the first motor group; same resume rule, with byte 2 = 1 in the frame.
            case SEL_ONLY_ONE:
                //仅选择一个点
                if (selectIndex == 0) {
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 1;
                    }
                    gridAdapter.notifyDataSetChanged();
                    binding.playBtn.setSelected(true);
                    if (SystemStaticValue.isB2BSVAKOMMode) {
                        RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                        TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                        textView.setSelected(binding.playBtn.isSelected());
                        relativeLayout.setSelected(binding.playBtn.isSelected());
                    }
                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        //展示gif
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1).getGifImg(), isNeedSendBLE);
                    }
                }
                if (isNeedSendBLE) {
                    byte[] dataBytes;
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        // For example, mode 4 at strength 3 on the older protocol gives
                        // {0x55,0x03,1,0,4,3}.
                        dataBytes = new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(true, dataBytes);
                    }
                    sendRemoteControlData(dataBytes);
                }
                break;
            // Only the second motor group; same resume rule, with byte 2 = 2 in the frame.
            case SEL_ONLY_TWO:
                //仅选择双点
                if (selectIndex == 0) {
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;
                    } else {
                        selectIndex = 1;
                    }
                    gridAdapter.notifyDataSetChanged();
                    binding.playBtn.setSelected(true);
                    if (SystemStaticValue.isB2BSVAKOMMode) {
                        RelativeLayout relativeLayout = (RelativeLayout) binding.playBtn.getParent();
                        TextView textView = relativeLayout.findViewWithTag("play_btn_txt");
                        textView.setSelected(binding.playBtn.isSelected());
                        relativeLayout.setSelected(binding.playBtn.isSelected());
                    }
                    if (selectIndex - 1 < autoV2SettingBean.getAutoV2ModeBeans().size()) {
                        //展示gif
                        AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_SHOW, autoV2SettingBean.getAutoV2ModeBeans().get(selectIndex - 1).getGifImg(), isNeedSendBLE);
                    }
                }
                if (isNeedSendBLE) {
                    byte[] dataBytes;
                    if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                        // Byte 2 = 2 tells the device which group, with mode and strength placed
                        // as in the other cases.
                        dataBytes = new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                    } else {
                        dataBytes = new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                    }
                    bleManager.addSendDataArrayList(dataBytes);
                    if (SystemStaticValue.isB2BSVAKOMMode || SystemStaticValue.is_NewLiWuMaoMode) {
                        B2BGifBean.sendB2BGifBean(true, dataBytes);
                    }
                    sendRemoteControlData(dataBytes);
                }
                break;
        }
    }

    /**
     * Builds a mode frame for the screen's type. isStop builds that type's stop frame; otherwise
     * the index and strength go where each type expects them, and the strength comes from the seek
     * bar only when the slider is shown. Types without a case, and VIBRATE_DOUBLE with a fully off
     * selector, produce an empty array.
     */
    private byte[] getModeBytes(boolean isStop, int index) {
        // Mode 1, on a list whose first item is the strength setting, is encoded from the stored
        // Strong_Value like a tap on that item, so the play button or random mode picking 1 sends
        // the stored strength instead of the seek bar. get(0) requires a non-empty list.
        if (!isStop && index == 1 && autoV2SettingBean.getAutoV2ModeBeans().get(0).getModeType() == AutoV2ModeType.AUTO_V_2_MODE_STRONG_SETTING) {
            //全部需要根据档位进行下发(需要下发到蓝牙&APP)
            int strong = 6;
            final SharedPreferences preferences = getContext().getSharedPreferences("strong_setting", Context.MODE_PRIVATE);
            // Defaults to 6 when nothing was saved.
            strong = preferences.getInt("Strong_Value", strong);
            // A stored 0 becomes 1, as in the grid click paths.
            if (strong == 0) {
                strong = 1;
            }
            // Same layout as the strength item's tap frame: byte 4 = 1, byte 5 = strength, seven
            // bytes on any protocol.
            if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_SUCK) {
                return new byte[]{0x55, 0x09, 0x00, (byte) 0, (byte) 1, (byte) strong, (byte) 0};
            } else if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_STRETCH) {
                return new byte[]{0x55, 0x08, 0x00, (byte) 0, (byte) 1, (byte) strong, (byte) 0};
            } else {
                return new byte[]{0x55, 0x03, 0x00, (byte) 0, (byte) 1, (byte) strong, (byte) 0};
            }
        } else {
            // Each case returns directly; only VIBRATE_DOUBLE builds into a local array first.
            switch (autoV2SettingBean.getModeType()) {
                // LICKING, OCCLUSION, GUNLOCK, SWAY, ROTATE and ELECTRIC build seven-byte frames
                // whatever the protocol version; the others use six bytes unless the protocol is
                // 2.0.
                case AUTO_V_2_LICKING:
                    if (isStop) {
                        return new byte[]{0x55, 0x14, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        // For example, mode 2 with the slider at 7 gives {0x55,0x14,0,0,2,7,0};
                        // with the slider hidden the strength byte is 0.
                        return new byte[]{0x55, 0x14, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                    }
                case AUTO_V_2_OCCLUSION:
                    if (isStop) {
                        return new byte[]{0x55, 0x15, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        return new byte[]{0x55, 0x15, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                    }
                // SUCK, FLAP, STRETCH and VIBRATE choose the frame length by protocol version.
                case AUTO_V_2_SUCK:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x09, 0, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x09, 0, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x09, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                        } else {
                            return new byte[]{0x55, 0x09, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0)};
                        }
                    }
                case AUTO_V_2_FLAP:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x07, 0, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x07, 0, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x07, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                        } else {
                            // On the older protocol a hidden slider sends defaultStrong; for
                            // example, setDefaultStrong(3) makes mode 1 {0x55,0x07,0,0,1,3}.
                            return new byte[]{0x55, 0x07, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)};
                        }
                    }
                case AUTO_V_2_STRETCH:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x08, 0, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x08, 0, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x08, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                        } else {
                            return new byte[]{0x55, 0x08, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)};
                        }
                    }
                case AUTO_V_2_VIBRATE:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : defaultStrong)};
                        }
                    }
                // GUNLOCK puts the mode in byte 2 and keeps 0x01 in byte 3, even in its stop
                // frame.
                case AUTO_V_2_GUNLOCK:
                    if (isStop) {
                        return new byte[]{0x55, 0x11, 0x00, 0x01, 0x00, 0x00, 0x00};
                    } else {
                        // For example, mode 2 at strength 6 gives {0x55,0x11,2,0x01,6,0,0}.
                        return new byte[]{0x55, 0x11, (byte) index, 0x01, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00, 0x00};
                    }
                case AUTO_V_2_SWAY:
                    if (isStop) {
                        return new byte[]{0x55, 0x0E, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        return new byte[]{0x55, 0x0E, 0, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                    }
                // ROTATE puts the mode in byte 2 and the strength in byte 3.
                case AUTO_V_2_ROTATE:
                    if (isStop) {
                        return new byte[]{0x55, 0x0D, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        // For example, mode 3 at strength 4 gives {0x55,0x0D,3,4,0,0,0}.
                        return new byte[]{0x55, 0x0D, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00, 0x00, 0x00};
                    }
                case AUTO_V_2_ELECTRIC:
                    if (isStop) {
                        return new byte[]{0x55, 0x06, 0, 0, 0x00, 0x00, 0x00};
                    } else {
                        // ELECTRIC sets byte 2 to 1 when running and 0 when stopped.
                        return new byte[]{0x55, 0x06, 1, 0, (byte) index, (byte) (autoV2SettingBean.isShowStrongSlider() ? binding.seekBar.getProgress() : 0), 0x00};
                    }
                // Uses selectIndex rather than index, and uses the selector state for byte 2;
                // requires sc015AView to exist.
                case AUTO_V_2_VIBRATE_DOUBLE:
                    byte[] dataBytes = new byte[]{};
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 0, 0, 0x00, 0x00};
                        }
                    } else {
                        //按双震的选择状态下发
                        switch (sc015AView.getSelectMode()) {
                            // Byte 2 is 0 for both, 1 for only one and 2 for only two, the same
                            // values onModeIndexChange sends.
                            case SEL_ALL_SEL:
                                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                    dataBytes = new byte[]{0x55, 0x03, 0, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                                } else {
                                    dataBytes = new byte[]{0x55, 0x03, 0, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                                }
                                break;
                            case SEL_ONLY_ONE:
                                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                    dataBytes = new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                                } else {
                                    dataBytes = new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                                }
                                break;
                            case SEL_ONLY_TWO:
                                if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                                    dataBytes = new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                                } else {
                                    dataBytes = new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                                }
                                break;
                            // A fully off selector leaves the array empty, so an empty frame is
                            // returned.
                            case SEL_ALL_NOR:
                                break;
                        }
                    }
                    // Returned after the switch, so an unmatched selector state yields the empty
                    // array.
                    return dataBytes;
                // The B2B double types fix byte 2 at 1 (BIG) or 2 (LOW) without any selector view,
                // and their stop frames keep that byte 2.
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 1, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 1, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 1, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                        }
                    }
                // LOW mirrors BIG with byte 2 = 2.
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW:
                    if (isStop) {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 2, 0, 0x00, 0x00, 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 2, 0, 0x00, 0x00};
                        }
                    } else {
                        if (autoV2SettingBean.getProductVerEnum() == ProductVerEnum.PRODUCT_VER_2_0) {
                            return new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress(), 0x00};
                        } else {
                            return new byte[]{0x55, 0x03, 2, 0, (byte) selectIndex, (byte) binding.seekBar.getProgress()};
                        }
                    }
            }
            // Reached only for mode types with no case above; callers queue whatever is returned.
            return new byte[]{};
        }
    }

    //获取标题名称
    private String getToolBarTitleStr() {
        // Picks a title string per mode type. A VIBRATE screen uses the same title as SUCK when
        // the connected device reports the specific name checked here.
        if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_VIBRATE) {
            // Each link in the chain is null-checked, so a missing device or name falls back to
            // the vibrate title.
            if (bleManager.isBleConnected() && bleManager.currConnectBean.getDevice() != null && bleManager.currConnectBean.getDevice().getName() != null && bleManager.currConnectBean.getDevice().getName().contentEquals("BX288A")) {
                return StringUtils.getString(R.string.sxms);
            }
            return StringUtils.getString(R.string.zhenms);
        } else {
            // VIBRATE is already handled above, so its case here is only reached through the
            // shared VIBRATE_DOUBLE label.
            switch (autoV2SettingBean.getModeType()) {
                case AUTO_V_2_LICKING:
                    return StringUtils.getString(R.string.lick_mode);
                case AUTO_V_2_OCCLUSION:
                    return StringUtils.getString(R.string.occlusion_mode);
                case AUTO_V_2_SUCK:
                    return StringUtils.getString(R.string.sxms);
                case AUTO_V_2_FLAP:
                    return StringUtils.getString(R.string.pdms);
                case AUTO_V_2_STRETCH:
                    return StringUtils.getString(R.string.ssms);
                case AUTO_V_2_VIBRATE:
                case AUTO_V_2_VIBRATE_DOUBLE:
                    return StringUtils.getString(R.string.zhenms);
                case AUTO_V_2_GUNLOCK:
                    return StringUtils.getString(R.string.paoji);
                case AUTO_V_2_SWAY:
                    return StringUtils.getString(R.string.ybms);
                case AUTO_V_2_ROTATE:
                    return StringUtils.getString(R.string.xzms);
                case AUTO_V_2_ELECTRIC:
                    return StringUtils.getString(R.string.djms);
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_BIG:
                    return StringUtils.getString(R.string.zhenms);
                case AUTO_V_2_VIBRATE_B2B_DOUBLE_LOW:
                    return StringUtils.getString(R.string.zhenms);
                // A mode type with no title throws IncompatibleClassChangeError during onInitViews
                // when no custom title is set.
                default:
                    throw new IncompatibleClassChangeError();
            }
        }
    }

    /**
     * Delivered on the main thread for long-distance room permission events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(LongDistanceEventBean eventBean) {
        // OpenPermission unlocks the controls for the room controller and locks them for everyone
        // else.
        if (eventBean.getEvent() == LongDistanceEvent.LongDistance_Room_OpenPermission) {
            //房主
            if (socketManager.isRoomController()) {
                //打开界面
                binding.gridView.setEnabled(true);
                binding.playBtn.setEnabled(true);
                binding.seekBar.setEnabled(true);
                binding.overlayView.setVisibility(GONE);
            } else {
                //屏蔽操作界面
                binding.gridView.setEnabled(false);
                binding.playBtn.setEnabled(false);
                binding.seekBar.setEnabled(false);
                binding.overlayView.setVisibility(VISIBLE);
            }
        } else if (eventBean.getEvent() == LongDistanceEvent.LongDistance_Room_ClosePermission) {
            // ClosePermission locks the controls for members and unlocks them only for a
            // controller who is also the homeowner; a controller who is not the homeowner keeps
            // the current state.
            if (!socketManager.isRoomController()) {
                //成员
                //屏蔽操作界面
                binding.gridView.setEnabled(false);
                binding.playBtn.setEnabled(false);
                binding.seekBar.setEnabled(false);
                binding.overlayView.setVisibility(VISIBLE);
            } else {
                // Mirrors the onInitViews lock rule, under which only homeowners get the controls.
                if (socketManager.isHomeowner()) {
                    //房主
                    //打开界面
                    binding.gridView.setEnabled(true);
                    binding.playBtn.setEnabled(true);
                    binding.seekBar.setEnabled(true);
                    binding.overlayView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Reads the settings list live on every call, so added beans and changed select states appear
     * after notifyDataSetChanged.
     */
    private class AutoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Includes light, heat and space items, so the count can exceed the number of playable
            // modes.
            return autoV2SettingBean.getAutoV2ModeBeans().size();
        }

        @Override
        public Object getItem(int position) {
            return autoV2SettingBean.getAutoV2ModeBeans().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; the listeners ignore ids and use positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a new item only when no recycled view is offered, and stores the holder in
            // the view tag for reuse.
            if (null == convertView) {
                AutoItemGridBinding gridBinding = AutoItemGridBinding.inflate(LayoutInflater.from(AutoV2ModeView.this.getContext()));
                convertView = gridBinding.getRoot();
                viewHolder = new ViewHolder(gridBinding);
                convertView.setTag(viewHolder);
            } else {
                // A recycled view always carries the holder set when it was inflated.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The bean type decides the label, icon and which state drives the highlight.
            final AutoV2ModeBean modeBean = autoV2SettingBean.getAutoV2ModeBeans().get(position);
            // Reset on every bind because a recycled view may come from a space item that hid its
            // background.
            viewHolder.binding.modeBg.setVisibility(View.VISIBLE);
            switch (modeBean.getModeType()) {
                case AUTO_V_2_MODE_NORMAL:
                    //凝胶枪特有的需求(ui描述)
                    if (autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_GUNLOCK) {
                        // Only GUNLOCK screens get 110 dp items; pixels are dp times density, so
                        // at density 3 that is 330 px.
                        final ViewGroup.LayoutParams layoutParams = viewHolder.binding.modeBg.getLayoutParams();
                        float density = getResources().getDisplayMetrics().density;
                        layoutParams.height = (int) (density * 110);
                        viewHolder.binding.modeBg.setLayoutParams(layoutParams);
                    }
                    //飞机模式的item高度为100dp
                    if (SystemStaticValue.is_NewLiWuMaoMode && autoV2SettingBean.getModeType() == AutoV2SettingType.AUTO_V_2_FLAP) {
                        // New LiWuMao FLAP screens use 100 dp; at density 2.75 that gives
                        // (int)(2.75 × 100) = 275 px.
                        final ViewGroup.LayoutParams layoutParams = viewHolder.binding.modeBg.getLayoutParams();
                        float density = getResources().getDisplayMetrics().density;
                        layoutParams.height = (int) (density * 100);
                        viewHolder.binding.modeBg.setLayoutParams(layoutParams);
                    }
                    viewHolder.binding.modeTxt.setText(modeBean.getModeName());
                    viewHolder.binding.modeImg.setImageResource(modeBean.getModeSrc());
                    // The settings icon is hidden for normal modes and shown only for the strength
                    // item.
                    viewHolder.binding.settingImg.setVisibility(INVISIBLE);
                    // Normal items highlight when their position + 1 equals selectIndex; for
                    // example, position 0 lights up while mode 1 runs.
                    if (position + 1 == selectIndex) {
                        //正在选择
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                    }
                    break;
                case AUTO_V_2_MODE_STRONG_SETTING:
                    viewHolder.binding.modeTxt.setText(modeBean.getModeName());
                    viewHolder.binding.modeImg.setImageResource(modeBean.getModeSrc());
                    // The strength item shows the settings icon and highlights it together with
                    // the rest of the item.
                    viewHolder.binding.settingImg.setVisibility(VISIBLE);
                    viewHolder.binding.settingImg.setImageResource(com.garnetec.base_library.R.drawable.grid_item_set_img);
                    if (position + 1 == selectIndex) {
                        //正在选择
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                        viewHolder.binding.settingImg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                        viewHolder.binding.settingImg.setSelected(false);
                    }
                    break;
                // A space item keeps its grid position but hides its background. Because mode
                // numbers follow positions, the modes after a space item are numbered past it.
                // Tapping it does nothing except refresh the grid.
                case AUTO_V_2_MODE_SPACE:
                    // 隐藏这个items
                    viewHolder.binding.modeBg.setVisibility(View.INVISIBLE);
                    break;
                // Light and heat items highlight from the bean's own select state, not from
                // selectIndex.
                case AUTO_V_2_MODE_LIGHT:
                    viewHolder.binding.modeTxt.setText(StringUtils.getString(R.string.dgkg));
                    viewHolder.binding.modeImg.setImageResource(com.garnetec.base_library.R.drawable.light_btn);
                    viewHolder.binding.settingImg.setVisibility(INVISIBLE);
                    // The bean state is the value the toggle handlers and incoming frames change.
                    if (modeBean.isSelectState()) {
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                    }
                    break;
                case AUTO_V_2_MODE_HOT:
                    viewHolder.binding.modeTxt.setText(StringUtils.getString(R.string.jrms));
                    viewHolder.binding.modeImg.setImageResource(com.garnetec.base_library.R.drawable.auto_mode_hot);
                    viewHolder.binding.settingImg.setVisibility(INVISIBLE);
                    if (modeBean.isSelectState()) {
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                    }
                    break;
                // Color and brightness light items share the same label and icon and differ only
                // in the dialog their handlers open.
                case AUTO_V_2_MODE_DIALOG_COLOR:
                    viewHolder.binding.modeTxt.setText(parent.getContext().getString(R.string.dgkg));
                    viewHolder.binding.modeImg.setImageResource(com.garnetec.base_library.R.drawable.light_color_btn);
                    viewHolder.binding.settingImg.setVisibility(INVISIBLE);
                    if (modeBean.isSelectState()) {
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                    }
                    break;
                // Same rendering as the color light item.
                case AUTO_V_2_MODE_DIALOG_BRIGHTNESS:
                    viewHolder.binding.modeTxt.setText(parent.getContext().getString(R.string.dgkg));
                    viewHolder.binding.modeImg.setImageResource(com.garnetec.base_library.R.drawable.light_color_btn);
                    viewHolder.binding.settingImg.setVisibility(INVISIBLE);
                    if (modeBean.isSelectState()) {
                        viewHolder.binding.modeTxt.setSelected(true);
                        viewHolder.binding.modeImg.setSelected(true);
                        viewHolder.binding.modeBg.setSelected(true);
                    } else {
                        viewHolder.binding.modeTxt.setSelected(false);
                        viewHolder.binding.modeImg.setSelected(false);
                        viewHolder.binding.modeBg.setSelected(false);
                    }
                    break;
            }
            // Item types without a case keep whatever a recycled view last showed.
            return convertView;
        }

        /**
         * Holds the item binding in the convertView tag so recycled cells skip inflation.
         */
        private class ViewHolder {
            public final AutoItemGridBinding binding;

            public ViewHolder(AutoItemGridBinding binding) {
                this.binding = binding;
            }
        }
    }
}
