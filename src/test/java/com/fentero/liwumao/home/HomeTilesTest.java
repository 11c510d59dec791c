package com.fentero.liwumao.home;

import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.auto.LWM_AutoActivity;
import com.fentero.liwumao.custom_lwm.CustomLWMActivity;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.liwumao.touch.BY_FreeActivity;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_library.home.PressureActivity;
import com.garnetec.base_library.home.RotateActivity;
import com.garnetec.base_library.sound.SoundActivity;
import com.garnetec.base_library.web.WebViewActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Play and Interaction tabs: the tiles and the banners from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    /**
     * Shared by every test in the class; created in startServer and stopped in stopServer.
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
     * Runs after each test: pointApp is called again because two tests set AppServer.URL_PROPERTY
     * to other addresses, and the following test expects this server.
     */
    @After
    public void tearDown() {
        server.pointApp();
        HomeRun.reset();
    }

    /**
     * Reads each adapter item's TypeMode in position order, so an equality check covers both which
     * tiles appear and their order; an item that is not a FunctionBean would throw
     * ClassCastException.
     */
    private static List<FunctionBean.TypeMode> tiles(GridView grid) {
        List<FunctionBean.TypeMode> types = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            types.add(((FunctionBean) grid.getAdapter().getItem(i)).getType());
        }
        return types;
    }

    private static String tap(GridView grid, int position) {
        // Each nextStarted call removes one queued intent, so this empty loop empties the queue
        // and only the intent started by this tap is read.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        // The item view comes straight from the adapter with no convert view, so a tap works even
        // where the grid has laid out no child; the position is passed as both position and id.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        idle();
        Intent next = HomeRun.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Fragments are found by the tag "home" plus the mode name, as HomeRun.fragment documents.
     */
    private static GridView grid(HomeActivity home, String tag) {
        return HomeRun.fragment(home, tag).getView().findViewById(R.id.grid_view);
    }

    @Test
    public void playTilesFitTheConnectedToyAndOpenEachModesScreen() {
        // Connected before home opens, so the Play grid is built with this toy's six tiles; the
        // toy in the next test yields FUNCTION_PRESSURE at position 2 instead of FUNCTION_ROTATE,
        // so the tile set depends on the device given.
        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:21", "LWM toy", 0x53));
        HomeActivity home = HomeActivityTest.openHome();
        GridView grid = grid(home, "homeHOME_MODE_PLAY");
        assertEquals(Arrays.asList(FunctionBean.TypeMode.FUNCTION_TOUCH, FunctionBean.TypeMode.FUNCTION_AUTO,
                FunctionBean.TypeMode.FUNCTION_ROTATE, FunctionBean.TypeMode.FUNCTION_MUSIC,
                FunctionBean.TypeMode.FUNCTION_SOUND, FunctionBean.TypeMode.FUNCTION_CUSTOM), tiles(grid));

        // Each tap first empties the intent queue, so each assertion sees only that tile's launch;
        // position 3's target is compared by its class name as a string.
        assertEquals(BY_FreeActivity.class.getName(), tap(grid, 0));
        assertEquals(LWM_AutoActivity.class.getName(), tap(grid, 1));
        assertEquals(RotateActivity.class.getName(), tap(grid, 2));
        assertEquals("com.torverix.local_music.music.MusicActivity", tap(grid, 3));
        assertEquals(SoundActivity.class.getName(), tap(grid, 4));
        assertEquals(CustomLWMActivity.class.getName(), tap(grid, 5));
    }

    @Test
    public void theToysTileComesWithTheConnectionAndGoesWithIt() {
        // No toy is connected here, so the Play grid starts with five tiles.
        HomeActivity home = HomeActivityTest.openHome();
        GridView grid = grid(home, "homeHOME_MODE_PLAY");
        assertEquals(5, tiles(grid).size());

        // Connecting after the grid exists checks that the grid updates itself; idle runs the work
        // the connection posted to the main looper.
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:22", "LWM toy", 0x3a));
        idle();
        assertEquals(FunctionBean.TypeMode.FUNCTION_PRESSURE, tiles(grid).get(2));
        // grid.getCount reads the GridView's own count, so this catches an adapter that changed
        // its items without notifying the grid.
        assertEquals("the grid shows the new tile", 6, grid.getCount());
        assertEquals(PressureActivity.class.getName(), tap(grid, 2));

        // Dropping the toy out of range ends the connection, and the extra tile must go again,
        // back to five.
        toy.outOfRange();
        idle();
        assertEquals(5, tiles(grid).size());
    }

    @Test
    public void interactionShowsTheRemoteAndGameTiles() {
        HomeActivity home = HomeActivityTest.openHome();
        // home_tab_3 selects the Interaction tab, whose fragment is tagged
        // homeHOME_MODE_INTERACTION.
        home.findViewById(R.id.home_tab_3).performClick();
        idle();
        GridView grid = grid(home, "homeHOME_MODE_INTERACTION");
        assertEquals(Arrays.asList(FunctionBean.TypeMode.FUNCTION_REMOTE, FunctionBean.TypeMode.FUNCTION_GAME), tiles(grid));
        assertEquals("com.torverix.h5_game.H5GameListActivity", tap(grid, 1));
    }

    @Test
    public void bannersLoadFromTheServerAndOpenTheirLink() {
        // The banner is added before home opens, so the first banner request already returns it.
        String link = server.baseUrl() + "/games/play/1";
        server.addBanner(server.baseUrl() + "/files/1/banner.png", link, "Spring");
        HomeActivity home = HomeActivityTest.openHome();
        View page = HomeRun.fragment(home, "homeHOME_MODE_PLAY").getView();
        Banner<?, ?> banner = page.findViewById(R.id.banner_view);
        // The reply arrives asynchronously; HomeRun.await steps the clock one frame per check
        // until the banner turns visible.
        HomeRun.await("banners", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.default_img).getVisibility());

        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        // The banner shows its pages through an inner RecyclerView, found as the first one below
        // the banner.
        RecyclerView pages = HomeRun.find(banner, RecyclerView.class);
        assertNotNull(pages);
        // Each check measures and lays the pager out by hand at 1080 by 480 so that it creates
        // page views; the wait ends once one child exists.
        HomeRun.await("banner pages", () -> {
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 480);
            return pages.getChildCount() > 0;
        });
        // Searches from the first page's parent, the pager, for the first ImageView, which is the
        // banner image that opens the link.
        ImageView image = HomeRun.find((ViewGroup) pages.getChildAt(0).getParent(), ImageView.class);
        image.performClick();
        Intent web = HomeRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the link and title that were registered with the banner above.
        assertEquals(link, web.getStringExtra("Web_url"));
        assertEquals("Spring", web.getStringExtra("Web_title"));
    }

    /** Collects what the app's bus handlers throw (EventBus catches it and posts this event). */
    public static class Thrown {
        /**
         * A CopyOnWriteArrayList, so events delivered on any thread can be added while the test
         * reads the list.
         */
        final List<Throwable> caught = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onThrown(SubscriberExceptionEvent event) {
            caught.add(event.throwable);
        }
    }

    @Test
    public void repliesThatComeAfterHomeClosedAreLeftAlone() throws Exception {
        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:23", "LWM toy", 0x53));
        // a server that holds each request until the test lets it fail
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Accepted sockets are kept open and never answered, so each request stays pending
            // until the test closes them.
            List<Socket> held = new CopyOnWriteArrayList<>();
            // The accept loop ends when silent.close makes accept throw.
            new Thread(() -> {
                try {
                    while (true) {
                        held.add(silent.accept());
                    }
                } catch (IOException closed) {
                    // the test closed the server
                }
            }).start();
            // tearDown's pointApp restores the shared server's address afterwards.
            System.setProperty(AppServer.URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            controller.get().findViewById(R.id.home_tab_3).performClick();
            idle();
            // Opening Interaction and then Wave sends the requests the wait below counts.
            controller.get().findViewById(R.id.home_tab_2).performClick();
            // two banners and the recommended and hot wave lists
            HomeRun.await("the requests", () -> held.size() >= 4);
            // The activity is destroyed while all held requests are still pending.
            controller.pause().stop().destroy();

            // Registered only after destroy, so it collects only what handlers throw for replies
            // that arrive once home is closed.
            Thrown thrown = new Thrown();
            EventBus.getDefault().register(thrown);
            // Closing the server and every held socket makes each pending request fail.
            silent.close();
            for (Socket socket : held) {
                socket.close();
            }
            // Waits until OkHttp's dispatcher has no running calls; idle then runs the failure
            // deliveries queued on the main thread.
            HomeRun.await("the failed replies", () -> HomeRun.runningCalls() == 0);
            idle();
            EventBus.getDefault().unregister(thrown);
            assertEquals(Collections.emptyList(), thrown.caught);
        }
    }

    @Test
    public void withoutTheServerTheDefaultImageStaysAndAFailureTipShows() {
        // the app points at a stand-in's address where nothing answers any more
        AppServer gone = AppServer.start();
        String url = gone.baseUrl();
        gone.stop();
        System.setProperty(AppServer.URL_PROPERTY, url);
        HomeActivity home = HomeActivityTest.openHome();
        View page = HomeRun.fragment(home, "homeHOME_MODE_PLAY").getView();
        // The failure tip counts as shown once any BasePopupView sits under home's decor view.
        HomeRun.await("failure tip", () -> HomeRun.popup(home, BasePopupView.class) != null);
        assertEquals(View.GONE, page.findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.default_img).getVisibility());
    }
}
