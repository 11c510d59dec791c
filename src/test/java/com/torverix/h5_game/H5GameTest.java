/*
 * Opens the game list from the home Interaction tab against an AppServer that serves two games,
 * then follows each route from a row's play button through the age check. With no toy, game g1
 * opens the game page and g2 (type 2) gives a notice. The toy named SCB02P gets the mode dialog,
 * and another toy gets the type hint. Intents are read in start order through HomeRun.nextStarted,
 * so MediaFixtures.clearStarted runs before each step whose intent is checked. Static state the
 * tests change is put back in tearDown.
 */
package com.torverix.h5_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_library.home.shop.ShopWebBleActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torverix.h5_game.bean.GameListBean;
import com.torverix.h5_game.dialog.AgeShowDialog;
import com.torverix.h5_game.dialog.ModeSelectDialog;
import com.torverix.h5_game.dialog.TypeHintDialog;
import com.torverix.local_music.MediaFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The game list from the Interaction tab and the routes of the age check. */
@RunWith(RobolectricTestRunner.class)
public class H5GameTest {

    private AppServer server;

    @Before
    public void setUp() {
        // A fresh server per test; both games are added before any screen opens, so the list
        // request returns exactly two rows.
        server = AppServer.start().pointApp();
        server.addGame(game("g1", "Tap Beat", "Tap with the beat", 34, 0));
        // Type 2 is the game the unconnected test expects to end in a notice rather than a game.
        server.addGame(game("g2", "Squeeze Race", "Race by squeezing", 12, 2));
    }

    @After
    public void tearDown() {
        // Static flag that pressureToyChoosesTheModeAndOffersTheShop sets to false; it would
        // outlive this test instance if left.
        SystemStaticValue.is_NewLiWuMaoMode = true;
        server.stop();
        // Drops any toy connected by openGames so the next test starts unconnected.
        ToyBluetooth.reset();
    }

