/*
 * Builds a vertical stack of control panels for a master device and, when it is paired, for its
 * sub device, and keeps that stack in step with Bluetooth and remote-room events. The constructors
 * choose the master panel from the connected device's type, or from the passed type when nothing
 * is connected, and then add the matching sub panel; every panel is added through
 * OrderingViewTools. While the view is attached to a window it is registered on the default
 * EventBus. Bluetooth events add or remove sub panels and announce the pairing state to the remote
 * room, and remote JSON messages let a device with no Bluetooth connection mirror another master's
 * panels. The fields currConnectProduct, isSubConnect and cacheByte carry state between these
 * handlers, so the panels change only when the tracked state actually changes.
 */
package com.garnetec.base_library.auto.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.BeYourLoverProductType;
import com.garnetec.base_ble_library.bean.SVAKOMProductType;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.modes.base.BaseModeView;
import com.garnetec.base_library.auto.modes.views.gifview.AutoGifBean;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.garnetec.base_library.remote.manager.SocketEvent;
import com.garnetec.base_library.remote.manager.SocketEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Children are stacked top to bottom, with the master panel first and any sub panel after it. Sub
 * panels are recognised as BaseModeView children whose isOrderingSubMode() returns true, and only
 * those children are removed when a sub device disconnects.
 */
public class OrderingV2Layout extends LinearLayout {

    /**
     * A shared singleton. Every handler reads isBleConnected() and currConnectBean from it at the
     * moment of the call instead of keeping copies. The one exception is the master product code,
     * which is held in currConnectProduct.
     */
    public final BleManager bleManager = BleManager.getInstance();

    /**
     * True while a paired sub device is treated as connected on the Bluetooth path. The
     * sub-connect handler acts only when this value flips, so repeated connected frames never add
     * a second sub panel, and repeated disconnected frames never resend the stop commands.
     */
    private boolean isSubConnect;

    /**
     * A copy of the last sub-connect frame, with positions 2 and 4 zeroed. It is used to drop
     * repeated frames before any broadcast or view change happens. It is replaced with a clone, so
     * later writes to the event's array cannot alter it.
     */
    private byte[] cacheByte = new byte[9];
    /**
     * Product code of the master whose panel is shown. It stays 0 until a device is connected or a
     * remote state arrives. Incoming codes are compared with it to decide between updating only
     * the sub panels and rebuilding the whole layout.
     */
    private long currConnectProduct;

    /**
     * Fixed at construction and passed unchanged as the second argument of every OrderingViewTools
     * call.
     */
    private final boolean isCustomMode;


