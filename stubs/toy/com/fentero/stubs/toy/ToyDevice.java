/*
 * Stand-in for the Bluetooth LE toy (the app's host device), built on Robolectric's Bluetooth
 * shadows (ShadowBluetoothAdapter, ShadowBluetoothLeScanner, ShadowBluetoothDevice,
 * ShadowBluetoothGatt, ShadowBluetoothManager). Test code only.
 *
 * It advertises the manufacturer data BleManager parses ("SVA" header, V1 or V2 product code),
 * answers connectGatt, serves UUIDManager's service (a write characteristic and a notify
 * characteristic with its 0x2902 descriptor), keeps every frame the app writes, and sends the
 * notifications BleManager reads: battery (55 80), status (55 02) and version (55 00). It reacts
 * only to what the app sends; nothing else is scripted.
 */
package com.fentero.stubs.toy;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.garnetec.base_ble_library.uuid.UUIDManager;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One toy. Typical use:
 * <pre>
 *   ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:00:01", "LWM Toy", 15).inRange();
 *   ... app scans and connects ...
 *   toy.isConnected(); toy.frames(); toy.sendBattery(80);
 * </pre>
 */
public class ToyDevice {
    /** Company id used in the stand-in's advertisement (0xFFFF: the id reserved for tests). */
    public static final int COMPANY_ID = 0xFFFF;
    /** Default firmware version the toy reports: major.minor. */
    public static final int FW_MAJOR = 1, FW_MINOR = 2;

    private final String address;
    private final String name;
    private final boolean v2;
    private final int productCode;
    private final int functionBits;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean inRange;
    private boolean answersConnect = true;
    private int failConnectStatus = 0;
    private int battery = 80;
    private int subConnected = 0;
    private int subProduct = 0;
    private int mode = -1;
    private int level = 0;

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic writeChar;
    private BluetoothGattCharacteristic notifyChar;
    private boolean notificationsOn;
    private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> notifications = Collections.synchronizedList(new ArrayList<>());

    private ToyDevice(String address, String name, boolean v2, int productCode, int functionBits) {
        this.address = address;
        this.name = name;
        this.v2 = v2;
        this.productCode = productCode;
        this.functionBits = functionBits;
        this.device = ToyBluetooth.adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        ToyBluetooth.register(this);
    }

    /** A V2 toy: 16-byte "SVA" manufacturer data, version byte 2, 24-bit product code at [13..15]. */
    public static ToyDevice v2(String address, String name, int productCode) {
        return new ToyDevice(address, name, true, productCode, 0);
    }

    /** A V1 toy: 12-byte "SVA" manufacturer data, product code at [4], function bits at [11]. */
    public static ToyDevice v1(String address, String name, int productCode, int functionBits) {
        return new ToyDevice(address, name, false, productCode, functionBits);
    }

    // ---------------------------------------------------------------- advertising

    /** Manufacturer-specific payload (without the company id), as BleManager reads it. */
    public byte[] manufacturerData() {
        byte[] b = new byte[v2 ? 16 : 12];
        b[0] = 'S';
        b[1] = 'V';
        b[2] = 'A';
        if (v2) {
            b[3] = 0x02;
            b[13] = (byte) (productCode >> 16);
            b[14] = (byte) (productCode >> 8);
            b[15] = (byte) productCode;
        } else {
            b[3] = 0x01;
            b[4] = (byte) productCode;
            b[11] = (byte) functionBits;
        }
        return b;
    }

    /** The raw advertisement: one manufacturer-specific AD structure (type 0xFF). */
    public byte[] advertisement() {
        byte[] data = manufacturerData();
        byte[] raw = new byte[data.length + 4];
        raw[0] = (byte) (data.length + 3);
        raw[1] = (byte) 0xFF;
        raw[2] = (byte) (COMPANY_ID & 0xFF);
        raw[3] = (byte) ((COMPANY_ID >> 8) & 0xFF);
        System.arraycopy(data, 0, raw, 4, data.length);
        return raw;
    }

