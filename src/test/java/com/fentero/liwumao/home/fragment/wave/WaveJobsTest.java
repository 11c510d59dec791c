package com.fentero.liwumao.home.fragment.wave;

import static com.fentero.liwumao.home.HomeRun.await;
import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.remote.RemoteWaveRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;

import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentero.liwumao.home.fragment.dialog.CustomTopicDialog;
import com.fentero.liwumao.touch.BY_FreeListActivity;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Wave feed: lists from the server stand-in, a wave played on the toy. */
@RunWith(RobolectricTestRunner.class)
public class WaveJobsTest {
    private AppServer server;

    @Before
    public void setUp() {
        // utilcode's Utils is initialised with this test's Application before anything is opened.
        com.blankj.utilcode.util.Utils.init(HomeRun.app());
        // A new server per test, so waves, members and recorded calls never carry over between
        // tests.
        server = AppServer.start().pointApp();
        // Every test's waves are added under this member.
        server.addMember("author@example.com", "secret1", "Author");
    }

    @After
    public void tearDown() {
        // Screens opened through RemoteWaveRun are closed and the user logged out before the
        // server stops; the main thread is drained last, after HomeRun.reset has waited for
        // running requests.
        RemoteWaveRun.closeAll();
        com.garnetec.network.bean.IUser.getInstance().loginOut();
        server.stop();
        HomeRun.reset();
        RemoteWaveRun.drainMainThread();
    }

