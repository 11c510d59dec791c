package com.fentero.liwumao.remote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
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
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test support for the remote, long-distance and wave tests: accounts, screens, views by text. */
public final class RemoteWaveRun {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private RemoteWaveRun() {
    }

    /**
     * Creates, starts and resumes the activity an intent names, as the system does, and keeps it
     * so that closeAll destroys it (utilcode's list of activities outlives a test otherwise).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            opened.add(controller);
            HomeRun.idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity, then the home screen behind its guide button. */
    public static HomeActivity openHome() {
        HelloActivity hello = open(HomeRun.launcherIntent());
        hello.findViewById(com.fentero.liwumao.R.id.guide_txt).performClick();
        return open(HomeRun.nextStarted());
    }

    /** Lets a finishing screen be destroyed, as the system does after finish(). */
    public static void destroy(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity && !activity.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        HomeRun.idle();
    }

    /**
     * After the stand-ins stopped: lets the main looper deliver what background threads still
     * posted. EventBus' main-thread poster stays "active" for good if its message is dropped with
     * the looper at the end of a test, and then no later test gets main-thread events.
     */
    public static void drainMainThread() {
        for (int i = 0; i < 10; i++) {
            HomeRun.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        HomeRun.idle();
    }

    /** Destroys the screens open() made, newest first. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            try {
                if (!c.get().isDestroyed()) {
                    c.get().finish();
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already torn down by the app
            }
        }
        opened.clear();
        HomeRun.idle();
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
