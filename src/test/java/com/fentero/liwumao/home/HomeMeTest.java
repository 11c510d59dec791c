/*
 * Opens the Me tab of a HomeActivity reached through HomeActivityTest.openHome and works through
 * the help_list rows, finding each by its SettingMode rather than its position. tap drains earlier
 * navigation, clicks the matching row and returns the next started intent. assertPage checks that
 * intent for WebViewActivity and for its title and url extras. The version row is checked first
 * with no resolver for the market intent and then with one registered.
 */
package com.fentero.liwumao.home;

import static com.fentero.liwumao.home.HomeRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingMode;
import com.garnetec.base_library.web.WebViewActivity;
import com.fentero.stubs.server.AppServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab of a logged-out user: its rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeMeTest {

    private static AppServer server;
    private ListView rows;
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        // before the first test's Application is created: its start already calls the server
        server = AppServer.start().pointApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Every test rebuilds the launcher, the home screen and tab 5, so the rows come from a
        // freshly created fragment.
        home = HomeActivityTest.openHome();
        home.findViewById(R.id.home_tab_5).performClick();
        idle();
        // The Me fragment's view exists only after the tab 5 click and idle above.
        rows = HomeRun.fragment(home, "homeHOME_MODE_ME").getView().findViewById(R.id.help_list);
    }

    @After
    public void tearDown() {
        HomeRun.reset();
    }

    /**
     * Returns null when the row starts nothing, which the version test relies on; a mode with no
     * row fails with an AssertionError.
     */
    private Intent tap(SettingMode mode) {
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((SettingBean) rows.getAdapter().getItem(i)).getSettingMode() == mode) {
                // performItemClick needs a row view, so one is built from the adapter; the
                // position also serves as the id.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                idle();
                return HomeRun.nextStarted();
            }
        }
        throw new AssertionError("no row " + mode);
    }

    /**
     * title and url are resource ids, resolved here and compared with the "Web_title" and
     * "Web_url" extras.
     */
    private void assertPage(SettingMode mode, int title, int url) {
        Intent page = tap(mode);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(home.getString(title), page.getStringExtra("Web_title"));
        assertEquals(home.getString(url), page.getStringExtra("Web_url"));
    }

    @Test
    public void rowsOpenGuidePrivacyAgreementAndAboutPages() {
        assertPage(SettingMode.GUIDE, com.garnetec.base_app_library.R.string.syjc, R.string.android_help_url);
        assertPage(SettingMode.PRIVACY, com.garnetec.base_app_library.R.string.ysxy, com.garnetec.base_app_library.R.string.android_privacy_url);
        assertPage(SettingMode.AGREEMENT, com.garnetec.base_app_library.R.string.fwtk, com.garnetec.base_app_library.R.string.android_agreement_url);
        assertPage(SettingMode.ABOUT, com.garnetec.base_app_library.R.string.gypp, R.string.android_about_url);

        // the page screen itself shows its title
        WebViewActivity web = HomeRun.open(tap(SettingMode.PRIVACY));
        TextView title = web.findViewById(R.id.navi_title_txt);
        assertEquals(home.getString(com.garnetec.base_app_library.R.string.ysxy), title.getText().toString());
    }

    @Test
    public void versionRowOpensTheStoreOnlyWhereOneIsInstalled() {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((SettingBean) rows.getAdapter().getItem(i)).getSettingMode() == SettingMode.VERSION) {
                TextView version = rows.getAdapter().getView(i, null, rows).findViewById(R.id.version_txt);
                // The row must show the version name from the manifest.
                assertEquals("the manifest's version", "1.6.8", version.getText().toString());
            }
        }
        // With no activity for the market intent, tapping the row starts nothing.
        assertNull("no store app: nothing opens", tap(SettingMode.VERSION));

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Details";
        // Registers an activity only for this package's market URI, so the app's lookup now finds
        // one.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);

        Intent opened = tap(SettingMode.VERSION);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Now the tap starts ACTION_VIEW with the same URI.
        assertEquals(market.getData(), opened.getData());
    }
}
