package com.garnetec.base_library.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.stubs.server.AppServer;
import com.garnetec.base_app_library.tools.pop.TipsHubManager;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test support for the account jobs: opens the Me tab from the launcher, fills forms, reads tips,
 * and gives the app a stored login as a previous session would have left it.
 */
final class AccountRun {

    private AccountRun() {
    }

    /** Launcher, "continue without a toy", then the Me tab. */
    static HomeActivity openMe() {
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        HomeActivity home = HomeRun.open(HomeRun.nextStarted());
        home.findViewById(R.id.home_tab_5).performClick();
        HomeRun.idle();
        return home;
    }

    static View me(HomeActivity home) {
        return HomeRun.fragment(home, "homeHOME_MODE_ME").getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The text of the tip popup the screen shows, or null. */
    static String tip(Activity activity) {
        TipsHubManager tip = HomeRun.popup(activity, TipsHubManager.class);
        if (tip == null) {
            return null;
        }
        TextView text = tip.findViewById(com.garnetec.base_app_library.R.id.tip_txt);
        return text == null ? null : text.getText().toString();
    }

    static void awaitTip(Activity activity, String expected) {
        HomeRun.await("tip \"" + expected + "\"", () -> expected.equals(tip(activity)));
    }

    /** The account as the app keeps it after a login (token included), like a previous session. */
    static void storeLogin(AppServer server, String email, String password) {
        String body = post(server.baseUrl() + "/api/authentication/api/v1/client/login",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        UserInfoBean bean = new Gson().fromJson(body, UserInfoBean.class);
        if (bean.getCode() != 200) {
            throw new AssertionError(body);
        }
        IUser.getInstance().setUserInfo(bean.getData());
    }

    private static String post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream is = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                is.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
