/*
 * Drives the account flows a logged-out user starts from the Me tab: register, log in after a
 * refused password, refuse a bad e-mail before any request, reset a forgotten password, and the
 * open log posted at start. The app is pointed at a local AppServer shared by every test in the
 * class, so each test uses a fresh e-mail from a shared counter and compares call counts relative
 * to a baseline. Each test opens the Me tab through AccountRun, opens the login screen with
 * openLogin, picks a page with page, and fills fields through ids resolved by bl. Asynchronous
 * results are polled with HomeRun.await, and HomeRun.idle runs the UI work that follows.
 */
package com.garnetec.base_library.login;

import static com.garnetec.base_library.login.AccountRun.awaitTip;
import static com.garnetec.base_library.login.AccountRun.me;
import static com.garnetec.base_library.login.AccountRun.openMe;
import static com.garnetec.base_library.login.AccountRun.text;
import static com.garnetec.base_library.login.AccountRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.garnetec.network.bean.IUser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs from the Me tab, against the server stand-in: register, log in, wrong password
 * and empty e-mail, forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static AppServer server;
    /**
     * Counts the accounts created in this class. It only grows, so the members kept on the shared
     * server never collide.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        // Pointed before the Application starts, so its open log reaches the stand-in too.
        server = AppServer.start().pointApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs after every test, so the next test starts from HomeRun's reset state while the server
     * keeps its members.
     */
    @After
    public void tearDown() {
        HomeRun.reset();
    }

    private static String newEmail() {
        return "user" + (++accounts) + "@mail.test";
    }

    private static int bl(String name) {
        try {
            // Looks up the static int field with this name on base_library's R.id, so getInt takes
            // null. A missing name becomes an AssertionError that fails the test.
            return com.garnetec.base_library.R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Me tab → login button → the login screen. */
    private static LoginActivity openLogin(HomeActivity home) {
        me(home).findViewById(R.id.login_btn).performClick();
        // Runs the queued click work so the start request is recorded before nextStarted reads it.
        HomeRun.idle();
        return HomeRun.open(HomeRun.nextStarted());
    }

    /** The login screen's pages: 0 log in, 1 register, 2 reset password. */
    private static View page(LoginActivity login, int index) {
        android.view.ViewGroup content = login.findViewById(android.R.id.content);
        // Expects the content's first child to hold the pages in order, so index 0 is log in, 1 is
        // register and 2 is reset.
        return ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void registerFromTheMeTabLogsInAndRedrawsTheHeader() {
        HomeActivity home = openMe();
        LoginActivity login = openLogin(home);
        View loginPage = page(login, 0);
        View registerPage = page(login, 1);
        // The register button on page 0 only switches pages; the second register_btn, on page 1,
        // submits.
        loginPage.findViewById(bl("register_btn")).performClick();
        assertEquals(View.VISIBLE, registerPage.getVisibility());

        String email = newEmail();
        type(registerPage, bl("email_edit"), email);
        type(registerPage, bl("psw_edit"), "secret12");
        type(registerPage, bl("re_psw_edit"), "secret12");
        registerPage.findViewById(bl("register_btn")).performClick();

        // The request is asynchronous, so this polls until the user singleton reports a login,
        // then idles for the header redraw.
        HomeRun.await("registered and logged in", () -> IUser.getInstance().isLogin());
        HomeRun.idle();
        assertNotNull(server.member(email));
        assertEquals(email, IUser.getInstance().getUserInfo().getEmail());
        assertTrue(login.isFinishing());
        // the Me header shows the new account
        assertEquals(email, text(me(home), R.id.user_email));
        assertEquals("user" + accounts, text(me(home), R.id.user_name));
        // The button is hidden but still takes layout space, so the check is INVISIBLE and not
        // GONE.
        assertEquals(View.INVISIBLE, me(home).findViewById(R.id.login_btn).getVisibility());
        // after login the Me tab posts the open log again, now with the member
        String id = server.member(email).id;
        // Matches any posted open log whose memberId equals the server's id for this e-mail. Logs
        // without a member do not match.
        HomeRun.await("open log with the member", () -> server.openLogs().stream().anyMatch(l -> id.equals(l.get("memberId"))));
    }

    @Test
    public void logInRefusesAWrongPasswordWithTheServersMessageThenLogsIn() {
        String email = newEmail();
        server.addMember(email, "right123", "Second");
        HomeActivity home = openMe();
        LoginActivity login = openLogin(home);
        View loginPage = page(login, 0);

        type(loginPage, bl("email_edit"), email);
        type(loginPage, bl("psw_edit"), "wrong123");
        loginPage.findViewById(bl("login_btn")).performClick();
        awaitTip(login, "Wrong e-mail or password.");
        assertFalse(IUser.getInstance().isLogin());

        type(loginPage, bl("psw_edit"), "right123");
        loginPage.findViewById(bl("login_btn")).performClick();
        HomeRun.await("logged in", () -> IUser.getInstance().isLogin());
        HomeRun.idle();
        assertEquals("Second", text(me(home), R.id.user_name));
        // The refused attempt must not have opened a session, so exactly one exists after the
        // successful login.
        assertEquals(1, server.sessionCount(email));
        // the account's toy names are fetched with the token, sent raw
        HomeRun.await("toy names fetched", () -> !server.calls("GET", "/member-toys").isEmpty());
        java.util.List<AppServer.Call> toys = server.calls("GET", "/member-toys");
        // Compares with the most recent /member-toys call. The header must equal the token value
        // itself, with no scheme prefix.
        assertEquals(IUser.getInstance().getUserInfo().getTokenValue(),
                toys.get(toys.size() - 1).headers.get("Authorization"));
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        HomeActivity home = openMe();
        LoginActivity login = openLogin(home);
        View loginPage = page(login, 0);
        // The server is shared, so only calls made after this baseline are counted.
        int before = server.calls("POST", "/client/login").size();

        type(loginPage, bl("email_edit"), "someone@mail.test");
        // The field first held an address and is then cleared, so the empty case follows earlier
        // content.
        type(loginPage, bl("email_edit"), "");
        type(loginPage, bl("psw_edit"), "secret12");
        loginPage.findViewById(bl("login_btn")).performClick();
        HomeRun.idle();
        assertEquals(login.getString(com.garnetec.base_app_library.R.string.qsrndyx), AccountRun.tip(login));

        type(loginPage, bl("email_edit"), "not-an-address");
        loginPage.findViewById(bl("login_btn")).performClick();
        HomeRun.idle();
        assertEquals(login.getString(com.garnetec.base_app_library.R.string.yxgscw), AccountRun.tip(login));
        // Neither refusal may reach the server, so the count is unchanged.
        assertEquals(before, server.calls("POST", "/client/login").size());
    }

    @Test
    public void forgottenPasswordGetsACodeAndSetsANewPassword() {
        String email = newEmail();
        server.addMember(email, "old12345", "Forgetful");
        HomeActivity home = openMe();
        LoginActivity login = openLogin(home);
        View loginPage = page(login, 0);
        View resetPage = page(login, 2);
        type(loginPage, bl("email_edit"), email);
        loginPage.findViewById(bl("forget_psw")).performClick();
        assertEquals(View.VISIBLE, resetPage.getVisibility());
        // The reset page is prefilled with the e-mail typed on the login page.
        assertEquals(email, text(resetPage, bl("email_edit")));

        resetPage.findViewById(bl("code_btn")).performClick();
        HomeRun.await("code mailed", () -> server.mailedCode("reset", email) != null);
        // After sending, the code button must become disabled. It is polled because the change
        // follows the server's answer.
        HomeRun.await("code button waits", () -> !resetPage.findViewById(bl("code_btn")).isEnabled());

        // Types a code that surely differs from the mailed one: if the mailed code is 000000,
        // 111111 is typed, otherwise 000000.
        type(resetPage, bl("code_edit"), "000000".equals(server.mailedCode("reset", email)) ? "111111" : "000000");
        type(resetPage, bl("new_psw_edit"), "new12345");
        resetPage.findViewById(bl("rest_psw_btn")).performClick();
        awaitTip(login, "The verification code is wrong.");

        type(resetPage, bl("code_edit"), server.mailedCode("reset", email));
        resetPage.findViewById(bl("rest_psw_btn")).performClick();
        HomeRun.await("back on the login form", () -> loginPage.getVisibility() == View.VISIBLE);
        // The server stores the password as given, so it is compared directly.
        assertEquals("new12345", server.member(email).password);

        type(loginPage, bl("psw_edit"), "new12345");
        loginPage.findViewById(bl("login_btn")).performClick();
        HomeRun.await("logged in with the new password", () -> IUser.getInstance().isLogin());
    }

    @Test
    public void appStartPostsTheOpenLog() {
        // every start of the Application posts one, without a member while logged out
        HomeRun.await("open log of a start", () -> server.openLogs().stream().anyMatch(l ->
                !l.containsKey("memberId") && String.valueOf(l.get("deviceModel")).contains(":")
                        && l.get("identification") != null && l.get("systemVersion") != null));
    }
}
