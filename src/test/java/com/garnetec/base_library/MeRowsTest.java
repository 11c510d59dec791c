/*
 * Drives the Me tab of the home screen in Robolectric against a test server and simulated toys. It
 * covers diagnosis of nearby toys with its issue form, the feedback and contact screens, renaming
 * a connected toy, and a firmware update from offer through download to the bytes the toy
 * receives. It then checks the refusals for an empty issue or name and for a failed download. Each
 * test reaches home from the launcher's guide button, opens the Me list, clicks a row by its
 * SettingMode, and follows the started intent or the shown popup. Waits advance simulated
 * Bluetooth time, real time or both, and the login and the EventBus are reset around each test.
 */
package com.garnetec.base_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.base_ble_library.bean.DeviceBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.diagnosis.DiagnosisActivity;
import com.garnetec.base_library.diagnosis.DiagnosisSubmitActivity;
import com.garnetec.base_library.feedback.ContactUsActivity;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingMode;
import com.garnetec.base_library.setting.dialog.OTAUpdateDialog;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Me tab rows diagnosis, feedback, contact, toy name and firmware update. */
@RunWith(RobolectricTestRunner.class)
public class MeRowsTest {

    /**
     * The member account storeLogin creates on the server and serverToy looks up.
     */
    private static final String EMAIL = "me@example.com";
    private static final String PASSWORD = "secret12";

    private AppServer server;
    /**
     * The process-wide Bluetooth manager, read for the connected toy, its firmware version and OTA
     * mode, and its scanning state.
     */
    private final BleManager ble = BleManager.getInstance();

    @Before
    public void setUp() {
        // A fresh server for each test; tearDown stops it.
        server = AppServer.start().pointApp();
        // A fresh default bus with the process-wide subscribers on it: a main-thread event that an
        // earlier test's looper dropped leaves the old bus's main poster stuck.
        org.robolectric.util.ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Once the static field is null, getDefault builds a new bus, so subscribers registered on
        // the old bus are registered again here; without this, network and Bluetooth events would
        // reach neither manager.
        EventBus.getDefault().register(NetworkManager.getInstance());
        EventBus.getDefault().register(com.garnetec.base_ble_library.manager.BleManager.getInstance());
    }

