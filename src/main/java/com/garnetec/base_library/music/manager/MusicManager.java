/*
 * initMusicList must run before any track can play, because it sets the context that setPlayIndex
 * needs. It fills a list that later reloads keep aligned with the current track. Each play request
 * bumps a generation counter and decodes a fresh player on a single worker thread. The result
 * comes back to the main thread, where it is kept only if no newer request or release has happened
 * since. While a track plays, the player's ticks feed the peak loudness to the toy on every second
 * tick and post time events. When a track ends, the loop mode from MusicPlayTypeManager picks what
 * comes next. The notification is refreshed on every start and pause and cancelled on release.
 */
package com.garnetec.base_library.music.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.music.manager.bean.MusicLoopMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local music player shared by the music screens. It lists the device's music from the
 * MediaStore, decodes and plays a track with AudioDecibelPlayer, and while a track plays sends
 * its loudness × strongCoefficient to the toy (BleManager.sendScaleData). State changes are
 * posted as MusicEventBus events. All playback calls are made on the main thread.
 */
public class MusicManager {

    private static final String TAG = "MusicManager";
    public static final String NOTIFICATION_CHANNEL_ID = "MUSIC_NOTIFICATION_ID";
    /**
     * A fixed id, so each notify replaces the same notification and cancelNotification removes it.
     */
    private static final int NOTIFICATION_ID = 0x4d55;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MusicManager instance;

    /**
     * The first call builds the instance, and its constructor registers it on the default
     * EventBus.
     */
    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so decodes run one at a time in the order they were requested.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Filled in place by clear and addAll, so the reference returned by getPlayMusicList sees
     * every reload.
     */
    private final ArrayList<MusicData> playMusicList = new ArrayList<>();
    private final Random random = new Random();

    private Context appContext;
    /**
     * Never null. It is swapped for a fresh, unprepared player after a failed decode or a release.
     */
    private AudioDecibelPlayer audioDecibelPlayer = new AudioDecibelPlayer();
    /** The track loaded in audioDecibelPlayer, null when none. */
    private MusicData loadedMusic;
    /**
     * Index into playMusicList. It stays 0 on an empty list, so getCurrPlayMusic checks the range.
     */
    private int play_id = 0;
    private boolean playing;
    /**
     * While true, tick callbacks post no MusicPlayTime, so the UI does not pull the progress bar
     * away from the user's finger.
     */
    private boolean seeking;
    /** Counts play requests so that a decode that finishes late is dropped. */
    private int generation;
    /**
     * Kept in 0..1 by its setter. It scales each loudness level sent to the toy.
     */
    private float strongCoefficient = 1f;
    /**
     * When false, ticks still run but no level is sent to the toy.
     */
    private boolean openMusicData = true;
    /**
     * Set by initNotificationConnect. updateNotification does nothing until then.
     */
    private boolean notificationOn;

    private MusicManager() {
        listenToBus();
    }