    ScanResult scanResult() {
        try {
            Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            ScanRecord record = (ScanRecord) parse.invoke(null, (Object) advertisement());
            return new ScanResult(device, record, -50, System.nanoTime());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The toy is switched on and advertising: every scan started from now on finds it, and a scan
     * running now receives its advertisement.
     */
    public ToyDevice inRange() {
        inRange = true;
        ToyBluetooth.advertise(this);
        return this;
    }

    /** The toy leaves range (or is switched off): no more advertisements; a link drops. */
    public ToyDevice outOfRange() {
        inRange = false;
        ToyBluetooth.stopAdvertising(this);
        if (isConnected()) {
            dropLink(0);
        }
        return this;
    }

    /** Give the next connection attempt a failing GATT status (e.g. 133): it ends disconnected. */
    public ToyDevice failNextConnect(int gattStatus) {
        failConnectStatus = gattStatus;
        return this;
    }

    /** Let the toy ignore connection attempts (the app's connect timeout then runs). */
    public ToyDevice setAnswersConnect(boolean answers) {
        answersConnect = answers;
        return this;
    }

    boolean isInRange() {
        return inRange;
    }

    void deliverTo(ScanCallback callback) {
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult());
    }

    // ---------------------------------------------------------------- GATT

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt sg = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(UUIDManager.serviceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic w = new BluetoothGattCharacteristic(UUIDManager.writeUUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(UUIDManager.notifyUUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(UUIDManager.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(w);
        service.addCharacteristic(n);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(n);

        BluetoothGattCallback original = sg.getGattCallback();
        sg.setGattCallback(new RecordingCallback(original));
        if (gatt != null && gatt != newGatt) {
            ToyBluetooth.setLinkState(device, false);
        }
        gatt = newGatt;
        appCallback = original;
        writeChar = w;
        notifyChar = n;
        notificationsOn = false;

        if (!inRange || !answersConnect || !ToyBluetooth.isOn()) {
            return; // nobody answers: the app's own timeout decides
        }
        final BluetoothGatt thisGatt = newGatt;
        main.postDelayed(() -> {
            if (gatt != thisGatt || sg.isClosed()) {
                return;
            }
            if (failConnectStatus != 0) {
                int status = failConnectStatus;
                failConnectStatus = 0;
                // connection attempt fails: the stack reports a disconnected state with that status
                sg.getGattCallback().onConnectionStateChange(thisGatt, status, BluetoothProfile.STATE_DISCONNECTED);
                return;
            }
            sg.notifyConnection(address);
        }, 50);
    }

    /** Wraps the app's GATT callback: keeps every frame written and lets the toy react. */
    private class RecordingCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        RecordingCallback(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            ToyBluetooth.setLinkState(device, newState == BluetoothProfile.STATE_CONNECTED);
            if (newState != BluetoothProfile.STATE_CONNECTED) {
                notificationsOn = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            frames.add(value);
            app.onCharacteristicWrite(g, c, status);
            onFrame(value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (UUIDManager.CCCD.equals(d.getUuid()) && d.getCharacteristic() == notifyChar) {
                boolean on = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean wasOn = notificationsOn;
                notificationsOn = on;
                if (on && !wasOn && v2) {
                    // a V2 toy reports its status once the app subscribes
                    sendNotification(statusFrame());
                }
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }

    /** What the toy does with a frame from the app. */
    private void onFrame(byte[] f) {
        if (f.length < 2 || (f[0] & 0xFF) != 0x55) {
            return; // not a command this stand-in understands: kept only
        }
        int cmd = f[1] & 0xFF;
        if (cmd == 0x00 && f.length == 2) {
            // battery query
            sendNotification(new byte[]{0x55, (byte) 0x80, 0x00, (byte) FW_MINOR, (byte) FW_MAJOR, (byte) battery});
        } else if (cmd == 0x00 && f.length >= 7) {
            // version query: 55 00 minor major + three bytes of the toy's unique code
            sendNotification(new byte[]{0x55, 0x00, (byte) FW_MINOR, (byte) FW_MAJOR, 0x01, 0x02, 0x03});
        } else if (cmd == 0x03 && f.length >= 6) {
            // mode command: 55 03 00 00 mode level
            mode = f[4] & 0xFF;
            level = f[5] & 0xFF;
        }
    }

    private byte[] statusFrame() {
        if (subConnected == 1) {
            return new byte[]{0x55, 0x02, (byte) battery, 0x00, (byte) battery, 0x01,
                    (byte) (subProduct >> 16), (byte) (subProduct >> 8), (byte) subProduct};
        }
        return new byte[]{0x55, 0x02, (byte) battery, 0x00, (byte) battery, 0x00, 0x00};
    }

    /** Sends a notification to the app (only while connected and subscribed). */
    public void sendNotification(byte[] value) {
        final BluetoothGatt g = gatt;
        final byte[] copy = value.clone();
        main.postDelayed(() -> {
            if (g == null || g != gatt || !isConnected() || !notificationsOn) {
                return;
            }
            notifications.add(copy);
            notifyChar.setValue(copy);
            appCallback.onCharacteristicChanged(g, notifyChar);
        }, 10);
    }

    /**
     * The toy's battery changes to {@code percent}: a V1 toy sends 55 80 .. batt, a V2 toy sends
     * its status 55 02 batt ...
     */
    public void sendBattery(int percent) {
        battery = percent;
        if (v2) {
            sendNotification(statusFrame());
        } else {
            sendNotification(new byte[]{0x55, (byte) 0x80, 0x00, (byte) FW_MINOR, (byte) FW_MAJOR, (byte) battery});
        }
    }

    /** Battery level the toy reports from now on (before connecting). */
    public ToyDevice setBattery(int percent) {
        battery = percent;
        return this;
    }

    /** A V2 toy with a second part (sub product): reported in its status frame. */
    public void setSubProduct(boolean connected, int code) {
        subConnected = connected ? 1 : 0;
        subProduct = code;
        if (isConnected() && v2) {
            sendNotification(statusFrame());
        }
    }

    /** The toy ends the link itself (switched off, or out of range), GATT status {@code status}. */
    public void dropLink(int status) {
        if (gatt == null) {
            return;
        }
        ShadowBluetoothGatt sg = shadowOf(gatt);
        ToyBluetooth.setLinkState(device, false);
        notificationsOn = false;
        if (sg.isConnected() && !sg.isClosed()) {
            if (status == 0) {
                sg.notifyDisconnection(address);
            } else {
                sg.getGattCallback().onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    /** Bluetooth went off: the link is gone without a callback (the app closes its gatt). */
    void radioOff() {
        ToyBluetooth.setLinkState(device, false);
        notificationsOn = false;
    }

    // ---------------------------------------------------------------- state for tests

    public boolean isConnected() {
        if (gatt == null) {
            return false;
        }
        ShadowBluetoothGatt sg = shadowOf(gatt);
        return sg.isConnected() && !sg.isClosed();
    }

    /** Whether the app subscribed to the notify characteristic (CCCD enabled). */
    public boolean notificationsEnabled() {
        return notificationsOn && isConnected();
    }

    /** Every frame the app wrote to the write characteristic, oldest first (copies). */
    public List<byte[]> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The frames that are not empty (blanked templates arrive as empty frames). */
    public List<byte[]> nonEmptyFrames() {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : frames()) {
            if (f.length > 0) {
                out.add(f);
            }
        }
        return out;
    }

    public byte[] lastFrame() {
        synchronized (frames) {
            return frames.isEmpty() ? null : frames.get(frames.size() - 1);
        }
    }

    public void clearFrames() {
        frames.clear();
    }

    /** Notifications delivered to the app, oldest first. */
    public List<byte[]> notifications() {
        synchronized (notifications) {
            return new ArrayList<>(notifications);
        }
    }

    /** Mode and level last set by a 55 03 mode command (-1 before any). */
    public int mode() {
        return mode;
    }

    public int level() {
        return level;
    }

    public int battery() {
        return battery;
    }

    public BluetoothDevice device() {
        return device;
    }

    public String address() {
        return address;
    }

    public String name() {
        return name;
    }

    public int productCode() {
        return productCode;
    }

    public BluetoothGatt gatt() {
        return gatt;
    }

    /** Hex form of a frame, e.g. "55 03 00 00 01 0a". */
    public static String hex(byte[] b) {
        if (b == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    static Set<ScanCallback> activeScans(BluetoothAdapter adapter) {
        ShadowBluetoothLeScanner s = shadowOf(adapter.getBluetoothLeScanner());
        return s.getScanCallbacks();
    }
}
