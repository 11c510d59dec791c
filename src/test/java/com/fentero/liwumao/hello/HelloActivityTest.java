/*
 * Drives the launcher screen in Robolectric tests through HomeRun. Each test sets the default
 * locale or the ToyBluetooth phone state, launches HelloActivity, and then checks the dialogs
 * shown, the BleManager scan and connection state, the text of connect_txt, and the next screen
 * started. One AppServer serves the whole class and is started before any Application exists.
 * tearDown puts the locale back and calls HomeRun.reset, so no test carries state into the next.
 * The consent result is read straight from the "setting" preferences, so the tests check what
 * HelloActivity stored and not only what it showed.
 */
package com.fentero.liwumao.hello;

import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.connect.dialog.LocationDialog;
import com.garnetec.base_library.connect.dialog.PrivateDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The start screen as the launcher opens it: consent, automatic scan, its two buttons, back. */
@RunWith(RobolectricTestRunner.class)
public class HelloActivityTest {

    /**
     * Shared by every test in the class: started once in startServer and stopped once in
     * stopServer.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // before the first test's Application is created: its start already calls the server
        server = AppServer.start().pointApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Captured when each test instance is built, before the test changes the locale, so tearDown
     * can restore the JVM-wide default.
     */
    private final Locale locale = Locale.getDefault();
    private final BleManager ble = BleManager.getInstance();

    @After
    public void tearDown() {
        // Locale.setDefault is process-wide, so without this a Chinese locale set by one test
        // would decide whether the next test sees the consent dialog.
        Locale.setDefault(locale);
        HomeRun.reset();
    }

    /**
     * Reads "isFirst" from the private "setting" preferences and falls back to false when the key
     * was never written, so false covers both "declined" and "never asked".
     */
    private boolean firstFlag() {
        return HomeRun.app().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("isFirst", false);
    }

    @Test
    public void firstLaunchInChineseShowsPrivacyConsentAndAcceptingStoresTheFlag() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        HelloActivity hello = HomeRun.launch();
        PrivateDialog dialog = HomeRun.popup(hello, PrivateDialog.class);
        assertNotNull("consent dialog on first launch", dialog);

        dialog.findViewById(com.garnetec.base_library.R.id.accept_textView).performClick();
        // Runs the work the click left pending before the stored flag and the dialog are checked.
        idle();
        assertTrue(firstFlag());
        assertNull(HomeRun.popup(hello, PrivateDialog.class));

