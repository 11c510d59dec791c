/*
 * Drives three older screens in Robolectric against a local AppServer. The first is the settings
 * list and the activity each row starts. The second is the feedback form: its refusal of empty
 * text, a successful post and a server error reply. The third is the heat button and its effect on
 * the static SystemStaticValue.isOpenHot flag. setUp starts a server before each test, and
 * tearDown stops it and resets ToyBluetooth, so every test gets a fresh server. The feedback test
 * changes a system property partway through, and awaitToast covers the gap between the server
 * thread's reply and the main looper that shows the toast.
 */
package com.fentero.liwumao.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fentero.liwumao.AboutActivity;
import com.fentero.liwumao.FeedbackActivity;
import com.fentero.liwumao.R;
import com.fentero.liwumao.SettingActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_library.web.WebViewActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Screens of the older chooser that the current app still builds (issue "Classes from other versions"). */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start().pointApp();
    }

    @After
    public void tearDown() {
        server.stop();
        ToyBluetooth.reset();
    }

    @Test
    public void settingRowsOpenFeedbackAboutAndWebPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = setting.findViewById(R.id.help_list);
        // The settings list has exactly five rows; the loop below clicks rows 1 to 4, and row 0 is
        // never clicked.
        assertEquals(5, list.getAdapter().getCount());

        // Indexed by row: slot 0 is null because the loop starts at 1, and rows 3 and 4 both open
        // the web page activity.
        Class<?>[] opened = {null, FeedbackActivity.class, AboutActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 1; i < 5; i++) {
            // A freshly built row view is passed as the clicked view, and position and id are both
            // the row index.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
    }

    /** Runs the main looper until the latest toast reads text (the form's reply comes from a server thread). */
    private static void awaitToast(String text) {
        // Stops as soon as the latest toast matches. After 50 rounds (5 s of looper time, about 1
        // s of real sleep) it returns without failing, so the caller's assertEquals reports any
        // mismatch.
        for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The real sleep gives the server thread time to answer between looper runs.
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    @Test
    public void feedbackRefusesEmptyTextThenPostsTheForm() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty, the click must show the qsrndwt toast and post nothing to the
        // server.
        feedback.findViewById(R.id.submit_button).performClick();
        assertEquals(feedback.getString(R.string.qsrndwt), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks().isEmpty());

        ((android.widget.EditText) feedback.findViewById(R.id.content_edit)).setText("it stops");
        ((android.widget.EditText) feedback.findViewById(R.id.email_edit)).setText("a@b.c");
        feedback.findViewById(R.id.submit_button).performClick();
        awaitToast(feedback.getString(R.string.gxfk));
        List<Map<String, Object>> sent = server.feedbacks();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).toString().contains("it stops"));
        assertEquals(feedback.getString(R.string.gxfk), ShadowToast.getTextOfLatestToast());

        // a server that answers the form with an error status: the loading popup closes, the failure shows
        System.setProperty(AppServer.URL_PROPERTY, server.baseUrl() + "/moved");
        ((android.widget.EditText) feedback.findViewById(R.id.content_edit)).setText("it stops");
        ((android.widget.EditText) feedback.findViewById(R.id.email_edit)).setText("a@b.c");
        feedback.findViewById(R.id.submit_button).performClick();
        awaitToast(feedback.getString(R.string.tjsb));
        System.setProperty(AppServer.URL_PROPERTY, server.baseUrl());
        assertEquals(feedback.getString(R.string.tjsb), ShadowToast.getTextOfLatestToast());
        // After the failure, no loading popup may be left on the feedback screen.
        assertNull(HomeRun.popup(feedback, LoadingPopupView.class));
    }

    @Test
    public void heatButtonOfTheOlderSoundScreenTogglesTheSharedFlag() {
        // The flag is static and outlives a single test, so it is set to false first; two clicks
        // then prove that it toggles both ways.
        SystemStaticValue.isOpenHot = false;
        com.fentero.liwumao.SoundActivity sound = Robolectric.buildActivity(com.fentero.liwumao.SoundActivity.class).setup().get();
        sound.findViewById(R.id.hot_btn).performClick();
        assertTrue(SystemStaticValue.isOpenHot);
        sound.findViewById(R.id.hot_btn).performClick();
        assertFalse(SystemStaticValue.isOpenHot);
    }
}
