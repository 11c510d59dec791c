/*
 * Reaches HomeActivity as a user would, through the launcher and its guide button, and checks the
 * tab bar, the visibility of the wave tab and the toolbar's connected-toy name. Tabs are checked
 * through the fragments HomeRun finds by tag. Each click is followed by idle so pending work, such
 * as the fragment change, runs first. The AppServer is shared by the whole class and started
 * before any Application exists, and HomeRun.reset runs after each test.
 */
package com.fentero.liwumao.home;

import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentero.liwumao.R;
import com.fentero.liwumao.device.DeviceListActivity;
import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.fragment.HomeInteractionFragment;
import com.fentero.liwumao.home.fragment.HomeMeFragment;
import com.fentero.liwumao.home.fragment.HomePlayFragment;
import com.fentero.liwumao.home.fragment.HomeStoreFragment;
import com.fentero.liwumao.views.GradientRadioButton;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.manager.BleManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen, reached from the launcher: tabs, the wave tab, the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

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

    @After
    public void tearDown() {
        HomeRun.reset();
    }

    /** Launcher, then "continue without a toy". */
    static HomeActivity openHome() {
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        // The guide button connects no toy; open turns the recorded intent into a running
        // HomeActivity.
        return HomeRun.open(HomeRun.nextStarted());
    }

    private static void tab(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private static boolean shown(Fragment f) {
        // Shown means added, not hidden and with its view created; a null from the tag lookup
        // gives false instead of an exception.
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null;
    }

    @Test
    public void tabsSwitchByHidingAndShowingFragments() {
        HomeActivity home = openHome();
        // Tags are "home" followed by the mode name; play is the fragment visible on entry.
        Fragment play = HomeRun.fragment(home, "homeHOME_MODE_PLAY");
        assertTrue(play instanceof HomePlayFragment);
        assertTrue(shown(play));

        tab(home, R.id.home_tab_3);
        Fragment interaction = HomeRun.fragment(home, "homeHOME_MODE_INTERACTION");
        assertTrue(interaction instanceof HomeInteractionFragment);
        assertTrue(shown(interaction));
        // Switching tabs hides fragments rather than removing them, so the same instances survive;
        // assertSame checks this again on the return to tab 1.
        assertTrue("play kept, hidden", play.isAdded() && play.isHidden());
        // an unchecked tab's text is drawn in its solid colour
        GradientRadioButton playTab = home.findViewById(R.id.home_tab_1);
        // Sets a known colour and then draws onto an off-screen 100x100 bitmap, because the paint
        // colour is only read back after a draw.
        playTab.setUnselectedColor(0xFF808080);
        playTab.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(0xFF808080, playTab.getPaint().getColor());

        tab(home, R.id.home_tab_4);
        assertTrue(HomeRun.fragment(home, "homeHOME_MODE_STORE") instanceof HomeStoreFragment);
        assertTrue(interaction.isHidden());

        tab(home, R.id.home_tab_5);
        Fragment me = HomeRun.fragment(home, "homeHOME_MODE_ME");
        assertTrue(me instanceof HomeMeFragment);
        assertTrue(shown(me));

        tab(home, R.id.home_tab_1);
        assertSame("the same play fragment comes back", play, HomeRun.fragment(home, "homeHOME_MODE_PLAY"));
        assertTrue(shown(play));
        assertTrue(me.isHidden());
    }

    @Test
    public void waveTabIsHiddenUntilAToyConnects() {
        HomeActivity home = openHome();
        // Tab 2 starts GONE with no connection; a toy connected while the screen is up must make
        // it VISIBLE.
        View wave = home.findViewById(R.id.home_tab_2);
        assertEquals(View.GONE, wave.getVisibility());

        HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:11", "LWM toy", 0x53));
        idle();
        assertEquals(View.VISIBLE, wave.getVisibility());
    }

    @Test
    public void toolbarShowsTheToyAndOpensTheDeviceList() {
        HomeActivity home = openHome();
        TextView connectName = home.findViewById(R.id.connect_name);
        assertEquals("", connectName.getText().toString());

        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:00:12", "LWM toy", 0x53));
        idle();
        // Compared with the name BleManager holds for the current connection, not with the name
        // the toy was created with.
        String name = BleManager.getInstance().currConnectBean.getDeviceName();
        assertEquals(name, connectName.getText().toString());

        // Drains every start recorded so far, so the assertion below sees only what the click
        // causes.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        connectName.performClick();
        assertEquals(DeviceListActivity.class.getName(), HomeRun.nextStartedClass());

        // When the toy goes out of range the name is cleared again.
        toy.outOfRange();
        idle();
        assertEquals("", connectName.getText().toString());
    }
}
