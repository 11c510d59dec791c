package com.fentero.liwumao.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.network.NetworkManager;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.function.BooleanSupplier;

/**
 * Test support for the start and home screens: launches the manifest's launcher activity as
 * Android does, follows the activities a screen starts, and waits for the stand-ins.
 */
public final class HomeRun {

    private HomeRun() {
    }

    /**
     * Call from @After: resets the Bluetooth stand-in's process-wide state (which gives the next
     * test a fresh default EventBus) and subscribes NetworkManager, a process-wide singleton that
     * subscribes once when created, to that fresh bus, as in a newly started process.
     */
    public static void reset() {
        NetworkManager network = NetworkManager.getInstance();
        // Requests the finished test left running answer first, to the bus they were sent from: a
        // reply posted to the fresh bus while Robolectric resets the main looper would leave that
        // bus' main-thread poster stuck for the next test.
        long end = System.currentTimeMillis() + 2000;
        while (runningCalls() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        ToyBluetooth.reset();
        if (!EventBus.getDefault().isRegistered(network)) {
            EventBus.getDefault().register(network);
        }
    }

    /** Requests of the app's NetworkManager that have not answered yet. */
    public static int runningCalls() {
        okhttp3.OkHttpClient client = ReflectionHelpers.getField(NetworkManager.getInstance(), "client");
        return client.dispatcher().runningCallsCount();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's MAIN/LAUNCHER intent, resolved by the package manager. */
    public static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return intent;
    }

    /** Creates, starts and resumes the activity an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        // utilcode's Utils (ActivityUtils' activity tracking) keeps the first Application it saw;
        // each test has a new one, as a newly started process would
        Utils.init(app());
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch() {
        return open(launcherIntent());
    }

    /** The next activity the app started (from any screen), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Name of the class the next started activity intent targets. */
    public static String nextStartedClass() {
        Intent intent = nextStarted();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (e.g. a reply of the server stand-in), moving
     * the clock one frame between two checks. Frames left to run on their own would each move the
     * clock a frame inside one idle for as long as an animation runs (the launcher's scan
     * animation is endless), and a tip's 1.5 s could pass before the condition is checked again.
     */
    public static void await(String what, BooleanSupplier condition) {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        try {
            long end = System.currentTimeMillis() + 10_000;
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new AssertionError(e);
                }
            }
        } finally {
            ShadowChoreographer.setPaused(paused);
            if (!paused && ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
                // the frame the wait left scheduled comes due, so that frames run on their own again
                ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
            }
        }
    }

    /** Phone ready, the toy in range, scan until the app has connected to it. */
    public static ToyDevice connectToy(ToyDevice toy) {
        ToyBluetooth.phoneReady();
        toy.inRange();
        BleManager ble = BleManager.getInstance();
        // the first call may only set up the adapter (as BleManager does when it has none yet)
        for (int i = 0; i < 2 && !ble.isScanningBLE() && !ble.isBleConnected(); i++) {
            ble.startLDeviceScan();
        }
        for (int i = 0; i < 100 && !ble.isBleConnected(); i++) {
            ToyBluetooth.run(100);
        }
        if (!ble.isBleConnected()) {
            throw new AssertionError("toy did not connect");
        }
        return toy;
    }

    /** The first view of a type below a root (e.g. a popup over an activity's content). */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <V extends View> V popup(Activity activity, Class<V> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /** The fragment the activity shows under a tag (HomeActivity tags are "home" + the mode). */
    public static Fragment fragment(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** All texts the screen shows, in view order, for the start command. */
    public static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof android.widget.AdapterView) {
            android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    collectTexts(adapter.getView(i, null, (ViewGroup) view), out);
                }
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
