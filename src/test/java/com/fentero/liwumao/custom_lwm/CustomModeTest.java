/*
 * Robolectric tests of the custom-mode screen reached from the play tab: recording a creation step
 * by step, stopping its timer on leaving, and playing stored creations with pause, skip and loop
 * modes. Creations are read and written straight through DaoMaster on the database the app uses,
 * so a test can check what the screen saved or seed creations before opening it. Mode panels are
 * found by walking the view tree, and frames the toy received are matched byte for byte. Each test
 * gets a fresh AppServer and a TX640A toy, and tearDown resets ToyBluetooth.
 */
package com.fentero.liwumao.custom_lwm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.touch.TouchRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_library.custom.bean.CusModeBean;
import com.garnetec.base_library.custom.bean.CustomV2MyCreateBean;
import com.garnetec.base_library.custom.dialog.CustomV2TipDialog;
import com.garnetec.base_library.custom.views.CustomV2ModeView;
import com.garnetec.base_library.dao.CustomV2MyCreateBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Custom modes from the Play tab's custom tile: creating a creation and playing creations back. */
@RunWith(RobolectricTestRunner.class)
public class CustomModeTest {
    private AppServer server;
    private ToyDevice toy;

    @Before
    public void setUp() {
        server = AppServer.start().pointApp();
        // The toy is only created here; openFromPlayTab takes it, while a test that builds the
        // screen itself connects it with HomeRun.connectToy.
        toy = ToyDevice.v2("AA:BB:CC:00:07:01", "LWM Custom Toy", TouchRun.TX640A);
    }

    @After
    public void tearDown() {
        server.stop();
        ToyBluetooth.reset();
    }

    private CustomLWMActivity openCustom() {
        // The play tab tile is found by its title text, the zcms string.
        String title = HomeRun.app().getString(com.garnetec.base_app_library.R.string.zcms);
        return TouchRun.openFromPlayTab(toy, title);
    }

