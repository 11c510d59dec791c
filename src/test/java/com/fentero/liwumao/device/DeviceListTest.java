/*
 * Robolectric tests of DeviceListActivity against ToyDevice toys driven through ToyBluetooth:
 * scanning and auto-connecting the first toy found, switching toys with a row's switch, refusing
 * toys not on the white list, pull-to-refresh, battery reports, Bluetooth turned off, and the
 * permission request. Each test sets the phone's Bluetooth state, places toys in range, opens the
 * screen and runs the Bluetooth loop, then checks the header, the rows, the frames each toy got
 * and the BleManager singleton's state. setUp and tearDown prepare and reset ToyBluetooth around
 * each test.
 */
package com.fentero.liwumao.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.BatteryView;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.views.CustomSwitchCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The device list against the toy stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * The first frame a v2 toy gets after connecting, the version query; a v1 toy's first frame is
     * two bytes instead.
     */
    private static final byte[] VERSION_QUERY = {0x55, 0, 0, 0, 0, 0, 0};
    /**
     * The shared singleton, read for the link state, firmware version and scanned list.
     */
    private final BleManager bleManager = BleManager.getInstance();

    @Before
    public void setUp() {
        ToyBluetooth.setUpTest();
    }

    @After
    public void tearDown() {
        ToyBluetooth.reset();
    }

    private DeviceListActivity open() {
        // After setup, 1000 of loop time lets the scan find toys in range and connect the first.
        DeviceListActivity a = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ToyBluetooth.run(1000);
        return a;
    }

    private static String text(DeviceListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The ListView only creates rows once measured and laid out, here at 720 by 1200; returns null
     * when no laid-out row shows the name.
     */
    private static View row(DeviceListActivity a, String name) {
        ListView list = a.findViewById(R.id.device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.device_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void scanConnectStopAndSwitchToSecondToyWithItsRowSwitch() {
        ToyBluetooth.phoneReady();
        // A v2 toy reporting battery 70, in range before the screen opens, so the first scan finds
        // it.
        ToyDevice first = ToyDevice.v2("AA:BB:CC:00:01:01", "LWM Toy A", 15).setBattery(70).inRange();

        DeviceListActivity a = open(); // opens scanning, the first toy found connects
        assertTrue(first.isConnected());
        assertEquals("LWM Toy A", text(a, R.id.device_name));
        BatteryView battery = a.findViewById(R.id.battery_view);
        assertEquals(View.VISIBLE, battery.getVisibility());
        // The battery view keeps its level in a private field, read by reflection.
        assertEquals(70, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));
        // the status the toy sent made BleManager ask for the version; the toy's answer is read
        assertArrayEquals(VERSION_QUERY, first.nonEmptyFrames().get(0));
        assertEquals(1.2f, bleManager.currConnectBean.getFirmwareVersion(), 0.001f);

        ToyDevice second = ToyDevice.v2("AA:BB:CC:00:01:02", "LWM Toy B", 50).setBattery(40).inRange();
        TextView scanBtn = a.findViewById(R.id.scan_btn);
        // A second scan while connected; after 500 the button shows the scanning label with a
        // countdown of 30.
        scanBtn.performClick();
        ToyBluetooth.run(500);
        assertTrue(ToyBluetooth.isScanning());
        assertEquals("正在搜索设备(30)", scanBtn.getText().toString());
        assertNotNull(row(a, "LWM Toy B"));
        assertEquals(null, row(a, "LWM Toy A")); // the connected toy is in the header, not the rows
        // Clicking again stops the scan and restores the idle label.
        scanBtn.performClick();
        assertFalse(ToyBluetooth.isScanning());
        assertEquals("开始搜索设备", scanBtn.getText().toString());

        CustomSwitchCompat sw = row(a, "LWM Toy B").findViewById(R.id.connect_switch);
        // One switch click drops the first toy and connects the second; the header then shows the
        // second toy's name and battery.
        sw.performClick();
        ToyBluetooth.run(1000);
        assertFalse(first.isConnected());
        assertTrue(second.isConnected());
        assertEquals("LWM Toy B", text(a, R.id.device_name));
        assertEquals(40, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));
        assertArrayEquals(VERSION_QUERY, second.nonEmptyFrames().get(0));
    }

    @Test
    public void leavingBeforeTheCountdownEndsStopsTheScan() {
        ToyBluetooth.phoneReady();
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        ToyBluetooth.run(1000);
        // With no toy in range the scan is still running after 1000, so it is the screen's destroy
        // that stops it.
        assertTrue("no toy found, the scan runs on", ToyBluetooth.isScanning());
        list.pause().stop().destroy();
        assertFalse(ToyBluetooth.isScanning());
    }

    @Test
    public void toyOutsideWhiteListIsListedButItsSwitchDoesNotConnect() {
        ToyBluetooth.phoneReady();
        // Code 0x0001 is not on the white list: the toy is listed but never connected.
        ToyDevice odd = ToyDevice.v2("AA:BB:CC:00:02:01", "LWM Toy Old", 0x0001).inRange();
        DeviceListActivity a = open();
        assertFalse(odd.isConnected());
        CustomSwitchCompat sw = row(a, "LWM Toy Old").findViewById(R.id.connect_switch);
        sw.performClick();
        ToyBluetooth.run(1000);
        assertFalse(sw.isChecked());
        assertFalse(odd.isConnected());
        // No frame was ever written to it, not even a battery query.
        assertTrue(odd.frames().isEmpty());
    }

    @Test
    public void pullToRefreshKeepsConnectedToyAndRescans() {
        ToyBluetooth.phoneReady();
        ToyDevice toy = ToyDevice.v1("AA:BB:CC:00:03:01", "LWM Toy V1", 0x08, 0).inRange();
        DeviceListActivity a = open();
        assertTrue(toy.isConnected());
        // A v1 toy's first frame is two bytes, not the seven-byte query v2 toys get.
        assertArrayEquals(new byte[]{0x55, 0x00}, toy.frames().get(0)); // V1 battery query
        ToyDevice other = ToyDevice.v1("AA:BB:CC:00:03:02", "LWM Toy V1b", 0x08, 0).inRange();

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // autoRefresh fires the refresh as a pull would; after 1500 both toys are in
        // deviceListBeans and the connected one stays connected.
        refresh.autoRefresh();
        ToyBluetooth.run(1500);
        assertTrue(bleManager.deviceListBeans.containsKey(toy.address()));
        assertTrue(bleManager.deviceListBeans.containsKey(other.address()));
        assertNotNull(row(a, "LWM Toy V1b"));
        assertTrue(toy.isConnected());
    }

    @Test
    public void batteryNotificationsUpdateHeaderAndBluetoothOffResetsIt() {
        ToyBluetooth.phoneReady();
        ToyDevice toy = ToyDevice.v1("AA:BB:CC:00:04:01", "LWM Toy V1", 0x08, 0).setBattery(64).inRange();
        DeviceListActivity a = open();
        BatteryView battery = a.findViewById(R.id.battery_view);
        assertEquals(64, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));

        // 64 to 60 is a change of 4, within 6, so it applies at once.
        toy.sendBattery(60);
        ToyBluetooth.run(100);
        assertEquals(60, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));
        // a jump of more than 6 counts only on its fourth report
        for (int i = 0; i < 3; i++) {
            toy.sendBattery(20);
            ToyBluetooth.run(100);
        }
        assertEquals(60, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));
        toy.sendBattery(20);
        ToyBluetooth.run(100);
        assertEquals(20, (int) ReflectionHelpers.<Integer>getField(battery, "batteryLevel"));

        // With Bluetooth off the link drops, the header shows "----", the battery hides, the
        // screen asks to enable Bluetooth and the scan button is idle.
        ToyBluetooth.setBluetoothOn(false);
        assertFalse(bleManager.isBleConnected());
        assertEquals("----", text(a, R.id.device_name));
        assertEquals(View.INVISIBLE, battery.getVisibility());
        Intent enable = shadowOf(a).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        assertEquals("开始搜索设备", text(a, R.id.scan_btn));
    }

    @Test
    public void missingBluetoothPermissionsAreAskedAndGrantingStartsTheScan() {
        // Location and Bluetooth are on but the scan and connect permissions are not granted,
        // since phoneReady is not called.
        ToyBluetooth.setLocationOn(true);
        ToyBluetooth.setBluetoothOn(true);
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:05:01", "LWM Toy A", 15).inRange();
        DeviceListActivity a = open();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // Both permissions are asked together under REQUEST_SCAN_PERMISSION, and nothing scans or
        // connects meanwhile.
        assertEquals(BleManager.REQUEST_SCAN_PERMISSION, req.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, req.requestedPermissions);
        assertFalse(ToyBluetooth.isScanning());
        assertFalse(toy.isConnected());

        ToyBluetooth.grantBluetoothPermissions();
        // Robolectric does not answer the request, so the grant is set up and the callback is
        // called by hand; the scan then starts and connects the toy.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ToyBluetooth.run(1000);
        assertTrue(toy.isConnected());
        assertEquals("LWM Toy A", text(a, R.id.device_name));
    }
}
