/*
 * Gives typed access to the spotify_music_activity screen, a RelativeLayout whose eighteen
 * required children cover track text, playback buttons, two SeekBars and grouping layouts. inflate
 * produces the hierarchy and passes its root to bind. bind walks the IDs one by one, keeping the
 * current one in id, and on the first null result breaks out to raise a NullPointerException with
 * that resource name. Only when every lookup succeeds does bind call the private constructor,
 * which stores each reference in a final field, so a binding object holds all eighteen views.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class SpotifyMusicActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView hotBtn;

  @NonNull
  public final TextView intensityHint;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final TextView musicAuthor;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicPan;

  @NonNull
  public final RelativeLayout musicPanLayout;

  @NonNull
  public final ImageView musicPlayRepeat;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView playBtn;

  /**
   * playSeek and strongSeek are both SeekBars told apart only by ID, so swapping play_seek and
   * strong_seek in the layout would bind each to the other's field without any error.
   */
  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final SeekBar strongSeek;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind, which passes arguments only after every lookup
   * returned non-null.
   */
  private SpotifyMusicActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView currTime,
      @NonNull TextView deviceName, @NonNull ImageView hotBtn, @NonNull TextView intensityHint,
      @NonNull ImageView listImage, @NonNull TextView musicAuthor, @NonNull TextView musicName,
      @NonNull ImageView musicPan, @NonNull RelativeLayout musicPanLayout,
      @NonNull ImageView musicPlayRepeat, @NonNull RelativeLayout nameLayout,
      @NonNull ImageView nextBtn, @NonNull ImageView playBtn, @NonNull SeekBar playSeek,
      @NonNull ImageView preBtn, @NonNull SeekBar strongSeek, @NonNull RelativeLayout timeLayout,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.deviceName = deviceName;
    this.hotBtn = hotBtn;
    this.intensityHint = intensityHint;
    this.listImage = listImage;
    this.musicAuthor = musicAuthor;
    this.musicName = musicName;
    this.musicPan = musicPan;
    this.musicPanLayout = musicPanLayout;
    this.musicPlayRepeat = musicPlayRepeat;
    this.nameLayout = nameLayout;
    this.nextBtn = nextBtn;
    this.playBtn = playBtn;
    this.playSeek = playSeek;
    this.preBtn = preBtn;
    this.strongSeek = strongSeek;
    this.timeLayout = timeLayout;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyMusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyMusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here so the inflater only borrows parent for layout
    // params; the real attach follows and requires parent to be non-null.
    View root = inflater.inflate(R.layout.spotify_music_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyMusicActivityBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      // Lookup order matters only for error reporting; for example, if curr_time and device_name
      // are found but hot_btn is not, id is R.id.hot_btn at the break and the remaining fifteen
      // lookups never run.
      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.hot_btn;
      ImageView hotBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotBtn == null) {
        break missingId;
      }

      id = R.id.intensity_hint;
      TextView intensityHint = ViewBindings.findChildViewById(rootView, id);
      if (intensityHint == null) {
        break missingId;
      }

      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.music_author;
      TextView musicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (musicAuthor == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_pan;
      ImageView musicPan = ViewBindings.findChildViewById(rootView, id);
      if (musicPan == null) {
        break missingId;
      }

      // music_pan_layout is looked up independently of music_pan; bind does not check that one
      // contains the other, only that both exist somewhere under rootView.
      id = R.id.music_pan_layout;
      RelativeLayout musicPanLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPanLayout == null) {
        break missingId;
      }

      id = R.id.music_play_repeat;
      ImageView musicPlayRepeat = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayRepeat == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_seek;
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      // This is the second SeekBar, separate from playSeek; the generic lookup result is cast to
      // SeekBar at this assignment, so a view of another type with this ID throws
      // ClassCastException.
      id = R.id.strong_seek;
      SeekBar strongSeek = ViewBindings.findChildViewById(rootView, id);
      if (strongSeek == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // All eighteen references are non-null here; the cast requires the screen root to be a
      // RelativeLayout.
      return new SpotifyMusicActivityBinding((RelativeLayout) rootView, currTime, deviceName, hotBtn,
          intensityHint, listImage, musicAuthor, musicName, musicPan, musicPanLayout, musicPlayRepeat,
          nameLayout, nextBtn, playBtn, playSeek, preBtn, strongSeek, timeLayout, totalTime);
    }
    // Reached only by a break, with id naming the failed child; getResourceName resolves it to
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