    /**
     * The check is needed because EventBus throws if the same subscriber is registered twice.
     */
    private void listenToBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads the device's music from the MediaStore. Off the main thread the new list is handed
     * to the main thread; on it the list is replaced at once. Posts MusicSizeChange.
     */
    public void initMusicList(Context context) {
        appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listenToBus();
        } else {
            // Registration is moved to the main thread when this is called from a worker.
            mainHandler.post(this::listenToBus);
        }
        // The query, including decoding every track's cover, runs on the calling thread, so this
        // is the slow step.
        final ArrayList<MusicData> list = queryMusic(appContext);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyMusicList(list);
        } else {
            // The list is only swapped on the main thread, where all playback code reads it.
            mainHandler.post(() -> applyMusicList(list));
        }
    }

    /**
     * Example: track id 42 plays at index 5 and a newly added song sorts before it, so it is found
     * at index 6 and play_id becomes 6. If it is gone, play_id falls back to 0.
     */
    private void applyMusicList(ArrayList<MusicData> list) {
        MusicData current = getCurrPlayMusic();
        playMusicList.clear();
        playMusicList.addAll(list);
        // Keep play_id on the same track when the list is reloaded.
        int index = 0;
        if (current != null) {
            for (int i = 0; i < playMusicList.size(); i++) {
                if (playMusicList.get(i).getId() == current.getId()) {
                    index = i;
                    // Keeps the old object in place of the fresh row, so the identity check in
                    // setPlayToggle still matches the loaded track.
                    playMusicList.set(i, current);
                    break;
                }
            }
        }
        play_id = index;
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicSizeChange);
    }

    private static ArrayList<MusicData> queryMusic(Context context) {
        ArrayList<MusicData> list = new ArrayList<>();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
        };
        // Rows with IS_MUSIC equal to 0 (ringtones, alarms and the like) are skipped, and the rest
        // are sorted by title.
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.TITLE + " ASC")) {
            // A null cursor yields an empty list.
            if (cursor == null) {
                return list;
            }
            // getColumnIndex returns -1 for a missing column, and each read below then uses a
            // fallback.
            int idCol = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int titleCol = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistCol = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int dataCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int durationCol = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            while (cursor.moveToNext()) {
                // Without an id column, the row's position in the list is used as the id.
                long id = idCol >= 0 ? cursor.getLong(idCol) : list.size();
                String title = titleCol >= 0 ? cursor.getString(titleCol) : null;
                String artist = artistCol >= 0 ? cursor.getString(artistCol) : null;
                String path = dataCol >= 0 ? cursor.getString(dataCol) : null;
                long duration = durationCol >= 0 ? cursor.getLong(durationCol) : 0;
                // Missing or MediaStore-unknown artists become "", so the UI shows no placeholder
                // text.
                if (artist == null || artist.equals(MediaStore.UNKNOWN_STRING)) {
                    artist = "";
                }
                MusicData data = new MusicData(id, title, artist, path,
                        ContentUris.withAppendedId(collection, id), duration);
                data.setAlbumBitmap(loadAlbumArt(context, data));
                list.add(data);
            }
        } catch (RuntimeException e) {
            // The rows read before the failure are still returned.
            Log.e(TAG, "MediaStore query failed", e);
        }
        return list;
    }

    /**
     * Reads from the file path when there is one, otherwise from the content Uri.
     */
    private static Bitmap loadAlbumArt(Context context, MusicData data) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (data.getPath() != null) {
                retriever.setDataSource(data.getPath());
            } else {
                retriever.setDataSource(context, data.getUri());
            }
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                return BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Throwable ignored) {
            // No embedded cover.
        } finally {
            // release gets its own try, so a failure there cannot replace the return value.
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MusicData> getPlayMusicList() {
        return playMusicList;
    }

    public int getPlay_id() {
        return play_id;
    }

    public MusicData getCurrPlayMusic() {
        if (play_id >= 0 && play_id < playMusicList.size()) {
            return playMusicList.get(play_id);
        }
        return null;
    }

    public AudioDecibelPlayer getAudioDecibelPlayer() {
        return audioDecibelPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The player's long millisecond value is narrowed to int for the event fields.
     */
    int getCurrentPosition() {
        return (int) audioDecibelPlayer.getCurrentPosition();
    }

    int getCurrentDuration() {
        return (int) audioDecibelPlayer.getDuration();
    }

    public float getStrongCoefficient() {
        return strongCoefficient;
    }

    public void setStrongCoefficient(float strongCoefficient) {
        // Example: 1.5 becomes 1 and -0.2 becomes 0.
        this.strongCoefficient = Math.max(0f, Math.min(1f, strongCoefficient));
    }

    public boolean isOpenMusicData() {
        return openMusicData;
    }

    public void setOpenMusicData(boolean openMusicData) {
        this.openMusicData = openMusicData;
    }

    /** Play or pause; the first press plays the track at play_id. */
    public void setPlayToggle() {
        if (playMusicList.isEmpty()) {
            return;
        }
        MusicData current = getCurrPlayMusic();
        // A load is started when nothing is loaded, when play_id now points at a different track,
        // or when the player is not prepared. While a decode is still running, loadedMusic is the
        // old track, so a press starts a new decode and the generation check drops the earlier
        // one.
        if (loadedMusic == null || loadedMusic != current || !audioDecibelPlayer.isPrepared()) {
            setPlayIndex(play_id);
        } else if (playing) {
            pause();
        } else {
            resume();
        }
    }

    public void setPlayNext() {
        if (playMusicList.isEmpty()) {
            return;
        }
        if (MusicPlayTypeManager.getInstance().getMusicLoopMode() == MusicLoopMode.MusicLoop_SUFF) {
            setPlayIndex(randomIndex());
        } else {
            // Wraps to the start: with 5 tracks, index 4 goes to 0.
            setPlayIndex((play_id + 1) % playMusicList.size());
        }
    }

    public void setPlayPre() {
        if (playMusicList.isEmpty()) {
            return;
        }
        if (MusicPlayTypeManager.getInstance().getMusicLoopMode() == MusicLoopMode.MusicLoop_SUFF) {
            setPlayIndex(randomIndex());
        } else {
            // Adding size keeps the value non-negative: play_id 0 with 5 tracks gives (0 - 1 + 5)
            // % 5 = 4.
            setPlayIndex((play_id - 1 + playMusicList.size()) % playMusicList.size());
        }
    }

    /**
     * Picks uniformly among the other tracks. Example: 5 tracks with play_id 2, so nextInt(4)
     * gives 0 to 3, values 2 and 3 shift to 3 and 4, and the result is one of 0, 1, 3 or 4. One
     * track or none gives 0.
     */
    private int randomIndex() {
        int size = playMusicList.size();
        if (size <= 1) {
            return 0;
        }
        int next = random.nextInt(size - 1);
        return next >= play_id ? next + 1 : next;
    }

    /**
     * Loads and plays the track at index. The decode runs on a worker thread; playback starts on
     * the main thread when it is done.
     */
    public void setPlayIndex(int index) {
        if (index < 0 || index >= playMusicList.size()) {
            return;
        }
        // Without a context the player cannot open the track.
        if (appContext == null) {
            Log.w(TAG, "initMusicList not called");
            return;
        }
        // The running track is paused and the toy is stopped before the index moves on. The old
        // player stays in place until the new decode returns.
        stopOutput();
        play_id = index;
        final MusicData data = playMusicList.get(index);
        // Captures this request's number, so onPrepared can tell whether a later request or a
        // release has replaced it.
        final int gen = ++generation;
        final Context context = appContext;
        // Posted before decoding, so the snapshot holds the new track with the old player's
        // position and duration.
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayChange);
        decoder.execute(() -> {
            // Each request gets its own player, so a stale decode can be released without touching
            // the current one.
            AudioDecibelPlayer player = new AudioDecibelPlayer();
            boolean ok = player.prepare(context, data);
            mainHandler.post(() -> onPrepared(gen, data, player, ok));
        });
    }

    private void onPrepared(int gen, MusicData data, AudioDecibelPlayer player, boolean ok) {
        // A stale result: only its own player is freed, and state is left as is.
        if (gen != generation) {
            player.release();
            return;
        }
        // The previous player is freed in both the success and the failure case.
        audioDecibelPlayer.release();
        if (!ok) {
            loadedMusic = null;
            // A fresh empty player keeps audioDecibelPlayer non-null. Listeners get
            // MusicStateChange first, then MusicPlayError.
            audioDecibelPlayer = new AudioDecibelPlayer();
            playing = false;
            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicStateChange);
            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayError);
            return;
        }
        audioDecibelPlayer = player;
        loadedMusic = data;
        // Only a current, prepared player gets the listener, so ticks never come from a discarded
        // one.
        player.setListener(playerListener);
        resume();
    }

    private void resume() {
        audioDecibelPlayer.start();
        // The flag is read back from the player rather than set to true, so a start that does not
        // take leaves it false.
        playing = audioDecibelPlayer.isPlaying();
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicStateChange);
        updateNotification();
    }

    private void pause() {
        audioDecibelPlayer.pause();
        playing = false;
        sendStopToToy();
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicStateChange);
        updateNotification();
    }

    /** Stops the running track before another one loads. */
    private void stopOutput() {
        // Does nothing when paused or nothing is loaded, so no stop frame is sent in those cases.
        if (playing) {
            audioDecibelPlayer.pause();
            playing = false;
            sendStopToToy();
        }
    }

    /** The user began dragging the progress bar: time events stop moving it until seek. */
    public void startSeek() {
        seeking = true;
    }

    /** Moves the current track to timeMs (milliseconds). */
    public void seek(long timeMs) {
        // Clears the drag state and posts a time event at once, so the UI shows the new position
        // without waiting for a tick.
        seeking = false;
        audioDecibelPlayer.seekTo(timeMs);
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayTime);
    }

    /** Stops playback and frees the decoded track. The list stays. */
    public void release() {
        // Makes any decode still in flight stale, so onPrepared frees it.
        generation++;
        // Taken before the reset, so the toy gets a stop only if something was playing.
        boolean wasPlaying = playing;
        audioDecibelPlayer.release();
        audioDecibelPlayer = new AudioDecibelPlayer();
        loadedMusic = null;
        playing = false;
        seeking = false;
        cancelNotification();
        if (wasPlaying) {
            sendStopToToy();
        }
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicStateChange);
    }

    /** The toy gets a level every TOY_EVERY_TICKS ticks (200 ms), half the BLE queue's rate. */
    private static final int TOY_EVERY_TICKS = 2;
    /**
     * Counts every tick since the listener was first used. Only its value modulo TOY_EVERY_TICKS
     * matters.
     */
    private int tickCount;
    private float loudestSinceSend;

    private final AudioDecibelPlayer.Listener playerListener = new AudioDecibelPlayer.Listener() {
        @Override
        public void onTick(float loudness, int positionMs) {
            // The loudest tick since the last level sent is what the toy gets.
            loudestSinceSend = Math.max(loudestSinceSend, loudness);
            // Example: ticks of 0.3 then 0.7 send 0.7 × strongCoefficient, which is 0.35 with a
            // coefficient of 0.5.
            if (++tickCount % TOY_EVERY_TICKS == 0) {
                float level = loudestSinceSend * strongCoefficient;
                loudestSinceSend = 0;
                BleManager bleManager = BleManager.getInstance();
                // The window is reset even when nothing is sent, so peaks heard while paused,
                // switched off or disconnected are dropped.
                if (playing && openMusicData && bleManager.isBleConnected()) {
                    bleManager.sendScaleData(Math.max(0f, Math.min(1f, level)));
                }
            }
            if (!seeking) {
                MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayTime);
            }
        }

        @Override
        public void onCompletion() {
            // Playback has ended, so the toy is stopped before the next track is chosen.
            playing = false;
            sendStopToToy();
            switch (MusicPlayTypeManager.getInstance().getMusicLoopMode()) {
                case MusicLoop_SINGLE:
                    // Restarts the same decoded track without decoding it again.
                    audioDecibelPlayer.seekTo(0);
                    resume();
                    break;
                case MusicLoop_SUFF:
                    setPlayIndex(randomIndex());
                    break;
                case MusicLoop_ALL:
                default:
                    // After the last track this wraps to index 0.
                    setPlayIndex((play_id + 1) % playMusicList.size());
                    break;
            }
        }
    };

    private void sendStopToToy() {
        BleManager bleManager = BleManager.getInstance();
        // A stop is only sent over a live connection.
        if (bleManager.isBleConnected()) {
            bleManager.sendStopScaleData();
        }
    }

    /** Another mode takes over the toy: background playback ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus bus) {
        // This subscriber also receives its own events. Only MusicCloseBackPlay is handled.
        if (bus.getMusicEvent() == MusicEventBus.MusicEvent.MusicCloseBackPlay) {
            // The check avoids an extra MusicStateChange when nothing is loaded.
            if (playing || loadedMusic != null) {
                release();
            }
        }
    }

    /**
     * Shows the current track in a notification on the MUSIC_NOTIFICATION_ID channel while music
     * plays (POST_NOTIFICATIONS must be granted on Android 13+).
     */
    public void initNotificationConnect(Context context) {
        // Also sets the context, so the notification works even if this runs before initMusicList.
        appContext = context.getApplicationContext();
        notificationOn = true;
        updateNotification();
    }

    private void updateNotification() {
        if (!notificationOn || appContext == null) {
            return;
        }
        MusicData data = getCurrPlayMusic();
        // Nothing is shown until a track has been decoded and loaded.
        if (data == null || loadedMusic == null) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                    .setContentTitle(data.getMusicName())
                    .setContentText(data.getMusicAuthor())
                    .setOnlyAlertOnce(true)
                    .setOngoing(playing);
            if (data.getAlbumBitmap() != null) {
                builder.setLargeIcon(data.getAlbumBitmap());
            }
            if (launch != null) {
                // FLAG_IMMUTABLE only exists from API 23.
                int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
                builder.setContentIntent(PendingIntent.getActivity(appContext, 0, launch, flags));
            }
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // A notification failure is logged and does not affect playback.
            Log.w(TAG, "notification", e);
        }
    }

    private void cancelNotification() {
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
