/*
 * Builds a vertical stack of mode-control panels for one connected device and rebuilds it when the
 * device or a sub-device changes. Each constructor fixes the product family, and
 * refreshBeYourLover or refreshSVAKOM clears the four panel fields and adds the panels for that
 * product type. While attached, it gets EventBus messages on the main thread: a BLE connect
 * rebuilds the panels, and a nine-byte 0x55 0x02 frame from BLE or the remote room is decoded into
 * a sub-device id that refreshSubConnect turns into extra panels. In remote mode the last BLE
 * frame is forwarded to the room and sent again on room join.
 */
package com.garnetec.base_library.auto.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.base.BaseModeView;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingBean;
import com.garnetec.base_library.auto.v2.bean.AutoV2SettingType;
import com.garnetec.base_library.auto.v2.tools.AutoV2ModeTools;
import com.garnetec.base_library.custom.views.CustomV2ModeView;
import com.garnetec.base_library.remote.RemoteData;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderingV2_278_Layout extends LinearLayout {

    /**
     * Each field is null while its panel is absent; both refresh methods remove and null all four
     * before building, so at most one set of panels is tracked.
     */
    private BaseModeView autoV2ModeView_F,// 拍打
            autoV2ModeView_S,// 吸吮
            autoV2ModeView_T,// 伸缩
            autoV2ModeView_V;// 震动

    /**
     * Only the field matching the constructor used is set; the other stays null for the life of
     * the view.
     */
    private BeYourLoverProductType beYourLoverProductType;

    private SVAKOMProductType svakomProductType;

    private final BleManager bleManager = BleManager.getInstance();

    /**
     * cacheSendByte stays null until a BLE sub-connect frame arrives in remote mode and is
     * replayed when a room is joined. cacheByte holds the last processed BLE frame, with bytes 2
     * and 4 zeroed, for dropping repeats. Its nine zero bytes can never match a frame that passed
     * the 0x55 header check, so the first valid frame is always handled.
     */
    private byte[] cacheSendByte,cacheByte=new byte[9];

    /**
     * Chooses CustomV2ModeView over AutoV2ModeView for every panel; custom panels never get a hot
     * mode index.
     */
    private final boolean isCustomMode;

    public OrderingV2_278_Layout(Context context, BeYourLoverProductType productType, boolean isCustomMode) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.isCustomMode=isCustomMode;
        this.beYourLoverProductType = productType;
        // isSend is true here, so building the first layout also queues an empty frame on the BLE
        // manager.
        refreshBeYourLover(productType,true);
    }

    public OrderingV2_278_Layout(Context context, SVAKOMProductType productType, boolean isCustomMode) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.isCustomMode=isCustomMode;
        this.svakomProductType = productType;
        refreshSVAKOM(productType,true);
    }

    /**
     * Appends a stretch panel with 7 mode beans, then a vibrate panel with 10 mode beans, a
     * strength slider capped at 10 and seek hints, both at the bottom of the stack.
     */
    private void addSL278F_V(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_T = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_STRETCH)
                .setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));

        if(isCustomMode) {
            autoV2ModeView_T = new CustomV2ModeView(getContext(), settingBean_T);
        }else {
            autoV2ModeView_T = new AutoV2ModeView(getContext(), settingBean_T);
        }
        addView(autoV2ModeView_T);

        AutoV2SettingBean settingBean_V = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE)
                .setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10))
                .setShowStrongSlider(true)
                .setShowHotMode(true)
                .setStrongMax(10)
                .setShowSeekHint(true);
        if(isCustomMode) {
            autoV2ModeView_V = new CustomV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
        }else {
            autoV2ModeView_V = new AutoV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
            // Panels added for a dynamic sub-device start at hot mode index 2, the product's own
            // default panels at 1.
            if (isDynamicMode) {
                autoV2ModeView_V.setHotModeIndex(2);
            } else {
                autoV2ModeView_V.setHotModeIndex(1);
            }
        }

    }

    /**
     * Builds a flap panel with 7 mode beans and hot mode shown, inserted at index 0 so it sits
     * above any stretch or vibrate panels.
     */
    private void addSL278F_F(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_F = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_FLAP)
                .setShowHotMode(true)
                .setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));
        if(isCustomMode) {
            autoV2ModeView_F = new CustomV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
        }else {
            autoV2ModeView_F = new AutoV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
            if (isDynamicMode) {
                autoV2ModeView_F.setHotModeIndex(2);
            } else {
                autoV2ModeView_F.setHotModeIndex(1);
            }
        }

    }

    /**
     * Builds the same two panels as addSL278F_V.
     */
    private void addSL278H_V(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_T = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_STRETCH)
                .setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if(isCustomMode) {
            autoV2ModeView_T = new CustomV2ModeView(getContext(), settingBean_T);
        }else {
            autoV2ModeView_T = new AutoV2ModeView(getContext(), settingBean_T);
        }
        addView(autoV2ModeView_T);

        AutoV2SettingBean settingBean_V = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE)
                .setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10))
                .setShowStrongSlider(true)
                .setShowHotMode(true)
                .setStrongMax(10)
                .setShowSeekHint(true);
        if(isCustomMode) {
            autoV2ModeView_V = new CustomV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
        }else {
            autoV2ModeView_V = new AutoV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
            if (isDynamicMode) {
                autoV2ModeView_V.setHotModeIndex(2);
            } else {
                autoV2ModeView_V.setHotModeIndex(1);
            }
        }

    }

    /**
     * Same flap panel as addSL278F_F, also placed on top.
     */
    private void addSL278H_F(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_F = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_FLAP)
                .setShowHotMode(true)
                .setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

        if(isCustomMode) {
            autoV2ModeView_F = new CustomV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
        }else {
            autoV2ModeView_F = new AutoV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
            if (isDynamicMode) {
                autoV2ModeView_F.setHotModeIndex(2);
            } else {
                autoV2ModeView_F.setHotModeIndex(1);
            }
        }

    }

    /**
     * Again the same stretch and vibrate pair as addSL278F_V.
     */
    private void addSL278B_V(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_T = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_STRETCH)
                .setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));
        if(isCustomMode) {
            autoV2ModeView_T = new CustomV2ModeView(getContext(), settingBean_T);
        }else {
            autoV2ModeView_T = new AutoV2ModeView(getContext(), settingBean_T);
        }
        addView(autoV2ModeView_T);

        AutoV2SettingBean settingBean_V = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE)
                .setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10))
                .setShowStrongSlider(true)
                .setShowHotMode(true)
                .setStrongMax(10)
                .setShowSeekHint(true);
        if(isCustomMode) {
            autoV2ModeView_V = new CustomV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
        }else {
            autoV2ModeView_V = new AutoV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
            if (isDynamicMode) {
                autoV2ModeView_V.setHotModeIndex(2);
            } else {
                autoV2ModeView_V.setHotModeIndex(1);
            }
        }

    }

    /**
     * Builds a suck panel with 5 mode beans, a strength slider and seek hints, inserted at index 0
     * so it is first in the stack.
     */
    private void addSL278B_S(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_F = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_SUCK)
                .setShowHotMode(true)
                .setShowStrongSlider(true)
                .setShowSeekHint(true)
                .setAutoV2ModeBeans(AutoV2ModeTools.getHA252ASuckModeBeans(5));
        if(isCustomMode) {
            autoV2ModeView_S = new CustomV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_S, 0);
        }else {
            autoV2ModeView_S = new AutoV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_S, 0);
            if (isDynamicMode) {
                autoV2ModeView_S.setHotModeIndex(2);
            } else {
                autoV2ModeView_S.setHotModeIndex(1);
            }
        }

    }

    /**
     * Same stretch and vibrate pair as the SL278 builders, except that no strength maximum is set
     * on the vibrate panel.
     */
    private void addQL169C_V(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_T = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_STRETCH)
                .setAutoV2ModeBeans(AutoV2ModeTools.getShenModeBeans(7));

        if(isCustomMode) {
            autoV2ModeView_T = new CustomV2ModeView(getContext(), settingBean_T);
        }else {
            autoV2ModeView_T = new AutoV2ModeView(getContext(), settingBean_T);
        }
        addView(autoV2ModeView_T);

        AutoV2SettingBean settingBean_V = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_VIBRATE)
                .setAutoV2ModeBeans(AutoV2ModeTools.getVibrationModeBeans(10))
                .setShowStrongSlider(true)
                .setShowSeekHint(true)
                .setShowHotMode(true);

        if(isCustomMode) {
            autoV2ModeView_V = new CustomV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
        }else {
            autoV2ModeView_V = new AutoV2ModeView(getContext(), settingBean_V);
            addView(autoV2ModeView_V);
            if (isDynamicMode) {
                autoV2ModeView_V.setHotModeIndex(2);
            } else {
                autoV2ModeView_V.setHotModeIndex(1);
            }
        }

    }

    /**
     * Same flap panel as addSL278F_F, inserted at the top.
     */
    private void addQL169C_F(boolean isDynamicMode) {
        AutoV2SettingBean settingBean_F = new AutoV2SettingBean()
                .setModeType(AutoV2SettingType.AUTO_V_2_FLAP)
                .setShowHotMode(true)
                .setAutoV2ModeBeans(AutoV2ModeTools.getHA252AFlapModeBeans(7));

        if(isCustomMode) {
            autoV2ModeView_F = new CustomV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
        }else {
            autoV2ModeView_F = new AutoV2ModeView(getContext(), settingBean_F);
            addView(autoV2ModeView_F, 0);
            if (isDynamicMode) {
                autoV2ModeView_F.setHotModeIndex(2);
            } else {
                autoV2ModeView_F.setHotModeIndex(1);
            }
        }

    }

    /**
     * Clears every panel, then adds the default panels for the given product. productType must be
     * non-null because the switch dereferences it. A type not listed leaves the layout empty.
     */
    private void refreshBeYourLover(BeYourLoverProductType productType,boolean isSend) {

        if (autoV2ModeView_V != null) {
            // removeViewInLayout does not schedule a layout pass itself, so requestLayout follows
            // each removal to make the stack re-measure.
            removeViewInLayout(autoV2ModeView_V);
            this.requestLayout();
            autoV2ModeView_V = null;
        }
        if (autoV2ModeView_S != null) {
            removeViewInLayout(autoV2ModeView_S);
            this.requestLayout();
            autoV2ModeView_S = null;
        }
        if (autoV2ModeView_T != null) {
            removeViewInLayout(autoV2ModeView_T);
            this.requestLayout();
            autoV2ModeView_T = null;
        }
        if (autoV2ModeView_F != null) {
            removeViewInLayout(autoV2ModeView_F);
            this.requestLayout();
            autoV2ModeView_F = null;
        }

        switch (productType) {
            // The C, D and E variants share one builder, so all three get the same panels.
            case QL169D_V:
            case QL169E_V:
            case QL169C_V:
                addQL169C_V(false);
                break;
            case QL169E_F:
            case QL169D_F:
            case QL169C_F:
                addQL169C_F(false);
                break;
        }
        // Only the constructors and a BLE connect pass true; sub-device refreshes pass false and
        // queue nothing.
        if (isSend) {
            bleManager.addSendDataArrayList(new byte[]{});
        }
    }

    /**
     * Same reset-then-build steps as refreshBeYourLover, for SVAKOM product types; an unlisted
     * type leaves no panels.
     */
    private void refreshSVAKOM(SVAKOMProductType productType,boolean isSend) {

        if (autoV2ModeView_V != null) {
            removeViewInLayout(autoV2ModeView_V);
            this.requestLayout();
            autoV2ModeView_V = null;
        }
        if (autoV2ModeView_S != null) {
            removeViewInLayout(autoV2ModeView_S);
            this.requestLayout();
            autoV2ModeView_S = null;
        }
        if (autoV2ModeView_T != null) {
            removeViewInLayout(autoV2ModeView_T);
            this.requestLayout();
            autoV2ModeView_T = null;
        }
        if (autoV2ModeView_F != null) {
            removeViewInLayout(autoV2ModeView_F);
            this.requestLayout();
            autoV2ModeView_F = null;
        }

        switch (productType) {
            case SL278F_V:
                addSL278F_V(false);
                break;
            case SL278F_F:
                addSL278F_F(false);
                break;
            case SL278B_V:
                addSL278B_V(false);
                break;
            case SL278B_S:
                addSL278B_S(false);
                break;
            case SL278H_V:
                addSL278H_V(false);
                break;
            case SL278H_F:
                addSL278H_F(false);
                break;
        }
        if (isSend) {
            bleManager.addSendDataArrayList(new byte[]{});
        }
    }

    /**
     * Rebuilds the product's default panels without sending, then, only when isDynamic is true,
     * adds the panels for sub-device id dataInt. For example, id 111 with isDynamic true gives the
     * product's defaults plus a flap panel on top. A non-dynamic frame or an unlisted id leaves
     * just the defaults.
     */
    private void refreshSubConnect(int dataInt,boolean isDynamic){
        // SVAKOM mode is checked first. If neither branch applies, nothing is removed and the new
        // panels are added to those already shown.
        if(SystemStaticValue.isSvakomMode){
            refreshSVAKOM(svakomProductType,false);
        }else if(SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isLiWuMaoMode){
            refreshBeYourLover(beYourLoverProductType,false);
        }

        switch (dataInt) {
            case 107://SL278B Suck
                if (isDynamic) {
                    addSL278B_S(true);
                }
                break;
            case 108://SL278B Vibrate
                if (isDynamic) {
                    addSL278B_V(true);
                }
                break;

            case 110://SL278F Vibrate
                if (isDynamic) {
                    addSL278F_V(true);
                }
                break;
            case 111://SL278F Flap
                if (isDynamic) {
                    addSL278F_F(true);
                }
                break;

            case 100://SL278H Vibrate
                if (isDynamic) {
                    addSL278H_V(true);
                }
                break;
            case 101://SL278H Flap
                if (isDynamic) {
                    addSL278H_F(true);
                }
                break;

            // Three ids share each QL169 builder: 105, 146 and 148 for vibrate, and 106, 147 and
            // 149 for flap.
            case 105:
            case 146:
            case 148:
                if (isDynamic) {
                    addQL169C_V(true);
                }
                break;
            case 106:
            case 147:
            case 149:
                if (isDynamic) {
                    addQL169C_F(true);
                }
                break;
        }
    }

    /**
     * Fires for every socket event but acts only on a room join.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus eventBus) {
        if (eventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            // Needs a BLE sub-connect frame cached earlier in remote mode; with none, joining a
            // room sends nothing.
            if (SystemStaticValue.isRemoteMode && cacheSendByte != null) {
                // Posted to the main looper with a 500 ms delay. The lambda reads cacheSendByte
                // when it runs, so a frame cached during the wait is the one sent.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    RemoteManager.getInstance().sendDataToRoom(
                            ByteToString.getRemoteStr(cacheSendByte),true);
                }, 500);
            }
        }
    }

    /**
     * Frames from the remote room go through the same checks and decoding as BLE sub-connect
     * frames. Unlike that path, they are not de-duplicated, not altered and not forwarded back to
     * the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData data) {
        byte[] receiveByte = data.getBytes();
        // Anything other than exactly nine bytes is ignored, which also keeps the indexes 5 to 8
        // below in range.
        if (receiveByte == null || receiveByte.length != 9)
            return;

        // Bytes are masked with 0xFF because Java bytes are signed, so 0x55 and 0x02 compare as
        // unsigned values.
        if ((receiveByte[0] & 0xFF) != 0x55 || (receiveByte[1] & 0xFF) != 0x02)
            return;

        // The hex text of bytes 6, 7 and 8 is joined and parsed as one number; bytes 0x00 0x00
        // 0x6B give 107, the SL278B suck id.
        int length = ConvertUtils.hexString2Int(ConvertUtils.int2HexString(receiveByte[6] & 0xFF)
                + ConvertUtils.int2HexString(receiveByte[7] & 0xFF)
                + ConvertUtils.int2HexString(receiveByte[8] & 0xFF)
        );
        // Byte 5 equal to 1 marks the frame as dynamic; any other value only restores the default
        // panels.
        refreshSubConnect(length,receiveByte[5] == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bean) {
        switch (bean.getMsgBus()) {
            // On connect the product type is read again from the BLE manager's current connection,
            // so a reused view picks up a different device. The else branch covers SVAKOM mode and
            // any other mode.
            case BleEvent_Connected:
                AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_HIDDEN);
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isLiWuMaoMode)
                    refreshBeYourLover(bleManager.currConnectBean.getBeYourLoverProductType(),true);
                else
                    refreshSVAKOM(bleManager.currConnectBean.getSvakomProductType(),true);
                break;
            // Handles a sub-device report carried in the BLE event's receive bytes.
            case BleEvent_SubConnectChange:
                byte[] receiveByte = bean.getReceiveByte();
                if (receiveByte == null || receiveByte.length != 9)
                    return;

                if ((receiveByte[0] & 0xFF) != 0x55 || (receiveByte[1] & 0xFF) != 0x02)
                    return;

                // Bytes 2 and 4 are zeroed before the compare, so two frames that differ only
                // there count as repeats. The zeroed frame is also what gets cached and forwarded.
                receiveByte[2]=0; receiveByte[4]=0;
                // A repeat of the last processed frame returns early, so the layout is not rebuilt
                // and nothing is sent. A clone is cached so later writes to the event's array
                // cannot change the stored copy.
                if(Arrays.equals(receiveByte,cacheByte))return;
                else cacheByte=receiveByte.clone();

                int length = ConvertUtils.hexString2Int(ConvertUtils.int2HexString(receiveByte[6] & 0xFF)
                        + ConvertUtils.int2HexString(receiveByte[7] & 0xFF)
                        + ConvertUtils.int2HexString(receiveByte[8] & 0xFF)
                );

                refreshSubConnect(length, receiveByte[5] == 1);

                // In remote mode the processed frame goes straight to the room and is kept so a
                // later room join can send it again.
                if(SystemStaticValue.isRemoteMode) {
                    RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(receiveByte),true);
                    cacheSendByte = receiveByte;
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // EventBus registration follows window attachment. The isRegistered check stops a second
        // register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a removed layout from receiving events and lets it be
        // collected.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
