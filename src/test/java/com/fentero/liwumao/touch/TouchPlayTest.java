/*
 * Drives the touch screen reached from the Play tab's tile against a test server and a simulated
 * V2 toy, and checks the level frames the toy receives. It covers live levels from dragging, a
 * full level from the max button, and silence after lifting, toggling or leaving. It also covers a
 * recording saved to the local pattern database, and replay, play counting and deletion from the
 * saved-pattern list. Each test advances simulated Bluetooth time with ToyBluetooth.run and reads
 * levels through TouchRun.levels. Patterns are seeded or read directly through greenDAO on the
 * database file the screen saves into.
 */
package com.fentero.liwumao.touch;

import static com.fentero.liwumao.touch.TouchRun.levels;
import static com.fentero.liwumao.touch.TouchRun.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_library.dao.BY_FreeListBeanDao;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_library.free.views.PlayLineView;

import java.util.Arrays;
import java.util.List;

/** Touch play, recording a pattern and the saved-pattern list, from the Play tab's touch tile. */
@RunWith(RobolectricTestRunner.class)
public class TouchPlayTest {
    private AppServer server;
    private ToyDevice toy;

    @Before
    public void setUp() {
        // A new server for each test, stopped again in tearDown.
        server = AppServer.start().pointApp();
        // A V2 toy of product TX640A with a fixed address and the name that saved patterns carry
        // as toysName; TouchRun.openFromPlayTab connects it before tapping the tile.
        toy = ToyDevice.v2("AA:BB:CC:00:05:01", "LWM Touch Toy", TouchRun.TX640A);
    }

    @After
    public void tearDown() {
        server.stop();
        // Resets the shared Bluetooth simulation so this toy and its received frames do not carry
        // into the next test.
        ToyBluetooth.reset();
    }

    private BY_FreeActivity openTouch() {
        // The tile is found by its visible title, the ckms string of the base app library.
        String title = HomeRun.app().getString(com.garnetec.base_app_library.R.string.ckms);
        return TouchRun.openFromPlayTab(toy, title);
    }

    /** y on the play view for a level: 0 at the bottom of the thumb's travel, 1 at the top. */
    private static float yFor(View playView, float level) {
        int thumb = BitmapFactory.decodeResource(playView.getResources(), R.drawable.touch_point_img).getHeight();
        float travel = playView.getHeight() - thumb;
        // Thumb height comes from the decoded touch_point_img bitmap, so y is where the thumb's
        // top sits within its travel. Example: a 1000 px view and a 100 px thumb give a travel of
        // 900, so level 0.5 is y 450, level 1 is y 0 and level 0 is y 900.
        return travel - level * travel;
    }

    @Test
    public void dragSendsLevelWhileDownMaxSendsFullAndBackStops() {
        BY_FreeActivity activity = openTouch();
        View playView = activity.findViewById(R.id.play_view);
        // yFor needs a laid-out view; with a zero height every computed y would be meaningless.
        assertTrue(playView.getHeight() > 0);
        // This toy has no touch points, so the point control stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.point_control).getVisibility());
        // Drops frames from connecting so only frames caused by the touches are counted.
        toy.clearFrames();

        touch(playView, MotionEvent.ACTION_DOWN, yFor(playView, 0.5f));
        // 600 ms of simulated time with the finger held down; the held level is resent, so at
        // least four frames of Math.round(0.5 * 255) = 128 are expected.
        ToyBluetooth.run(600);
        List<Integer> down = levels(toy);
        assertTrue("level frames while down: " + down, down.size() >= 4);
        for (int level : down) {
            assertEquals(Math.round(0.5f * 255), level);
        }
        touch(playView, MotionEvent.ACTION_MOVE, yFor(playView, 1f));
        // Clearing after the move leaves only frames sent at the new position, of which at least
        // one must be the full 255.
        toy.clearFrames();
        ToyBluetooth.run(480);
        assertTrue(levels(toy).contains(255));

        touch(playView, MotionEvent.ACTION_UP, yFor(playView, 1f));
        // The first 200 ms let frames already queued at lifting go out before the clear; the
        // following 600 ms must then stay silent.
        ToyBluetooth.run(200);
        toy.clearFrames();
        ToyBluetooth.run(600);
        assertTrue("nothing after lifting", levels(toy).isEmpty());

        View max = activity.findViewById(R.id.free_max);
        // free_max turns on a stream of full levels without any touch on the play view.
        max.performClick();
        ToyBluetooth.run(600);
        List<Integer> full = levels(toy);
        assertTrue(full.size() >= 4);
        assertTrue(full.stream().allMatch(l -> l == 255));
        // A second click turns max off, shown by the unselected state.
        max.performClick();
        assertFalse(max.isSelected());
        ToyBluetooth.run(200);
        toy.clearFrames();
        ToyBluetooth.run(600);
        assertTrue("max off stops the levels", levels(toy).isEmpty());

        // Back while max is on: the level loop ends and the stop-all frames (blanked, so they
        // arrive empty) go out.
        max.performClick();
        ToyBluetooth.run(300);
        View toolbar = activity.findViewById(R.id.toolbar);
        toolbar.findViewById(com.garnetec.base_library.R.id.back_img).performClick();
        // The toolbar back button only finishes the screen; the frames it sends on leaving are
        // checked next.
        assertTrue(activity.isFinishing());
        toy.clearFrames();
        ToyBluetooth.run(800);
        assertTrue("no level after back", levels(toy).isEmpty());
        // toy.frames counts the empty frames too, unlike levels, which reads only non-empty
        // six-byte frames.
        assertEquals("three stop-all frames", 3, toy.frames().size());
    }