    /**
     * Builds one game entry keyed by the field names the app reads. The url points at the server's
     * page for this id, which the game screen is expected to load.
     */
    private Map<String, Object> game(String id, String name, String content, int openNum, int type) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("content", content);
        g.put("openNum", openNum);
        g.put("type", type);
        g.put("url", server.gamePageUrl(id));
        return g;
    }

    /** Home (toy optionally connected), Interaction tab, game tile: the list with both games. */
    private H5GameListActivity openGames(ToyDevice toy) {
        HomeActivity home = MediaFixtures.openHome();
        if (toy != null) {
            // Connected before the tab is opened, so the play path later sees the toy.
            HomeRun.connectToy(toy);
        }
        home.findViewById(R.id.home_tab_3).performClick();
        HomeRun.idle();
        // Drops the home launch intents so the next started intent is the one the tile opens.
        MediaFixtures.clearStarted();
        MediaFixtures.tapTile(home, "homeHOME_MODE_INTERACTION", FunctionBean.TypeMode.FUNCTION_GAME);
        Intent started = HomeRun.nextStarted();
        assertEquals("com.torverix.h5_game.H5GameListActivity", started.getComponent().getClassName());
        H5GameListActivity list = HomeRun.open(started);
        ListView listView = list.findViewById(R.id.game_listView);
        // The list loads asynchronously from the server; the test waits until both games are
        // bound.
        HomeRun.await("game list", () -> listView.getAdapter().getCount() == 2);
        return list;
    }

    private static View row(H5GameListActivity list, int position) {
        ListView listView = list.findViewById(R.id.game_listView);
        // A fresh row from the adapter with no convert view, so the bound texts can be read
        // without laying out the ListView.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static void play(H5GameListActivity list, int position) {
        row(list, position).findViewById(R.id.play_btn).performClick();
        HomeRun.idle();
        // Every play goes through the age check first; confirming it leads to the route under
        // test.
        AgeShowDialog age = HomeRun.popup(list, AgeShowDialog.class);
        assertNotNull("age check shown", age);
        age.findViewById(R.id.ok_btn).performClick();
        HomeRun.idle();
    }

    private static Intent nextGame() {
        Intent intent = HomeRun.nextStarted();
        assertNotNull("game started", intent);
        // Fails unless the next started activity is the game page.
        assertEquals(H5GameContentActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listShowsGamesAndAnUnconnectedPlayOpensTheGamePage() {
        H5GameListActivity list = openGames(null);
        View first = row(list, 0);
        assertEquals("Tap Beat", ((TextView) first.findViewById(R.id.name_txt)).getText().toString());
        assertEquals("Tap with the beat", ((TextView) first.findViewById(R.id.content_txt)).getText().toString());
        assertEquals("34", ((TextView) first.findViewById(R.id.open_num_txt)).getText().toString());
        assertNotNull(((android.widget.ImageView) first.findViewById(R.id.icon_img)).getDrawable());
        assertEquals("Squeeze Race", ((TextView) row(list, 1).findViewById(R.id.name_txt)).getText().toString());

        MediaFixtures.clearStarted();
        play(list, 0);
        Intent intent = nextGame();
        GameListBean bean = (GameListBean) intent.getSerializableExtra("gameBean");
        assertEquals("g1", bean.getId());
        // With no toy the isYaGan extra is not set at all, unlike the pressure-toy cancel path
        // where it is present and false.
        assertFalse(intent.hasExtra("isYaGan"));
        H5GameContentActivity game = HomeRun.open(intent);
        // The WebView's last loaded URL is exactly the url served for g1.
        assertEquals(server.gamePageUrl("g1"), shadowOf((android.webkit.WebView) game.findViewById(com.garnetec.base_library.R.id.webView)).getLastLoadedUrl());
        // Fails unless isYaGan is false.
        assertFalse(game.isYaGan());

        // a pressure-only game: a notice, no game
        MediaFixtures.clearStarted();
        play(list, 1);
        // The notice is a confirm popup on the list.
        assertNotNull(HomeRun.popup(list, ConfirmPopupView.class));
        // No activity is started for the type 2 game.
        assertNull(HomeRun.nextStarted());
    }

    @Test
    public void pressureToyChoosesTheModeAndOffersTheShop() {
        // This toy, named SCB02P, is the one that gets the mode choice.
        H5GameListActivity list = openGames(ToyDevice.v2("C0:00:00:00:13:01", "SCB02P", 0x53));
        MediaFixtures.clearStarted();
        play(list, 0);
        ModeSelectDialog mode = HomeRun.popup(list, ModeSelectDialog.class);
        assertNotNull("mode choice", mode);
        // in this app's mode the shop link is hidden
        assertEquals(View.GONE, mode.findViewById(R.id.shop_txt_btn).getVisibility());
        // Confirming the mode starts the game with isYaGan true.
        mode.findViewById(R.id.ok_btn).performClick();
        assertTrue(nextGame().getBooleanExtra("isYaGan", false));

        // No clearStarted is needed here because nextGame already consumed the previous intent.
        play(list, 0);
        // Cancelling still starts the game, but with the mode off.
        HomeRun.popup(list, ModeSelectDialog.class).findViewById(R.id.cancel_btn).performClick();
        Intent plain = nextGame();
        assertTrue(plain.hasExtra("isYaGan"));
        // Default true, so passing shows the extra is explicitly false.
        assertFalse(plain.getBooleanExtra("isYaGan", true));

        // where the shop is shown, it opens the shop page
        SystemStaticValue.is_NewLiWuMaoMode = false;
        // The flag was cleared just above, and with it the dialog offers the shop link.
        play(list, 0);
        HomeRun.popup(list, ModeSelectDialog.class).findViewById(R.id.shop_txt_btn).performClick();
        // Fails unless the next started activity is ShopWebBleActivity.
        assertEquals(ShopWebBleActivity.class.getName(), HomeRun.nextStartedClass());
    }

    @Test
    public void otherToyGetsTheTypeHintBeforeTheGame() {
        // A toy without that name takes the type hint route instead of the mode choice.
        H5GameListActivity list = openGames(ToyDevice.v2("C0:00:00:00:13:02", "LWM toy", 0x53));
        MediaFixtures.clearStarted();
        play(list, 0);
        TypeHintDialog hint = HomeRun.popup(list, TypeHintDialog.class);
        assertNotNull("type hint", hint);
        hint.findViewById(R.id.ok_btn).performClick();
        Intent intent = nextGame();
        // Default true, so passing shows the extra is set to false after the hint.
        assertFalse(intent.getBooleanExtra("isYaGan", true));
        assertEquals("g1", ((GameListBean) intent.getSerializableExtra("gameBean")).getId());
    }
}
