/*
 * Stand-in for the phone's Bluetooth radio around the toy stand-in (ToyDevice), on Robolectric's
 * ShadowBluetoothAdapter / ShadowBluetoothLeScanner / ShadowBluetoothManager. Test code only.
 *
 * It turns the adapter on and off as the system does (state plus the ACTION_STATE_CHANGED
 * broadcast), lets toys in range advertise to running scans every 100 ms, keeps the GATT link
 * list that BluetoothManager.getConnectionState reads, and resets the app's static Bluetooth state
 * between tests.
 */
package com.fentero.stubs.toy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.garnetec.base_ble_library.bean.ProductVerEnum;
import com.garnetec.base_ble_library.manager.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ToyBluetooth {
    private static final List<ToyDevice> toys = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private ToyBluetooth() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static BluetoothManager manager() {
        return (BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public static BluetoothAdapter adapter() {
        return manager().getAdapter();
    }

    static void register(ToyDevice toy) {
        toys.add(toy);
    }

    public static List<ToyDevice> toys() {
        return new ArrayList<>(toys);
    }

    // ---------------------------------------------------------------- permissions and radio

    /** Grants the Bluetooth and location permissions, as a user accepting the system dialog. */
    public static void grantBluetoothPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    public static void denyBluetoothPermissions() {
        shadowOf(app()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Location services (GPS provider) on or off. */
    public static void setLocationOn(boolean on) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * The usual ready phone: permissions granted, location on, Bluetooth switched on (with the
     * system's state broadcast, so a running app sets up its adapter as it does on STATE_ON).
     */
    public static void phoneReady() {
        grantBluetoothPermissions();
        setLocationOn(true);
        setBluetoothOn(true);
    }

    public static boolean isOn() {
        return adapter().isEnabled();
    }

    /**
     * Switches the radio as the system does: the adapter state changes, running scans and links
     * end when it goes off, and ACTION_STATE_CHANGED is broadcast; the main looper then runs the
     * receivers.
     */
    public static void setBluetoothOn(boolean on) {
        BluetoothAdapter adapter = adapter();
        boolean was = adapter.isEnabled();
        shadowOf(adapter).setEnabled(on);
        if (!on) {
            clearScans(adapter);
            for (ToyDevice t : toys) {
                t.radioOff();
            }
        }
        if (was != on) {
            Intent i = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
            i.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, was ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
            i.putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
            app().sendBroadcast(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearScans(BluetoothAdapter adapter) {
        try {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                return;
            }
            Object shadow = shadowOf(scanner);
            Field f = shadow.getClass().getDeclaredField("activeScanParams");
            f.setAccessible(true);
            f.set(shadow, new ArrayList<>());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scan callbacks currently registered with the LE scanner. */
    public static List<ScanCallback> activeScans() {
        BluetoothAdapter adapter = adapter();
        if (!adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
    }

    public static boolean isScanning() {
        return !activeScans().isEmpty();
    }

    // ---------------------------------------------------------------- advertising

    static void advertise(ToyDevice toy) {
        if (!main.hasCallbacks(air)) {
            main.post(air);
        }
    }

    static void stopAdvertising(ToyDevice toy) {
        // the air runnable skips toys out of range
    }

    /** Advertising interval: each toy in range reaches each running scan every 100 ms. */
    private static final Runnable air = new Runnable() {
        @Override
        public void run() {
            boolean any = false;
            if (isOn()) {
                for (ToyDevice t : new ArrayList<>(toys)) {
                    if (!t.isInRange()) {
                        continue;
                    }
                    any = true;
                    if (t.isConnected()) {
                        continue; // a connected toy stops advertising
                    }
                    for (ScanCallback cb : activeScans()) {
                        t.deliverTo(cb);
                    }
                }
            } else {
                for (ToyDevice t : toys) {
                    any |= t.isInRange();
                }
            }
            if (any) {
                main.postDelayed(this, 100);
            }
        }
    };

    // ---------------------------------------------------------------- GATT link list

    /** Keeps BluetoothManager's GATT connection list (read by getConnectionState) in step. */
    static void setLinkState(BluetoothDevice device, boolean connected) {
        try {
            Field f = ShadowBluetoothManager.class.getDeclaredField("bleDevices");
            f.setAccessible(true);
            List<?> list = (List<?>) f.get(null);
            Class<?> bleDevice = Class.forName("org.robolectric.shadows.ShadowBluetoothManager$BleDevice");
            Method dev = bleDevice.getDeclaredMethod("device");
            dev.setAccessible(true);
            for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
                Object e = it.next();
                BluetoothDevice d = (BluetoothDevice) dev.invoke(e);
                if (d != null && d.getAddress().equals(device.getAddress())) {
                    it.remove();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (connected) {
            shadowOf(manager()).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        }
    }

    // ---------------------------------------------------------------- time

    /**
     * Runs the main looper for {@code ms} of simulated time, in 5 ms steps, so that tasks posted
     * by tasks run in time order even when a pending view traversal stops the looper's own stepping.
     */
    public static void run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 5) {
            looper.idleFor(Duration.ofMillis(Math.min(5, ms - t)));
        }
    }

    // ---------------------------------------------------------------- test set-up and reset

    /**
     * Call from @Before. Pauses the choreographer, so view frames run only as the test moves the
     * clock (the launcher's endless animations would otherwise push the clock far ahead on each
     * idle), and lets utilcode track this test's Application, as its init provider does at each
     * process start (Robolectric does not create the manifest's providers here).
     */
    public static void setUpTest() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        com.blankj.utilcode.util.Utils.init(app());
    }


    /**
     * Call from @After: forgets the toys and puts the app's static Bluetooth state back (BleManager
     * is a process-wide singleton and EventBus.getDefault() a process-wide bus, both kept across
     * Robolectric tests in one sandbox).
     */
    public static void reset() {
        toys.clear();
        main.removeCallbacksAndMessages(null);
        // utilcode keeps its activity list in a static: the finished test's screens would stay
        // "top activity" for the next test (BleManager asks it for the Bluetooth-enable request)
        for (android.app.Activity a : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            a.finish();
        }
        BleManager m = BleManager.getInstance();
        try {
            if (EventBus.getDefault().isRegistered(m)) {
                EventBus.getDefault().unregister(m);
            }
            set(m, "context", null);
            m.isScanningBLE = false;
            m.mBluetoothAdapter = null;
            m.mBluetoothLeScanner = null;
            m.mScanCallback = null;
            m.currConnectBean = null;
            m.loadConnectBean = null;
            m.readCharacteristic = null;
            m.notifyCharacteristic = null;
            m.writeCharacteristic = null;
            m.deviceListBeans.clear();
            BleManager.customNameBeans.clear();
            set(m, "mBluetoothGatt", null);
            set(m, "sendCacheBytes", null);
            set(m, "batteryExceptionNum", 0);
            set(m, "batteryTimeInterval", 300);
            set(m, "batteryNumCount", 0);
            set(m, "isOTA_ing", false);
            set(m, "touchPointIndex", 0);
            set(m, "isDisconnectAutoConnect", true);
            set(m, "remoteProductVerEnum", ProductVerEnum.PRODUCT_VER_1_0);
            ((List<?>) get(m, "sendDataArrayList")).clear();
            for (String h : new String[]{"batteryHandler", "sendDataHandler", "connectHandler"}) {
                ((Handler) get(m, h)).removeCallbacksAndMessages(null);
            }
            // a fresh default bus: subscribers of the finished test (activities, fragments) go
            Field d = EventBus.class.getDeclaredField("defaultInstance");
            d.setAccessible(true);
            d.set(null, null);
            // the network layer is a process-wide subscriber too: it stays on the bus
            com.garnetec.network.NetworkManager network = com.garnetec.network.NetworkManager.getInstance();
            if (!EventBus.getDefault().isRegistered(network)) {
                EventBus.getDefault().register(network);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, String name, Object value) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static Object get(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

}