    /**
     * Depth-first, parent before children, so matches come out in layout order; a matching
     * ViewGroup is still searched inside.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static List<View> panels(CustomLWMActivity activity) {
        List<View> out = new ArrayList<>();
        // Starts from the decor view so panels inside fragments and the pager are reached too; for
        // the TX640A the order is suck, vibrate, flap.
        collect(activity.getWindow().getDecorView(), CustomV2ModeView.class, out);
        return out;
    }

    private static void tapTile(View panel, int position) {
        // The grid id comes from the base library's R, as the panel's layout is defined there.
        GridView grid = panel.findViewById(com.garnetec.base_library.R.id.grid_view);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Only the main looper is idled; callers run ToyBluetooth themselves to let the write
        // reach the toy.
        HomeRun.idle();
    }

    private static List<CustomV2MyCreateBean> creations() {
        // Opens the same database name as saveCreation, so it sees what the screen stored; the
        // helper is closed when the block ends.
        try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "custom-v2-creation-db-2", null)) {
            return new DaoMaster(helper.getWritableDatabase()).newSession().getCustomV2MyCreateBeanDao().loadAll();
        }
    }

    /**
     * Returns the first seven-byte frame starting 0x55 whose byte 1 is the kind and byte 4 the
     * mode index, or null when none matches.
     */
    private static byte[] frameWithPrefix(ToyDevice toy, int kind, int index) {
        for (byte[] f : toy.nonEmptyFrames()) {
            if (f.length == 7 && f[0] == 0x55 && f[1] == kind && f[4] == index) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void createFiveStepsThenNameSavesCreation() {
        CustomLWMActivity activity = openCustom();
        // On first use the screen shows the tip dialog; its own ok button is found through the
        // dialog, not the screen's ok button of the same id.
        CustomV2TipDialog tip = HomeRun.popup(activity, CustomV2TipDialog.class);
        assertNotNull("tip dialog on first use", tip);
        tip.findViewById(R.id.ok_button).performClick();
        HomeRun.idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(com.garnetec.base_app_library.R.string.czms), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(com.garnetec.base_app_library.R.string.wdcz), tabs.getTabAt(1).getText().toString());

        // TX640A: suck, vibrate and flap panels.
        List<View> panels = panels(activity);
        // Three panels: index 0 suck, 1 vibrate, 2 flap.
        assertEquals(3, panels.size());
        View vibrate = panels.get(1);
        View flap = panels.get(2);
        View ok = activity.findViewById(R.id.ok_button);
        TextView round = activity.findViewById(R.id.time_round);
        // OK stays disabled until a mode tile is chosen.
        assertFalse(ok.isEnabled());

        // Odd steps use the vibrate panel, even ones flap; tile step minus one sends mode step in
        // byte 4, e.g. step 2 taps flap tile 1 and expects 55 07 with 2 at byte 4.
        for (int step = 1; step <= 5; step++) {
            toy.clearFrames();
            View panel = step % 2 == 1 ? vibrate : flap;
            tapTile(panel, step - 1);
            ToyBluetooth.run(1500);
            int kind = step % 2 == 1 ? 0x03 : 0x07;
            // The message dumps every frame, the panel's selection, OK's state and the link state,
            // to explain a missing frame.
            assertNotNull("mode frame of step " + step + ": " + hexAll(toy) + " sel " + ((CustomV2ModeView) panel).getSelectIndex()
                    + " ok " + ok.isEnabled() + " conn " + com.garnetec.base_ble_library.manager.BleManager.getInstance().isBleConnected(),
                    frameWithPrefix(toy, kind, step));
            assertTrue(ok.isEnabled());
            ok.performClick();
            HomeRun.idle();
            if (step < 5) {
                // Each confirmed step adds 20%, so step 3 shows "60%"; the check stops before step
                // 5, when the name dialog opens instead.
                assertEquals(step * 20 + "%", round.getText().toString());
                assertFalse(ok.isEnabled());
            }
            ToyBluetooth.run(1000);
        }

        InputConfirmPopupView nameDialog = HomeRun.popup(activity, InputConfirmPopupView.class);
        assertNotNull("name dialog at 100%", nameDialog);
        // et_input and tv_confirm are the popup's text field and confirm button.
        nameDialog.et_input.setText("Morning");
        nameDialog.tv_confirm.performClick();
        HomeRun.idle();

        List<CustomV2MyCreateBean> saved = creations();
        assertEquals(1, saved.size());
        CustomV2MyCreateBean bean = saved.get(0);
        assertEquals("Morning", bean.getName());
        assertEquals("LWM Custom Toy", bean.getFormDevice());
        // The saved date is a year-month-day string.
        assertTrue(bean.getData(), bean.getData().matches("\\d{4}-\\d{2}-\\d{2}"));
        List<CusModeBean> steps = bean.getSendDataList();
        // Step 1 vibrate; then each OK adds the new mode and an empty stop step for the mode of
        // the OK before.
        assertEquals(9, steps.size());
        assertEquals(0x03, steps.get(0).getBytes()[1]);
        assertEquals(0x07, steps.get(2).getBytes()[1]);
        // The empty steps are the blanked stop frames for the mode of the step before.
        assertEquals(0, steps.get(1).getBytes().length);
        // Saving resets the progress label to 0%.
        assertEquals("0%", round.getText().toString());

        // The new creation is listed in "my creations" at once; the tip dialog is not shown again.
        assertEquals(1, activity.myCreationFragment.getMyCreateBeanArrayList().size());
        activity.finish();
        HomeRun.idle();
        // Reopened with a plain intent; no tip dialog shows this time.
        CustomLWMActivity again = HomeRun.open(new android.content.Intent(HomeRun.app(), CustomLWMActivity.class));
        assertNull(HomeRun.popup(again, CustomV2TipDialog.class));
    }

    @Test
    public void leavingBeforeTheCreationIsDoneStopsItsStepTimer() {
        // This test builds the screen itself, so it connects the toy first.
        HomeRun.connectToy(toy);
        ActivityController<CustomLWMActivity> controller = Robolectric.buildActivity(CustomLWMActivity.class).setup();
        CustomLWMActivity activity = controller.get();
        // The tip dialog must be dismissed before the panels take taps.
        HomeRun.popup(activity, CustomV2TipDialog.class).findViewById(R.id.ok_button).performClick();
        tapTile(panels(activity).get(1), 0);
        // Confirming the first step starts the step timer whose value time_round shows; after 2500
        // of loop time it reads 2.
        activity.findViewById(R.id.ok_button).performClick();
        ToyBluetooth.run(2500);
        TextView round = activity.findViewById(R.id.time_round);
        assertEquals("2", round.getText().toString());

        controller.pause().stop().destroy();
        ToyBluetooth.run(3000);
        // Another 3000 of loop time after destroy leaves the label at 2, so the timer ended with
        // the screen.
        assertEquals("2", round.getText().toString());
    }

    /**
     * Seven-byte frames: kind 0x03 for vibrate and 0x07 for flap at byte 1, mode index at byte 4,
     * strength 5 at byte 5.
     */
    private static final byte[] VIB_1 = {0x55, 0x03, 0x00, 0x00, 0x01, 0x05, 0x00};
    private static final byte[] VIB_2 = {0x55, 0x03, 0x00, 0x00, 0x02, 0x05, 0x00};
    private static final byte[] FLAP_3 = {0x55, 0x07, 0x00, 0x00, 0x03, 0x05, 0x00};
    private static final byte[] FLAP_4 = {0x55, 0x07, 0x00, 0x00, 0x04, 0x05, 0x00};

    /**
     * Times are in milliseconds and only the gaps between steps count: 10_000 then 12_000 plays
     * the second step 2 s after the first.
     */
    private static CusModeBean step(byte[] bytes, long time) {
        CusModeBean bean = new CusModeBean();
        bean.setBytes(bytes);
        bean.setTime(time);
        return bean;
    }

    /**
     * Steps go in through addCustomBeanToList and content gets their JSON, as in a creation made
     * on the screen; the date is a fixed string.
     */
    private static void saveCreation(String name, CusModeBean... steps) {
        try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "custom-v2-creation-db-2", null)) {
            CustomV2MyCreateBeanDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getCustomV2MyCreateBeanDao();
            CustomV2MyCreateBean bean = new CustomV2MyCreateBean();
            for (CusModeBean s : steps) {
                bean.addCustomBeanToList(s);
            }
            bean.setContent(GsonUtils.toJson(bean.getSendDataList()));
            bean.setName(name);
            bean.setData("2024-05-01");
            bean.setFormDevice("LWM Custom Toy");
            dao.insert(bean);
        }
    }

    /**
     * Used only in failure messages.
     */
    private static String hexAll(ToyDevice toy) {
        StringBuilder sb = new StringBuilder();
        for (byte[] f : toy.frames()) {
            sb.append('[').append(ToyDevice.hex(f)).append(']');
        }
        return sb.toString();
    }

    /** A play-bar text view of the screen (the mode panels reuse the title id). */
    private static TextView bar(CustomLWMActivity activity, int id) {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.play_seek).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return (TextView) root.getChildAt(i);
            }
        }
        return root.findViewById(id);
    }

    /**
     * Exact byte-for-byte match against any non-empty frame since the last clearFrames.
     */
    private static boolean received(ToyDevice toy, byte[] frame) {
        for (byte[] f : toy.nonEmptyFrames()) {
            if (java.util.Arrays.equals(f, frame)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void twoCreationsPlayStepsAtTheirTimesWithLoopModes() {
        // Waves plays its second step 2 s after its first; Pulse plays its second 500 ms after its
        // first.
        saveCreation("Waves", step(VIB_1, 10_000), step(FLAP_3, 12_000));
        saveCreation("Pulse", step(VIB_2, 50_000), step(FLAP_4, 50_500));
        CustomLWMActivity activity = openCustom();
        HomeRun.idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the my-creations tab; false skips the scroll animation.
        pager.setCurrentItem(1, false);
        HomeRun.idle();
        ListView list = (ListView) activity.myCreationFragment.getView();
        assertEquals(2, list.getAdapter().getCount());
        // Pulse, inserted second, is listed first, so play starts with it.
        assertEquals("Pulse", ((CustomV2MyCreateBean) list.getAdapter().getItem(0)).getName());

        toy.clearFrames();
        View play = activity.findViewById(R.id.play_btn);
        play.performClick();
        // After 150 only the first step has gone out; FLAP_4 follows once 650 of loop time has
        // passed, at 500 ms.
        ToyBluetooth.run(150);
        assertTrue(play.isSelected());
        assertEquals("Pulse", bar(activity, R.id.title_txt).getText().toString());
        assertTrue(received(toy, VIB_2));
        assertFalse("second step waits for its time", received(toy, FLAP_4));
        ToyBluetooth.run(500);
        assertTrue(received(toy, FLAP_4));
        assertEquals("00:01", bar(activity, R.id.end_time).getText().toString());
        // the play bar marks the creation's steps in the app's primary colour
        List<Integer> dots = new ArrayList<>();
        // A Canvas subclass records the colour of every circle the seek bar draws; two dots, one
        // per step of Pulse.
        activity.findViewById(R.id.play_seek).draw(new android.graphics.Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                dots.add(paint.getColor());
            }
        });
        assertEquals(java.util.Arrays.asList(0xFF6A3D9A, 0xFF6A3D9A), dots);

        // Loop all: after Pulse (500 ms + 1 s hold) the next creation, Waves, plays.
        toy.clearFrames();
        ToyBluetooth.run(1000);
        assertTrue(received(toy, VIB_1));
        assertEquals("Waves", bar(activity, R.id.title_txt).getText().toString());
        // FLAP_3 has not gone out 1500 into Waves and has by 2200, bracketing its 2 s step.
        ToyBluetooth.run(1500);
        assertFalse(received(toy, FLAP_3));
        ToyBluetooth.run(700);
        assertTrue("Waves' step at 2 s", received(toy, FLAP_3));
        // The message holds the fragment's start time and both clocks, for when the elapsed label
        // is off.
        assertEquals("start " + activity.myCreationFragment.getStartSendTimer() + " now " + System.currentTimeMillis()
                + " uptime " + android.os.SystemClock.uptimeMillis(),
                "00:02", bar(activity, R.id.start_time).getText().toString());

        // Pause stops sending; play resumes Waves.
        play.performClick();
        assertFalse(play.isSelected());
        // 300 lets any pending write finish before frames are cleared; then 3000 of silence shows
        // pause stops all sending.
        ToyBluetooth.run(300);
        toy.clearFrames();
        ToyBluetooth.run(3000);
        assertTrue(toy.nonEmptyFrames().isEmpty());
        play.performClick();
        ToyBluetooth.run(300);
        assertTrue(play.isSelected());
        // Resuming sends the step Waves was on, not its first step again.
        assertTrue("resumed Waves' running step", received(toy, FLAP_3));

        // Next and previous.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("Pulse", bar(activity, R.id.title_txt).getText().toString());
        activity.findViewById(R.id.pre_btn).performClick();
        assertEquals("Waves", bar(activity, R.id.title_txt).getText().toString());

        // Loop single: Waves plays again after it completes.
        activity.findViewById(R.id.custom_play_repeat).performClick();
        // Waves lasts a bit over 2 s, so within 2900 plus 400 it starts again and sends VIB_1.
        ToyBluetooth.run(2900);
        toy.clearFrames();
        ToyBluetooth.run(400);
        assertEquals("Waves", bar(activity, R.id.title_txt).getText().toString());
        assertTrue(received(toy, VIB_1));

        // Shuffle: after Waves completes, one of the two creations starts.
        activity.findViewById(R.id.custom_play_repeat).performClick();
        toy.clearFrames();
        ToyBluetooth.run(3100);
        // Either creation's first step shows a new one started; which one is random, so both are
        // accepted.
        assertTrue(received(toy, VIB_1) || received(toy, VIB_2));
        assertTrue(activity.myCreationFragment.isPlaying());
    }
}