    @After
    public void tearDown() {
        // Clears the stored account so a login from one test does not carry into the next.
        IUser.getInstance().loginOut();
        server.stop();
        // Resets the shared Bluetooth simulation with all its toys and frames.
        ToyBluetooth.reset();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void diagnosisListsToysAndSendsAnIssue() {
        // Two toys of the same product: one connected with a 64% battery, one only in range, so
        // the list must show both, the connected one first.
        ToyDevice mine = ToyDevice.v2("AA:BB:CC:00:00:01", "Toy One", 15).setBattery(64);
        ToyDevice other = ToyDevice.v2("AA:BB:CC:00:00:02", "Toy Two", 15);
        HomeActivity home = openHome();
        HomeRun.connectToy(mine);
        other.inRange();
        // Lets the second toy's advertising be seen before the diagnosis screen opens.
        ToyBluetooth.run(500);

        Intent open = tap(home, SettingMode.DIAGNOSIS);
        assertEquals(DiagnosisActivity.class.getName(), open.getComponent().getClassName());
        // Built by Robolectric directly so the controller can pause and stop the screen at the
        // end, where its scan is checked.
        ActivityController<DiagnosisActivity> controller = Robolectric.buildActivity(DiagnosisActivity.class, open).setup();
        DiagnosisActivity diagnosis = controller.get();
        // Two seconds of simulated time for the diagnosis scan to list both toys.
        ToyBluetooth.run(2000);

        ListView list = diagnosis.findViewById(com.fentero.liwumao.R.id.device_list);
        List<DeviceBean> rows = deviceRows(list);
        assertEquals(2, rows.size());
        // Compared by identity: the first row is the very DeviceBean the manager holds as
        // connected.
        assertTrue("the connected toy comes first", rows.get(0) == ble.currConnectBean);
        // Adapter positions count header views, so the first toy row sits at getHeaderViewsCount.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("64%", text(first, R.id.battery_txt));
        assertEquals(View.VISIBLE, first.findViewById(R.id.battery_txt).getVisibility());
        assertEquals(R.drawable.diagnosis_open, drawableOf(first.findViewById(R.id.connect_status)));
        // footer: Bluetooth on, permissions and location granted
        assertEquals(R.drawable.diagnosis_switch_open, drawableOf(diagnosis.findViewById(R.id.ble_switch)));
        assertEquals(R.drawable.diagnosis_open, drawableOf(diagnosis.findViewById(R.id.permission_open)));
        assertEquals(R.drawable.diagnosis_open, drawableOf(diagnosis.findViewById(R.id.local_open)));

        // feed_btn opens the issue form, which sends to Diagnosis_URL
        diagnosis.findViewById(R.id.feed_btn).performClick();
        Intent form = HomeRun.nextStarted();
        assertEquals(DiagnosisSubmitActivity.class.getName(), form.getComponent().getClassName());
        DiagnosisSubmitActivity submit = HomeRun.open(form);
        // The form fills its product field with the connected toy's name.
        assertEquals("Toy One", text(submit.getWindow().getDecorView(), R.id.product_edit));
        ((EditText) submit.findViewById(R.id.content_edit)).setText("It stops after a minute");
        ((EditText) submit.findViewById(R.id.email_edit)).setText("user@example.com");
        submit.findViewById(R.id.submit_button).performClick();
        // The server is polled until the issue arrives, since the submission does not complete
        // within the click.
        HomeRun.await("the issue on the server", () -> server.issues().size() == 1);
        Map<String, Object> issue = server.issues().get(0);
        assertEquals("It stops after a minute", issue.get("content"));
        assertEquals("user@example.com", issue.get("email"));
        assertEquals("Toy One", issue.get("toyName"));
        // The form sends the app's version along with the fields the user typed.
        assertEquals("1.6.8", issue.get("appVersion"));
        HomeRun.await("the success tip", () -> tipText(submit) != null);
        assertEquals(submit.getString(com.garnetec.base_app_library.R.string.tjcg), tipText(submit));
        // Further simulated time passes after the tip, and the form must have finished by then.
        ToyBluetooth.run(2000);
        assertTrue("the form closes after the tip", submit.isFinishing());

        // leaving the diagnosis screen stops its scan
        controller.pause().stop();
        assertFalse(ble.isScanningBLE());
    }

    @Test
    public void feedbackAndContactRowsOpenTheirScreens() {
        HomeActivity home = openHome();
        // The feedback row opens the same issue form screen, titled with the fankui string.
        Intent feedback = tap(home, SettingMode.FEEDBACK);
        assertEquals(DiagnosisSubmitActivity.class.getName(), feedback.getComponent().getClassName());
        DiagnosisSubmitActivity form = HomeRun.open(feedback);
        assertEquals(form.getString(com.garnetec.base_app_library.R.string.fankui),
                text(form.getWindow().getDecorView(), R.id.navi_title_txt));

        Intent contact = tap(home, SettingMode.ContactUs);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        ContactUsActivity contactUs = HomeRun.open(contact);
        assertEquals(contactUs.getString(com.garnetec.base_app_library.R.string.lxwm),
                text(contactUs.getWindow().getDecorView(), R.id.navi_title_txt));
        // Each entry holds the row view, its text view and the string resource with the address.
        int[][] rows = {{R.id.contact_us_1, R.id.contact_txt_1, com.garnetec.base_app_library.R.string.contact_email_1},
                {R.id.contact_us_2, R.id.contact_txt_2, com.garnetec.base_app_library.R.string.contact_email_2},
                {R.id.contact_us_3, R.id.contact_txt_3, com.garnetec.base_app_library.R.string.contact_email_3}};
        for (int[] row : rows) {
            String address = contactUs.getString(row[2]);
            View rowView = contactUs.findViewById(row[0]);
            // each configured address is shown; a blank one hides its row
            assertEquals(address.isEmpty() ? View.GONE : View.VISIBLE, rowView.getVisibility());
            if (!address.isEmpty()) {
                assertEquals(address, text(rowView, row[1]));
            }
        }

        // the back button of the bar closes the screen
        contactUs.findViewById(R.id.back_img).performClick();
        assertTrue(contactUs.isFinishing());
    }

    @Test
    public void toyNameIsSavedAndRestored() {
        // The new name is checked on the server under this member, so a login is stored first.
        storeLogin();
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:00:03", "Toy Three", 15);
        HomeActivity home = openHome();
        HomeRun.connectToy(toy);
        // The dialog is opened only after the server's custom names have reached BleManager.
        HomeRun.await("the toy names synced", () -> !BleManager.customNameBeans.isEmpty());

        Dialog dialog = openNameDialog(home);
        assertEquals("Toy Three", ((EditText) dialog.findViewById(R.id.edit_view)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_view)).setText("Bedside");
        dialog.findViewById(R.id.ok_button).performClick();
        // Both the server record and the connected bean must change; the dialog then closes and
        // the toolbar label follows.
        HomeRun.await("the new name on the server", () -> "Bedside".equals(serverToy().get("customName")));
        HomeRun.await("the name in the app", () -> "Bedside".equals(ble.currConnectBean.getDeviceName()));
        HomeRun.idle();
        assertFalse(dialog.isShowing());
        TextView toolbarName = home.findViewById(com.fentero.liwumao.R.id.connect_name);
        assertEquals("Bedside", toolbarName.getText().toString());

        // the back button restores the toy's own name
        Dialog again = openNameDialog(home);
        // The restore must reach the server and the app as the toy's advertised name, Toy Three.
        again.findViewById(R.id.toys_back_img).performClick();
        HomeRun.await("the own name on the server", () -> "Toy Three".equals(serverToy().get("customName")));
        HomeRun.await("the own name in the app", () -> "Toy Three".equals(ble.currConnectBean.getDeviceName()));
        HomeRun.idle();
        assertEquals("Toy Three", toolbarName.getText().toString());
    }

    @Test
    public void firmwareUpdateIsOfferedDownloadedAndSentToTheToy() {
        // Seventy bytes from 0xA0 up to 0xE5, each at least 0xA0, so containsInOrder can pick out
        // firmware frames by their first byte.
        byte[] firmware = new byte[70];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (0xA0 + i);
        }
        Map<String, Object> fields = new HashMap<>();
        // The offer's url field points at the server's download of the file seeded with this
        // version.
        fields.put("url", server.firmwareDownloadUrl("", "2.0"));
        // The app's toy coding format is blanked, so the toy's coding arrives as "".
        server.addFirmware("", "2.0", fields, firmware);

        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:00:04", "Toy Four", 14);
        // Same as openHome; the toy is connected afterwards through connectOtaToy instead of
        // connectToy.
        HomeActivity home = HomeRun.open(homeIntent());
        connectOtaToy(toy);
        // Simulated time runs until the toy has reported a firmware version above zero.
        runUntil("the firmware version", () -> ble.currConnectBean.getFirmwareVersion() > 0f);
        // OTA mode 1 comes from the SVAKOM product table in effect during connectOtaToy.
        assertEquals(1, ble.currConnectBean.getOTA_Mode());

        ListView rows = meRows(home);
        // The Me row's update mark is polled with HomeRun.await until the offer has been found.
        HomeRun.await("the update mark", () -> row(rows, SettingMode.FIRMWARE) != null && row(rows, SettingMode.FIRMWARE).isShowUpdata());

        click(rows, SettingMode.FIRMWARE);
        ConfirmPopupView confirm = HomeRun.popup(home, ConfirmPopupView.class);
        assertNotNull(confirm);
        // Frames from connecting are cleared so that only the update's frames are joined.
        toy.clearFrames();
        confirm.tv_confirm.performClick();
        HomeRun.idle();
        OTAUpdateDialog ota = HomeRun.popup(home, OTAUpdateDialog.class);
        assertNotNull(ota);
        // The download runs on real threads while the transfer runs in simulated time, so both are
        // advanced until ok_button shows.
        runAndWait("the update to end", () -> ota.findViewById(R.id.ok_button).getVisibility() == View.VISIBLE);

        assertEquals("100%", text(ota, R.id.progress_txt));
        assertEquals(home.getString(com.garnetec.base_app_library.R.string.gjgxcg), text(ota, R.id.content_txt));
        // All 70 bytes, and only those, must appear joined in order.
        assertTrue("the firmware reached the toy in order", containsInOrder(toy.frames(), firmware));
        assertFalse("the update mark is cleared", row(rows, SettingMode.FIRMWARE).isShowUpdata());
        ota.findViewById(R.id.ok_button).performClick();
        // Tapping ok dismisses the dialog, so no OTAUpdateDialog is found on the screen any more.
        assertNull(HomeRun.popup(home, OTAUpdateDialog.class));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void anEmptyIssueIsRefused() {
        HomeActivity home = openHome();
        DiagnosisSubmitActivity form = HomeRun.open(tap(home, SettingMode.FEEDBACK));
        ((EditText) form.findViewById(R.id.content_edit)).setText("   ");
        form.findViewById(R.id.submit_button).performClick();
        HomeRun.idle();
        assertEquals(form.getString(com.garnetec.base_app_library.R.string.qsrndwt), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.content_edit)).setText("Broken");
        ((EditText) form.findViewById(R.id.email_edit)).setText("not-an-address");
        form.findViewById(R.id.submit_button).performClick();
        HomeRun.idle();
        assertEquals(form.getString(com.garnetec.base_app_library.R.string.qsrndyx), ShadowToast.getTextOfLatestToast());
        // Neither attempt may reach the server, and the form stays open.
        assertTrue(server.calls("POST", "/client/api/v1/issue").isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anEmptyToyNameIsRefused() {
        storeLogin();
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:00:05", "Toy Five", 15);
        HomeActivity home = openHome();
        HomeRun.connectToy(toy);
        HomeRun.await("the toy names synced", () -> !BleManager.customNameBeans.isEmpty());
        Dialog dialog = openNameDialog(home);
        ((EditText) dialog.findViewById(R.id.edit_view)).setText("");
        dialog.findViewById(R.id.ok_button).performClick();
        HomeRun.idle();
        assertEquals(home.getString(com.garnetec.base_app_library.R.string.qsrcmm), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.calls("PUT", "/client/api/v1/member-toys").isEmpty());
    }

    @Test
    public void aFailedFirmwareDownloadEndsWithTheFailureMessage() {
        Map<String, Object> fields = new HashMap<>();
        // seeded without a file: the download answers an empty body
        fields.put("url", server.firmwareDownloadUrl("", "3.0"));
        server.addFirmware("", "3.0", fields, null);
        ToyDevice toy = ToyDevice.v2("AA:BB:CC:00:00:06", "Toy Six", 14);
        HomeActivity home = HomeRun.open(homeIntent());
        connectOtaToy(toy);
        runUntil("the firmware version", () -> ble.currConnectBean.getFirmwareVersion() > 0f);
        ListView rows = meRows(home);
        HomeRun.await("the update mark", () -> row(rows, SettingMode.FIRMWARE) != null && row(rows, SettingMode.FIRMWARE).isShowUpdata());
        click(rows, SettingMode.FIRMWARE);
        HomeRun.popup(home, ConfirmPopupView.class).tv_confirm.performClick();
        HomeRun.idle();
        OTAUpdateDialog ota = HomeRun.popup(home, OTAUpdateDialog.class);
        HomeRun.await("the update to end", () -> ota.findViewById(R.id.ok_button).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(com.garnetec.base_app_library.R.string.gjgxsbqcs), text(ota, R.id.content_txt));
        assertTrue("the mark stays for a retry", row(rows, SettingMode.FIRMWARE).isShowUpdata());
    }

    // ------------------------------------------------------------------ helpers

    /** Runs the toy stand-in's simulated time until the condition holds. */
    private static void runUntil(String what, java.util.function.BooleanSupplier condition) {
        // At most 100 steps of 100 ms, so up to 10 s of simulated time; the condition is checked
        // once more afterwards for the failure message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ToyBluetooth.run(100);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs simulated time while waiting (in real time) for the stand-ins, until the condition holds. */
    private static void runAndWait(String what, java.util.function.BooleanSupplier condition) {
        // A real-time deadline of 10 s; each turn advances 50 ms of simulated time and sleeps 10
        // ms so background threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ToyBluetooth.run(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Connects a toy the way the SVAKOM build reads it: only that build's product table
     * (DeviceBean.initSVAKOMProductType) marks toys for OTA; this app's LiWuMao table sets no
     * OTA mode, so in its own mode no toy gets the firmware row.
     */
    private static void connectOtaToy(ToyDevice toy) {
        // Saves both flags, switches to SVAKOM mode for the connection only and restores them in
        // finally, so a failed connection does not leave the mode changed for later tests.
        boolean lwm = SystemStaticValue.isLiWuMaoMode;
        boolean sva = SystemStaticValue.isSvakomMode;
        SystemStaticValue.isLiWuMaoMode = false;
        SystemStaticValue.isSvakomMode = true;
        try {
            HomeRun.connectToy(toy);
        } finally {
            SystemStaticValue.isLiWuMaoMode = lwm;
            SystemStaticValue.isSvakomMode = sva;
        }
    }

    private static Intent homeIntent() {
        // The guide button on the launcher screen leads to the home screen; its intent is returned
        // unopened.
        com.fentero.liwumao.hello.HelloActivity hello = HomeRun.launch();
        hello.findViewById(com.fentero.liwumao.R.id.guide_txt).performClick();
        return HomeRun.nextStarted();
    }

    private static HomeActivity openHome() {
        return HomeRun.open(homeIntent());
    }

    private static ListView meRows(HomeActivity home) {
        // home_tab_5 shows the Me tab; its fragment is found by the tag homeHOME_MODE_ME and holds
        // the help_list rows.
        home.findViewById(com.fentero.liwumao.R.id.home_tab_5).performClick();
        HomeRun.idle();
        return HomeRun.fragment(home, "homeHOME_MODE_ME").getView().findViewById(com.fentero.liwumao.R.id.help_list);
    }

    /**
     * Matches by SettingMode and returns the first such row, or null when no row has that mode.
     */
    private static SettingBean row(ListView rows, SettingMode mode) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            SettingBean bean = (SettingBean) rows.getAdapter().getItem(i);
            if (bean.getSettingMode() == mode) {
                return bean;
            }
        }
        return null;
    }

    private static void click(ListView rows, SettingMode mode) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((SettingBean) rows.getAdapter().getItem(i)).getSettingMode() == mode) {
                // performItemClick needs a row view, so one is built from the adapter for that
                // position; only the first matching row is clicked.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                HomeRun.idle();
                return;
            }
        }
        throw new AssertionError("no row " + mode);
    }

    /** Taps a Me row and returns the screen it starts. */
    private static Intent tap(HomeActivity home, SettingMode mode) {
        ListView rows = meRows(home);
        // Drains the queue of started intents so the one read after the click is the row's.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        click(rows, mode);
        Intent next = HomeRun.nextStarted();
        assertNotNull("row " + mode + " opened nothing", next);
        return next;
    }

    private static Dialog openNameDialog(HomeActivity home) {
        ListView rows = meRows(home);
        // The row may not be listed yet, so it is awaited before clicking.
        HomeRun.await("the toy name row", () -> row(rows, SettingMode.TOYS_INFO) != null);
        click(rows, SettingMode.TOYS_INFO);
        // The rename dialog is a plain Dialog, so Robolectric's latest dialog is the one the click
        // showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<DeviceBean> deviceRows(ListView list) {
        java.util.ArrayList<DeviceBean> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items of any other type than DeviceBean are skipped.
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DeviceBean) {
                out.add((DeviceBean) item);
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawableOf(View view) {
        // The resource id Robolectric recorded when the drawable was created, comparable with
        // R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String tipText(Activity activity) {
        // null while no TipsHubManager popup is shown, so HomeRun.await can poll for it.
        TipsHubManager tip = HomeRun.popup(activity, TipsHubManager.class);
        return tip == null ? null : text(tip, com.garnetec.base_app_library.R.id.tip_txt);
    }

    private Map<String, Object> serverToy() {
        List<Map<String, Object>> toys = server.toys(EMAIL);
        // An empty map while the member has no toy, so the polling lambdas read null instead of
        // failing.
        return toys.isEmpty() ? new HashMap<>() : toys.get(0);
    }

    /** The chunks of data appear among the frames, one after the other, in order. */
    private static boolean containsInOrder(List<byte[]> frames, byte[] data) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (byte[] f : frames) {
            // Frames whose first unsigned byte is at least 0xA0 are joined whole; with the seeded
            // firmware every byte qualifies, the last being 0xA0 + 69 = 0xE5.
            if (f.length > 0 && (f[0] & 0xFF) >= 0xA0) {
                joined.write(f, 0, f.length);
            }
        }
        // True only for exactly the seeded bytes, so a missing, doubled or reordered chunk fails.
        return Arrays.equals(data, joined.toByteArray());
    }

    /** The account as a previous session left it (token included). */
    private void storeLogin() {
        // Adds the member, then logs in over HTTP and hands the returned data to IUser, so the app
        // runs as this member.
        server.addMember(EMAIL, PASSWORD, "Me");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/authentication/api/v1/client/login").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(("{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream is = c.getInputStream()) {
                body = new String(is.readAllBytes(), StandardCharsets.UTF_8);
            }
            UserInfoBean bean = new Gson().fromJson(body, UserInfoBean.class);
            IUser.getInstance().setUserInfo(bean.getData());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