    @Test
    public void visitorsListPagesOfTenAndARowPlaysOnTheToy() {
        // Thirteen waves make a first page of ten rows and a second page of three.
        for (int i = 0; i < 13; i++) {
            server.addWave("author@example.com", "Wave " + i, new float[]{0.2f, 0.6f, 0.9f, 0.4f}, "Calm");
        }
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:51", "LWM toy", 0x53));
        HomeActivity home = waveTab();
        RecyclerView list = waveList(home, "f0", 10);
        // The SmartRefreshLayout that handles the pulls sits two levels above the list.
        SmartRefreshLayout pull = (SmartRefreshLayout) list.getParent().getParent();
        // Lets the opening animations finish; exactly 10 rows shows that only page 1 has loaded.
        settle(1000);
        assertEquals(10, list.getAdapter().getItemCount());

        // at the end of the list, pulling up brings page 2's 3 rows, and that short page ends paging
        list.scrollToPosition(9);
        // Scrolled to row 9, the last one, so that dragging up by 600 pixels, with dy negative,
        // asks for the next page.
        settle(100);
        drag(pull, -600);
        // Each check moves the clock on again, because the load-more animation and the reply both
        // run on it.
        await("page 2", () -> {
            settle(100);
            return list.getAdapter().getItemCount() == 13;
        });
        settle(1000);
        // The server saw the page 2 request for list type 0.
        assertTrue(server.calls("GET", "visitors-list").stream().anyMatch(c -> c.query.equals("type=0&page=2")));
        // The library's footer text for having nothing more shows, because page 2 returned 3 rows,
        // fewer than 10.
        String noMore = pull.getContext().getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        assertTrue(RemoteWaveRun.withText(pull, noMore) != null);
        // A second pull-up must start no load and leave the count at 13.
        drag(pull, -600);
        settle(1000);
        assertFalse(pull.isLoading());
        assertEquals(13, list.getAdapter().getItemCount());

        // pulling down at the top loads page 1 anew
        list.scrollToPosition(0);
        settle(100);
        // Dragging down at the top refreshes: page 1 is requested a second time, and the list
        // drops back to its 10 rows.
        drag(pull, 600);
        await("page 1 again", () -> {
            settle(100);
            return server.calls("GET", "visitors-list").stream().filter(c -> c.query.equals("type=0&page=1")).count() == 2
                    && list.getAdapter().getItemCount() == 10;
        });
        // Paging ended after page 2, so page 3 was never requested.
        assertTrue(server.calls("GET", "visitors-list").stream().noneMatch(c -> c.query.contains("page=3")));

        // a row opens the wave, its data comes down and plays on the toy
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        holder.itemView.performClick();
        Intent play = HomeRun.nextStarted();
        assertEquals(WavePlayActivity.class.getName(), play.getComponent().getClassName());
        // RemoteWaveRun.open creates the screen from the intent, and the test waits until the
        // loaded data enables its play button.
        WavePlayActivity screen = RemoteWaveRun.open(play);
        await("the wave's data", () -> screen.findViewById(R.id.wave_play_btn).isEnabled());
        // Earlier frames are cleared, so only frames sent by this play satisfy the wait.
        toy.clearFrames();
        screen.findViewById(R.id.wave_play_btn).performClick();
        await("frames at the toy", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ToyBluetooth.run(50);
            return !toy.nonEmptyFrames().isEmpty();
        });
    }

    /** Runs the main looper's clock on: the pull animations run on it. */
    private static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger dragged over a view by dy pixels (up when negative), then lifted. */
    private static void drag(View view, float dy) {
        // All events share downTime t: DOWN at the centre, ten MOVEs 20 ms apart, each adding a
        // tenth of dy, then UP at t+400 at y+dy. For dy -600 the moves reach y-60, y-120 and so on
        // up to y-600.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The list a Wave-tab page shows ("f0" recommended .. "f3" my posts), once it holds min rows. */
    private static RecyclerView waveList(HomeActivity home, String page, int min) {
        // The Wave tab's fragment holds one child page per list, tagged f0 to f3, each a
        // WaveContentFragment.
        WaveContentFragment f = (WaveContentFragment) HomeRun.fragment(home, "homeHOME_MODE_WAVE")
                .getChildFragmentManager().findFragmentByTag(page);
        RecyclerView list = f.getView().findViewById(R.id.wave_list);
        // Each check moves the clock 100 ms; the wait ends once the adapter is set and holds at
        // least min rows, or fails after HomeRun.await's 10 s.
        await("rows on " + page, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= min;
        });
        return list;
    }

    private static HomeActivity waveTab() {
        // The Wave tab is home_tab_2; idle runs the fragment switch it posts.
        HomeActivity home = RemoteWaveRun.openHome();
        home.findViewById(R.id.home_tab_2).performClick();
        idle();
        return home;
    }

    @Test
    public void aRecreatedWaveTabLoadsItsListAgain() {
        for (int i = 0; i < 3; i++) {
            server.addWave("author@example.com", "Wave " + i, new float[]{0.2f, 0.6f}, "Calm");
        }
        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:55", "LWM toy", 0x53));
        // Built through an ActivityController so that the test can recreate the activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_tab_2).performClick();
        idle();
        waveList(controller.get(), "f0", 3);
        // the phone turned: Android builds the screen and the list pages anew
        controller.recreate();
        // The list is looked up again on the new activity's fragments, so this fails if the
        // rebuilt page does not load its rows again.
        waveList(controller.get(), "f0", 3);
        // The controller's activity is torn down in order, so nothing of it outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aMemberLikesAndSavesAnotherMembersWaveAndFindsItUnderSaved() {
        // addWave and addMember return ids, matched against the Wave's favoriteBy and collectBy
        // sets below.
        String waveId = server.addWave("author@example.com", "Tide", new float[]{0.1f, 0.8f, 0.3f}, "Calm");
        String fanId = server.addMember("fan@example.com", "secret2", "Fan");
        // The stored login must precede opening the tab, so the screens act as this member.
        RemoteWaveRun.storeLogin(server, "fan@example.com", "secret2");
        HomeActivity home = waveTab();
        RecyclerView list = waveList(home, "f0", 1);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        holder.itemView.performClick();
        WavePlayActivity screen = RemoteWaveRun.open(HomeRun.nextStarted());
        TextView love = screen.findViewById(R.id.love_txt);
        TextView save = screen.findViewById(R.id.save_txt);
        AppServer.Wave wave = server.wave(waveId);

        // The first click likes and the second unlikes: the count text goes from 0 to 1 and back,
        // and the server's favoriteBy follows each step.
        love.performClick();
        await("liked", () -> "1".contentEquals(love.getText()));
        assertTrue(wave.favoriteBy.contains(fanId));
        love.performClick();
        await("unliked", () -> "0".contentEquals(love.getText()));
        assertFalse(wave.favoriteBy.contains(fanId));

        // Saving raises both the save text and the screen's total-save count to 1 and adds the
        // member to collectBy.
        save.performClick();
        await("saved", () -> "1".contentEquals(save.getText()));
        assertTrue(wave.collectBy.contains(fanId));
        assertEquals("1", ((TextView) screen.findViewById(R.id.wave_total_save)).getText().toString());

        // the saved page of a newly opened Wave tab lists it
        RecyclerView saved = waveList(waveTab(), "f2", 1);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertTrue(server.calls("GET", "waveform/list").stream().anyMatch(c -> c.query.contains("type=2")));

        // the author withdraws the wave: the server refuses a like, and the heart goes back
        wave.released = false;
        love.performClick();
        assertTrue(love.isSelected());
        await("the refused like undone", () -> !love.isSelected());
        assertEquals("0", love.getText().toString());
    }

    @Test
    public void diyOpensTouchPlay() {
        HomeActivity home = waveTab();
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        // The diy entry opens the touch play screen, which is then created to show that it starts.
        home.findViewById(R.id.diy_layout).performClick();
        Intent touch = HomeRun.nextStarted();
        assertEquals(com.fentero.liwumao.touch.BY_FreeActivity.class.getName(), touch.getComponent().getClassName());
        RemoteWaveRun.open(touch);
    }

    /** A pattern as the touch screen's save dialog keeps it. */
    private static void savePattern(String name, String scaleStr) {
        // Writes one row through greenDAO into the free-db-lwm database; try-with-resources closes
        // both the database and the helper.
        try (DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "free-db-lwm", null);
             SQLiteDatabase db = helper.getWritableDatabase()) {
            BY_FreeListBean bean = new BY_FreeListBean();
            bean.setName(name);
            bean.setNumber(0);
            bean.setScaleStr(scaleStr);
            // The saved row carries a fixed date and fixed toy fields; only name and scaleStr are
            // checked later.
            bean.setDateStr("2026-12-17");
            bean.setToysName("NULL");
            bean.setToyCoding("NULL");
            new DaoMaster(db).newSession().getBY_FreeListBeanDao().insert(bean);
        }
    }

    /** Logged in: the Wave tab's post button opens the post screen. */
    private static WavePostActivity openPost() {
        // Needs a stored login first, as both callers do; the post button's intent is the only one
        // left in the queue.
        HomeActivity home = waveTab();
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        home.findViewById(R.id.post_layout).performClick();
        return RemoteWaveRun.open(HomeRun.nextStarted());
    }

    /** The pattern field opens the saved patterns; the first is chosen. */
    private static void chooseFirstPattern(WavePostActivity post) {
        // The pattern field opens the saved-pattern list; row 0 is bound and clicked by hand
        // before select_btn, and idle runs the work those clicks posted.
        post.findViewById(R.id.wave_post_state).performClick();
        BY_FreeListActivity select = RemoteWaveRun.open(HomeRun.nextStarted());
        RecyclerView list = select.findViewById(R.id.listView);
        RecyclerView.ViewHolder row = select.adapter.createViewHolder(list, 0);
        select.adapter.bindViewHolder((BY_FreeListActivity.FreeListAdapter.ViewHolder) row, 0);
        row.itemView.performClick();
        select.findViewById(R.id.select_btn).performClick();
        idle();
    }

    private static View topicChip(WavePostActivity post, String topic) {
        View chips = post.findViewById(R.id.topic_root_layout);
        // Topic chips arrive from the server, so the test waits for one with this text and then
        // looks it up again.
        await("topic " + topic, () -> RemoteWaveRun.withText(chips, topic) != null);
        return RemoteWaveRun.withText(chips, topic);
    }

    @Test
    public void aMemberPostsASavedPatternWithTopicsAndFindsItUnderMyPosts() {
        server.addMember("poster@example.com", "secret3", "Poster");
        // Calm exists on the server so it shows as a chip; Mine is added through the custom topic
        // dialog found in the post window.
        server.addTopic("Calm");
        RemoteWaveRun.storeLogin(server, "poster@example.com", "secret3");
        savePattern("My curve", "[0.2,0.7,0.4]");
        WavePostActivity post = openPost();
        chooseFirstPattern(post);
        assertEquals("My curve", ((TextView) post.findViewById(R.id.wave_post_state)).getText().toString());
        ((EditText) post.findViewById(R.id.content_edit)).setText("Hello waves");
        topicChip(post, "Calm").performClick();
        post.findViewById(R.id.add_wave_post_topic).performClick();
        idle();
        CustomTopicDialog dialog = HomeRun.popup(post, CustomTopicDialog.class);
        ((EditText) dialog.findViewById(R.id.input_view)).setText("Mine");
        dialog.findViewById(R.id.ok_btn).performClick();
        idle();
        topicChip(post, "Mine").performClick();

        // Submitting uploads the pattern and releases the wave; the test waits until the server
        // holds a released wave with that name.
        post.findViewById(R.id.submit_btn).performClick();
        await("the wave released", () -> server.waves().stream().anyMatch(w -> w.released && "My curve".equals(w.name)));
        AppServer.Wave wave = server.waves().stream().filter(w -> "My curve".equals(w.name)).findFirst().get();
        assertEquals("Hello waves", wave.description);
        assertEquals("34", wave.waveTime);
        // The uploaded file holds the saved scaleStr unchanged, sent in exactly one upload call.
        assertEquals("[0.2,0.7,0.4]", new String(server.fileBytes(wave.wavePath), StandardCharsets.UTF_8));
        assertEquals(1, server.calls("POST", "upload/1").size());
        // Two topics are stored: the chosen Calm and the custom Mine.
        assertEquals(2, wave.topics.size());
        assertTrue(wave.topics.stream().anyMatch(t -> "Mine".equals(t.get("topic"))));

        // The my-posts page f3 of a newly opened Wave tab lists the new wave.
        RecyclerView mine = waveList(waveTab(), "f3", 1);
        assertEquals(1, mine.getAdapter().getItemCount());
    }

    @Test
    public void aPostWithoutPatternOrTopicIsRefused() {
        server.addMember("poster@example.com", "secret3", "Poster");
        RemoteWaveRun.storeLogin(server, "poster@example.com", "secret3");
        savePattern("My curve", "[0.2,0.7,0.4]");
        WavePostActivity post = openPost();
        View screen = post.getWindow().getDecorView();
        // Submitting with no pattern chosen shows the first tip text.
        post.findViewById(R.id.submit_btn).performClick();
        await("no pattern tip", () -> RemoteWaveRun.withText(screen, "请选选择你的波形") != null);
        chooseFirstPattern(post);
        ((EditText) post.findViewById(R.id.content_edit)).setText("Hello waves");
        post.findViewById(R.id.submit_btn).performClick();
        // With a pattern and text but no topic, the second tip text shows.
        await("no topic tip", () -> RemoteWaveRun.withText(screen, "请选择你的主题") != null);
        // Neither refusal reached the server: no upload call and no stored wave.
        assertTrue(server.calls("POST", "upload/1").isEmpty());
        assertTrue(server.waves().isEmpty());
    }
}