    /**
     * The panels are built first, and isSubConnect is set afterwards from the same connected-bean
     * checks, so the flag agrees with whatever sub panel the init method added.
     */
    public OrderingV2Layout(Context context, SVAKOMProductType svakomProductType,boolean isCustomMode) {
        super(context);
        setOrientation(VERTICAL);
        this.isCustomMode = isCustomMode;
        // When a device is connected, the passed type is ignored and the connected bean's type is
        // used instead.
        initSVAKOMMode(svakomProductType);

        //已连接且处于成对模式时 标记从机已连接
        if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
            isSubConnect = true;
        }
    }

    /**
     * Works like the other constructor but selects panels through BeYourLoverProductType. The two
     * constructors differ only in which init method they run.
     */
    public OrderingV2Layout(Context context, BeYourLoverProductType beYourLoverProductType,boolean isCustomMode) {
        super(context);
        setOrientation(VERTICAL);
        this.isCustomMode = isCustomMode;
        initBeYourLoverMode(beYourLoverProductType);


        //已连接且处于成对模式时 标记从机已连接
        if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
            isSubConnect = true;
        }
    }

    /**
     * Adds the master panel for the given type and, when a paired sub device is connected, a sub
     * panel under it. The parameter is only a fallback: when connected, it is replaced by the
     * connected bean's type and currConnectProduct is recorded. Each case adds the master panel
     * with the sub flag false, prefers the sub device's own code through addSubView(int), and only
     * when that code is 0 adds the type's counterpart panel as the sub. Example: CL279B_S with sub
     * code 0 gives CL279_S followed by CL279_V(true); with sub code 91 it gives CL279_S followed
     * by addSubView(91), which is also CL279_V(true).
     */
    private void initBeYourLoverMode(BeYourLoverProductType beYourLoverProductType) {
        if (bleManager.isBleConnected()) {
            beYourLoverProductType = bleManager.currConnectBean.getBeYourLoverProductType();
            // Recorded only when a device is connected. Construction while offline leaves the
            // value at 0, so a remote state with any non-zero code takes the full-rebuild branch
            // of the socket handler.
            currConnectProduct = bleManager.currConnectBean.getProductCode();
        }

        // A type with no case here adds nothing, which leaves the layout empty.
        switch (beYourLoverProductType) {
            case CA755B_V:
            case CA755B_V_2:
                // The CA755B types use one panel for both master and sub; the two differ only in
                // the first argument.
                OrderingViewTools.addCa755B(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    // A sub code of 0 selects the counterpart panel. Any non-zero code goes to
                    // addSubView(int), and a code with no case there adds no sub panel at all.
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addCa755B(true,isCustomMode,this);
                    }
                }
                break;
            // The three V variants share one set of panels, and the three F variants below share
            // another. Each family uses the other as its fallback sub.
            case QL169C_V:
            case QL169D_V:
            case QL169E_V:
                OrderingViewTools.addQL169C_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addQL169C_F(true,isCustomMode,this);
                    }
                }
                break;
            case QL169C_F:
            case QL169D_F:
            case QL169E_F:
                OrderingViewTools.addQL169C_F(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addQL169C_V(true,isCustomMode,this);
                    }
                }
                break;
            case CL279B_S:
                OrderingViewTools.addCL279_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addCL279_V(true,isCustomMode,this);
                    }
                }
                break;
            case CL279B_V:
                OrderingViewTools.addCL279_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addCL279_S(true,isCustomMode,this);
                    }

                }
                break;
            case VA617A_S:
                OrderingViewTools.addVA617A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addVA617A_V(true,isCustomMode,this);
                    }


                }
                break;
            case VA617A_V:
                OrderingViewTools.addVA617A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addVA617A_S(true,isCustomMode,this);
                    }
                }
                break;
        }
    }

    /**
     * Follows the same scheme as initBeYourLoverMode over the other type enum. It adds the master
     * panel and then, when paired, calls addSubView with the sub code, or adds the counterpart
     * panel when that code is 0. It also overwrites the parameter and records currConnectProduct
     * when a device is connected.
     */
    private void initSVAKOMMode(SVAKOMProductType svakomProductType) {
        if (bleManager.isBleConnected()) {
            svakomProductType = bleManager.currConnectBean.getSvakomProductType();
            currConnectProduct = bleManager.currConnectBean.getProductCode();
        }

        switch (svakomProductType) {
            case SXM07A_S:
                // The master is added before the sub, so in this vertical layout the sub panel
                // always appears below it.
                OrderingViewTools.addSXM07A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSXM07A_V(true,isCustomMode,this);
                    }

                }
                break;
            case SXM07A_V:
                OrderingViewTools.addSXM07A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSXM07A_S(true,isCustomMode,this);
                    }
                }
                break;
            case SL278B_S:
                OrderingViewTools.addSL278B_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278B_V(true,isCustomMode,this);
                    }

                }
                break;
            case SL278B_V:
                OrderingViewTools.addSL278B_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278B_S(true,isCustomMode,this);
                    }

                }
                break;
            case SL278H_F:
                OrderingViewTools.addSL278H_F(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278H_V(true,isCustomMode,this);
                    }

                }
                break;
            case SL278H_V:
                OrderingViewTools.addSL278H_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278H_F(true,isCustomMode,this);
                    }

                }
                break;
            // SL278I has no counterpart fallback. When paired with a sub code of 0, it shows only
            // the master panel; SL278J_S below behaves the same way.
            case SL278I:
                OrderingViewTools.addSL278I(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }
                }
                break;

            case SL278K_V:
                OrderingViewTools.addSL278K_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278K_S(true,isCustomMode,this);
                    }
                }
                break;
            case SL278K_S:
                OrderingViewTools.addSL278K_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278K_V(true,isCustomMode,this);
                    }
                }
                break;
            case ST746A_S:
                OrderingViewTools.addST746A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addST746A_V(true,isCustomMode,this);
                    }
                }
                break;
            case ST746A_V:
                OrderingViewTools.addST746A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addST746A_S(true,isCustomMode,this);
                    }
                }
                break;
            case HC352A_S:
                OrderingViewTools.addHC352A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addHC352A_V(true,isCustomMode,this);
                    }
                }
                break;
            case HC352A_V:
                OrderingViewTools.addHC352A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addHC352A_S(true,isCustomMode,this);
                    }
                }
                break;
            case SL278F_F:
                OrderingViewTools.addSL278F_F(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278F_V(true,isCustomMode,this);
                    }
                }
                break;
            case SL278F_V:
                OrderingViewTools.addSL278F_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSL278F_F(true,isCustomMode,this);
                    }
                }
                break;
            case SL278J_S :
                OrderingViewTools.addSL278J_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }
                }
                break;
            case SP570A_S:
                OrderingViewTools.addSP570A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSP570A_V(true,isCustomMode,this);
                    }
                }
                break;
            case SP570A_V:
                OrderingViewTools.addSP570A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSP570A_S(true,isCustomMode,this);
                    }
                }
                break;
            case ZX257A_S:
                OrderingViewTools.addZX257A_S(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addZX257A_V(true,isCustomMode,this);
                    }

                }
                break;
            case ZX257A_V:
                OrderingViewTools.addZX257A_V(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addZX257A_S(true,isCustomMode,this);
                    }
                }
                break;
            // SX012B_X and SX012B_Z pair with each other. The matching OrderingViewTools methods
            // leave the underscore out of their names.
            case SX012B_X:
                OrderingViewTools.addSX012BX(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSX012BZ(true,isCustomMode,this);
                    }
                }
                break;
            case SX012B_Z:
                OrderingViewTools.addSX012BZ(false,isCustomMode,this);
                if (bleManager.isBleConnected() && bleManager.currConnectBean.isV2_Connect()) {
                    if (bleManager.currConnectBean.getSubProduct()!=0){
                        addSubView(bleManager.currConnectBean.getSubProduct());
                    }else {
                        OrderingViewTools.addSX012BX(true,isCustomMode,this);
                    }
                }
                break;
        }
    }


    /**
     * Handles socket events on the main thread. A room join makes this device announce its master
     * and sub state. Received JSON lets a device with no Bluetooth connection rebuild or adjust
     * its panels to match the master that sent it. Throws JSONException when the received object
     * has no string content field, because getString is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) throws JSONException {
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            if (SystemStaticValue.isRemoteMode) {
                // The task is delayed by one second on the main looper. The connection is checked
                // again when the delay ends, so nothing is sent if the device disconnected in the
                // meantime.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // bleManager is read inside the delayed task, so the state sent is the one
                    // current after the delay, not the one at the moment of the join.
                    if (bleManager.isBleConnected()) {
                        RemoteManager instance = RemoteManager.getInstance();
                        RemoteStateBean remoteStateBean = new RemoteStateBean();
                        remoteStateBean.setConnectProduct(bleManager.currConnectBean.getProductCode());
                        remoteStateBean.setSubConnectState(bleManager.currConnectBean.isV2_Connect());
                        remoteStateBean.setSubProduct(bleManager.currConnectBean.getSubProduct());
                        // This is the payload format every sender in this class uses: a map whose
                        // eventName is OrderingChangeEvent and whose data holds the bean
                        // serialised to a JSON string. The data is therefore JSON nested inside
                        // JSON, and the receiver parses it twice.
                        Map<String, String> params = new HashMap<>();
                        params.put("eventName", "OrderingChangeEvent");
                        params.put("data", GsonUtils.toJson(remoteStateBean));
                        instance.sendJsonDataToRoom(GsonUtils.toJson(params));
                    }
                }, 1000);
            }
        } else if (socketEventBus.getEvent() == SocketEvent.SocketEvent_ReceiveJSONData) {
            //收到其他的主机连接状态
            if (!bleManager.isBleConnected()){
                // This branch runs only when this device has no Bluetooth connection, so a
                // connected master never lets a room message replace its own panels. Only the
                // content field is parsed. GsonUtils returns an untyped Map, so eventName and data
                // are cast to String, which matches how the senders store them.
                Map map = GsonUtils.fromJson(socketEventBus.getJsonObject().getString("content"), Map.class);
                if (map.containsKey("eventName")) {
                    String eventName = (String) map.get("eventName");
                    if (eventName != null) {
                        if (eventName.contentEquals("OrderingChangeEvent")) {
                            if (map.containsKey("data")) {
                                // The nested data string is parsed a second time, this time into
                                // RemoteStateBean.
                                RemoteStateBean remoteStateBean = GsonUtils.fromJson((String) map.get("data"), RemoteStateBean.class);
                                // If the remote master matches the one shown, only the sub panels
                                // change. Otherwise everything is rebuilt for the new master.
                                if (remoteStateBean.getConnectProduct() == currConnectProduct){
                                    if (remoteStateBean.isSubConnectState()) {
                                        // On this path isSubConnect is neither read nor updated.
                                        // The child scan is therefore what stops the same state,
                                        // received again, from stacking a second sub panel.
                                        if (hasOrderingSubView()) {
                                            // Sub views for this master are already shown.
                                        } else if (remoteStateBean.getSubProduct()!=0){
                                            addSubView(remoteStateBean.getSubProduct());
                                        }else {
                                            // With sub code 0, addSubView() adds the counterpart
                                            // of currConnectProduct, which has just been matched
                                            // to the remote master.
                                            addSubView();
                                        }
                                    } else {
                                        // Sub panels are collected first and removed afterwards.
                                        // Removing them inside the index loop would shift the
                                        // later children and skip some of them.
                                        List<View> views = new ArrayList<>();
                                        for (int i = 0; i < getChildCount(); i++) {
                                            View view = getChildAt(i);
                                            if (view instanceof BaseModeView) {
                                                BaseModeView baseView = (BaseModeView) view;
                                                if (baseView.isOrderingSubMode()) {
                                                    views.add(view);
                                                }
                                            }
                                        }
                                        for (View v2 : views) {
                                            removeView(v2);
                                        }
                                        requestLayout();
                                    }
                                }else {
                                    // The layout is cleared before the new code is examined, so a
                                    // code with no case below leaves the layout empty.
                                    removeAllViews();
                                    //主机的连接状态发生改变 直接刷新从机连接状态
                                    currConnectProduct = remoteStateBean.getConnectProduct();
                                    // The long code is cast to int. Each case builds the same
                                    // master panel and fallback sub panel as one product case in
                                    // the init methods. For example, 100 gives an SL278H_V master
                                    // with SL278H_F as the fallback sub, and 91 gives CL279_V with
                                    // CL279_S.
                                    switch ((int) currConnectProduct) {
                                        case 100:
                                            OrderingViewTools.addSL278H_V(false,isCustomMode,this);
                                            // Here the sub panel follows the remote bean instead
                                            // of the local connection. It is added only when the
                                            // bean reports the sub connected, and the bean's sub
                                            // code is preferred over the fallback.
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278H_F(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 101:
                                            OrderingViewTools.addSL278H_F(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278H_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 107:
                                            OrderingViewTools.addSL278B_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278B_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 108:
                                            OrderingViewTools.addSL278B_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278B_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 110:
                                            OrderingViewTools.addSL278F_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278F_F(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 111:
                                            OrderingViewTools.addSL278F_F(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278F_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        // As in the init methods, codes 121 and 145 have no
                                        // fallback, so a connected sub with code 0 adds nothing
                                        // under them.
                                        case 121:
                                            OrderingViewTools.addSL278J_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }
                                            }
                                            break;
                                        case 128:
                                            OrderingViewTools.addSL278K_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278K_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 129:
                                            OrderingViewTools.addSL278K_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSL278K_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 145:
                                            OrderingViewTools.addSL278I(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }
                                            }
                                            break;
                                        case 105:
                                        case 146:
                                        case 148:
                                            OrderingViewTools.addQL169C_V(false,isCustomMode,this);
                                            // Codes 105, 146 and 148 build the same QL169C_V
                                            // master. Codes 106, 147 and 149 below build the
                                            // QL169C_F master.
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addQL169C_F(true,isCustomMode,this);
                                                }

                                            }
                                            break;
                                        case 147:
                                        case 149:
                                        case 106:
                                            OrderingViewTools.addQL169C_F(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addQL169C_V(true,isCustomMode,this);
                                                }

                                            }
                                            break;
                                        case 38:
                                            OrderingViewTools.addSP570A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSP570A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 39:
                                            OrderingViewTools.addSP570A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSP570A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 12:
                                            OrderingViewTools.addHC352A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addHC352A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 13:
                                            OrderingViewTools.addHC352A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addHC352A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;

                                        // Both 316 and 317 use the CA755B panel for the master and
                                        // for the fallback sub.
                                        case 316:
                                        case 317:
                                            OrderingViewTools.addCa755B(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addCa755B(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 270:
                                            OrderingViewTools.addST746A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addST746A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 271:
                                            OrderingViewTools.addST746A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addST746A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 91:
                                            OrderingViewTools.addCL279_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addCL279_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 92:
                                            OrderingViewTools.addCL279_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addCL279_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 62:
                                            OrderingViewTools.addVA617A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addVA617A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 63:
                                            OrderingViewTools.addVA617A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addVA617A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 80:
                                            OrderingViewTools.addSXM07A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSXM07A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 81:
                                            OrderingViewTools.addSXM07A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSXM07A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 53:
                                            OrderingViewTools.addZX257A_V(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addZX257A_S(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 54:
                                            OrderingViewTools.addZX257A_S(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addZX257A_V(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 94:
                                            OrderingViewTools.addSX012BX(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSX012BZ(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                        case 93:
                                            OrderingViewTools.addSX012BZ(false,isCustomMode,this);
                                            if (remoteStateBean.isSubConnectState()) {
                                                if (remoteStateBean.getSubProduct()!=0){
                                                    addSubView(remoteStateBean.getSubProduct());
                                                }else {
                                                    OrderingViewTools.addSX012BX(true,isCustomMode,this);
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles Bluetooth events on the main thread. On connect, it rebuilds the panels only when a
     * different master was connected. On a sub-connect change, it drops repeated frames, announces
     * the pairing state to the room in remote mode, and then reads the frame to add or remove the
     * sub panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventBean bleStateEventBean) {
        if (bleStateEventBean.getMsgBus() == BleStateEnum.BleEvent_Connected) {
            // Reconnecting to the same product code keeps the existing panels. Because the init
            // methods read the connected bean, a rebuild here also updates currConnectProduct to
            // the new code.
            if (currConnectProduct != bleManager.currConnectBean.getProductCode()) {
                //连接了其他主机 重新加载主机UI
                removeAllViews();
                // The mode flags decide which enum the connected bean is read through. When both
                // flags are false, the initSVAKOMMode path is taken.
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isLiWuMaoMode) {
                    initBeYourLoverMode(bleManager.currConnectBean.getBeYourLoverProductType());
                } else {
                    initSVAKOMMode(bleManager.currConnectBean.getSvakomProductType());
                }
            }
            // Set on every connect from the sub views actually shown, so the next frame that
            // reports a sub adds them only when none are present.
            isSubConnect = hasOrderingSubView();
            // Sent after every connect, whether or not the panels were rebuilt.
            AutoGifBean.sendAutoV2GifBean(AutoGifBean.GifModeType.GIF_MODE_HIDDEN);
        } else if (bleStateEventBean.getMsgBus() == BleStateEnum.BleEvent_SubConnectChange) {
            //刷新子机的连接状态
            byte[] byteArray = bleStateEventBean.getReceiveByte();
            // A null frame skips everything below, including the room broadcast.
            if (byteArray != null){
                //把状态通过发给其他主机
                byteArray[2] = 0;
                byteArray[4] = 0;
                // Example: two frames that differ only at index 4 compare equal after zeroing. The
                // second one returns here, so it neither broadcasts nor touches the views.
                if (Arrays.equals(byteArray, cacheByte)) {
                    return;
                }
                cacheByte = byteArray.clone();

                // The broadcast happens for every new frame, before the header and length checks.
                // It sends the connected bean's state, not values read from the frame.
                if (SystemStaticValue.isRemoteMode) {
                    RemoteStateBean remoteStateBean = new RemoteStateBean();
                    remoteStateBean.setConnectProduct(bleManager.currConnectBean.getProductCode());
                    remoteStateBean.setSubConnectState(bleManager.currConnectBean.isV2_Connect());
                    remoteStateBean.setSubProduct(bleManager.currConnectBean.getSubProduct());
                    Map<String, String> params = new HashMap<>();
                    params.put("eventName", "OrderingChangeEvent");
                    params.put("data", GsonUtils.toJson(remoteStateBean));
                    RemoteManager.getInstance().sendJsonDataToRoom(GsonUtils.toJson(params));
                }

                // Index 5 is read below, and the length check of 7 covers it. A frame that does
                // not start with 0x55 followed by 0x02 is ignored once the broadcast has been
                // sent.
                if (byteArray.length >= 7) {
                    if ((byteArray[0] & 0xff) == 0x55 && (byteArray[1] & 0xff) == 0x02) {
                        // A value of 0 at index 5 takes the disconnect path. Any other value is
                        // treated as connected.
                        if (byteArray[5] == 0) {
                            //从机未连接上
                            if (isSubConnect) {
                                //之前成对连接 则移除从机的view
                                isSubConnect = false;
                                //主机为QL169C_F时发送停止指令
                                if (bleManager.isBleConnected()) {
                                    // The direct stop command goes only to a connected master
                                    // whose type is QL169C_F. Other masters get only the socket
                                    // and room stop events below.
                                    if (bleManager.currConnectBean.getBeYourLoverProductType()==BeYourLoverProductType.QL169C_F){
                                        bleManager.sendStopAllBytes();
                                    }
                                }

                                // Posted on every disconnect that follows a connected state,
                                // whether or not remote mode is on. The room message is sent only
                                // in remote mode. It carries just an eventName, built with
                                // JSONObject, instead of the OrderingChangeEvent format.
                                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_SendStopAll);
                                if (SystemStaticValue.isRemoteMode) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("eventName", "EVENT_REMOTE_STOP_ALL");
                                    JSONObject jsonObject = new JSONObject(params);
                                    RemoteManager.getInstance().sendJsonDataToRoom(jsonObject.toString());
                                }

                                // The same collect-then-remove pass as the remote path, applied
                                // after the stop commands have been sent.
                                List<View> views = new ArrayList<>();
                                for (int i = 0; i < getChildCount(); i++) {
                                    View view = getChildAt(i);
                                    if (view instanceof BaseModeView) {
                                        BaseModeView baseView = (BaseModeView) view;
                                        if (baseView.isOrderingSubMode()) {
                                            views.add(view);
                                        }
                                    }
                                }
                                for (View v2 : views) {
                                    removeView(v2);
                                }
                                requestLayout();
                            }
                        } else {
                            // Only a change from the disconnected state adds panels. Repeated
                            // connected frames that differ at other positions get past the cache
                            // check but add nothing here.
                            if (!isSubConnect) {
                                //添加从机的view 显示在主机下
                                isSubConnect = true;

                                // The sub code is tried first, with the master's counterpart as
                                // the fallback, the same order of preference the init methods use.
                                // If the code has no case in addSubView(int), isSubConnect is
                                // still set to true but no sub panel appears.
                                if (bleManager.currConnectBean.getSubProduct()!=0){
                                    addSubView(bleManager.currConnectBean.getSubProduct());
                                }else {
                                    addSubView();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one sub panel chosen by the sub device's own product code, so the panel matches the
     * attached sub rather than the master. Codes without a case add nothing. Example: 146 adds the
     * QL169C_V sub panel, the same as 105 and 148.
     */
    private void addSubView(int subProductCode){
        switch (subProductCode) {
            case 12:
                OrderingViewTools.addHC352A_S(true,isCustomMode,this);
                break;
            case 13:
                OrderingViewTools.addHC352A_V(true,isCustomMode,this);
                break;
            case 38:
                OrderingViewTools.addSP570A_S(true,isCustomMode,this);
                break;
            case 39:
                OrderingViewTools.addSP570A_V(true,isCustomMode,this);
                break;
            case 53:
                OrderingViewTools.addZX257A_V(true,isCustomMode,this);
                break;
            case 54:
                OrderingViewTools.addZX257A_S(true,isCustomMode,this);
                break;
            case 62:
                OrderingViewTools.addVA617A_V(true,isCustomMode,this);
                break;
            case 63:
                OrderingViewTools.addVA617A_S(true,isCustomMode,this);
                break;
            case 80:
                OrderingViewTools.addSXM07A_S(true,isCustomMode,this);
                break;
            case 81:
                OrderingViewTools.addSXM07A_V(true,isCustomMode,this);
                break;
            case 91:
                OrderingViewTools.addCL279_V(true,isCustomMode,this);
                break;
            case 92:
                OrderingViewTools.addCL279_S(true,isCustomMode,this);
                break;
            case 93:
                OrderingViewTools.addSX012BZ(true,isCustomMode,this);
                break;
            case 94:
                OrderingViewTools.addSX012BX(true,isCustomMode,this);
                break;
            case 100:
                OrderingViewTools.addSL278H_V(true,isCustomMode,this);
                break;
            case 101:
                OrderingViewTools.addSL278H_F(true,isCustomMode,this);
                break;
            case 105:
            case 146:
            case 148:
                OrderingViewTools.addQL169C_V(true,isCustomMode,this);
                break;
            // Codes 106, 147 and 149 all add the QL169C_F sub panel.
            case 106:
            case 147:
            case 149:
                OrderingViewTools.addQL169C_F(true,isCustomMode,this);
                break;
            case 107:
                OrderingViewTools.addSL278B_S(true,isCustomMode,this);
                break;
            case 108:
                OrderingViewTools.addSL278B_V(true,isCustomMode,this);
                break;
            case 110:
                OrderingViewTools.addSL278F_V(true,isCustomMode,this);
                break;
            case 111:
                OrderingViewTools.addSL278F_F(true,isCustomMode,this);
                break;
            case 121:
                //添加从机的ui
                OrderingViewTools.addSL278J_S(true,isCustomMode,this);
                break;
            case 128:
                OrderingViewTools.addSL278K_V(true,isCustomMode,this);
                break;
            case 129:
                OrderingViewTools.addSL278K_S(true,isCustomMode,this);
                break;
            case 145:
                OrderingViewTools.addSL278I(true,isCustomMode,this);
                break;
            case 270:
                OrderingViewTools.addST746A_S(true,isCustomMode,this);
                break;
            case 271:
                OrderingViewTools.addST746A_V(true,isCustomMode,this);
                break;
            // Both 316 and 317 add the CA755B panel with the sub flag set.
            case 316:
            case 317:
                OrderingViewTools.addCa755B(true,isCustomMode,this);
                break;
        }
    }

    /**
     * Fallback used when the sub code is 0. It adds the counterpart of the master held in
     * currConnectProduct, which is the opposite of what addSubView(int) adds for the same code. It
     * depends on currConnectProduct having been set first; a value of 0, or a code without a case,
     * adds nothing. Hex and decimal labels are mixed: for example, 0x64 is 100, so a master code
     * of 100 adds SL278H_F here, while addSubView(100) adds SL278H_V.
     */
    private void addSubView() {
        switch ((int) currConnectProduct) {
            case 0x64:
                OrderingViewTools.addSL278H_F(true,isCustomMode,this);
                break;
            case 0x65:
                OrderingViewTools.addSL278H_V(true,isCustomMode,this);
                break;
            // 0x6b and 0x6c are 107 and 108, so each SL278B master gets the other SL278B panel as
            // its sub.
            case 0x6b:
                OrderingViewTools.addSL278B_V(true,isCustomMode,this);
                break;
            case 0x6c:
                OrderingViewTools.addSL278B_S(true,isCustomMode,this);
                break;
            case 110:
                OrderingViewTools.addSL278F_F(true,isCustomMode,this);
                break;
            case 111:
                OrderingViewTools.addSL278F_V(true,isCustomMode,this);
                break;

            case 12:
                OrderingViewTools.addHC352A_V(true,isCustomMode,this);
                break;
            case 13:
                OrderingViewTools.addHC352A_S(true,isCustomMode,this);
                break;

            case 38:
                OrderingViewTools.addSP570A_V(true,isCustomMode,this);
                break;
            case 39:
                OrderingViewTools.addSP570A_S(true,isCustomMode,this);
                break;

            // Case order does not matter in a switch. Master 81 gets the SXM07A_S sub panel and
            // master 80 gets SXM07A_V.
            case 81:
                OrderingViewTools.addSXM07A_S(true,isCustomMode,this);
                break;
            case 80:
                OrderingViewTools.addSXM07A_V(true,isCustomMode,this);
                break;
            // 0x80 and 0x81 are 128 and 129, the codes that addSubView(int) maps to the SL278K
            // panels. Here each of them adds the other one.
            case 0x80:
                OrderingViewTools.addSL278K_S(true,isCustomMode,this);
                break;
            case 0x81:
                OrderingViewTools.addSL278K_V(true,isCustomMode,this);
                break;
            // 0x69, 0x92 and 0x94 are 105, 146 and 148, which are V masters, so they get the
            // QL169C_F sub. 0x6a, 0x93 and 0x95 are 106, 147 and 149, which get QL169C_V.
            case 0x69:
            case 0x92:
            case 0x94:
                OrderingViewTools.addQL169C_F(true,isCustomMode,this);
                break;
            case 0x6a:
            case 0x93:
            case 0x95:
                OrderingViewTools.addQL169C_V(true,isCustomMode,this);
                break;
            case 91:
                OrderingViewTools.addCL279_S(true,isCustomMode,this);
                break;
            case 92:
                OrderingViewTools.addCL279_V(true,isCustomMode,this);
                break;

            case 62:
                OrderingViewTools.addVA617A_S(true,isCustomMode,this);
                break;
            case 63:
                OrderingViewTools.addVA617A_V(true,isCustomMode,this);
                break;
            // CA755B is the only pair whose fallback is the same panel as the master.
            case 316:
            case 317:
                OrderingViewTools.addCa755B(true,isCustomMode,this);
                break;
            case 270:
                OrderingViewTools.addST746A_V(true,isCustomMode,this);
                break;
            case 271:
                OrderingViewTools.addST746A_S(true,isCustomMode,this);
                break;

            case 53:
                OrderingViewTools.addZX257A_S(true,isCustomMode,this);
                break;
            case 54:
                OrderingViewTools.addZX257A_V(true,isCustomMode,this);
                break;

            case 94:
                OrderingViewTools.addSX012BZ(true,isCustomMode,this);
                break;
            case 93:
                OrderingViewTools.addSX012BX(true,isCustomMode,this);
                break;
        }
    }

    /**
     * Returns true as soon as any child is a BaseModeView in ordering sub mode. It stops the
     * remote path from stacking a second sub panel and resyncs isSubConnect after a connect.
     */
    private boolean hasOrderingSubView() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof BaseModeView && ((BaseModeView) view).isOrderingSubMode()) {
                return true;
            }
        }
        // An empty layout returns false.
        return false;
    }


    @Override
    protected void onAttachedToWindow() {
        // EventBus throws when an already registered subscriber registers again, so a repeated
        // attach is skipped here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Whenever the view is attached, it announces the current master and sub state to the
        // room, in the same OrderingChangeEvent format the room-join handler sends. Nothing is
        // sent when no device is connected or remote mode is off.
        if (bleManager.isBleConnected() && SystemStaticValue.isRemoteMode) {
            RemoteStateBean remoteStateBean = new RemoteStateBean();
            remoteStateBean.setConnectProduct(bleManager.currConnectBean.getProductCode());
            remoteStateBean.setSubConnectState(bleManager.currConnectBean.isV2_Connect());
            remoteStateBean.setSubProduct(bleManager.currConnectBean.getSubProduct());
            Map<String, String> params = new HashMap<>();
            params.put("eventName", "OrderingChangeEvent");
            params.put("data", GsonUtils.toJson(remoteStateBean));
            RemoteManager.getInstance().sendJsonDataToRoom(GsonUtils.toJson(params));
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a detached view from receiving events and from being held
        // by EventBus. A later re-attach registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
