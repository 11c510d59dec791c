package com.fentero.liwumao.remote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentero.stubs.server.AppServer;
import com.garnetec.network.bean.IUser;
import com.garnetec.network.bean.UserInfoBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test support for the remote, long-distance and wave tests: accounts and finding views by text. */
public final class RemoteWaveRun {
    private RemoteWaveRun() {
    }

    /** The account as the app keeps it after a login (token included), like a previous session. */
    public static void storeLogin(AppServer server, String email, String password) {
        String body = http("POST", server.baseUrl() + "/api/authentication/api/v1/client/login",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null);
        UserInfoBean bean = new Gson().fromJson(body, UserInfoBean.class);
        if (bean.getCode() != 200) {
            throw new AssertionError(body);
        }
        IUser.getInstance().setUserInfo(bean.getData());
        IUser.getInstance().save();
    }

    /** A plain request to the server stand-in (GET when json is null). */
    public static String http(String method, String url, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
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

    /** The first visible TextView below root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
