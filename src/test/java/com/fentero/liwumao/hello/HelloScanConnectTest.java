/*
 * Launches HelloActivity from the launcher intent the manifest declares. The ToyBluetooth
 * simulation is set up before each test and reset after it, and ToyBluetooth.run advances it so
 * the scan, connect and notification steps can play out. Assertions check the simulated ToyDevice
 * (connected, notifications, frames written), BleManager's battery and device list, the text of
 * connect_txt, and the next activity Robolectric recorded. Two recursive view-tree searches find
 * popups and tip text that have no id to look up.
 */
package com.fentero.liwumao.hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.tools.pop.NotificationMsgPopup;
import com.garnetec.base_ble_library.manager.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** From the launcher: scan and auto-connect, wrong version, Bluetooth off/on, permissions. */
@RunWith(RobolectricTestRunner.class)
public class HelloScanConnectTest {

    @Before
    public void setUp() {
        // Each test starts from a fresh simulated Bluetooth stack; the reset in tearDown is the
        // matching cleanup.
        ToyBluetooth.setUpTest();
    }

    @After
    public void tearDown() {
        ToyBluetooth.reset();
    }

    /** The manifest's launcher, started as Android starts it. */
    private static HelloActivity launch() {
        // Resolving through the package manager makes the test fail if the manifest's launcher
        // stops pointing at HelloActivity, which buildActivity alone would not catch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(HelloActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the automatic scan has
        // already begun when this returns.
        return Robolectric.buildActivity(HelloActivity.class, launch).setup().get();
    }

    private static String connectText(Activity a) {
        return ((TextView) a.findViewById(R.id.connect_txt)).getText().toString();
    }

    /**
     * Depth-first search. A TextView matches only if its text is exactly equal and isShown() is
     * true, which requires it and all its ancestors to be visible. A hidden match is skipped, but
     * the search goes on through the rest of the tree.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike showsText, visibility is ignored: any instance of the type anywhere under v counts,
     * even a hidden one.
     */
    private static boolean showsView(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsView(g.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void launcherScansConnectsToToyShowsConnectedAndOpensHome() {
        ToyBluetooth.phoneReady();
        // The toy is in range before launch, so the first scan already finds it; the battery value
        // 90 is read back later through BleManager.
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:10:01", "LWM Toy A", 15).setBattery(90).inRange();
        HelloActivity a = launch();
        // Advances the simulation long enough for the whole scan and connect sequence to finish.
        ToyBluetooth.run(1000);

        assertTrue(toy.isConnected());
        assertTrue(toy.notificationsEnabled());
        assertEquals(a.getString(com.garnetec.base_app_library.R.string.ylj), connectText(a));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(90, BleManager.getInstance().getBattery());
        // nonEmptyFrames skips empty writes, so index 0 is the first real frame the app wrote to
        // this v2 toy.
        assertArrayEquals(new byte[]{0x55, 0, 0, 0, 0, 0, 0}, toy.nonEmptyFrames().get(0));
    }

    @Test
    public void toyOutsideWhiteListShowsWrongVersionTipInsteadOfConnecting() {
        ToyBluetooth.phoneReady();
        // Differs from the toy that connects in the test above only in address, name and the third
        // argument passed to v2.
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:10:02", "LWM Toy Old", 0x0001).inRange();
        HelloActivity a = launch();
        ToyBluetooth.run(300);

        assertFalse(toy.isConnected());
        // The tip is found by its text under the decor view because the test has no id to look it
        // up by.
        assertTrue(showsText(a.getWindow().getDecorView(), a.getString(com.garnetec.base_app_library.R.string.qsjzzxbb)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bluetoothOffResetsAndOnRescansAndReconnects() {
        ToyBluetooth.phoneReady();
        // A v1 toy exercises the reconnect path for that variant; its expected first frame below
        // differs from the v2 one.
        ToyDevice toy = ToyDevice.v1("AA:BB:CC:00:10:03", "LWM Toy V1", 0x08, 0).inRange();
        HelloActivity a = launch();
        ToyBluetooth.run(1000);
        assertTrue(toy.isConnected());

        ToyBluetooth.setBluetoothOn(false);
        BleManager m = BleManager.getInstance();
        assertFalse(m.isBleConnected());
        // Switching Bluetooth off must drop the connection, empty the found-device list and set
        // the button text back to kslj.
        assertTrue(m.deviceListBeans.isEmpty());
        assertEquals(a.getString(com.garnetec.base_app_library.R.string.kslj), connectText(a));

        // Frames from the first connection are cleared, so index 0 below is the first write after
        // the reconnect.
        toy.clearFrames();
        ToyBluetooth.setBluetoothOn(true);
        ToyBluetooth.run(1000);
        assertTrue(toy.isConnected());
        assertEquals(a.getString(com.garnetec.base_app_library.R.string.ylj), connectText(a));
        assertArrayEquals(new byte[]{0x55, 0x00}, toy.frames().get(0));
    }

    /**
     * Runs with the zh resource qualifier.
     */
    @Test
    @Config(qualifiers = "zh")
    public void missingPermissionsAreAskedWithHintAndGrantingStartsTheScan() {
        ToyBluetooth.setLocationOn(true);
        ToyBluetooth.setBluetoothOn(true);
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:10:04", "LWM Toy A", 15).inRange();
        HelloActivity a = launch();
        ToyBluetooth.run(300);
        // With the permissions not granted, nothing may be scanning even after the simulation has
        // run.
        assertFalse(ToyBluetooth.isScanning());

        // The permission request is triggered by the click, not by the launch.
        a.findViewById(R.id.connect_txt).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(BleManager.REQUEST_SCAN_PERMISSION, req.requestCode);
        // The hint is a NotificationMsgPopup, found by its type anywhere in the decor view.
        assertTrue(showsView(a.getWindow().getDecorView(), NotificationMsgPopup.class));

        // Permissions are granted in the simulation first so that checks made on the result path
        // pass. The result is then delivered by hand, because Robolectric records the request but
        // does not answer it. The two-entry grant array matches two requested permissions.
        ToyBluetooth.grantBluetoothPermissions();
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ToyBluetooth.run(1000);
        assertTrue(toy.isConnected());
    }

    @Test
    public void aConnectThatTimesOutLeavesTheNextScanFreeToConnect() {
        ToyBluetooth.phoneReady();
        // setAnswersConnect(false) makes the toy ignore the connect attempt, and run(11000) lets
        // the attempt time out with no connection.
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:10:05", "LWM Toy A", 15).setAnswersConnect(false).inRange();
        HelloActivity a = launch();
        ToyBluetooth.run(11000);
        assertFalse(toy.isConnected());
        assertEquals(a.getString(com.garnetec.base_app_library.R.string.kslj), connectText(a));

        // A second toy appears after the failed attempt and the click restarts the scan.
        // Connecting to it shows that the timed-out attempt left nothing behind that blocks a new
        // connect.
        ToyDevice other = ToyDevice.v2("AA:BB:CC:00:10:06", "LWM Toy B", 15).inRange();
        a.findViewById(R.id.connect_txt).performClick();
        ToyBluetooth.run(1000);
        assertTrue(other.isConnected());
        assertEquals(a.getString(com.garnetec.base_app_library.R.string.ylj), connectText(a));
    }
}
