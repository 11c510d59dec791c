/*
 * Robolectric tests that start the app, or a screen built on its own, with a ToyDevice connected
 * through ToyBluetooth, then check the auto, rotate and pressure screens' views and the exact BLE
 * frames the toy receives. openFromPlayTile walks launcher, home and the play grid, and returns
 * the opened screen's controller. tapTile clicks panel tiles, frame builds expected byte arrays,
 * and sent and last run the Bluetooth loop and collect what the toy got. A test calls clearFrames
 * before the actions it checks, so earlier traffic is not counted. setUp and tearDown start and
 * stop the AppServer and ToyBluetooth around every test, and reset the static heat flag that one
 * test sets.
 */
package com.fentero.liwumao.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.b2b.PointBean;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.auto.v2.AutoV2ModeView;
import com.garnetec.base_library.auto.v2.OrderingV2_278_Layout;
import com.garnetec.base_library.home.PressureActivity;
import com.garnetec.base_library.home.RotateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Auto, rotate and pressure modes from the app's start against the toy stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AutoModeJobsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start().pointApp();
        ToyBluetooth.setUpTest();
    }

    @After
    public void tearDown() {
        server.stop();
        ToyBluetooth.reset();
        // isOpenHot is static and outlives a test; heatToggleOfAToyWithAHeater leaves it set or
        // cleared, so it is put back to false here.
        SystemStaticValue.isOpenHot = false;
    }

    /** Launcher, home, then the play tab's tile; returns the controller of the screen it opens. */
    static <T extends Activity> ActivityController<T> openFromPlayTile(Class<T> screen, int tile) {
        // HomeRun.launch gives the launcher screen; clicking its guide text starts the home
        // screen, whose intent nextStarted hands over at the next line.
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        HomeActivity home = HomeRun.open(HomeRun.nextStarted());
        // The play tab is the fragment tagged "homeHOME_MODE_PLAY"; its grid holds the tiles that
        // open each mode screen.
        GridView grid = HomeRun.fragment(home, "homeHOME_MODE_PLAY").getView().findViewById(R.id.grid_view);
        // Drains every intent started so far, so the nextStarted at the tile click returns the
        // tile's screen and not an earlier one from navigation.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        // The tile index serves as both position and id; the row view comes from the adapter
        // because the grid is never laid out.
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        HomeRun.idle();
        Intent next = HomeRun.nextStarted();
        assertNotNull(next);
        // The tile's target depends on the connected toy: tile 2 opens RotateActivity for the 0x53
        // toy and PressureActivity for the 0x3a toy.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps any extras the tile put on it; setup runs the
        // screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        // Gives the new screen 100 of Bluetooth loop time to send what it sends on opening.
        ToyBluetooth.run(100);
        return controller;
    }

    @Test
    public void panelsOfTheOtherProductTableShowTheirTitles() {
        // AutoActivity builds these products' panels only with isSvakomMode (the other product
        // table); this app runs without it, so the test switches it on. (cjms's product, code 64,
        // is on neither white list: no toy reaches its panel.)
        boolean lwm = SystemStaticValue.isLiWuMaoMode;
        // Both flags are static and shared by every test, so they are saved here and restored in
        // the finally block even when an assertion fails.
        boolean sva = SystemStaticValue.isSvakomMode;
        SystemStaticValue.isLiWuMaoMode = false;
        SystemStaticValue.isSvakomMode = true;
        try {
            // Each row pairs a toy (v1 with two codes, v2 with one) with the string id of the
            // panel title its auto screen must show.
            Object[][] toys = {
                    {ToyDevice.v1("C0:00:00:00:00:61", "LWM toy", 0xf9, 0x12), com.garnetec.base_app_library.R.string.jdms},
                    {ToyDevice.v1("C0:00:00:00:00:62", "LWM toy", 0xec, 0x10), com.garnetec.base_app_library.R.string.rdms},
                    {ToyDevice.v2("C0:00:00:00:00:63", "LWM toy", 30), com.garnetec.base_app_library.R.string.shetian},
                    {ToyDevice.v2("C0:00:00:00:00:64", "LWM toy", 4), com.garnetec.base_app_library.R.string.hdtjccsd}};
            for (Object[] toy : toys) {
                HomeRun.connectToy((ToyDevice) toy[0]);
                // The screen is built without an intent, straight from the connected toy, not
                // through the home screen.
                ActivityController<LWM_AutoActivity> controller = Robolectric.buildActivity(LWM_AutoActivity.class).setup();
                LWM_AutoActivity auto = controller.get();
                ToyBluetooth.run(100);
                String title = auto.getString((int) toy[1]);
                // withText looks for a view showing the title under modeLayout; the title doubles
                // as the failure message.
                assertNotNull(title, com.fentero.liwumao.remote.RemoteWaveRun.withText(auto.binding.modeLayout, title));
                // The screen is torn down before the toy leaves range, then 500 of loop time lets
                // the disconnect settle before the next row connects.
                controller.pause().stop().destroy();
                ((ToyDevice) toy[0]).outOfRange();
                ToyBluetooth.run(500);
            }
        } finally {
            SystemStaticValue.isLiWuMaoMode = lwm;
            SystemStaticValue.isSvakomMode = sva;
        }
    }

    /**
     * Shared with other tests; position is passed as position and id, and 20 of loop time lets the
     * click's queued write start.
     */
    static void tapTile(AutoV2ModeView panel, int position) {
        GridView grid = panel.binding.gridView;
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ToyBluetooth.run(20);
    }

    /** Lets the BLE send queue write what the app queued. */
    static List<byte[]> sent(ToyDevice toy) {
        // Runs the loop long enough for the send queue to drain. The list is not cleared here, so
        // repeated calls return every frame since the last clearFrames.
        ToyBluetooth.run(1500);
        List<byte[]> frames = new ArrayList<>();
        for (byte[] f : toy.nonEmptyFrames()) {
            // A stop frame such as 55 03 00 00 00 00 00 still passes this filter, since byte 1
            // holds its kind.
            if (f.length > 1 && f[1] != 0) frames.add(f); // leave out the battery and version queries
        }
        return frames;
    }

    /**
     * Each int is narrowed to a byte, so values above 0x7f like 0xa0 become the same signed bytes
     * the toy records.
     */
    static byte[] frame(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void autoTileShowsPictureAndPanelsAndEachModeReachesTheToy() {
        // 0x53 is the rotating toy: a rotate panel and a vibrate panel
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:41", "LWM toy", 0x53));
        // Tile 1 of the play grid is the auto screen for this toy.
        ActivityController<LWM_AutoActivity> controller = openFromPlayTile(LWM_AutoActivity.class, 1);
        LWM_AutoActivity auto = controller.get();

        // The picture view is the first child of rootLayout; the two mode panels sit in
        // modeLayout, rotate first.
        assertTrue(auto.binding.rootLayout.getChildAt(0) instanceof AutoLWMGifView);
        assertEquals(2, auto.binding.modeLayout.getChildCount());
        AutoV2ModeView rotate = (AutoV2ModeView) auto.binding.modeLayout.getChildAt(0);
        AutoV2ModeView vibrate = (AutoV2ModeView) auto.binding.modeLayout.getChildAt(1);
        assertEquals(auto.getString(com.garnetec.base_app_library.R.string.xzms), rotate.binding.titleTxt.getText().toString());
        // The default strength of 5 shows up in the frames below: byte 5 of a vibrate frame, byte
        // 3 of a rotate frame.
        assertEquals(5, rotate.binding.seekBar.getProgress());

        // one ripple per point; the vibrate point's ripple shows while a vibrate mode plays
        AutoLWMGifLayout gifLayout = auto.findViewById(R.id.mode_gif_layout);
        // Two points, commands 0x03 and 0x0d, the same kinds as the vibrate and rotate frames;
        // child 0's ripple follows vibrate and child 1's follows rotate, as the visibility checks
        // below show.
        List<PointBean> points = GsonUtils.fromJson("[{\"index\":1,\"command\":\"0x03\",\"xAxis\":40,\"yAxis\":30},"
                + "{\"index\":1,\"command\":\"0x0d\",\"xAxis\":60,\"yAxis\":70}]", GsonUtils.getListType(PointBean.class));
        gifLayout.setPointBeanArrayList(new ArrayList<>(points));
        assertEquals(2, gifLayout.getChildCount());
        assertTrue(gifLayout.getChildAt(0) instanceof AutoModeDiffuseView);

        // Drains what opening the screen sent, then clears it so only the taps are compared.
        sent(toy); // what opening the screen sent
        toy.clearFrames();
        // Vibrate tile 2 gives mode 3 in byte 4 (position plus one) with strength 5; rotate tile 1
        // gives 2 in byte 2 and strength 5 in byte 3.
        tapTile(vibrate, 2);
        tapTile(rotate, 1);
        List<byte[]> frames = sent(toy);
        assertEquals(2, frames.size());
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 3, 5, 0), frames.get(0));
        assertArrayEquals(frame(0x55, 0x0D, 2, 5, 0, 0, 0), frames.get(1));
        assertEquals(View.VISIBLE, gifLayout.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, gifLayout.getChildAt(1).getVisibility());

        // the playing tile again stops its motor and its ripple
        tapTile(vibrate, 2);
        // Frames were not cleared since the two taps above, so the vibrate stop is the third frame
        // in the list.
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 0, 0, 0), sent(toy).get(2));
        assertEquals(View.INVISIBLE, gifLayout.getChildAt(0).getVisibility());

        // leaving stops the toy
        tapTile(rotate, 1);
        assertEquals(View.INVISIBLE, gifLayout.getChildAt(1).getVisibility());
        sent(toy); // the rotate stop goes out first
        toy.clearFrames();
        controller.pause().stop().destroy();
        ToyBluetooth.run(1500);
        // The connected toy's stop-all frames are compared with what the toy got after destroy, in
        // the same order and count.
        List<byte[]> stopAll = BleManager.getInstance().currConnectBean.getStopAllByteList();
        List<byte[]> received = new ArrayList<>();
        for (byte[] f : toy.frames()) {
            if (!(f.length > 1 && f[0] == 0x55 && f[1] == 0)) received.add(f); // not the battery query
        }
        assertEquals(stopAll.size(), received.size());
        for (int i = 0; i < stopAll.size(); i++) {
            assertArrayEquals(stopAll.get(i), received.get(i));
        }
    }

    @Test
    public void playStrengthRandomAndLightSendThePanelsFrames() {
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:42", "LWM toy", 0x53));
        LWM_AutoActivity auto = openFromPlayTile(LWM_AutoActivity.class, 1).get();
        // Child 1 of modeLayout is the vibrate panel; child 0 is rotate.
        AutoV2ModeView vibrate = (AutoV2ModeView) auto.binding.modeLayout.getChildAt(1);
        toy.clearFrames();

        // With no tile chosen, play starts mode 1 at the default strength 5.
        vibrate.binding.playBtn.performClick();
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 1, 5, 0), last(toy));

        vibrate.binding.seekBar.setProgress(8);
        // setProgress alone sends nothing; the listener taken from the Robolectric shadow is
        // called as on finger release, and byte 5 becomes 8.
        shadowOf(vibrate.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(vibrate.binding.seekBar);
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 1, 8, 0), last(toy));

        assertEquals(View.VISIBLE, vibrate.binding.autoRandom.getVisibility());
        vibrate.binding.autoRandom.performClick();
        byte[] randomFrame = last(toy);
        // Random play picks one of the 11 vibrate modes and keeps strength 8 from the seek bar.
        int picked = vibrate.getSelectIndex();
        assertTrue(picked >= 1 && picked <= 11);
        assertArrayEquals(frame(0x55, 0x03, 0, 0, picked, 8, 0), randomFrame);

        // the light tile follows the 11 modes; a tap stops random play first
        tapTile(vibrate, 11);
        assertFalse(vibrate.binding.autoRandom.isSelected());
        assertArrayEquals(frame(0x55, 0xa0, 1, 0, 0, 0, 0), last(toy));
        tapTile(vibrate, 11);
        assertArrayEquals(frame(0x55, 0xa0, 2, 0, 0, 0, 0), last(toy));

        // A second play press stops the motor: every byte after the kind is zero.
        vibrate.binding.playBtn.performClick();
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 0, 0, 0), last(toy));
    }

    @Test
    public void aHubShowsOnlyThePanelsOfThePartNowPluggedIn() {
        // 0xf0 with stretch and suck is the hub; its status frame names the part plugged into it
        ToyDevice hub = HomeRun.connectToy(ToyDevice.v1("C0:00:00:00:00:45", "LWM toy", 0xf0, 0x30));
        LWM_AutoActivity auto = Robolectric.buildActivity(LWM_AutoActivity.class).setup().get();
        OrderingV2_278_Layout ordering = HomeRun.find(auto.binding.modeLayout, OrderingV2_278_Layout.class);
        // Two status frames carry part 108, then 107, in byte 8; the loop runs after each so both
        // are handled in order.
        for (int part : new int[]{108, 107}) {
            hub.sendNotification(frame(0x55, 0x02, 80, 0, 80, 0x01, 0, 0, part));
            ToyBluetooth.run(100);
        }
        // After both reports the layout holds one child, so a new part's report replaces the
        // panels of the part before it rather than adding to them.
        assertEquals(1, ordering.getChildCount());
        assertNotNull(HomeRun.find(ordering, AutoV2ModeView.class));
    }

    @Test
    public void heatToggleOfAToyWithAHeater() {
        // a 1.0 toy reporting a heater gets the heat tile after its 11 vibrate modes
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v1("C0:00:00:00:00:43", "LWM heat", 0x08, 0x02));
        LWM_AutoActivity auto = openFromPlayTile(LWM_AutoActivity.class, 1).get();
        // This toy has only a vibrate panel, so it is child 0.
        AutoV2ModeView vibrate = (AutoV2ModeView) auto.binding.modeLayout.getChildAt(0);
        toy.clearFrames();

        tapTile(vibrate, 11);
        assertTrue(SystemStaticValue.isOpenHot);
        // Frames to this 1.0 toy are six bytes long, one shorter than those to the v2 toys above.
        assertArrayEquals(frame(0x55, 0x05, 1, 0x37, 0, 0), last(toy));
        tapTile(vibrate, 11);
        assertFalse(SystemStaticValue.isOpenHot);
        assertArrayEquals(frame(0x55, 0x05, 0, 0, 0, 0), last(toy));
        // Tile 0 after the heat toggles still sends mode 1 at strength 5.
        tapTile(vibrate, 0);
        assertArrayEquals(frame(0x55, 0x03, 0, 0, 1, 5), last(toy));
    }

    @Test
    public void rotateScreenSendsRotateFramesAndStopsOnLeaving() {
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:44", "LWM toy", 0x53));
        ActivityController<RotateActivity> controller = openFromPlayTile(RotateActivity.class, 2);
        RotateActivity rotate = controller.get();
        toy.clearFrames();

        // Right, right, left put 1, 2, 1 in byte 2 at strength 5; the mode tile at position 3 then
        // sends 4.
        rotate.binding.rotateRight.performClick();
        rotate.binding.rotateRight.performClick();
        rotate.binding.rotateLeft.performClick();
        tapTile(rotate.rotateModeView, 3);
        List<byte[]> frames = sent(toy);
        assertEquals(4, frames.size());
        assertArrayEquals(frame(0x55, 0x0D, 1, 5, 0, 0, 0), frames.get(0));
        assertArrayEquals(frame(0x55, 0x0D, 2, 5, 0, 0, 0), frames.get(1));
        assertArrayEquals(frame(0x55, 0x0D, 1, 5, 0, 0, 0), frames.get(2));
        assertArrayEquals(frame(0x55, 0x0D, 4, 5, 0, 0, 0), frames.get(3));

        toy.clearFrames();
        controller.pause().stop().destroy();
        ToyBluetooth.run(1500);
        // No filter here, so every frame the toy got after destroy is counted against the stop-all
        // list.
        assertEquals(BleManager.getInstance().currConnectBean.getStopAllByteList().size(), toy.frames().size());
    }

    @Test
    public void pressureScreenShowsWhatTheToyReportsAndDrivesTheChosenMotor() {
        // 0x3a is the squeezable toy
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:45", "LWM toy", 0x3a));
        PressureActivity pressure = openFromPlayTile(PressureActivity.class, 2).get();
        // The hint shows 0 until the toy reports anything.
        assertEquals("0", pressure.binding.hintText.getText().toString());

        // A 0x07 report with 7 in byte 5 sets both the hint text and the progress view to 7.
        toy.sendNotification(frame(0x55, 0x07, 0, 0, 1, 7, 0));
        ToyBluetooth.run(200);
        assertEquals("7", pressure.binding.hintText.getText().toString());
        assertEquals(7, pressure.binding.progressView.getProgress());

        toy.clearFrames();
        pressure.binding.pressureMode1.performClick();
        assertTrue(pressure.binding.pressureMode1.isSelected());
        // Choosing the motor sends a 0x07 frame with index 1 and the last reported 7 as strength.
        assertArrayEquals(frame(0x55, 0x07, 0, 0, 1, 7, 0), last(toy));

        // only the chosen motor's reports count
        toy.sendNotification(frame(0x55, 0x03, 0, 0, 1, 2, 0));
        toy.sendNotification(frame(0x55, 0x07, 0, 0, 1, 9, 0));
        ToyBluetooth.run(200);
        assertEquals("9", pressure.binding.hintText.getText().toString());

        // A second click deselects the motor and sends its zeroed frame.
        pressure.binding.pressureMode1.performClick();
        assertFalse(pressure.binding.pressureMode1.isSelected());
        assertArrayEquals(frame(0x55, 0x07, 0, 0, 0, 0, 0), last(toy));
    }

    /**
     * Returns the newest frame since the last clearFrames, or null when nothing passed sent's
     * filter; each call runs the loop for 1500.
     */
    static byte[] last(ToyDevice toy) {
        List<byte[]> frames = sent(toy);
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }
}
