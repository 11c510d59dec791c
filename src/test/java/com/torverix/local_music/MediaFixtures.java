package com.torverix.local_music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.fentero.liwumao.R;
import com.fentero.liwumao.hello.HelloActivity;
import com.fentero.liwumao.home.HomeActivity;
import com.fentero.liwumao.home.HomeRun;
import com.fentero.liwumao.home.fragment.bean.FunctionBean;
import com.fentero.stubs.toy.ToyDevice;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the music, sound and game jobs: the device's music library (a MediaStore
 * provider over WAV files the test writes), the way to the home tiles, and the levels the toy
 * stand-in received.
 */
public final class MediaFixtures {

    private MediaFixtures() {
    }

    /** One row of the fake MediaStore. */
    public static final class Track {
        final long id;
        final String title;
        final String artist;
        final File file;
        final long durationMs;

        public Track(long id, String title, String artist, File file, long durationMs) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.file = file;
            this.durationMs = durationMs;
        }
    }

    public static final List<Track> library = new ArrayList<>();

    /** The device's audio collection as MediaStore.Audio.Media serves it. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Track t : library) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Audio.Media._ID: row[i] = t.id; break;
                        case MediaStore.Audio.Media.TITLE: row[i] = t.title; break;
                        case MediaStore.Audio.Media.ARTIST: row[i] = t.artist; break;
                        case MediaStore.Audio.Media.DATA: row[i] = t.file.getAbsolutePath(); break;
                        case MediaStore.Audio.Media.DURATION: row[i] = t.durationMs; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Installs the fake MediaStore holding the given tracks. */
    public static void installLibrary(Track... tracks) {
        library.clear();
        for (Track t : tracks) {
            library.add(t);
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * A 16-bit mono PCM WAV at 8 kHz: a 440 Hz tone whose amplitude (0..1 of full scale) is given
     * per second.
     */
    public static File writeWav(File dir, String name, double... amplitudePerSecond) throws IOException {
        int rate = 8000;
        int frames = rate * amplitudePerSecond.length;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            double amp = amplitudePerSecond[i / rate];
            int v = (int) Math.round(Math.sin(2 * Math.PI * 440 * i / rate) * amp * 32767);
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes("US-ASCII"));
        le32(out, 36 + data.length);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        le32(out, 16);
        le16(out, 1);
        le16(out, 1);
        le32(out, rate);
        le32(out, rate * 2);
        le16(out, 2);
        le16(out, 16);
        out.write("data".getBytes("US-ASCII"));
        le32(out, data.length);
        out.write(data);
        File file = new File(dir, name);
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(out.toByteArray());
        }
        return file;
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }

    /** Launcher, then "continue without a toy", as a user does. */
    public static HomeActivity openHome() {
        HelloActivity hello = HomeRun.launch();
        hello.findViewById(R.id.guide_txt).performClick();
        return HomeRun.open(HomeRun.nextStarted());
    }

    /** Taps the tile of a type in the first grid of a home tab's fragment view. */
    public static void tapTile(Activity home, String fragmentTag, FunctionBean.TypeMode type) {
        AdapterView<?> grid = HomeRun.find(HomeRun.fragment(home, fragmentTag).getView(), AdapterView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((FunctionBean) grid.getAdapter().getItem(i)).getType() == type) {
                grid.performItemClick(grid.getChildCount() > i ? grid.getChildAt(i) : null, i, i);
                HomeRun.idle();
                return;
            }
        }
        throw new AssertionError("no tile " + type);
    }

    /**
     * Waits for work of background threads (the music scan, the decoder), moving the clock in
     * small steps so that posted work and frames run.
     */
    public static void await(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            com.fentero.stubs.toy.ToyBluetooth.run(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Forgets the activities started so far. */
    public static void clearStarted() {
        while (HomeRun.nextStarted() != null) {
            // drop
        }
    }

    /** Levels of the scale frames the toy received (byte 5 of the 6-byte level frame). */
    public static List<Integer> levels(ToyDevice toy) {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : toy.frames()) {
            if (f.length == 6) {
                out.add(f[5] & 0xff);
            }
        }
        return out;
    }

    public static void grant(String... permissions) {
        shadowOf(HomeRun.app()).grantPermissions(permissions);
    }
}
