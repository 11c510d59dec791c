/*
 * Gives typed access to the music player screen's views without repeated lookups. inflate builds
 * the view tree from the layout resource and passes it to bind, which finds fifteen child views by
 * id and wraps them, with the root, in one object whose fields never change. Callers either let
 * the binding inflate the layout or hand an already inflated root to bind. Either way, every field
 * is non-null once an instance exists, because bind throws rather than returning a partial
 * binding.
 */
package com.torverix.local_music.databinding;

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

import com.torverix.local_music.R;

public final class SpotifyMusicActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView deviceName;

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

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final SeekBar strongSeek;

  @NonNull
  public final TextView totalTime;

  /**
   * The constructor is private, so bind is the only way to create an instance. Its lookups are
   * therefore the only check that none of these arguments is null.
   */
  private SpotifyMusicActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView currTime,
      @NonNull TextView deviceName, @NonNull ImageView listImage, @NonNull TextView musicAuthor,
      @NonNull TextView musicName, @NonNull ImageView musicPan,
      @NonNull RelativeLayout musicPanLayout, @NonNull ImageView musicPlayRepeat,
      @NonNull RelativeLayout nameLayout, @NonNull ImageView nextBtn, @NonNull ImageView playBtn,
      @NonNull SeekBar playSeek, @NonNull ImageView preBtn, @NonNull SeekBar strongSeek,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.deviceName = deviceName;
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
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyMusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyMusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards. With
    // attach set to true, the inflater would return the parent instead of the inflated view, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.spotify_music_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyMusicActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Each lookup sets id first and breaks out on null, so the views are checked in this fixed
    // order and the first missing one is the one reported. For example, if only play_btn is
    // absent, id holds R.id.play_btn when control reaches the throw.
    missingId: {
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

      id = R.id.strong_seek;
      SeekBar strongSeek = ViewBindings.findChildViewById(rootView, id);
      if (strongSeek == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is handed a root of any other type, even when
      // all fifteen children are present.
      return new SpotifyMusicActivityBinding((RelativeLayout) rootView, currTime, deviceName,
          listImage, musicAuthor, musicName, musicPan, musicPanLayout, musicPlayRepeat, nameLayout,
          nextBtn, playBtn, playSeek, preBtn, strongSeek, totalTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view, for example one ending in id/total_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
