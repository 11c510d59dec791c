/*
 * Exercises the long-distance room screen end to end. Its create dialogs post rooms to the local
 * AppServer, LongDistanceSocketManager joins those rooms on the RoomRelay, and frames travel
 * between the app's connected toy and a RelayClient partner. setUp initialises utilcode, starts
 * the server and relay, registers and logs in a member, and connects a toy. tearDown closes the
 * partner and leaves the relay room before the relay and server stop. openStart, openCreate and
 * roomId drive the screen and read the room id it shows. Waits go through HomeRun.await, because
 * answers arrive on network threads.
 */
package com.fentero.liwumao.remote;

import static com.fentero.liwumao.home.HomeRun.await;
import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.fentero.liwumao.group.LWM_LongDistanceStartActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.remote.dialog.LWM_RemoteCustomDialog;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.server.RoomRelay;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.dao.DaoMaster;
import com.garnetec.base_library.free.bean.BY_FreeListBean;
import com.garnetec.base_library.longdistance.manager.LongDistanceSocketManager;
import com.lxj.xpopup.XPopup;
import com.torverix.remote_library.R;
import com.torverix.remote_library.popup.DialogCreateMultipleLongDistance;
import com.torverix.remote_library.popup.DialogCreateSingleLongDistance;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Long-distance rooms: create on the server stand-in, meet on the relay, frames to the toys. */
@RunWith(RobolectricTestRunner.class)
public class LongDistanceJobsTest {
    private AppServer server;
    private RoomRelay relay;
    /**
     * Only the frames test creates a partner; the other tests leave it null, which tearDown checks
     * before closing.
     */
    private RelayClient partner;
    private ToyDevice toy;

    @Before
    public void setUp() throws Exception {
        // utilcode tracks activities from its init on the test's application
        com.blankj.utilcode.util.Utils.init(HomeRun.app());
        server = AppServer.start().pointApp();
        relay = RoomRelay.startAndInstall();
        server.addMember("ld@example.com", "secret1", "Owner");
        RemoteWaveRun.storeLogin(server, "ld@example.com", "secret1");
        // The toy is connected after the login is stored. The frames test later checks what this
        // device receives.
        toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:41", "LWM toy", 0x53));
    }

    @After
    public void tearDown() {
        if (partner != null) {
            partner.close();
        }
        RemoteWaveRun.closeAll();
        // The manager is left while the relay it talks to is still running.
        LongDistanceSocketManager.getInstance().leaveRoom();
        relay.stop();
        server.stop();
        ToyBluetooth.reset();
        // Drained last, after every close, so main-thread work posted during shutdown is handled
        // inside this test.
        RemoteWaveRun.drainMainThread();
    }

    private static LWM_LongDistanceStartActivity openStart() {
        return RemoteWaveRun.open(new Intent(HomeRun.app(), LWM_LongDistanceStartActivity.class));
    }

    /** Create, then the room kind from the list. */
    private static <T extends android.view.View> T openCreate(LWM_LongDistanceStartActivity start, String kind, Class<T> dialogClass) {
        // Create opens a bottom list whose rows carry the room kinds. The row whose text equals
        // kind (the long_erz or long_drq string) is clicked, and the dialog of dialogClass must
        // then be showing. Idling after each click lets each popup appear.
        start.findViewById(R.id.create_room).performClick();
        idle();
        RemoteWaveRun.withText(HomeRun.popup(start, com.lxj.xpopup.impl.BottomListPopupView.class), kind).performClick();
        idle();
        T dialog = HomeRun.popup(start, dialogClass);
        assertNotNull(dialog);
        return dialog;
    }

    /** The room the screen shows ("ID:" and the room's id), or null before one is entered. */
    private static String roomId(LWM_LongDistanceStartActivity start) {
        String hint = ((android.widget.TextView) start.findViewById(R.id.remote_hint_txt)).getText().toString();
        // For example, "ID:abc" gives "abc". Any other hint, such as the text shown before a room
        // exists, gives null, and the awaits below poll for that.
        return hint.startsWith("ID:") ? hint.substring(3) : null;
    }

    @Test
    public void theScreenStartsAndBothDialogsCreateRooms() {
        LWM_LongDistanceStartActivity start = openStart();
        // The start screen shows exactly two tabs.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) start.findViewById(R.id.tab_layout)).getTabCount());

        DialogCreateSingleLongDistance single = openCreate(start, start.getString(R.string.long_erz), DialogCreateSingleLongDistance.class);
        ((EditText) single.findViewById(R.id.name_edit)).setText("Two of us");
        single.findViewById(R.id.ok_button).performClick();
        // After OK with a name, the wait ends once the hint carries an id.
        await("the room for two", () -> roomId(start) != null);
        String twoId = roomId(start);
        // The room is read back from the server over HTTP, and its JSON must carry type 1 for the
        // two-person kind.
        String room = RemoteWaveRun.http("GET", server.baseUrl() + "/api/client/api/v1/room/" + twoId, null, null);
        assertTrue(room, room.contains("\"type\":1"));
        LongDistanceSocketManager manager = LongDistanceSocketManager.getInstance();
        // The same room is then joined on the relay. The manager must be connected, hold type 1,
        // report this member as homeowner, and the static isLoginRemoteMode flag must be set.
        await("in the relay room", manager::isConnected);
        assertEquals(1, manager.getLongDistanceBean().getType());
        assertTrue(manager.isHomeowner());
        assertTrue(SystemStaticValue.isLoginRemoteMode);

        DialogCreateMultipleLongDistance multiple = openCreate(start, start.getString(R.string.long_drq), DialogCreateMultipleLongDistance.class);
        ((EditText) multiple.findViewById(R.id.name_edit)).setText("Party");
        ((EditText) multiple.findViewById(R.id.num_edit)).setText("12");
        multiple.findViewById(R.id.ok_button).performClick();
        // The wait needs an id that differs from twoId, because the hint keeps showing the first
        // room until the group room replaces it.
        await("the group room", () -> roomId(start) != null && !twoId.equals(roomId(start)));
        room = RemoteWaveRun.http("GET", server.baseUrl() + "/api/client/api/v1/room/" + roomId(start), null, null);
        assertTrue(room, room.contains("\"maxPeople\":12"));
        // The relay state is polled until the manager is connected with type 2, the group kind.
        await("type 2 on the relay", () -> manager.isConnected() && manager.getLongDistanceBean().getType() == 2);
    }