    private static List<BY_FreeListBean> savedPatterns() {
        // Opens the database file the touch screen saves into by name and closes the helper
        // afterwards through try-with-resources.
        try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "free-db-lwm", null)) {
            return new DaoMaster(helper.getWritableDatabase()).newSession().getBY_FreeListBeanDao().loadAll();
        }
    }

    /**
     * Seeds a pattern as the list screen reads it: the levels as a JSON list of floats in
     * scaleStr, a fixed date, this toy's name and the NULL coding marker; the play count keeps its
     * default.
     */
    private static void savePattern(String name, Float... points) {
        try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "free-db-lwm", null)) {
            BY_FreeListBeanDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getBY_FreeListBeanDao();
            BY_FreeListBean bean = new BY_FreeListBean();
            bean.setName(name);
            bean.setScaleStr(GsonUtils.toJson(Arrays.asList(points)));
            bean.setDateStr("2024-05-01 10:00");
            bean.setToysName("LWM Touch Toy");
            bean.setToyCoding("NULL");
            dao.insert(bean);
        }
    }

    @Test
    public void recordingIsSavedAsPatternInFreeDb() {
        BY_FreeActivity activity = openTouch();
        View playView = activity.findViewById(R.id.play_view);
        View record = activity.findViewById(R.id.free_play);
        PlayLineView line = activity.findViewById(R.id.play_lineView);

        // Recording runs while free_play is selected; the 340 ms hold at level 0.5 and the 170 ms
        // after lifting produce the recorded points.
        record.performClick();
        assertTrue(record.isSelected());
        touch(playView, MotionEvent.ACTION_DOWN, yFor(playView, 0.5f));
        ToyBluetooth.run(340);
        touch(playView, MotionEvent.ACTION_UP, yFor(playView, 0.5f));
        ToyBluetooth.run(170);
        // Turning recording off opens FreeSaveDataDialog, where the pattern gets its name.
        record.performClick();
        assertFalse(record.isSelected());
        HomeRun.idle();

        FreeSaveDataDialog dialog = HomeRun.popup(activity, FreeSaveDataDialog.class);
        ((EditText) dialog.findViewById(R.id.name_edit)).setText("Evening");
        dialog.findViewById(R.id.save_btn).performClick();
        HomeRun.idle();

        List<BY_FreeListBean> saved = savedPatterns();
        assertEquals(1, saved.size());
        BY_FreeListBean bean = saved.get(0);
        assertEquals("Evening", bean.getName());
        assertEquals("LWM Touch Toy", bean.getToysName());
        // The toy's unique encoding, or the "NULL" marker when it has none.
        String coding = com.garnetec.base_ble_library.manager.BleManager.getInstance().currConnectBean.getUniqueEncoding();
        assertEquals(coding == null ? "NULL" : coding, bean.getToyCoding());
        // A freshly saved pattern has not been played, so its count is zero.
        assertEquals(0, bean.getNumber());
        // The stored date has the yyyy-MM-dd HH:mm shape, the same shape savePattern seeds.
        assertTrue(bean.getDateStr(), bean.getDateStr().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        List<Float> points = GsonUtils.fromJson(bean.getScaleStr(), GsonUtils.getListType(Float.class));
        // One point every 17 ms: about 20 at level 0.5 while down, then zeros.
        assertTrue("points " + points, points.size() >= 25);
        assertTrue(points.stream().filter(p -> p == 0.5f).count() >= 15);
        // The last point was taken after lifting, so it is 0.
        assertEquals(0f, points.get(points.size() - 1), 0f);
        assertTrue("the line is cleared after saving", line.getPointFS().isEmpty());
    }

    private static View rowView(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void confirmDelete(BY_FreeListActivity activity, RecyclerView list, int position) {
        rowView(list, position, R.id.free_item_more).performClick();
        HomeRun.idle();
        HomeRun.popup(activity, ConfirmPopupView.class).tv_confirm.performClick();
        HomeRun.idle();
    }

    @Test
    public void twoSavedPatternsListNewestFirstReplayCountAndDelete() {
        // Slow is inserted before Peak, so Peak in the first row shows newest first.
        savePattern("Slow", 0.2f, 0.4f);
        savePattern("Peak", 1.0f);
        BY_FreeActivity touch = openTouch();
        touch.findViewById(R.id.free_list).performClick();
        BY_FreeListActivity activity = HomeRun.open(HomeRun.nextStarted());
        RecyclerView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Peak", TouchRun.text(rowView(list, 0, R.id.free_item_name)));
        assertEquals("Slow", TouchRun.text(rowView(list, 1, R.id.free_item_name)));
        // The swipe menu's first child is the delete item; its width is 50 dp in pixels, for
        // example 100 px at density 2.
        View delete = ((ViewGroup) rowView(list, 0, com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0);
        assertEquals("a 50dp delete item", Math.round(50 * activity.getResources().getDisplayMetrics().density),
                delete.getLayoutParams().width);

        toy.clearFrames();
        // Peak holds a single point of 1.0, so its replay may send only 255.
        rowView(list, 0, R.id.free_item_btn).performClick();
        ToyBluetooth.run(600);
        List<Integer> peak = levels(toy);
        assertTrue("replayed levels " + peak, peak.size() >= 4 && peak.stream().allMatch(l -> l == 255));
        // Counted once on the tap and once per pass over the single point.
        assertTrue(savedPatterns().stream().filter(b -> b.getName().equals("Peak")).findFirst().get().getNumber() > 1);

        // The same play button toggles replay off; the 200 ms run and the clear drop frames still
        // in flight.
        rowView(list, 0, R.id.free_item_btn).performClick();
        ToyBluetooth.run(200);
        toy.clearFrames();
        ToyBluetooth.run(600);
        assertTrue("tapping again stops", levels(toy).isEmpty());

        // Slow holds 0.2 and 0.4, so only Math.round(0.2 * 255) = 51 and Math.round(0.4 * 255) =
        // 102 may appear.
        rowView(list, 1, R.id.free_item_btn).performClick();
        ToyBluetooth.run(600);
        List<Integer> slow = levels(toy);
        assertTrue("replayed levels " + slow, slow.size() >= 4
                && slow.stream().allMatch(l -> l == Math.round(0.2f * 255) || l == Math.round(0.4f * 255)));

        // Deleting position 1 removes Slow from both the adapter and the database.
        confirmDelete(activity, list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Peak"), savedPatterns().stream().map(BY_FreeListBean::getName).collect(java.util.stream.Collectors.toList()));
        // Lets the first deletion settle before the remaining row's popup is opened.
        HomeRun.idle();
        confirmDelete(activity, list, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(savedPatterns().isEmpty());
    }

    @Test
    public void systemBackWhileAPatternPlaysStopsTheToy() {
        savePattern("Peak", 1.0f);
        openTouch().findViewById(R.id.free_list).performClick();
        // Built through Robolectric directly rather than HomeRun.open, so the test holds the
        // controller and can drive pause, stop and destroy after the back press.
        ActivityController<BY_FreeListActivity> controller = Robolectric.buildActivity(BY_FreeListActivity.class, HomeRun.nextStarted()).setup();
        HomeRun.idle();
        RecyclerView list = controller.get().findViewById(R.id.listView);
        rowView(list, 0, R.id.free_item_btn).performClick();
        ToyBluetooth.run(600);
        assertTrue(levels(toy).contains(255));

        // onBackPressed followed by the lifecycle calls matches what the system does when back
        // closes the screen.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ToyBluetooth.run(1000);
        // the stop frames are blanked, so they arrive empty
        List<byte[]> frames = toy.frames();
        // Only the final frame is checked: whatever was sent before it, the last one must be the
        // empty stop frame.
        assertEquals("stop last", 0, frames.get(frames.size() - 1).length);
    }
}
