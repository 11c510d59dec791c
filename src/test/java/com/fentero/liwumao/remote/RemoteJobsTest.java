/*
 * Tests remote play reached from the home screen's interaction tab. This covers the room list that
 * connects RemoteManager, the create and join dialogs, rooms saved in the "room-db" database, and
 * the room screen's pattern, touch and music tools. A RelayClient partner joins rooms on the
 * RoomRelay, so messages can be checked in both directions, and frames are checked on a ToyDevice
 * connected through HomeRun. setUp starts the server and relay. tearDown releases music, closes
 * the partner and the manager's connection, stops both servers, resets the toys and drains the
 * main thread. Started activities are found by polling HomeRun.nextStarted.
 */
package com.fentero.liwumao.remote;

import static com.fentero.liwumao.home.HomeRun.await;
import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.remote.dialog.LWM_RemoteCustomDialog;
import com.fentero.liwumao.remote.dialog.LWM_RemoteMusicDialog;
import com.fentero.liwumao.remote.dialog.LWM_RemoteTouchDialog;
import com.fentero.liwumao.touch.views.BY_PlayView;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.server.RoomRelay;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.dao.RoomBeanDao;
import com.garnetec.base_library.music.manager.MusicManager;
import com.garnetec.base_library.remote.RemoteActivity;
import com.garnetec.base_library.remote.bean.RoomBean;
import com.garnetec.base_library.remote.dialog.CreateRoomDialog;
import com.garnetec.base_library.remote.dialog.JoinRoomDialog;
import com.garnetec.base_library.remote.manager.RemoteManager;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torverix.local_music.MediaFixtures;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Remote play: rooms on the relay stand-in, a second member, frames to the toys. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    private AppServer server;
    private RoomRelay relay;
    private RelayClient partner;

    @Before
    public void setUp() throws Exception {
        // utilcode tracks activities from its init on the test's application
        com.blankj.utilcode.util.Utils.init(HomeRun.app());
        server = AppServer.start().pointApp();
        relay = RoomRelay.startAndInstall();
    }

    @After
    public void tearDown() {
        if (partner != null) {
            partner.close();
        }
        // Playback started by the music part of a test is stopped before the connections close.
        MusicManager.getInstance().release();
        RemoteWaveRun.closeAll();
        RemoteManager.getInstance().closeConnect();
        relay.stop();
        server.stop();
        ToyBluetooth.reset();
        RemoteWaveRun.drainMainThread();
    }


    private static Intent awaitStarted(String what) {
        // The one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals. The wait ends on the first non-null intent, and that intent is
        // returned.
        Intent[] next = new Intent[1];
        await(what, () -> (next[0] = HomeRun.nextStarted()) != null);
        return next[0];
    }

    /** Interaction tab, remote tile: connects, then the room list opens. */
    private static RemoteListActivity openRemoteList() {
        HomeActivity home = RemoteWaveRun.openHome();
        // The third tab is the interaction tab, and its fragment is then looked up by its tag.
        home.findViewById(R.id.home_tab_3).performClick();
        idle();
        GridView grid = HomeRun.fragment(home, "homeHOME_MODE_INTERACTION").getView().findViewById(R.id.grid_view);
        // Drains every start queued while home opened, so the awaited intent is the one caused by
        // the remote tile.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        // Tile 0 must connect RemoteManager before the room list starts.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = awaitStarted("the remote list");
        assertEquals(RemoteListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(RemoteManager.getInstance().isConnected());
        // Robolectric only records started intents, so the list screen is created from the intent
        // here.
        return RemoteWaveRun.open(next);
    }

    private static Intent createRoom(RemoteListActivity list, String name) {
        // Create opens CreateRoomDialog. The name is typed into its edit field, and after OK the
        // room screen's intent is returned unopened, so callers can check its extras or open it.
        list.findViewById(R.id.remote_create_layout).performClick();
        idle();
        CreateRoomDialog dialog = HomeRun.popup(list, CreateRoomDialog.class);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(com.garnetec.base_library.R.id.edit_view)).setText(name);
        dialog.findViewById(R.id.ok_button).performClick();
        return awaitStarted("the room screen");
    }

    private static String shownCode(RemoteListActivity list, int row) {
        GridView grid = list.findViewById(R.id.room_gridView);
        // A new row view is built from the adapter, showing what the grid displays for that row.
        View item = grid.getAdapter().getView(row, null, grid);
        return ((TextView) item.findViewById(R.id.remote_id_txt)).getText().toString();
    }

    private static List<RoomBean> savedRooms() {
        // Opens the same "room-db" file, loads all rooms and closes it before returning.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "room-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<RoomBean> rooms = new DaoMaster(db).newSession().getRoomBeanDao().loadAll();
        db.close();
        return rooms;
    }

    private RelayClient joinAsPartner(String code) {
        partner = new RelayClient(relay.url());
        await("partner connected", partner::isOpen);
        partner.send("op", "join", "roomId", code);
        // Ends on either joined or error, so a refused join also returns; callers check which of
        // the two arrived.
        await("partner joined", () -> partner.last("joined") != null || partner.last("error") != null);
        return partner;
    }

    @Test
    public void createShowsTheCodeSavesTheRoomAndAPartnerJoinsWithIt() throws Exception {
        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:31", "LWM toy", 0x53));
        RemoteListActivity list = openRemoteList();
        Intent room = createRoom(list, "Our room");
        assertEquals(RemoteActivity.class.getName(), room.getComponent().getClassName());
        // The room intent asks for the sharing dialog through the isShowSharpDialog extra.
        assertTrue(room.getBooleanExtra("isShowSharpDialog", false));

        String code = RemoteManager.getInstance().getRoomId();
        assertTrue(code, code.matches("\\d{9}"));
        // The nine-digit code is shown grouped three by three: code "123456789" appears in row 0
        // as "ID:123 456 789".
        assertEquals("ID:" + code.substring(0, 3) + " " + code.substring(3, 6) + " " + code.substring(6), shownCode(list, 0));
        List<RoomBean> saved = savedRooms();
        // Exactly one room is saved, and it carries the code and the typed name.
        assertEquals(1, saved.size());
        assertEquals(code, saved.get(0).getRoomCode());
        assertEquals("Our room", saved.get(0).getRoomName());

        JSONObject joined = joinAsPartner(code).last("joined");
        assertNotNull(joined);
        assertEquals("Our room", joined.getString("roomName"));
        // The partner's joined reply names the room, and the app then counts two members.
        await("the app sees two members", () -> RemoteManager.getInstance().getMemberCount() == 2);
        // the app announces its toy's name to the member who joined
        await("the toy name reaches the partner", () -> partner.last("name") != null);
        assertEquals("LWM toy", partner.last("name").getString("name"));
    }

    @Test
    public void aWrongCodeShowsTheError() {
        RemoteListActivity list = openRemoteList();
        list.findViewById(R.id.remote_join_layout).performClick();
        idle();
        JoinRoomDialog dialog = HomeRun.popup(list, JoinRoomDialog.class);
        ((EditText) dialog.findViewById(com.garnetec.base_library.R.id.edit_view)).setText("000 000 000");
        dialog.findViewById(R.id.ok_button).performClick();
        String error = list.getString(com.garnetec.base_app_library.R.string.ycljcc);
        await("the error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, RemoteManager.getInstance().getRoomId());
    }

    @Test
    public void savedRoomsListRejoinWithATapAndDeleteAfterAConfirm() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "room-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        RoomBeanDao dao = new DaoMaster(db).newSession().getRoomBeanDao();
        // A room saved earlier, inserted before the list opens so that it appears in row 0.
        dao.insert(new RoomBean("123456789", "Saved room", 0));
        db.close();

        RemoteListActivity list = openRemoteList();
        assertEquals("ID:123 456 789", shownCode(list, 0));
        GridView grid = list.findViewById(R.id.room_gridView);
        View row = grid.getAdapter().getView(0, null, grid);
        // The receive button rejoins the saved room, and the relay must then hold exactly one
        // member, the app.
        row.findViewById(R.id.receive_btn).performClick();
        Intent room = awaitStarted("the rejoined room");
        assertEquals(RemoteActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("123456789", RemoteManager.getInstance().getRoomId());
        assertEquals(1, relay.getRoom("123456789").members.size());

        // The same row view is reused for delete. The grid and the database are empty only after
        // the confirm popup is accepted.
        row.findViewById(R.id.delete_btn).performClick();
        idle();
        ConfirmPopupView confirm = HomeRun.popup(list, ConfirmPopupView.class);
        confirm.tv_confirm.performClick();
        idle();
        assertEquals(0, grid.getAdapter().getCount());
        assertTrue(savedRooms().isEmpty());
    }

    @Test
    public void inTheRoomTheToolsOpenAndPlaysReachTheOtherSidesToy() throws Exception {
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:32", "LWM toy", 0x53));
        RemoteListActivity list = openRemoteList();
        Intent roomIntent = createRoom(list, "Play room");
        String code = RemoteManager.getInstance().getRoomId();
        RemoteActivity room = RemoteWaveRun.open(roomIntent);
        // Opening the room screen sets the static isRemoteMode, which destroying the screen clears
        // at the end.
        assertTrue(SystemStaticValue.isRemoteMode);

        // the partner joins and tells its toy's name; the app shows it
        joinAsPartner(code);
        partner.send("op", "name", "name", "Partner toy");
        TextView names = room.findViewById(R.id.remote_hint);
        // The hint updates on the main thread, so each poll idles before reading it. The member
        // count then reads "2": the app and the partner.
        await("the partner's name", () -> {
            idle();
            return names.getText().toString().contains("Partner toy");
        });
        assertEquals("2", ((TextView) room.findViewById(R.id.remote_num)).getText().toString());

        // saved patterns
        room.findViewById(R.id.list_img).performClick();
        idle();
        LWM_RemoteCustomDialog custom = HomeRun.popup(room, LWM_RemoteCustomDialog.class);
        assertNotNull(custom);
        custom.dismiss();
        idle();

        // touch: holding the finger sends levels to the room
        room.findViewById(R.id.touch_img).performClick();
        idle();
        LWM_RemoteTouchDialog touch = HomeRun.popup(room, LWM_RemoteTouchDialog.class);
        assertNotNull(touch);
        BY_PlayView playView = HomeRun.find(touch, BY_PlayView.class);
        // Laid out by hand at 400 by 800, so the touch at (200, 200) falls inside the view,
        // centred across and a quarter of the way down.
        playView.layout(0, 0, 400, 800);
        long t = SystemClock.uptimeMillis();
        playView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // the bar shows the finger's level (0..255) at its place in that range
        SeekBar bar = touch.findViewById(R.id.touch_progress);
        assertEquals(255, bar.getMax());
        // The level must lie strictly between 100 and 255, which excludes both the low end and the
        // top of the bar's range.
        assertTrue("level " + bar.getProgress(), bar.getProgress() > 100 && bar.getProgress() < 255);
        // Advancing the looper 450 ms lets the held level's timed sends run before the partner is
        // polled for any non-empty hex.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        await("a level frame at the partner", () -> {
            for (JSONObject o : partner.all("data")) {
                if (!o.optString("hex").isEmpty()) {
                    return true;
                }
            }
            return false;
        });
        // Releasing at the same spot 500 ms after the press ends the hold before the dialog
        // closes.
        playView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 200, 200, 0));
        touch.dismiss();
        idle();

        // what the partner plays goes to this side's toy
        byte[] frame = BleManager.getInstance().getScaleData(0.5f).clone();
        toy.clearFrames();
        partner.send("op", "data", "hex", ByteToString.getRemoteStr(frame));
        await("the partner's frame at the toy", () -> {
            ToyBluetooth.run(50);
            for (byte[] f : toy.nonEmptyFrames()) {
                if (Arrays.equals(f, frame)) {
                    return true;
                }
            }
            return false;
        });

        // music: the tapped track plays and its row shows in the primary colour, in white
        // an id no other test's library uses: the music player keeps its current track by id
        MediaFixtures.installLibrary(new MediaFixtures.Track(9, "Tone", "Band",
                MediaFixtures.writeWav(HomeRun.app().getFilesDir(), "tone.wav", 0.5, 0.5), 2000));
        room.findViewById(R.id.music_img).performClick();
        idle();
        LWM_RemoteMusicDialog music = HomeRun.popup(room, LWM_RemoteMusicDialog.class);
        ListView tracks = music.findViewById(R.id.remote_music_list);
        // A null view is enough here, and position 0 is the only track in the installed library.
        tracks.performItemClick(null, 0, 0);
        await("the track plays", () -> MusicManager.getInstance().isPlaying());
        idle();
        View row = tracks.getChildAt(0);
        // Once playback runs and the looper idles, row 0 must have the colour-checked background
        // and white text.
        assertEquals(0xFF6A3D9A, ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.music_name)).getCurrentTextColor());
        music.dismiss();
        idle();

        // back leaves the room; the list's back closes the connection
        room.findViewById(com.garnetec.base_library.R.id.back_img).performClick();
        // Back finishes the room screen. Destroying it clears isRemoteMode, and the partner then
        // sees a member count of 1. The list's own back finishes it and leaves RemoteManager
        // disconnected.
        assertTrue(room.isFinishing());
        RemoteWaveRun.destroy(room);
        assertFalse(SystemStaticValue.isRemoteMode);
        await("the partner sees one member", () -> partner.last("member") != null && partner.last("member").optInt("count") == 1);
        list.findViewById(com.garnetec.base_library.R.id.back_img).performClick();
        assertTrue(list.isFinishing());
        assertFalse(RemoteManager.getInstance().isConnected());
    }
}