    @Test
    public void anEmptyNameOrANumberOutside3To50IsRefused() {
        LWM_LongDistanceStartActivity start = openStart();
        DialogCreateSingleLongDistance single = openCreate(start, start.getString(R.string.long_erz), DialogCreateSingleLongDistance.class);
        // OK with an empty name must leave the dialog showing. It is dismissed by hand so the next
        // dialog can open.
        single.findViewById(R.id.ok_button).performClick();
        idle();
        assertTrue(single.isShow());
        single.dismiss();
        idle();

        DialogCreateMultipleLongDistance multiple = openCreate(start, start.getString(R.string.long_drq), DialogCreateMultipleLongDistance.class);
        EditText num = multiple.findViewById(R.id.num_edit);
        ((EditText) multiple.findViewById(R.id.name_edit)).setText("Party");
        // "2" and "51" are the nearest values just outside 3 to 50. The name stays filled so only
        // the number can be at fault, and each refused value clears the number field.
        for (String bad : new String[]{"2", "51"}) {
            num.setText(bad);
            multiple.findViewById(R.id.ok_button).performClick();
            idle();
            assertEquals("", num.getText().toString());
        }
        // Nothing was created: the dialog is still open, no id is on screen, and the server stores
        // no room.
        assertTrue(multiple.isShow());
        assertNull(roomId(start));
        assertTrue(server.rooms().isEmpty());
    }

    @Test
    public void framesInLongDistanceModeReachTheOtherMembersToy() throws Exception {
        // A saved pattern is written straight into the "free-db-lwm" database before the screen
        // opens. Its toy name matches the connected toy, and its scale string holds three levels
        // of 0.5 each.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(HomeRun.app(), "free-db-lwm", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        BY_FreeListBean pattern = new BY_FreeListBean();
        pattern.setName("Waves");
        pattern.setScaleStr("[0.5,0.5,0.5]");
        pattern.setDateStr("2026-12-17");
        pattern.setToysName("LWM toy");
        new DaoMaster(db).newSession().getBY_FreeListBeanDao().insert(pattern);
        db.close();

        LWM_LongDistanceStartActivity start = openStart();
        DialogCreateSingleLongDistance single = openCreate(start, start.getString(R.string.long_erz), DialogCreateSingleLongDistance.class);
        ((EditText) single.findViewById(R.id.name_edit)).setText("Two of us");
        single.findViewById(R.id.ok_button).performClick();
        await("in the relay room", () -> roomId(start) != null && LongDistanceSocketManager.getInstance().isConnected());

        // The partner connects to the relay, joins with op ldjoin and the shown room id, and the
        // test waits for its ldjoined reply.
        partner = new RelayClient(relay.url());
        await("partner connected", partner::isOpen);
        partner.send("op", "ldjoin", "roomId", roomId(start));
        await("partner in the room", () -> partner.last("ldjoined") != null);

        // a saved pattern played here goes to the partner
        LWM_RemoteCustomDialog custom = new LWM_RemoteCustomDialog(start);
        // The custom dialog is built on the start screen and shown through XPopup, which destroys
        // it on dismiss.
        new XPopup.Builder(start).isDestroyOnDismiss(true).asCustom(custom).show();
        idle();
        androidx.recyclerview.widget.RecyclerView list = custom.findViewById(com.fentero.liwumao.R.id.recyclerView);
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // by hand (800 by 1200) before row 0's play button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        list.getChildAt(0).findViewById(com.fentero.liwumao.R.id.free_item_btn).performClick();
        // The expected hex is the remote string for a 0.5 level, the same level the saved pattern
        // holds. Case is ignored when matching.
        String expected = ByteToString.getRemoteStr(BleManager.getInstance().getScaleData(0.5f)).toLowerCase();
        await("the pattern's level at the partner", () -> {
            // Each poll advances the main looper by 200 ms, so the pattern's timed sends run
            // between checks.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            for (JSONObject o : partner.all("data")) {
                if (o.optString("hex").equalsIgnoreCase(expected)) {
                    return true;
                }
            }
            return false;
        });
        custom.dismiss();
        idle();

        // what the partner sends arrives at this member's toy
        byte[] frame = BleManager.getInstance().getScaleData(0.25f).clone();
        // Cleared so that only frames written after the partner's message are searched.
        toy.clearFrames();
        partner.send("op", "data", "hex", ByteToString.getRemoteStr(frame));
        await("the partner's frame at the toy", () -> {
            // ToyBluetooth.run(50) is called on every poll before the toy's non-empty frames are
            // searched for an exact byte match.
            ToyBluetooth.run(50);
            for (byte[] f : toy.nonEmptyFrames()) {
                if (Arrays.equals(f, frame)) {
                    return true;
                }
            }
            return false;
        });

        // Finishing and destroying the screen must clear isLoginRemoteMode, and the partner's
        // latest member message must report a count of 1.
        start.finish();
        RemoteWaveRun.destroy(start);
        assertFalse(SystemStaticValue.isLoginRemoteMode);
        await("the partner sees the member leave", () -> partner.last("member") != null && partner.last("member").optInt("count") == 1);
    }
}
