/*
 * Holds one library track's identity and metadata, fixed when it is built, plus an album cover
 * that is the only mutable field and is set after construction. MusicManager builds these from
 * MediaStore rows and matches them across list reloads by id.
 */
package com.garnetec.base_library.music.manager;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One track of the device's music library, as read from the MediaStore.
 */
public class MusicData {

    /**
     * MediaStore row id. MusicManager compares it to find the same track again after the list is
     * reloaded.
     */
    private final long id;
    private final String musicName;
    private final String musicAuthor;
    private final String path;
    private final Uri uri;
    /**
     * Length in milliseconds, as read from the DURATION column. It is 0 when that column is
     * missing.
     */
    private final long duration;
    /**
     * Null when the file has no embedded picture or the picture could not be read or decoded.
     */
    private Bitmap albumBitmap;

    public MusicData(long id, String musicName, String musicAuthor, String path, Uri uri, long duration) {
        this.id = id;
        this.musicName = musicName;
        this.musicAuthor = musicAuthor;
        this.path = path;
        this.uri = uri;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getAlbumBitmap() {
        return albumBitmap;
    }

    public void setAlbumBitmap(Bitmap albumBitmap) {
        this.albumBitmap = albumBitmap;
    }
}