        // A second launch in the same test uses the same preferences, so the stored flag alone
        // must keep the dialog away.
        HelloActivity again = HomeRun.launch();
        assertNull("shown once only", HomeRun.popup(again, PrivateDialog.class));
    }

    @Test
    public void decliningTheConsentClosesTheStartScreenAndAsksAgainNextTime() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        HelloActivity hello = HomeRun.launch();
        // popup must find the dialog here; if it returned null the test would fail with a
        // NullPointerException rather than an assertion message.
        HomeRun.popup(hello, PrivateDialog.class).findViewById(com.garnetec.base_library.R.id.reject_textView).performClick();
        idle();
        assertTrue(hello.isFinishing());
        assertFalse(firstFlag());
        // The decline left isFirst false, so a fresh launch shows the dialog again.
        assertNotNull(HomeRun.popup(HomeRun.launch(), PrivateDialog.class));
    }

    @Test
    public void firstLaunchElsewhereOnAndroid12AndLaterShowsNoDialog() {
        // Under Locale.US no consent dialog appears, and the isFirst check below shows that
        // nothing is stored either.
        Locale.setDefault(Locale.US);
        HelloActivity hello = HomeRun.launch();
        assertNull(HomeRun.popup(hello, PrivateDialog.class));
        // the location notice is for Android 11 and older only (scanning needs no location from 12)
        assertNull(HomeRun.popup(hello, LocationDialog.class));
        assertFalse(firstFlag());
    }

    @Test
    public void readyPhoneScansByItselfAndGoesHomeWhenTheToyConnects() {
        // Prepares the simulated phone so that HelloActivity can scan on start with no user
        // action.
        ToyBluetooth.phoneReady();
        // The toy exists but is not yet reachable; inRange below makes it visible to the scan that
        // is already running.
        ToyDevice toy = ToyDevice.v2("C0:00:00:00:00:01", "LWM toy", 0x53);
        HelloActivity hello = HomeRun.launch();
        TextView connect = hello.findViewById(R.id.connect_txt);
        assertTrue("scan started by itself", ble.isScanningBLE());
        assertEquals(hello.getString(com.garnetec.base_app_library.R.string.zzlj), connect.getText().toString());

        toy.inRange();
        // Each poll first advances the simulated Bluetooth with run(100) and then asks BleManager
        // about the connection, so simulated time moves only while await keeps polling.
        HomeRun.await("connection", () -> {
            ToyBluetooth.run(100);
            return ble.isBleConnected();
        });
        assertEquals(hello.getString(com.garnetec.base_app_library.R.string.ylj), connect.getText().toString());
        // After the connection the screen must move on to HomeActivity by itself, without a button
        // press.
        assertEquals(HomeActivity.class.getName(), HomeRun.nextStartedClass());
    }

    @Test
    public void noScanWithoutBluetoothPermissions() {
        // Location and Bluetooth are on and only the permissions are denied, so the missing
        // permissions are the only thing that can stop the scan.
        ToyBluetooth.setLocationOn(true);
        ToyBluetooth.setBluetoothOn(true);
        ToyBluetooth.denyBluetoothPermissions();
        HomeRun.launch();
        assertFalse(ble.isScanningBLE());
    }

    @Test
    public void connectButtonStopsAndStartsTheScan() {
        ToyBluetooth.phoneReady();
        HelloActivity hello = HomeRun.launch();
        TextView connect = hello.findViewById(R.id.connect_txt);
        assertTrue(ble.isScanningBLE());

        // The first click stops the running scan and sets the button text to kslj.
        connect.performClick();
        idle();
        assertFalse(ble.isScanningBLE());
        // Checked both in BleManager and in the simulated stack, so a stop that only changed
        // BleManager's own flag would fail.
        assertFalse(ToyBluetooth.isScanning());
        assertEquals(hello.getString(com.garnetec.base_app_library.R.string.kslj), connect.getText().toString());

        // The second click starts the scan again; with no toy connected it must not open another
        // screen.
        connect.performClick();
        idle();
        assertTrue(ble.isScanningBLE());
        assertTrue(ToyBluetooth.isScanning());
        assertNull("no screen change while not connected", HomeRun.nextStarted());
    }

    @Test
    public void connectButtonGoesHomeOnceConnected() {
        // The toy is connected before launch, so HelloActivity starts with a connection already in
        // place.
        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:02", "LWM toy", 0x53));
        HelloActivity hello = HomeRun.launch();
        // Drains every start recorded so far, including any automatic one from launch, so the
        // assertion below sees only what the click causes.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        hello.findViewById(R.id.connect_txt).performClick();
        assertEquals(HomeActivity.class.getName(), HomeRun.nextStartedClass());
    }

    @Test
    public void guideButtonGoesHomeWithoutAToy() {
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        assertFalse(ble.isBleConnected());
        // Turns the recorded intent into a running HomeActivity so its layout can be checked.
        HomeActivity home = HomeRun.open(HomeRun.nextStarted());
        assertNotNull(home.findViewById(R.id.radio_group));
    }

    @Test
    public void backShowsTheExitHintAndAPressAfterTwoSecondsOnlyShowsItAgain() {
        HelloActivity hello = HomeRun.launch();
        String hint = hello.getString(com.garnetec.base_app_library.R.string.zayctc);

        // Sends only a key-down; the first press must show hint zayctc as a toast and leave the
        // activity running.
        hello.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(hello.isFinishing());

        // Cleared so that the next assertion sees a toast raised by the second press, not the one
        // from the first.
        ShadowToast.reset();
        // the screen times the presses with System.currentTimeMillis (wall-clock time)
        try {
            // 2100 ms places the second press 100 ms past the 2 s window.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a wait that was cut short without
            // notice.
            throw new AssertionError(e);
        }
        hello.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("more than 2 s later: the hint again, no exit", hint, ShadowToast.getTextOfLatestToast());
        assertFalse(hello.isFinishing());
        // A second press within 2 s ends the process (System.exit), which a test JVM cannot host.
    }
}
