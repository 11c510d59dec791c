/*
 * Drives the Play tab's music mode with a toy connected and a two-track library of generated WAV
 * files, checking the level frames sent to the toy as the tracks play. It also covers the strength
 * slider, pause, seek, loop modes, previous, the list popup, the heat button, and leaving the
 * screen with and without the floating background player. MusicManager, the loop-mode manager,
 * SystemStaticValue flags, the overlay setting and the paused Choreographer are process-wide, so
 * tearDown puts each back. The sound tests use ToyBluetooth.run to advance time; playback position
 * and toy frames are read after it.
 */
package com.torverix.local_music;

import static com.torverix.local_music.MediaFixtures.levels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.stubs.server.AppServer;
import com.fentero.stubs.toy.ToyBluetooth;
import com.fentero.stubs.toy.ToyDevice;
import com.garnetec.base_library.music.manager.MusicManager;
import com.garnetec.base_library.music.manager.MusicPlayTypeManager;
import com.garnetec.base_library.music.manager.bean.MusicLoopMode;
import com.torverix.local_music.music.MusicActivity;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.garnetec.base_app_library.SystemStaticValue;
import com.torverix.local_music.music.manager.MusicBackgroundManager;
import com.torverix.local_music.music.popview.MusicListPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.List;

/** Music mode from the Play tab, with the toy stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class MusicModeTest {

    private AppServer server;
    private ToyDevice toy;
    /**
     * A process-wide singleton shared with the app, which is why tearDown releases it and resets
     * its strength.
     */
    private final MusicManager music = MusicManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start().pointApp();
        // frames (the endless spinning disc) only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        // The app's own files directory is used because writeWav writes the tracks to real files
        // that the player decodes. Each amplitude covers one second at 8 kHz, so track 1 lasts 4
        // s, matching its 4000 ms duration, and track 2 lasts 3 s.
        File dir = HomeRun.app().getFilesDir();
        // track 1: loud for 2 s, then 2 s of silence; track 2: quiet for 3 s
        MediaFixtures.installLibrary(
                new MediaFixtures.Track(1, "Loud then silent", "Band A", MediaFixtures.writeWav(dir, "a.wav", 0.5, 0.5, 0, 0), 4000),
                new MediaFixtures.Track(2, "Quiet", "Band B", MediaFixtures.writeWav(dir, "b.wav", 0.05, 0.05, 0.05), 3000));
    }

    @After
    public void tearDown() {
        // Stops any playback left running before the settings it depends on are restored.
        music.release();
        music.setStrongCoefficient(1f);
        MusicPlayTypeManager.getInstance().setMusicLoopMode(MusicLoopMode.MusicLoop_ALL);
        SystemStaticValue.is_NewLiWuMaoMode = true;
        SystemStaticValue.isOpenHot = false;
        ShadowSettings.setCanDrawOverlays(false);
        // Removes the overlay player that the background-play part of the heat test leaves open.
        MusicBackgroundManager.getInstance().closeBackgroundView();
        server.stop();
        ToyBluetooth.reset();
        // Unpaused last, after the other teardown steps have run.
        ShadowChoreographer.setPaused(false);
    }

    /** Home, toy connected, music tile, audio permission granted: the screen with the list loaded. */
    private HomeActivity home;

    /**
     * Default toy for tests that need no heat function.
     */
    private MusicActivity openMusic() {
        return openMusic(ToyDevice.v2("C0:00:00:00:08:01", "LWM toy", 0x53));
    }

    private MusicActivity openMusic(ToyDevice device) {
        home = MediaFixtures.openHome();
        // Kept in a field so tests can read the frames this toy received.
        toy = HomeRun.connectToy(device);
        return openMusicFromHome();
    }

    /**
     * Split out so the heat test can reopen music from the same home screen with the toy still
     * connected.
     */
    private MusicActivity openMusicFromHome() {
        MediaFixtures.clearStarted();
        MediaFixtures.tapTile(home, "homeHOME_MODE_PLAY", FunctionBean.TypeMode.FUNCTION_MUSIC);
        Intent started = HomeRun.nextStarted();
        assertEquals("com.torverix.local_music.music.MusicActivity", started.getComponent().getClassName());
        MusicActivity activity = HomeRun.open(started);
        // asks for the audio permission (unless granted before in this process); the user allows it
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            assertEquals(Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions[0]);
            MediaFixtures.grant(Manifest.permission.READ_MEDIA_AUDIO);
            // Robolectric records the request but never answers it, so the grant is applied to the
            // app and the callback is called by hand.
            activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            assertEquals(PackageManager.PERMISSION_GRANTED, activity.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO));
        }
        android.widget.TextView name = activity.findViewById(R.id.music_name);
        // The library scan runs on a background thread; the wait lasts until both tracks are
        // listed and the first name is shown.
        MediaFixtures.await("music list", () -> music.getPlayMusicList().size() == 2 && name.getText().length() > 0);
        return activity;
    }

    private void awaitPlaying(String title) {
        // Checking the title as well as isPlaying keeps a wait after next or previous from passing
        // while the old track is still playing.
        MediaFixtures.await("playing " + title, () -> music.isPlaying()
                && music.getCurrPlayMusic() != null && title.equals(music.getCurrPlayMusic().getMusicName()));
    }

    @Test
    public void playingTracksDrivesTheToyWithTheirLoudness() {
        MusicActivity activity = openMusic();
        assertEquals("Loud then silent", ((android.widget.TextView) activity.findViewById(R.id.music_name)).getText().toString());

        activity.findViewById(R.id.play_btn).performClick();
        awaitPlaying("Loud then silent");
        assertTrue(activity.findViewById(R.id.play_btn).isSelected());
        // Only frames sent during the next run are counted.
        toy.clearFrames();
        // 1.5 s of playback stays inside the loud first two seconds.
        ToyBluetooth.run(1500);
        List<Integer> loud = levels(toy);
        assertFalse("levels while the tone plays", loud.isEmpty());
        // a tone at half of full scale is about -9 dBFS: about 85% of the toy's 0..255
        for (int level : loud) {
            // Passes only if every level is in the 201..229 range.
            assertTrue("loud level " + level, level > 200 && level < 230);
        }

        // from 2 s on the track is silent
        toy.clearFrames();
        // This run covers about 1.5 s to 3.5 s, so early frames may still be loud; only the last
        // two, well inside the silence, are checked.
        ToyBluetooth.run(2000);
        List<Integer> silent = levels(toy);
        assertEquals("silence stops the toy " + silent, 0, (int) silent.get(silent.size() - 1));
        assertEquals("silence stops the toy " + silent, 0, (int) silent.get(silent.size() - 2));

        // the next track, much quieter, drives the toy less
        activity.findViewById(R.id.next_btn).performClick();
        // Confirms the next button moved on to the second track.
        awaitPlaying("Quiet");
        assertEquals("Band B", ((android.widget.TextView) activity.findViewById(R.id.music_author)).getText().toString());
        toy.clearFrames();
        ToyBluetooth.run(1000);
        List<Integer> quiet = levels(toy);
        assertFalse(quiet.isEmpty());
        for (int level : quiet) {
            // A tenth of the amplitude (-20 dB) drops the level from about 215 to about 130, not
            // to a tenth.
            assertTrue("quiet level " + level, level > 100 && level < 160);
        }
    }

    /** The track name the floating player over other apps shows, or null when none is shown. */
    private static String floatingPlayerTrack() {
        // Scans the views added through the app's WindowManager and returns the track name of the
        // first one that is an application overlay.
        android.view.WindowManager windows = (android.view.WindowManager) HomeRun.app().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
            android.widget.TextView name = view.findViewById(R.id.music_name);
            if (((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return name.getText().toString();
            }
        }
        return null;
    }

    private static int lastLevel(ToyDevice toy) {
        List<Integer> l = levels(toy);
        assertFalse("levels", l.isEmpty());
        // The most recent level, after any frames from before the change.
        return l.get(l.size() - 1);
    }

    @Test
    public void strengthPauseSeekLoopModesPreviousAndTheListPopup() {
        MusicActivity activity = openMusic();
        activity.findViewById(R.id.play_btn).performClick();
        awaitPlaying("Loud then silent");

        // strength 50: half the level (0.85 x 0.5 of 255)
        SeekBar strong = activity.findViewById(R.id.strong_seek);
        // Calls the listener directly with fromUser true, as a drag would.
        shadowOf(strong).getOnSeekBarChangeListener().onProgressChanged(strong, 50, true);
        assertEquals(0.5f, music.getStrongCoefficient(), 0.001f);
        // 600 ms lets frames at the new strength arrive, so the last one reflects 0.5 (about 108).
        ToyBluetooth.run(600);
        int half = lastLevel(toy);
        assertTrue("half level " + half, half > 100 && half < 116);

        // pause
        activity.findViewById(R.id.play_btn).performClick();
        assertFalse(music.isPlaying());
        assertFalse(activity.findViewById(R.id.play_btn).isSelected());

        // seek to 75% (3 s, the silent part) and play on
        activity.findViewById(R.id.play_btn).performClick();
        // Progress is set between start and stop tracking, as in a drag. 75 of 100 on a 4000 ms
        // track is 3000 ms, inside the silent half.
        SeekBar seek = activity.findViewById(R.id.play_seek);
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        seek.setProgress(75);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(music.getAudioDecibelPlayer().getCurrentPosition() >= 3000);
        ToyBluetooth.run(600);
        // The silent part gives level 0.
        assertEquals(0, lastLevel(toy));

        // loop modes: all -> single -> shuffle -> all; single replays the track at its end
        View repeat = activity.findViewById(R.id.music_play_repeat);
        repeat.performClick();
        assertEquals(MusicLoopMode.MusicLoop_SINGLE, MusicPlayTypeManager.getInstance().getMusicLoopMode());
        // From about 3 s, 1.5 s crosses the 4 s end. In single mode the same track restarts, so
        // the position is about 500 ms.
        ToyBluetooth.run(1500);
        assertTrue(music.isPlaying());
        assertEquals("Loud then silent", music.getCurrPlayMusic().getMusicName());
        assertTrue(music.getAudioDecibelPlayer().getCurrentPosition() < 1500);
        repeat.performClick();
        assertEquals(MusicLoopMode.MusicLoop_SUFF, MusicPlayTypeManager.getInstance().getMusicLoopMode());
        repeat.performClick();
        assertEquals(MusicLoopMode.MusicLoop_ALL, MusicPlayTypeManager.getInstance().getMusicLoopMode());

        // previous wraps to the last track
        activity.findViewById(R.id.pre_btn).performClick();
        // Loop mode is back to all, so previous from the first track wraps to the last.
        awaitPlaying("Quiet");

        // the list popup plays the tapped track
        activity.findViewById(R.id.list_image).performClick();
        MusicListPopupView popup = HomeRun.popup(activity, MusicListPopupView.class);
        assertNotNull(popup);
        ListView list = popup.findViewById(R.id.music_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 with no row view, which is enough for the item click listener.
        list.performItemClick(null, 0, 0);
        awaitPlaying("Loud then silent");
    }

    @Test
    public void heatTogglesAndLeavingStopsTheToyUnlessMusicPlaysOnInTheBackground() {
        // a toy with heat (function bit 1)
        MusicActivity activity = openMusic(ToyDevice.v1("C0:00:00:00:08:03", "LWM heat toy", 0x08, 0x02));
        // This v1 toy has the heat function, so the heat button is shown.
        View hot = activity.findViewById(com.fentero.liwumao.R.id.hot_btn);
        assertEquals(View.VISIBLE, hot.getVisibility());
        hot.performClick();
        // Heat state is kept in a static flag, which tearDown clears.
        assertTrue(SystemStaticValue.isOpenHot);
        assertTrue(hot.isSelected());
        hot.performClick();
        assertFalse(SystemStaticValue.isOpenHot);

        // back while playing, in this app's mode: playback ends and the toy stops
        activity.findViewById(R.id.play_btn).performClick();
        awaitPlaying("Loud then silent");
        // Back while playing, with the flag still true.
        activity.findViewById(com.garnetec.base_library.R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(music.isPlaying());
        // The first second lets frames already queued at stop go out; the second must then send
        // none.
        ToyBluetooth.run(1000);
        toy.clearFrames();
        ToyBluetooth.run(1000);
        assertTrue(levels(toy).isEmpty());

        // where background play is offered and allowed, the music and the toy go on
        SystemStaticValue.is_NewLiWuMaoMode = false;
        // Overlay permission is allowed through Robolectric's settings shadow, so the floating
        // player can be added.
        ShadowSettings.setCanDrawOverlays(true);
        // Same home, toy still connected, so no reconnect is needed.
        activity = openMusicFromHome();
        activity.findViewById(R.id.play_btn).performClick();
        awaitPlaying("Loud then silent");
        activity.findViewById(com.garnetec.base_library.R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
        // Leaving now shows the floating player with the current track.
        assertEquals("Loud then silent", floatingPlayerTrack());
        toy.clearFrames();
        ToyBluetooth.run(1000);
        // Above 200 means the loud part is still driving the toy after the screen closed.
        assertTrue(lastLevel(toy) > 200);

        // another mode takes the toy: background play ends
        MediaFixtures.tapTile(home, "homeHOME_MODE_PLAY", FunctionBean.TypeMode.FUNCTION_SOUND);
        // Opening the sound mode stops the background music.
        assertFalse(music.isPlaying());
        // The sound mode also removes the floating player.
        assertNull(floatingPlayerTrack());
    }
}
