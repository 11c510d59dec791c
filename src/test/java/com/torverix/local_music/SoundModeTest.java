/*
 * Runs the sound mode end to end under Robolectric: a saved sensitivity of 20, a tap on the Play
 * tab's sound tile, the microphone permission granted, and recording switched on. It then checks
 * the levels sent to the toy for two set amplitudes, and that leaving the activity deletes the
 * recorder's cache file, sends no further levels and keeps the saved sensitivity. The Microphone
 * shadow replaces MediaRecorder.getMaxAmplitude so the test chooses the input. setUp starts the
 * AppServer and pauses the Choreographer; tearDown undoes both and resets ToyBluetooth.
 */
package com.torverix.local_music;

import static com.torverix.local_music.MediaFixtures.levels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import com.fentero.liwumao.R;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_library.sound.SoundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.List;

/** Sound mode from the Play tab: the microphone's amplitude drives the toy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundModeTest.Microphone.class)
public class SoundModeTest {

    /** Robolectric's MediaRecorder with a microphone whose peak amplitude the test sets. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static so the value reaches whichever recorder the activity creates; volatile so a read
         * on another thread sees the test's latest write.
         */
        static volatile int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start().pointApp();
        // Undone in tearDown, so later tests run with the Choreographer unpaused.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
        ToyBluetooth.reset();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void microphoneLevelTimesSavedSensitivityDrivesTheToyUntilLeaving() {
        // sensitivity 20 (x2.0) was saved last time
        HomeRun.app().getSharedPreferences("music_setting", Context.MODE_PRIVATE).edit().putInt("progress", 20).commit();
        HomeActivity home = MediaFixtures.openHome();
        ToyDevice toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:08:02", "LWM toy", 0x53));
        MediaFixtures.clearStarted();
        MediaFixtures.tapTile(home, "homeHOME_MODE_PLAY", FunctionBean.TypeMode.FUNCTION_SOUND);
        Intent started = HomeRun.nextStarted();
        assertEquals(SoundActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SoundActivity> controller = Robolectric.buildActivity(SoundActivity.class, started).setup();
        SoundActivity activity = controller.get();
        // The activity must ask for RECORD_AUDIO on setup; only the first name of the last request
        // is checked.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        MediaFixtures.grant(Manifest.permission.RECORD_AUDIO);
        // The permission result is delivered by hand after the grant, with the same request code
        // 100 the activity is expected to use.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // peak 9500 of 35000: (9500 - 1000) / 34000 = 0.25, x2.0 = 0.5 -> 128 of 255
        Microphone.amplitude = 9500;
        activity.findViewById(R.id.open_button).performClick();
        // A selected open button is the sign that recording is on.
        assertTrue(activity.findViewById(R.id.open_button).isSelected());
        // Waits until the frames sent to the toy include level 128, the value worked out above.
        MediaFixtures.await("microphone levels", () -> levels(toy).contains(128));

        // louder: 18000 -> 0.5 x2.0 = 1.0 -> 255
        Microphone.amplitude = 18000;
        // Clearing first means the list holds only frames sent after the louder amplitude was set.
        toy.clearFrames();
        ToyBluetooth.run(500);
        List<Integer> loud = levels(toy);
        // Only the last level is checked, since frames sent just after the change may still carry
        // the earlier value 128.
        assertEquals(255, (int) loud.get(loud.size() - 1));

        // the recorder writes its cache file; leaving stops the toy and deletes it
        File cache = new File(activity.getCacheDir(), "cache.3gp");
        // If the recorder shadow wrote no file, an empty one is made, so the next assertion checks
        // that leaving deletes it rather than that it never existed.
        assertTrue(cache.exists() || writeEmpty(cache));
        controller.pause().stop().destroy();
        assertFalse(cache.exists());
        ToyBluetooth.run(1000); // what was queued before leaving
        toy.clearFrames();
        // After the queue is drained and cleared, another run must produce no level frames at all.
        ToyBluetooth.run(1000);
        assertTrue("no levels after leaving", levels(toy).isEmpty());
        assertEquals(20, HomeRun.app().getSharedPreferences("music_setting", Context.MODE_PRIVATE).getInt("progress", 0));
    }

    /**
     * Gives createNewFile's result, true when the file was created, and wraps an IOException in an
     * AssertionError so the test fails without declaring a checked exception.
     */
    private static boolean writeEmpty(File file) {
        try {
            return file.createNewFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
