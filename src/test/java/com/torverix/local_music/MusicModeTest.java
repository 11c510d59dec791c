package com.torverix.local_music;

import static com.torverix.local_music.MediaFixtures.levels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.List;

/** Issue 8: music mode from the Play tab, with the toy stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class MusicModeTest {

    private AppServer server;
    private ToyDevice toy;
    private final MusicManager music = MusicManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start().pointApp();
        // frames (the endless spinning disc) only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        File dir = HomeRun.app().getFilesDir();
        // track 1: loud for 2 s, then 2 s of silence; track 2: quiet for 3 s
        MediaFixtures.installLibrary(
                new MediaFixtures.Track(1, "Loud then silent", "Band A", MediaFixtures.writeWav(dir, "a.wav", 0.5, 0.5, 0, 0), 4000),
                new MediaFixtures.Track(2, "Quiet", "Band B", MediaFixtures.writeWav(dir, "b.wav", 0.05, 0.05, 0.05), 3000));
    }

    @After
    public void tearDown() {
        music.release();
        music.setStrongCoefficient(1f);
        MusicPlayTypeManager.getInstance().setMusicLoopMode(MusicLoopMode.MusicLoop_ALL);
        server.stop();
        ToyBluetooth.reset();
        ShadowChoreographer.setPaused(false);
    }

    /** Home, toy connected, music tile, audio permission granted: the screen with the list loaded. */
    private MusicActivity openMusic() {
        HomeActivity home = MediaFixtures.openHome();
        toy = HomeRun.connectToy(ToyDevice.v2("C0:00:00:00:08:01", "LWM toy", 0x53));
        MediaFixtures.clearStarted();
        MediaFixtures.tapTile(home, "homeHOME_MODE_PLAY", FunctionBean.TypeMode.FUNCTION_MUSIC);
        Intent started = HomeRun.nextStarted();
        assertEquals("com.torverix.local_music.music.MusicActivity", started.getComponent().getClassName());
        MusicActivity activity = HomeRun.open(started);
        // asks for the audio permission; the user allows it
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        MediaFixtures.grant(Manifest.permission.READ_MEDIA_AUDIO);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MediaFixtures.await("music list", () -> music.getPlayMusicList().size() == 2);
        return activity;
    }

    private void awaitPlaying(String title) {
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
        toy.clearFrames();
        ToyBluetooth.run(1500);
        List<Integer> loud = levels(toy);
        assertFalse("levels while the tone plays", loud.isEmpty());
        // a tone at half of full scale is about -9 dBFS: about 85% of the toy's 0..255
        for (int level : loud) {
            assertTrue("loud level " + level, level > 200 && level < 230);
        }

        // from 2 s on the track is silent
        toy.clearFrames();
        ToyBluetooth.run(2000);
        List<Integer> silent = levels(toy);
        assertEquals("silence stops the toy " + silent, 0, (int) silent.get(silent.size() - 1));
        assertEquals("silence stops the toy " + silent, 0, (int) silent.get(silent.size() - 2));

        // the next track, much quieter, drives the toy less
        activity.findViewById(R.id.next_btn).performClick();
        awaitPlaying("Quiet");
        assertEquals("Band B", ((android.widget.TextView) activity.findViewById(R.id.music_author)).getText().toString());
        toy.clearFrames();
        ToyBluetooth.run(1000);
        List<Integer> quiet = levels(toy);
        assertFalse(quiet.isEmpty());
        for (int level : quiet) {
            assertTrue("quiet level " + level, level > 100 && level < 160);
        }
    }
}
