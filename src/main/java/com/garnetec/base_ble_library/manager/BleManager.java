/*
 * Keeps one app-wide Bluetooth LE link to a single toy device: it watches adapter power, scans and
 * filters advertisements into DeviceBean entries, connects over GATT, finds the service, turns on
 * notifications and then sends queued command frames. GATT and scan callbacks are re-posted
 * through EventBus and handled by the two busMessageEventBus subscribers on the main thread, so
 * connection changes and scan results are processed one at a time there. Outgoing frames go into
 * sendDataArrayList, and a main-looper runnable writes one frame every 100 ms. Incoming
 * notifications are parsed for battery, firmware and sub-device data, and any other frame is
 * re-posted raw as a byte array. init(Application) must run first because scanning, connecting and
 * connection checks use the stored context; destroyInit undoes it.
 */
package com.garnetec.base_ble_library.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garnetec.base_app_library.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.LoadingHubManager;
import com.garnetec.base_app_library.tools.pop.PermissionHintPopup;
import com.garnetec.base_app_library.tools.pop.TipHubMode;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_app_library.tools.system.BluetoothTools;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_app_library.tools.system.SystemTools;
import com.garnetec.base_ble_library.bean.BeYourLoverWhiteList;
import com.garnetec.base_ble_library.bean.CustomNameBean;
import com.garnetec.base_ble_library.bean.CustomStateBean;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.bean.SVAKOMWhiteList;
import com.garnetec.base_ble_library.bean.SVAKOM_B2B_WhiteList;
import com.garnetec.base_ble_library.busmsg.BleGattEnum;
import com.garnetec.base_ble_library.busmsg.BleGattEventBean;
import com.garnetec.base_ble_library.busmsg.BleStateEnum;
import com.garnetec.base_ble_library.busmsg.BleStateEventBean;
import com.garnetec.base_ble_library.uuid.UUIDManager;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;
import com.garnetec.network.bean.IUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleManager {
    /**
     * Request codes passed to ActivityCompat.requestPermissions by checkPermissionAndStarScanBle;
     * the host activity's onRequestPermissionsResult receives them and must start the scan again
     * itself.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 100;
    public static final int REQUEST_SCAN_PERMISSION=101;
    /**
     * Advertised names accepted by the name-based fallback filter in the scan handler; each entry
     * is compared case-insensitively with the device's advertised name.
     */
    public static final String[] bleNameArray = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Server-provided custom names keyed by MAC address without colons; both network callbacks
     * replace it as a whole, and initCustomDeviceName reads it during scanning.
     */
    public static ArrayList<CustomNameBean> customNameBeans = new ArrayList<>();
    /**
     * Eagerly created singleton; all Bluetooth state lives in its instance fields and is reached
     * through getInstance.
     */
    private static final BleManager instance = new BleManager();
    // 定义常量
    private static final long TIMEOUT_MS = 10000; // 超时时间（10秒）
    public boolean isScanningBLE;//是否在扫描ble设备
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothLeScanner mBluetoothLeScanner;
    public ScanCallback mScanCallback;
    /**
     * Device chosen for connection; it is set as soon as connectGatt is issued, so being non-null
     * does not mean the link is up, and isBleConnected asks the system for the real state.
     */
    public DeviceBean currConnectBean;
    public BluetoothGattCharacteristic readCharacteristic;//只读
    public BluetoothGattCharacteristic notifyCharacteristic;//用于接收设备发过来的数据
    public BluetoothGattCharacteristic writeCharacteristic;//只写
    //扫描到的附近的蓝牙设备
    public ConcurrentHashMap<String, DeviceBean> deviceListBeans = new ConcurrentHashMap<>();
    /**
     * Set only by init; isBleConnected reports false while it is null.
     */
    private Application context;
    /**
     * Handle returned by connectGatt; it is closed and nulled on disconnect, connect timeout and
     * adapter power-off, so a non-null value marks a live or pending client.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Device the disconnect handler connects to next; a disconnect with status 133 or 8 clears it
     * instead.
     */
    public DeviceBean loadConnectBean;
    /**
     * Last frame sent whose second byte is 0xA0; its third byte is matched against incoming 0xA0
     * replies so that the device's acknowledgement is dropped.
     */
    private byte[] sendCacheBytes;
    /**
     * Consecutive battery readings that differ from the stored value by more than 6; the fourth
     * one in a row is accepted as the new value.
     */
    private int batteryExceptionNum = 0;
    /**
     * Reschedule delay used by batteryRunnable; startBatteryRunnable resets it to 300 ms, and the
     * battery parser sets it to 15000 or 60000.
     */
    private int batteryTimeInterval = 300;
    /**
     * Number of battery polls since startBatteryRunnable; polling stops once it reaches 10.
     */
    private int batteryNumCount = 0;
    /**
     * While true, requestDeviceBattery queues nothing, so battery polls do not mix with OTA
     * writes.
     */
    private boolean isOTA_ing = false;
    /**
     * Motor or point index written into byte 2 of the stop-mode frame and passed to
     * getStarScaleBytes.
     */
    private int touchPointIndex = 0;
    /**
     * Registered in init for adapter state and location provider changes; only adapter state
     * changes are acted on, and location changes fall through the switch.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON://蓝牙开启
                            // From Android S on, adapter objects are rebuilt only when both scan
                            // and connect permissions are held; the OpenBluetooth event is sent
                            // either way.
                            if(SystemTools.isAndroidS()){
                                int bluePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
                                int connectPermission=ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                                if (bluePermission == PackageManager.PERMISSION_GRANTED&& connectPermission==PackageManager.PERMISSION_GRANTED) {
                                    initBluetoothAdapter();
                                }
                            }else{
                                initBluetoothAdapter();
                            }
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_OpenBluetooth);
                            break;
                        case BluetoothAdapter.STATE_OFF://蓝牙关闭
                            // On power-off all adapter, scanner and GATT objects are dropped, so
                            // startLDeviceScan has to rebuild them through initBluetoothAdapter
                            // once power returns.
                            isScanningBLE = false;
                            mBluetoothAdapter = null;
                            mScanCallback = null;
                            mBluetoothLeScanner = null;
                            closeBluetoothGatt();//断开连接
                            currConnectBean = null;
                            deviceListBeans.clear();
                            //请求重新开启蓝牙
                            if (SystemTools.isAndroidS()) {
                                int bluePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
                                int connectPermission=ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                                if (bluePermission == PackageManager.PERMISSION_GRANTED&& connectPermission==PackageManager.PERMISSION_GRANTED) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    if (topActivity != null) {
                                        topActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                    }
                                }
                            } else {
                                Activity topActivity = ActivityUtils.getTopActivity();
                                if (topActivity != null) {
                                    topActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                }
                            }
                            // DisConnect is sent before CloseBluetooth so that pages showing the
                            // link refresh as well as those watching adapter power.
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_DisConnect);//刷新页面
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_CloseBluetooth);
                            break;
                    }
                    break;
            }
        }
    };
    private final Handler batteryHandler = new Handler(Looper.getMainLooper());
    /**
     * While connected and the stored battery is still 0, it queues a battery request and reposts
     * itself, at most 10 times per connection. The interval stays at 300 ms in that state, because
     * any non-zero reading is stored. Once a non-zero value is stored, or the tenth poll has run,
     * it stops reposting. Example: a device that keeps reporting 0 gets 10 requests over about 3
     * seconds.
     */
    private final Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            if (isBleConnected()) {
                if (batteryNumCount < 10) {
                    if (currConnectBean.getBattery() == 0) {
                        batteryNumCount += 1;
                        requestDeviceBattery();
                        batteryHandler.postDelayed(batteryRunnable, batteryTimeInterval);
                    }
                }
            }
        }
    };
    /**
     * Outgoing frame queue. Compound steps such as check-then-read-then-remove lock on the list
     * itself, because the synchronized wrapper guards only single calls.
     */
    private final List<byte[]> sendDataArrayList = Collections.synchronizedList(new ArrayList<>());
    private final Handler sendDataHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends at most one frame per tick: when the GATT client and write characteristic exist, the
     * head frame is written and removed; otherwise the queue is kept for a later tick. It reposts
     * itself every 100 ms without condition, so it runs until removeCallbacks is called on
     * sendDataHandler.
     */
    private final Runnable sendDataRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (sendDataArrayList) {
                if (!sendDataArrayList.isEmpty()) {
                    if (mBluetoothGatt != null && writeCharacteristic != null) {
                        byte[] sendBytes = sendDataArrayList.get(0);
                        // A 0xA0 frame is remembered so the parser can skip the matching reply.
                        if (sendBytes != null && sendBytes.length >= 2) {
                            int dataType = (sendBytes[1] & 0xFF);
                            if (dataType == 0xA0) {
                                sendCacheBytes = sendBytes;
                            }
                        }
                        writeCharacteristic.setValue(sendBytes);
                        mBluetoothGatt.writeCharacteristic(writeCharacteristic);
                        // The head is removed right after the write is issued, so each queued
                        // frame is written once.
                        sendDataArrayList.remove(0);
                    }
                }
            }
            sendDataHandler.postDelayed(this, 100);
        }
    };
    /**
     * Set to false by disConnectAndNotAutoConnect; the next plain disconnect then skips the
     * automatic rescan and sets it back to true.
     */
    private boolean isDisconnectAutoConnect = true;//断开连接是否自动连接新的设备
    private final Handler connectHandler = new Handler(Looper.getMainLooper());
    /**
     * Connect timeout: it closes the pending GATT client, clears the current device, tells pages
     * the link is down and shows the failure tip on the top activity.
     */
    private final Runnable connectRunnable = () -> {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        currConnectBean = null;
        BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_DisConnect);
        LoadingHubManager.HiddenLoadingHub();
        TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, StringUtils.getString(R.string.ljsbqcs));
    };
    /**
     * GATT callbacks arrive on a Bluetooth thread; connection and discovery results are forwarded
     * as BleGattEventBean so busMessageEventBus handles them on the main thread.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // newState and status are both forwarded; the handler branches on the state and checks
            // the status for the 133 and 8 cases.
            BleGattEventBean.sendEventBus(BleGattEnum.BleGatt_ConnectionChange, gatt, newState, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleGattEventBean.sendEventBus(BleGattEnum.BleGatt_ServicesDiscovered, gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The only read this class issues is the V_0_6 characteristic; a value longer than 6
            // bytes whose first six bytes match the fixed signature marks the current device as
            // PRODUCT_VER_0_6.
            if (characteristic.getUuid() != null) {
                byte[] bs = characteristic.getValue();
                if (bs.length > 6) {
                    if ((bs[0] & 0xFF) == 65 && (bs[1] & 0xFF) == 111 && (bs[2] & 0xFF) == 103 && (bs[3] & 0xFF) == 117 && (bs[4] & 0xFF) == 32 && (bs[5] & 0xFF) == 84) {
                        currConnectBean.setProductVer(ProductVerEnum.PRODUCT_VER_0_6);
                    }
                }
            }
        }

        /**
         * 获取数据监听事件
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notification parser; frames shorter than 4 bytes are dropped. The branches are
            // checked in order, so a frame is handled by the first one that matches.
            if (characteristic.getUuid() != null) {
                byte[] arValue = characteristic.getValue();
                if (arValue.length >= 4) {
                    Log.v("test", "收到BLE回复数据:" + ByteToString.getRemoteStr(arValue));
                    int bit1 = (arValue[1] & 0xFF);
                    // Acknowledgement of the last 0xA0 command, recognised by an equal third byte;
                    // it is consumed here and not re-posted.
                    if (bit1 == 0xA0 && sendCacheBytes != null && arValue[2] == sendCacheBytes[2]) {
                        //设备已经接收到发送的数据，不再处理该回复
                    } else if ((arValue[0] & 0xFF) == 0x55 && bit1 == 0x80 && arValue.length >= 6 && currConnectBean != null) {
                        int battery = arValue[5] & 0xFF;
                        if (battery > 100) {
                            battery = 100;
                        }
                        //page刷新，电量为0时，显示电量低（Android 端不再显示充电效果）
                        if (battery == 0 && currConnectBean.getBattery() == 0) {
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryLoading);
                        } else if (battery == 0) {
                            batteryTimeInterval = 15000;
                        } else if (currConnectBean.getBattery() == 0) {
                            batteryExceptionNum = 0;
                            currConnectBean.setBattery(battery);
                            batteryTimeInterval = 60000;
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                        } else if (Math.abs(currConnectBean.getBattery() - battery) > 6) {
                            //电量值有异常波动
                            batteryExceptionNum += 1;
                            if (batteryExceptionNum == 4) {
                                batteryExceptionNum = 0;
                                currConnectBean.setBattery(battery);
                                batteryTimeInterval = 60000;
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                            } else {
                                batteryTimeInterval = 15000;
                            }
                        } else {
                            batteryExceptionNum = 0;
                            currConnectBean.setBattery(battery);
                            batteryTimeInterval = 60000;
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                        }
                        // Firmware version packed from bytes 4 (high) and 3 (low); for example
                        // bytes 3 = 0x02 and 4 = 0x01 give 258.
                        currConnectBean.setFirmwareVersion((arValue[4] << 8) | arValue[3]);
                    } else if (arValue.length >= 7) {
                        // Status frame of at least 7 bytes with second byte 0x02: the battery
                        // comes from byte 2 and goes through the same filter, byte 4 is the second
                        // battery, and byte 5 equal to 1 marks the second unit as connected.
                        if ((arValue[0] & 0xFF) == 0x55 && currConnectBean != null && bit1 == 0x02) {//设备主子版本监听
                            int battery = arValue[2] & 0xFF;
                            if (battery > 100) {
                                battery = 100;
                            }
                            //page刷新，电量为0时，显示电量低（Android 端不再显示充电效果）
                            if (battery == 0 && currConnectBean.getBattery() == 0) {
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryLoading);
                            } else if (battery == 0) {
                                batteryTimeInterval = 15000;
                            } else if (currConnectBean.getBattery() == 0) {
                                batteryExceptionNum = 0;
                                currConnectBean.setBattery(battery);
                                batteryTimeInterval = 60000;
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                            } else if (Math.abs(currConnectBean.getBattery() - battery) > 6) {
                                //电量值有异常波动
                                batteryExceptionNum += 1;
                                if (batteryExceptionNum == 4) {
                                    batteryExceptionNum = 0;
                                    currConnectBean.setBattery(battery);
                                    batteryTimeInterval = 60000;
                                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                                } else {
                                    batteryTimeInterval = 15000;
                                }
                            } else {
                                batteryExceptionNum = 0;
                                currConnectBean.setBattery(battery);
                                batteryTimeInterval = 60000;
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                            }
                            // A 7-byte frame is queued 120 ms after each status frame;
                            // addSendDataArrayList drops it if the link is gone by then.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> addSendDataArrayList(new byte[]{85, 0, 0, 0, 0, 0, 0}), 120);
                            currConnectBean.setBattery_v2(arValue[4] & 0xFF);
                            currConnectBean.setV2_Connect(arValue[5] == 0x01);
                            if (arValue.length == 9) {
                                //返回状态，获取子产品编码
                                if (arValue[5] == 0x01) {
                                    // A 9-byte frame with the connected flag carries a 3-byte
                                    // product id in bytes 6 to 8, joined as hex text and parsed
                                    // back; for example 0x12, 0x34, 0x56 give "123456", which is
                                    // 1193046.
                                    String hexStr = ConvertUtils.int2HexString(arValue[6] & 0xFF)
                                            + ConvertUtils.int2HexString(arValue[7] & 0xFF) + ConvertUtils.int2HexString(arValue[8] & 0xFF);
                                    int productId = ConvertUtils.hexString2Int(hexStr);
                                    currConnectBean.setSubProduct(productId);
                                }
                            }
                            // The raw frame goes with the event so pages can read fields that are
                            // not stored on the bean.
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_SubConnectChange, arValue);
                        } else if ((arValue[0] & 0xFF) == 0x55 && currConnectBean != null && bit1 == 0x00) {
                            // The version is built as "byte3.byte2" text and parsed as a float;
                            // for example 3 and 12 give 3.12.
                            currConnectBean.setFirmwareVersion(Float.parseFloat((arValue[3] & 0xFF) + "." + (arValue[2] & 0xFF)));
                            String uniqueEncoding="" + String.format("", arValue[4]) + String.format("", arValue[5]) + String.format("", arValue[6]);
                            currConnectBean.setUniqueEncoding(uniqueEncoding);
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_FirmwareVersion);
                        } else {
                            // Frames of 7 or more bytes that no branch recognises are posted raw
                            // as byte[] for other EventBus subscribers.
                            EventBus.getDefault().post(arValue);
                        }
                    } else if ((arValue[0] & 0xFF) == 0x12 && bit1 == 0x80 && currConnectBean != null) {
                        int battery = arValue[3] & 0xFF;
                        //page刷新，电量为0时，显示电量低（Android 端不再显示充电效果）
                        if (battery == 0 && currConnectBean.getBattery() == 0) {
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryLoading);
                        } else if (battery == 0) {
                            batteryTimeInterval = 15000;
                        } else if (currConnectBean.getBattery() == 0) {
                            batteryExceptionNum = 0;
                            currConnectBean.setBattery(battery);
                            batteryTimeInterval = 60000;
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                        } else if (Math.abs(currConnectBean.getBattery() - battery) > 6) {
                            //电量值有异常波动
                            batteryExceptionNum += 1;
                            if (batteryExceptionNum == 4) {
                                batteryExceptionNum = 0;
                                currConnectBean.setBattery(battery);
                                batteryTimeInterval = 60000;
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                            } else {
                                batteryTimeInterval = 15000;
                            }
                        } else {
                            batteryExceptionNum = 0;
                            currConnectBean.setBattery(battery);
                            batteryTimeInterval = 60000;
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_BatteryChange);
                        }
                    } else {
                        // All other frames of at least 4 bytes are posted raw as byte[] on
                        // EventBus.
                        EventBus.getDefault().post(arValue);
                    }
                }
            }
        }
    };
    /**
     * Frame layout version used by the send methods in remote mode instead of the connected
     * device's version.
     */
    private ProductVerEnum remoteProductVerEnum = ProductVerEnum.PRODUCT_VER_1_0;

    private BleManager() {
    }

    public void setTouchPointIndex(int touchPointIndex) {
        this.touchPointIndex = touchPointIndex;
    }

    public int getTouchPointIndex() {
        return touchPointIndex;
    }

    /**
     * Read only by requestDeviceBattery.
     */
    public void setOTA_ing(boolean OTA_ing) {
        isOTA_ing = OTA_ing;
    }

    public static BleManager getInstance() {
        return instance;
    }

    /**
     * Registers this object on EventBus, which the scan and GATT subscribers need, then registers
     * the adapter-state receiver. If Bluetooth is already on, and on Android S and later both
     * permissions are held, it builds the adapter objects at once.
     */
    public void init(Application context) {
        this.context = context;
        // 注册EventBus总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //程序一运行就注册，这样可以随时接收到蓝牙开闭状态
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(mReceiver, intent);
        if(SystemTools.isAndroidS()){
            int bluePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
            int connectPermission=ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
            if(bluePermission== PackageManager.PERMISSION_GRANTED&&connectPermission==PackageManager.PERMISSION_GRANTED){
                if (BluetoothTools.isBluetoothOn(context)) {
                    initBluetoothAdapter();
                }
            }
        }else{
            if (BluetoothTools.isBluetoothOn(context)) {
                initBluetoothAdapter();
            }
        }
    }

    /**
     * Reverses init: unregisters from EventBus and the receiver, closes the GATT client and stops
     * the battery and send loops.
     */
    public void destroyInit() {
        // 注销EventBus总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (context != null) {
            context.unregisterReceiver(mReceiver);
        }
        closeBluetoothGatt();
        batteryHandler.removeCallbacks(batteryRunnable);
        sendDataHandler.removeCallbacks(sendDataRunnable);
    }

    /**
     * True only when a device is chosen, a GATT client exists, init has run and BluetoothManager
     * reports that device as GATT-connected; during the connecting phase it returns false.
     */
    public boolean isBleConnected() {
        if (currConnectBean == null || mBluetoothGatt == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            return false;
        }
        int n = mBluetoothManager.getConnectionState(currConnectBean.getDevice(), BluetoothGatt.GATT);
        if (n == BluetoothProfile.STATE_CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * The bean stored here is what the disconnect handler connects to next, unless the status is
     * 133 or 8.
     */
    public void setLoadConnectBean(DeviceBean bean) {
        this.loadConnectBean = bean;
    }

    public DeviceBean getLoadConnectBean() {
        return loadConnectBean;
    }

    public boolean isScanningBLE() {
        return isScanningBLE;
    }

    /**
     * 开启重复执行的事件
     */
    private void startBatteryRunnable() {
        sendDataHandler.post(sendDataRunnable);//发送数据队列
        if (currConnectBean != null) {
            currConnectBean.setBattery(0);
        }
        batteryTimeInterval = 300;
        batteryNumCount = 0;
        batteryHandler.postDelayed(batteryRunnable, 300);//获取电量的定时器
    }

    /**
     * 查询电量，OTA升级中不查询
     */
    private void requestDeviceBattery() {
        // The frame layout comes from the bean, so each product version supplies its own request.
        if (!isBleConnected()||isOTA_ing) {
            return;
        }
        addSendDataArrayList(currConnectBean.getReadBatteryBytes());
    }

    /**
     * 停止所有马达
     */
    public void sendStopAllBytes() {
        // Adds all stop frames under one lock so they stay together in the queue; nothing is
        // queued while disconnected.
        if (isBleConnected()) {
            ArrayList<byte[]> arrayList = currConnectBean.getStopAllByteList();
            synchronized (sendDataArrayList) { // 锁定以访问资源池
                sendDataArrayList.addAll(arrayList);
            }
        }
    }

    /**
     * Frames are dropped silently when isBleConnected is false, including during the connecting
     * phase before the link is reported up.
     */
    public void addSendDataArrayList(ArrayList<byte[]> bytesArrayList) {
        if (isBleConnected()) {
            synchronized (sendDataArrayList) { // 锁定以访问资源池
                sendDataArrayList.addAll(bytesArrayList);
            }
        }
    }
    public void addSendDataArrayList(byte[] mByte) {
        if (isBleConnected()) {
            synchronized (sendDataArrayList) { // 锁定以访问资源池
                sendDataArrayList.add(mByte);
            }
        }
    }

    /**
     * Called on both connect and disconnect so frames from an earlier link are never written to a
     * new one.
     */
    public void cleanSendDataArrayList() {
        synchronized (sendDataArrayList) { // 锁定以访问资源池
            sendDataArrayList.clear();
        }
    }

    /**
     * 直接发送OTA数据，不经过发送队列
     * @param bytes
     */
    public void sendOtaData(byte[] bytes) {
        if (mBluetoothGatt == null) {
            return;
        }
        if (writeCharacteristic == null) {
            return;
        }
        writeCharacteristic.setValue(bytes);
        mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * 从本地获取自定义的设备名
     *
     * @param mBluetoothDevice
     * @return
     */
    private String initCustomDeviceName(BluetoothDevice mBluetoothDevice) {
        if (customNameBeans.isEmpty()) {
            return null;
        }
        for (CustomNameBean bean : customNameBeans) {
            if (bean.getToyId().contentEquals(mBluetoothDevice.getAddress().replaceAll(":", ""))) {
                return bean.getCustomName();
            }
        }
        return null;
    }

    /**
     * Scan results re-posted by mScanCallback arrive here on the main thread;
     * Objects.requireNonNull throws when a result has no scan record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(ScanResult result) {
        if (result == null) {
            return;
        }
        if (result.getDevice() == null) {
            return;
        }
        BluetoothDevice mBluetoothDevice = result.getDevice();
        SparseArray<byte[]> manufacturerData = Objects.requireNonNull(result.getScanRecord()).getManufacturerSpecificData();
        // Each address is handled once until deviceListBeans is cleared, so renamed or changed
        // adverts are not seen again.
        if (deviceListBeans.containsKey(mBluetoothDevice.getAddress())) {
            return;
        }
        //获取设备的 SparseArray 数据格式，8位
        if (manufacturerData != null && manufacturerData.size() > 0) {
            byte[] tempByte = manufacturerData.get(manufacturerData.keyAt(0));
            //判断是新接口还是老接口，这个新老接口是产品自定义的
            if (tempByte.length >= 12 && (tempByte[0] & 0xFF) == 0x53 && (tempByte[1] & 0xFF) == 0x56 && (tempByte[2] & 0xFF) == 0x41) {
                DeviceBean tempBean = new DeviceBean();
                //制造商 code
                tempBean.setManufacturer(manufacturerData.keyAt(0));
                // Format version 2 needs 16 bytes and has a big-endian product code in bytes 13 to
                // 15; for example 0x00, 0x01, 0x02 give 258. Otherwise the product code is byte 4
                // and the function code is byte 11.
                if (tempByte[3] == 0x02 && tempByte.length >= 16) {
                    tempBean.setProductVer(ProductVerEnum.PRODUCT_VER_2_0);
                    tempBean.setProductCode(((tempByte[13] & 0xFF) << 16) | ((tempByte[14] & 0xFF) << 8) | (tempByte[15] & 0xFF));
                } else {
                    tempBean.setProductVer(ProductVerEnum.PRODUCT_VER_1_0);
                    tempBean.setProductCode(tempByte[4] & 0xFF);
                    tempBean.setFunctionCode(tempByte[11] & 0xFF);
                    if ("".equalsIgnoreCase(mBluetoothDevice.getName())) {
                        tempBean.hasHeat = false;
                    }
                }
                tempBean.setDevice(mBluetoothDevice);
                // Name priority: the server's custom name, then the advertised name passed through
                // getDeviceNameMap, then a name looked up from byte 4.
                String customName = initCustomDeviceName(mBluetoothDevice);
                if (customName != null) {
                    tempBean.setDeviceName(customName);
                } else if (mBluetoothDevice.getName() != null && !mBluetoothDevice.getName().isEmpty()) {
                    tempBean.setDeviceName(getDeviceNameMap(mBluetoothDevice.getName()));
                } else {
                    tempBean.setDeviceName(getProductName(tempByte[4] & 0xFF));//使用ProductCode取名称
                }
                // The product type is set from the bean's data by one of two rule sets, chosen by
                // the mode flags in SystemStaticValue.
                if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isLiWuMaoMode) {
                    tempBean.initBeYourLoverProductType();
                } else {
                    tempBean.initSVAKOMProductType();
                }
                deviceListBeans.put(mBluetoothDevice.getAddress(), tempBean);
                // The list refresh is posted before the auto-connect choice, so the device shows
                // up even if it is rejected.
                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_RefreshList, tempBean);
                // Auto-connects only when no device is current, so the first accepted advert wins.
                // Version 2.0 devices must be on the white list for the active mode, or
                // ErrorVersion is posted and the device only stays in the list; version 1.0
                // devices connect without a check.
                if (currConnectBean == null) {
                    if (tempBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        int productCode = tempBean.getProductCode();
                        if (SystemStaticValue.isSvakomMode) {
                            if (SystemStaticValue.isB2BSVAKOMMode) {
                                if (SVAKOM_B2B_WhiteList.isSVAKOMWhiteList(productCode)) {
                                    setCurrConnectBean(tempBean);
                                } else {
                                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ErrorVersion);
                                }
                            } else if (SVAKOMWhiteList.isSVAKOMWhiteList(productCode)) {
                                setCurrConnectBean(tempBean);
                            } else {
                                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ErrorVersion);
                            }
                        } else if (BeYourLoverWhiteList.isBeYourLoverWhiteList(productCode)) {
                            setCurrConnectBean(tempBean);
                        } else {
                            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ErrorVersion);
                        }
                    } else {
                        setCurrConnectBean(tempBean);
                    }
                }
                // Adverts with the prefix never reach the name filter below, even if they were
                // rejected above.
                return;
            }
        }
        //白名单校验
        if (mBluetoothDevice.getName() == null || mBluetoothDevice.getName().isEmpty()) {
            return;
        }
        DeviceBean tempBean = null;
        //按指定的设备名数组过滤（用于屏蔽不符合规则的蓝牙设备）
        for (String name : bleNameArray) {
            if (!name.equalsIgnoreCase(mBluetoothDevice.getName())) {
                continue;
            }
            tempBean = new DeviceBean();
            tempBean.setDeviceName(mBluetoothDevice.getName());
            tempBean.setManufacturer(manufacturerData.keyAt(0));
            tempBean.setDevice(mBluetoothDevice);
            // The manufacturer id of the first data entry sets at most one feature flag on the
            // bean.
            if (manufacturerData.keyAt(0) == 2597) {
                tempBean.hasElectric = true;
            } else if (manufacturerData.keyAt(0) == 2598) {
                tempBean.hasHeat = true;
            } else if (manufacturerData.keyAt(0) == 2710) {
                tempBean.hasNewElectric = true;
            }
            // The matched name decides between version 1.0 and 0.3 frame layouts.
            if (name.equalsIgnoreCase("")) {
                tempBean.setProductVer(ProductVerEnum.PRODUCT_VER_1_0);
            } else {
                tempBean.setProductVer(ProductVerEnum.PRODUCT_VER_0_3);
            }
            if (SystemStaticValue.isBeYourLoverMode || SystemStaticValue.isLiWuMaoMode) {
                tempBean.initBeYourLoverProductType();
            } else {
                tempBean.initSVAKOMProductType();
            }
            deviceListBeans.put(mBluetoothDevice.getAddress(), tempBean);
            break;
        }
        if (tempBean == null) {
            return;
        }
        BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_RefreshList, tempBean);
        // Devices accepted by name connect with no white-list check.
        if (currConnectBean == null) {
            setCurrConnectBean(tempBean);
        }
    }

    /**
     * Stops any scan and sets isDisconnectAutoConnect to false before disconnecting, so the
     * disconnect handler does not start a new scan; it does nothing while not connected.
     */
    public void disConnectAndNotAutoConnect() {
        if (isBleConnected()) {
            if (isScanningBLE()) {
                stopScanBluetooth();
            }
            isDisconnectAutoConnect = false;
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * The disconnect goes through the normal handler, which may reconnect to loadConnectBean or
     * start a rescan.
     */
    public void disConnectCurrDevice() {
        if (isBleConnected()) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Main-thread handler for the forwarded GATT events; it holds the connect, disconnect and
     * service-setup order for the link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleGattEventBean mMsg) {
        switch (mMsg.getMsgCode()) {
            case BleGatt_ConnectionChange://蓝牙连接状态改变
                if (mMsg.getStatus() == BluetoothProfile.STATE_CONNECTED) {
                    // Once connected, the timeout is cancelled and the queue emptied; setup
                    // continues in the ServicesDiscovered case.
                    connectHandler.removeCallbacks(connectRunnable);
                    cleanSendDataArrayList();
                    mMsg.getGatt().discoverServices();//连接成功后查找服务
                } else if (mMsg.getStatus() == BluetoothProfile.STATE_DISCONNECTED) {
                    // On disconnect the client is closed and the queue and send loop are stopped
                    // before the next step is chosen.
                    if (currConnectBean != null) {
                        closeBluetoothGatt();//断开连接
                        currConnectBean = null;
                    }
                    cleanSendDataArrayList();
                    sendDataHandler.removeCallbacks(sendDataRunnable);
                    // Status 133 or 8 ends the attempt: loadConnectBean is dropped so no reconnect
                    // follows, and the failure tip is shown.
                    if ((mMsg.getOldStatus() == 133 || mMsg.getOldStatus() == 8)) {
                        //直接清除loadConnectBean，不再走自动连接蓝牙的判断
                        loadConnectBean = null;
                        LoadingHubManager.HiddenLoadingHub();
                        TipsHubManager.ShowTipsHub(ActivityUtils.getTopActivity(), TipHubMode.Hub_Failure, StringUtils.getString(R.string.ljsbqcs));
                    } else if (loadConnectBean != null) {
                        // loadConnectBean is kept here, so every later disconnect without status
                        // 133 or 8 connects to it again.
                        setCurrConnectBean(loadConnectBean);//自动连接蓝牙
                    } else {
                        // Without a reconnect target the list is emptied and a fresh scan starts,
                        // unless disConnectAndNotAutoConnect turned it off for this one
                        // disconnect.
                        deviceListBeans.clear();
                        BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_RefreshList);
                        if (!isDisconnectAutoConnect) {
                            isDisconnectAutoConnect = true;
                        } else {
                            if (BluetoothTools.isBluetoothOn(context)) {
                                startLDeviceScan();
                            }
                        }
                    }
                    // The battery poller is stopped on every disconnect; startBatteryRunnable
                    // restarts it after the next discovery.
                    batteryHandler.removeCallbacks(batteryRunnable);
                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_DisConnect);
                }
                break;
            case BleGatt_ServicesDiscovered://发现新的服务列表
                // A device whose name matches the fixed name in this check uses the alternate
                // service and characteristic ids from UUIDManager.
                if (mMsg.getGatt().getDevice() != null && mMsg.getGatt().getDevice().getName() != null && mMsg.getGatt().getDevice().getName().equals("")) {
                    BluetoothGattService tService = mMsg.getGatt().getService(UUIDManager.alexService);
                    writeCharacteristic = tService.getCharacteristic(UUIDManager.alexWrite);
                    notifyCharacteristic = tService.getCharacteristic(UUIDManager.alexNotify);
                    // Notifications are enabled on the client and then on the device by writing
                    // ENABLE_NOTIFICATION_VALUE to each descriptor; without the descriptor write,
                    // onCharacteristicChanged never fires.
                    mMsg.getGatt().setCharacteristicNotification(notifyCharacteristic, true);
                    for (BluetoothGattDescriptor descriptor : notifyCharacteristic.getDescriptors()) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mMsg.getGatt().writeDescriptor(descriptor);
                    }
                    startBatteryRunnable();
                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_Connected);
                    if (IUser.getInstance().isLogin()) {
                        submitCurrentConnectDevice(true);
                    }
                    break;
                }
                // Standard service: the same write and notify setup, followed by the battery
                // poller and the send loop.
                BluetoothGattService tService = mMsg.getGatt().getService(UUIDManager.serviceUUID);
                if (tService != null) {
                    writeCharacteristic = tService.getCharacteristic(UUIDManager.writeUUID);
                    notifyCharacteristic = tService.getCharacteristic(UUIDManager.notifyUUID);
                    mMsg.getGatt().setCharacteristicNotification(notifyCharacteristic, true);
                    for (BluetoothGattDescriptor descriptor : notifyCharacteristic.getDescriptors()) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mMsg.getGatt().writeDescriptor(descriptor);
                    }
                    startBatteryRunnable();
                    // In the two listed modes, version 1.0 and 2.0 devices get four setup frames
                    // queued 240 ms after discovery, when isBleConnected should already be true;
                    // the last frame depends on the version and is skipped if the device was
                    // cleared meanwhile.
                    if (currConnectBean != null && currConnectBean.getProductVer() != null && (SystemStaticValue.isSvakomMode || SystemStaticValue.isBeYourLoverMode)) {
                        if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_1_0 || currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                            //1.0和2.0版本连接后需要预先发送初始化数据
                            new Handler().postDelayed(() -> {
                                addSendDataArrayList(new byte[]{});
                                addSendDataArrayList(new byte[]{});
                                addSendDataArrayList(new byte[]{});
                                if (currConnectBean != null) {
                                    addSendDataArrayList(currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_1_0 ? new byte[]{} : new byte[]{});
                                }
                            }, 240);
                        }
                    }
                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_Connected);
                    if (IUser.getInstance().isLogin()) {
                        submitCurrentConnectDevice(true);
                    }
                    break;
                }
                // Version 0.6 service: only a read is issued, and its result sets the version in
                // onCharacteristicRead; no notify setup or Connected event happens on this path.
                tService = mMsg.getGatt().getService(UUIDManager.V_0_6_service);
                if (tService != null) {
                    readCharacteristic = tService.getCharacteristic(UUIDManager.V_0_6_read);
                    readCharacteristic();
                    startBatteryRunnable();
                    break;
                }
                // A device with none of the known services is disconnected, which runs the
                // disconnected branch above.
                mMsg.getGatt().disconnect();
                break;
        }
    }

    /**
     * Builds the adapter, the LE scanner and a new scan callback that re-posts each result to
     * EventBus for the main-thread handler; a scan failure stops scanning. init must have run,
     * because context is used here.
     */
    public void initBluetoothAdapter() {
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);// 初始化BluetoothManager
        if (mBluetoothManager != null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();// 初始化BluetoothAdapter。
            if (mBluetoothAdapter != null) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                mScanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        stopScanBluetooth();
                    }
                };
            }
        }
    }

    /**
     * Takes a non-null bean and makes it current, sets its battery to 0 and stops any scan. If it
     * has a device, it opens a direct LE GATT connection and arms the 10 s timeout; a bean without
     * a device becomes current with no connection attempt.
     */
    public void setCurrConnectBean(DeviceBean tDeviceBean) {
        currConnectBean = tDeviceBean;
        currConnectBean.setBattery(0);
        if (isScanningBLE) {
            stopScanBluetooth();
        }
        if (currConnectBean.getDevice() != null) {
            // 重置Handler
            connectHandler.removeCallbacks(connectRunnable);
            // 执行连接操作
            mBluetoothGatt = currConnectBean.getDevice().connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            // 设置超时任务
            connectHandler.postDelayed(connectRunnable, TIMEOUT_MS);
        }
    }

    /**
     * 检查权限后开始扫描BLE设备
     * @param mActivity
     */
    public void checkPermissionAndStarScanBle(AppCompatActivity mActivity) {
        if(SystemTools.isAndroidS()){
            int bluePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN);
            int connectPermission=ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.BLUETOOTH_CONNECT);
            if (bluePermission != PackageManager.PERMISSION_GRANTED||connectPermission!=PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_SCAN_PERMISSION);
                //申请权限会调用onRequestPermissionsResult方法
                if (SystemTools.isZh()) {
                    PermissionHintPopup.ShowPermissionHintPopup(mActivity, "", "");
                }
                return;
            }
            if (SystemTools.isHarmonyOs()) {
                //GPS未开启时显示提示框
                if(!BluetoothTools.isGpsEnable(mActivity)){
                    BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ShowHintDialog);
                    return;
                }
            }
        }else{
            if(!BluetoothTools.isGpsEnable(mActivity)){
                BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_ShowHintDialog);
                return;
            }
            int locPermission = ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (locPermission != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                //申请位置权限会调用onRequestPermissionsResult方法
                if (SystemTools.isZh()) {
                    PermissionHintPopup.ShowPermissionHintPopup(mActivity, "位置权限说明", "");
                }
                return;
            }
        }
        if (!BluetoothTools.isBluetoothOn(mActivity)) {
            // 系统弹框，弹出是否开启蓝牙权限
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mActivity.startActivity(enableBtIntent);
            return;
        }
        startLDeviceScan();
    }

    /**
     * If scanner objects are missing, it only builds them and returns without scanning, so a
     * second call is needed. Otherwise it scans with no filters in low-latency, aggressive-match,
     * all-matches mode and sends StarScan.
     */
    public void startLDeviceScan() {
        if (mBluetoothLeScanner == null || mScanCallback == null || mBluetoothAdapter == null) {
            if(SystemTools.isAndroidS()){
                int bluePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
                int connectPermission=ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                if(bluePermission== PackageManager.PERMISSION_GRANTED&&connectPermission==PackageManager.PERMISSION_GRANTED){
                    if (BluetoothTools.isBluetoothOn(context)) {
                        initBluetoothAdapter();
                    }
                }
            }else{
                if (BluetoothTools.isBluetoothOn(context)) {
                    initBluetoothAdapter();
                }
            }
        } else {
            isScanningBLE = true;
            if (isBleConnected()) {
                //页面只显示连接的这一个设备
                deviceListBeans.entrySet().removeIf(map -> map.getValue() != currConnectBean);
            }
            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_RefreshList);
            // 创建 ScanSettings 对象
            ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            // 设置扫描模式为低延迟模式，以便更快地发现设备
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            // 设置匹配模式为激进模式，以便更快地匹配扫描结果
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            // 设置回调类型为所有匹配结果
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            // 构建 ScanSettings 对象
            ScanSettings scanSettings = scanSettingsBuilder.build();

            if (mBluetoothAdapter.isOffloadedScanBatchingSupported()) {
                scanSettingsBuilder.setReportDelay(0);
            }
            mBluetoothLeScanner.startScan(null, scanSettings, mScanCallback);
            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_StarScan);
        }
    }

    /**
     * Stops the scan and clears isScanningBLE only when the adapter is on and the scanner and
     * callback exist.
     */
    public void stopScanBluetooth() {
        if (BluetoothTools.isBluetoothOn(context) && mBluetoothLeScanner != null && mScanCallback != null) {
            isScanningBLE = false;
            mBluetoothLeScanner.stopScan(mScanCallback);
            BleStateEventBean.sendEventBus(BleStateEnum.BleEvent_StopScan);
        }
    }

    /**
     * Safe to call repeatedly because of the null check; callers clear currConnectBean separately
     * where needed.
     */
    private void closeBluetoothGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();//重要，否则会开启很多
            mBluetoothGatt = null;
        }
    }

    /**
     * The value arrives later in onCharacteristicRead; nothing happens while the characteristic or
     * client is null.
     */
    public void readCharacteristic() {
        if (readCharacteristic != null && mBluetoothGatt != null) {
            mBluetoothGatt.readCharacteristic(readCharacteristic);
        }
    }

    /**
     * Returns 0 when no device is current, the same value used for "not yet reported".
     */
    public int getBattery() {
        if (currConnectBean != null) {
            return currConnectBean.getBattery();
        }
        return 0;
    }
    /**
     * Maps a one-byte product code from the advert to a display name; codes not listed in any of
     * the nested switches get the default name.
     */
    public static String  getProductName(int productId){
        switch (productId) {
            case 0x01: return "";
            case 0x02: return "Phoenix NEO";
            case 0x03: return "";
            case 0x04: return "";
            case 0x05: return "";
            case 0x06: return "";
            case 0x07: return "";
            case 0x08: return "Eden";
            case 0x09: return "Edeny";
            case 0x0A: return "Viviana";
            case 0x0B: return "";
            case 0x0C: return "";
            default:
                switch (productId) {
                    case 0xF5: return "";
                    case 0xF6: return "";
                    case 0xF7: return "Hannes Neo";
                    case 0xF8: return "";
                    default:
                        switch (productId) {
                            case 0xFA: return "";
                            case 0xFB: return "";
                            case 0xFC: return "";
                            case 0xFD: return "";
                            case 0xFE: return "";
                            default: return "SVAKOM";
                        }
                }
        }
    }

    /**
     * Builds a new map on every call and returns the mapped name, or the input unchanged when it
     * has no entry.
     */
    public static  String getDeviceNameMap(String name){
        Map<String, String> deviceNameMap = new HashMap<>();
        deviceNameMap.put("", "Ella");
        deviceNameMap.put("", "Winni 2");
        deviceNameMap.put("", "");
        return deviceNameMap.getOrDefault(name, name);
    }
    /**
     * Builds 85, 3, 0, 0, mode, level, with an extra trailing 0 for version 2.0; for example mode
     * 2 and level 5 on 2.0 give {85,3,0,0,2,5,0}. Remote mode picks the layout from
     * remoteProductVerEnum. With no device the 6-byte frame is returned unqueued, and queuing is
     * skipped while disconnected.
     */
    public byte[] sendModeData(int mode, int level) {
        if (SystemStaticValue.isRemoteMode) {
            byte[] resultBytes;
            if (remoteProductVerEnum != null && remoteProductVerEnum == ProductVerEnum.PRODUCT_VER_2_0) {
                resultBytes = new byte[]{85, 3, 0, 0, (byte) mode, (byte) level, 0};
            } else {
                resultBytes = new byte[]{85, 3, 0, 0, (byte) mode, (byte) level};
            }
            addSendDataArrayList(resultBytes);
            return resultBytes;
        }
        if (currConnectBean == null) {
            return new byte[]{85, 3, 0, 0, (byte) mode, (byte) level};
        }
        byte[] resultBytes;
        if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
            resultBytes = new byte[]{85, 3, 0, 0, (byte) mode, (byte) level, 0};
        } else {
            resultBytes = new byte[]{85, 3, 0, 0, (byte) mode, (byte) level};
        }
        addSendDataArrayList(resultBytes);
        return resultBytes;
    }

    /**
     * Remote mode queues a fixed frame chosen by version; otherwise the device's stop frame gets
     * touchPointIndex in byte 2 and the same array is queued and returned.
     */
    public byte[] sendStopModeData() {
        if (SystemStaticValue.isRemoteMode) {
            byte[] resultBytes;
            if (remoteProductVerEnum == ProductVerEnum.PRODUCT_VER_2_0) {
                resultBytes = new byte[]{};
            } else {
                resultBytes = new byte[]{};
            }
            addSendDataArrayList(resultBytes);
            return resultBytes;
        }
        if (currConnectBean == null) {
            return new byte[]{};
        }
        byte[] pointBytes = currConnectBean.getStopModeBytes();
        pointBytes[2] = (byte) touchPointIndex;
        addSendDataArrayList(pointBytes);
        return pointBytes;
    }

    /**
     * Scales a slider fraction by version, 255 for 2.0 and 1.0, 20 for 0.6 and 10 otherwise; for
     * example 0.5 gives 128, 10 or 5. It only builds the frame and does not queue it.
     */
    public byte[] getScaleData(float sliderValue) {
        if (currConnectBean == null) {
            return new byte[]{};
        }
        int scaleValue;
        if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
            scaleValue = Math.round(sliderValue * 255);
        } else if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_1_0) {
            scaleValue = Math.round(sliderValue * 255);
        } else if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_0_6) {
            scaleValue = Math.round(sliderValue * 20);
        } else {
            scaleValue = Math.round(sliderValue * 10);
        }

        byte[] resultBytes = currConnectBean.getStarScaleBytes(scaleValue, touchPointIndex);
        return resultBytes;
    }

    /**
     * Same scaling as getScaleData, but the frame is also queued; with no device an empty array is
     * returned.
     */
    public byte[] sendScaleData(float sliderValue) {
        if (currConnectBean == null) {
            return new byte[]{};
        }
        int scaleValue;
        if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
            scaleValue = Math.round(sliderValue * 255);
        } else if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_1_0) {
            scaleValue = Math.round(sliderValue * 255);
        } else if (currConnectBean.getProductVer() == ProductVerEnum.PRODUCT_VER_0_6) {
            scaleValue = Math.round(sliderValue * 20);
        } else {
            scaleValue = Math.round(sliderValue * 10);
        }

        byte[] resultBytes = currConnectBean.getStarScaleBytes(scaleValue, touchPointIndex);
        addSendDataArrayList(resultBytes);
        return resultBytes;
    }

    public void setRemoteProductVerEnum(ProductVerEnum remoteProductVerEnum) {
        this.remoteProductVerEnum = remoteProductVerEnum;
    }

    /**
     * While connected it queues a fixed stop frame and, unless the device name equals the fixed
     * name in the check, one more frame; it returns the first frame.
     */
    public byte[] sendStopScaleData() {
        byte[] resultBytes = new byte[]{};
        if (!isBleConnected()) {
            return resultBytes;
        }
        addSendDataArrayList(resultBytes);
        if (currConnectBean != null && currConnectBean.getDevice().getName() != null && !currConnectBean.getDevice().getName().contentEquals("")) {
            addSendDataArrayList(new byte[]{});
        }
        return resultBytes;
    }

    /**
     * Remote mode picks a fixed on or off frame by remoteProductVerEnum; otherwise the frames come
     * from the device bean. With no device a fixed frame is returned unqueued.
     */
    public byte[] sendLightData(boolean isOpen) {
        if (SystemStaticValue.isRemoteMode) {
            byte[] resultBytes;
            if (remoteProductVerEnum == ProductVerEnum.PRODUCT_VER_2_0) {
                if (isOpen) {
                    resultBytes = new byte[]{};
                } else {
                    resultBytes = new byte[]{};
                }
            } else {
                if (isOpen) {
                    resultBytes = new byte[]{};
                } else {
                    resultBytes = new byte[]{};
                }
            }
            addSendDataArrayList(resultBytes);
            return resultBytes;
        }
        if (currConnectBean == null) {
            if (isOpen) {
                return new byte[]{};
            }
            return new byte[]{};
        }
        byte[] resultBytes;
        if (isOpen) {
            resultBytes = currConnectBean.getOpenLightBytes();
        } else {
            resultBytes = currConnectBean.getCloseLightBytes();
        }
        addSendDataArrayList(resultBytes);
        return resultBytes;
    }

    /**
     * Queues the same fixed frame whatever mode is passed, and returns it.
     */
    public byte[] sendHeatData(int mode) {
        byte[] resultBytes = new byte[]{};
        addSendDataArrayList(resultBytes);
        return resultBytes;
    }

    public byte[] sendStopHeatData() {
        byte[] resultBytes = new byte[]{};
        addSendDataArrayList(resultBytes);
        return resultBytes;
    }

    /**
     * While connected, posts {"toys":[…]} with one entry holding the device name, or "NULL" when
     * it has none, and the MAC without colons. A reply with code 200 replaces customNameBeans;
     * with needRefresh, each listed device is renamed from it.
     */
    public void submitCurrentConnectDevice(boolean needRefresh) {
        BleManager tBleManager = BleManager.getInstance();
        if (!tBleManager.isBleConnected()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (tBleManager.currConnectBean.getDevice().getName() == null) {
            params.put("name", "NULL");
        } else {
            params.put("name", tBleManager.currConnectBean.getDevice().getName());
        }
        params.put("", tBleManager.currConnectBean.getDevice().getAddress().replaceAll(":", ""));
        ArrayList<HashMap<String, String>> mArrayList = new ArrayList<>();
        mArrayList.add(params);

        HashMap<String, ArrayList<HashMap<String, String>>> mHashMap = new HashMap<>();
        mHashMap.put("toys", mArrayList);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(GsonUtils.toJson(mHashMap), type);
        NetworkManager.getInstance().requestNetwork(body, "/client/api/v1/member-toys", NetworkTypeEnum.NetworkType_Post, new NetworkStateChangeListener() {
            @Override
            public void onSuccess(Call call, String response) {
                CustomStateBean customBean = GsonUtils.fromJson(response, CustomStateBean.class);
                // Each listed device gets its non-null custom name when one matches its MAC;
                // otherwise it falls back to the raw advertised name, which replaces names set by
                // getDeviceNameMap or getProductName.
                if (customBean.getCode() == 200) {
                    customNameBeans.clear();
                    customNameBeans.addAll(customBean.getData());
                    if (needRefresh) {
                        if (!tBleManager.deviceListBeans.isEmpty()) {
                            //找到本地对应的设备
                            for (DeviceBean bean : tBleManager.deviceListBeans.values()) {
                                String mac = bean.getDevice().getAddress().replaceAll(":", "");
                                boolean isFind = false;
                                for (CustomNameBean name : customNameBeans) {
                                    if (mac.contentEquals(name.getToyId())) {
                                        if (name.getCustomName() != null) {
                                            isFind = true;
                                            bean.setDeviceName(name.getCustomName());
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    bean.setDeviceName(bean.getDevice().getName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Fetches the custom-name list with a GET and applies it the same way as
     * submitCurrentConnectDevice, without needing a live connection.
     */
    public void initCustomNameList(boolean needRefresh) {
        NetworkManager.getInstance().requestNetwork(null, "/client/api/v1/member-toys", NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onSuccess(Call call, String response) {
                CustomStateBean customBean = GsonUtils.fromJson(response, CustomStateBean.class);
                if (customBean.getCode() == 200) {
                    customNameBeans.clear();
                    customNameBeans.addAll(customBean.getData());
                    BleManager tBleManager = BleManager.getInstance();
                    if (needRefresh) {
                        if (!tBleManager.deviceListBeans.isEmpty()) {
                            //找到本地对应的设备
                            for (DeviceBean bean : tBleManager.deviceListBeans.values()) {
                                String mac = bean.getDevice().getAddress().replaceAll(":", "");
                                boolean isFind = false;
                                for (CustomNameBean name : customNameBeans) {
                                    if (mac.contentEquals(name.getToyId())) {
                                        if (name.getCustomName() != null) {
                                            isFind = true;
                                            bean.setDeviceName(name.getCustomName());
                                            break;
                                        }
                                    }
                                }
                                if (!isFind) {
                                    bean.setDeviceName(bean.getDevice().getName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
}
