/*
 * Drives the flows of an account that is already logged in when the app starts: verify the e-mail,
 * edit the profile and avatar, change the password and log out, read the version, session expiry,
 * and account deletion. loggedIn creates a member on the shared AppServer and stores a real login
 * token through AccountRun.storeLogin. It must therefore run before openMe, which starts the app
 * with that account. The email field set by loggedIn is what later assertions query on the server.
 * tapRow, row, pick and clickText find Me-tab rows, setting rows and popup entries, and
 * ShadowLooperIdle advances the main looper's clock for delayed steps.
 */
package com.garnetec.base_library.login;

import static com.garnetec.base_library.login.AccountRun.me;
import static com.garnetec.base_library.login.AccountRun.openMe;
import static com.garnetec.base_library.login.AccountRun.storeLogin;
import static com.garnetec.base_library.login.AccountRun.text;
import static com.garnetec.base_library.login.AccountRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.garnetec.base_library.login.dialog.ReNickNameDialog;
import com.garnetec.base_library.setting.bean.SettingBean;
import com.garnetec.base_library.setting.bean.SettingMode;
import com.garnetec.network.bean.IUser;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The jobs of a logged-in account, from the Me tab, against the server stand-in: verify e-mail,
 * profile edits, change password and log out, session expiry, delete account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    private static AppServer server;
    private static int accounts;
    /**
     * Set by loggedIn and null until then; every test calls loggedIn first.
     */
    private String email;

    @BeforeClass
    public static void startServer() {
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

    private static int bl(String name) {
        try {
            return com.garnetec.base_library.R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An account logged in by an earlier session of the app. */
    private void loggedIn(String nickname) {
        email = "member" + (++accounts) + "@mail.test";
        server.addMember(email, "secret12", nickname);
        // Posts a real login to the server, so a server-side session exists that expireSessions
        // and sessionCount can later act on.
        storeLogin(server, email, "secret12");
    }

    private static Intent tapRow(HomeActivity home, SettingMode mode) {
        // Drains earlier start requests, so the intent returned below belongs to this tap only.
        while (HomeRun.nextStarted() != null) {
            // forget earlier navigation
        }
        ListView rows = me(home).findViewById(R.id.help_list);
        // Scans the adapter for the SettingBean with the wanted mode. It builds a fresh view for
        // performItemClick and passes i as both position and id.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((SettingBean) rows.getAdapter().getItem(i)).getSettingMode() == mode) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                HomeRun.idle();
                return HomeRun.nextStarted();
            }
        }
        // Reached only when no row has the mode.
        throw new AssertionError("no row " + mode);
    }

    /** A row of a screen built from login_item_setting, by its title. */
    private static View row(Activity activity, String title) {
        ViewGroup content = activity.findViewById(bl("content_layout"));
        for (int i = 0; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            // Each child is expected to hold a title_txt TextView; the first whose text equals the
            // title is returned.
            if (title.equals(text(row, bl("title_txt")))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void pick(Activity activity, String entry) {
        BottomListPopupView list = HomeRun.popup(activity, BottomListPopupView.class);
        assertNotNull("bottom list shown", list);
        clickText(list, entry);
        HomeRun.idle();
    }

    private static void clickText(View root, String text) {
        // Walks the tree depth first. Returning only ends this branch, so every matching TextView
        // is clicked, not just the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void verifyEmailSendsACodeAndTheScreenChecksIt() {
        loggedIn("Verifier");
        HomeActivity home = openMe();
        assertEquals(View.VISIBLE, me(home).findViewById(R.id.verify_layout).getVisibility());
        me(home).findViewById(R.id.verify_btn).performClick();
        // A lambda cannot assign a local, so the one-element array carries the intent captured
        // while polling.
        Intent[] started = new Intent[1];
        HomeRun.await("verify screen opened", () -> (started[0] = HomeRun.nextStarted()) != null);
        Intent next = started[0];
        assertNotNull(server.mailedCode("verify", email));
        assertEquals(email, next.getStringExtra("emailStr"));
        EmailVerifyActivity verify = HomeRun.open(next);

        // Searches from the decor view. A five-digit code is refused on the screen before any
        // request, with the tip checked below.
        type(verify.getWindow().getDecorView(), bl("verificationCodeInput"), "12345");
        verify.findViewById(bl("submit_button")).performClick();
        HomeRun.idle();
        assertEquals(verify.getString(com.garnetec.base_app_library.R.string.qsrlwyzm), AccountRun.tip(verify));

        type(verify.getWindow().getDecorView(), bl("verificationCodeInput"), server.mailedCode("verify", email));
        verify.findViewById(bl("submit_button")).performClick();
        // Polls the app's stored profile, which changes only after the server accepts the mailed
        // code.
        HomeRun.await("verified", () -> IUser.getInstance().getUserInfo().getVerifyEmail());
        HomeRun.idle();
        assertTrue(server.member(email).verifyEmail);
        assertTrue(verify.isFinishing());
        // After verification the banner is removed from the layout, GONE and not merely invisible.
        assertEquals(View.GONE, me(home).findViewById(R.id.verify_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar view decodes the cropped JPEG
    public void profileEditsReachTheServerAndShowInTheMeHeaderAfterReload() throws Exception {
        loggedIn("Before");
        HomeActivity home = openMe();
        me(home).findViewById(R.id.round_login_layout).performClick();
        UserInfoActivity info = HomeRun.open(HomeRun.nextStarted());

        // nickname
        info.findViewById(bl("nick_txt")).performClick();
        HomeRun.idle();
        ReNickNameDialog nick = HomeRun.popup(info, ReNickNameDialog.class);
        ((EditText) nick.findViewById(bl("edit_view"))).setText("After");
        nick.findViewById(bl("ok_button")).performClick();
        HomeRun.await("nickname saved", () -> "After".equals(server.member(email).nickname));
        HomeRun.await("label", () -> "After".equals(text(info.getWindow().getDecorView(), bl("nick_txt"))));

        // hidden name, gender
        info.findViewById(bl("nick_show_txt")).performClick();
        // Picks the bottom-list entry whose text is this string resource; the server's hideName
        // flag must then turn true.
        pick(info, info.getString(com.garnetec.base_app_library.R.string.buxianshi));
        HomeRun.await("name hidden", () -> server.member(email).hideName);
        info.findViewById(bl("sex_txt")).performClick();
        pick(info, info.getString(com.garnetec.base_app_library.R.string.nv));
        // The entry picked here must be stored as gender 2 on the server.
        HomeRun.await("gender saved", () -> server.member(email).gender == 2);

        // age (the rule refuses three digits) and address
        info.findViewById(bl("age_txt")).performClick();
        Dialog age = ShadowDialog.getLatestDialog();
        ((EditText) age.findViewById(bl("edit_view"))).setText("123");
        age.findViewById(bl("ok_button")).performClick();
        // A three-digit age keeps the dialog open and sends nothing; the second attempt with 33 is
        // saved.
        assertTrue("refused, still open", age.isShowing());
        ((EditText) age.findViewById(bl("edit_view"))).setText("33");
        age.findViewById(bl("ok_button")).performClick();
        HomeRun.await("age saved", () -> server.member(email).age == 33);
        info.findViewById(bl("address_txt")).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(bl("edit_view"))).setText("Harbour Street");
        address.findViewById(bl("ok_button")).performClick();
        HomeRun.await("address saved", () -> "Harbour Street".equals(server.member(email).address));

        // avatar from the gallery, cropped square by uCrop's stand-in, then uploaded
        File picture = new File(info.getCacheDir(), "gallery.png");
        // A 40 by 20 picture is not square, so an uploaded square image proves the crop ran.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream os = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        info.findViewById(bl("user_logo")).performClick();
        pick(info, info.getString(com.garnetec.base_app_library.R.string.xiangce));
        Intent chooser = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser with the file's URI, which makes the screen start the crop activity
        // for a result.
        shadowOf(info).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // Runs the crop activity for real and returns its result code and intent to the profile
        // screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        HomeRun.await("photo uploaded", () -> server.member(email).photo != null);
        HomeRun.await("upload answered", () -> info.findViewById(bl("user_img_sel")).getVisibility() == View.INVISIBLE);
        // the profile is fetched again 100 ms later for the photo's address
        ShadowLooperIdle.advance(Duration.ofMillis(200));
        HomeRun.await("photo stored in the app", () -> server.member(email).photo.equals(IUser.getInstance().getUserInfo().getPhoto()));
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(
                server.fileBytes(server.member(email).photo), 0, server.fileBytes(server.member(email).photo).length);
        // Decodes the bytes the server received; equal width and height shows the 40 by 20 picture
        // was cropped square.
        assertEquals("square crop", uploaded.getWidth(), uploaded.getHeight());

        // a new start of the app shows the changes in the Me header
        HomeActivity again = openMe();
        assertEquals("After", text(me(again), R.id.user_name));
        assertEquals(email, text(me(again), R.id.user_email));
        assertEquals(33, IUser.getInstance().getUserInfo().getAge());
        assertEquals("Harbour Street", IUser.getInstance().getUserInfo().getAddress());
    }

    @Test
    public void changePasswordThenLogOutFromTheSettings() {
        loggedIn("Changer");
        HomeActivity home = openMe();
        LoginSettingActivity settings = HomeRun.open(tapRow(home, SettingMode.SETTING));
        row(settings, settings.getString(com.garnetec.base_app_library.R.string.xgmm)).performClick();
        View root = settings.getWindow().getDecorView();
        type(root, bl("psw_edit"), "secret12");
        type(root, bl("new_psw_edit"), "fresh123");
        // The confirmation differs from the new password, fresh124 against fresh123, so only a tip
        // appears and nothing is sent.
        type(root, bl("re_new_psw_edit"), "fresh124");
        settings.findViewById(bl("submit_button")).performClick();
        HomeRun.idle();
        assertEquals(settings.getString(com.garnetec.base_app_library.R.string.lcsrdxmmbyzqcxsr), AccountRun.tip(settings));

        type(root, bl("re_new_psw_edit"), "fresh123");
        settings.findViewById(bl("submit_button")).performClick();
        HomeRun.await("password changed", () -> "fresh123".equals(server.member(email).password));
        // A successful change logs the user out and starts the login screen, checked below.
        HomeRun.await("asked to log in again", () -> !IUser.getInstance().isLogin());
        HomeRun.idle();
        assertEquals(LoginActivity.class.getName(), HomeRun.nextStartedClass());
        assertEquals(View.VISIBLE, me(home).findViewById(R.id.login_btn).getVisibility());

        // log in with the new password, then log out
        storeLogin(server, email, "fresh123");
        HomeActivity again = openMe();
        LoginSettingActivity settings2 = HomeRun.open(tapRow(again, SettingMode.SETTING));
        settings2.findViewById(bl("login_out")).performClick();
        HomeRun.idle();
        ConfirmPopupView confirm = HomeRun.popup(settings2, ConfirmPopupView.class);
        confirm.tv_confirm.performClick();
        HomeRun.await("logged out", () -> !IUser.getInstance().isLogin());
        HomeRun.idle();
        // Logging out must close the account's only server session.
        assertEquals(0, server.sessionCount(email));
        assertTrue(settings2.isFinishing());
        assertEquals(View.VISIBLE, me(again).findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        loggedIn("Reader");
        LoginAboutActivity about = HomeRun.open(tapRow(openMe(), SettingMode.LOGIN_ABOUT));
        // The label is the version string resource followed by a space and 1.6.8.
        assertEquals(about.getString(com.garnetec.base_app_library.R.string.bbxx) + " 1.6.8",
                text(about.getWindow().getDecorView(), bl("version_txt")));
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensTheLoginScreen() {
        loggedIn("Expired");
        // The stored token is invalid on the server before the app starts, so the start with it
        // must log the user out.
        server.expireSessions(email);
        HomeActivity home = openMe();
        HomeRun.await("logged out", () -> !IUser.getInstance().isLogin());
        HomeRun.idle();
        assertEquals(LoginActivity.class.getName(), HomeRun.nextStartedClass());
        assertEquals(View.VISIBLE, me(home).findViewById(R.id.login_btn).getVisibility());
        // The logged-out header shows an empty name.
        assertEquals("", text(me(home), R.id.user_name));
    }

    @Test
    public void deleteAccountDeletesItOnTheServerAndRestartsTheApp() {
        loggedIn("Leaver");
        HomeActivity home = openMe();
        LoginSettingActivity settings = HomeRun.open(tapRow(home, SettingMode.SETTING));
        row(settings, settings.getString(com.garnetec.base_app_library.R.string.zhzx)).performClick();
        SignOutActivity signOut = HomeRun.open(HomeRun.nextStarted());
        assertEquals("Leaver", text(signOut.getWindow().getDecorView(), bl("nick_text")));

        signOut.findViewById(bl("signout_btn")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(bl("ok_button")).performClick();
        // Both are polled: the server drops the member, then the app drops the login.
        HomeRun.await("account deleted", () -> server.member(email) == null);
        HomeRun.await("logged out", () -> !IUser.getInstance().isLogin());
        AccountRun.awaitTip(signOut, signOut.getString(com.garnetec.base_app_library.R.string.zxcg));
        // the app restarts once the tip closes
        ShadowLooperIdle.advance(Duration.ofSeconds(2));
        Intent restart = HomeRun.nextStarted();
        assertNotNull(restart);
        // The restart must target the launcher's component.
        assertEquals(HomeRun.launcherIntent().getComponent(), restart.getComponent());
        assertNull(server.login(email));
        assertFalse(IUser.getInstance().isLogin());
    }

    /** Moves the main looper's clock (timed steps: tips, delayed refetches). */
    private static final class ShadowLooperIdle {
        static void advance(Duration d) {
            // Runs every main-looper task due within the given duration, moving the shadow clock
            // forward.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(d);
        }
    }
}
