/*
 * Binds the music screen layout, rooted in a LinearLayout, to thirteen typed fields: text labels,
 * image controls and a seek bar. inflate builds the tree from music_activity and hands it to bind;
 * bind can also be called on a tree built elsewhere. Lookups run in the same order as the fields,
 * and the first missing id stops the rest, so a layout that lacks several views reports only the
 * earliest one.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class MusicActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView hotBtn;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView musicPan;

  @NonNull
  public final ImageView musicPanBg;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView openBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final TextView totalTime;

  /**
   * Only bind calls this, after each lookup has returned non-null, so none of the public fields
   * can hold null.
   */
  private MusicActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView currTime,
      @NonNull TextView deviceName, @NonNull ImageView hotBtn, @NonNull ImageView listImage,
      @NonNull TextView musicName, @NonNull ImageView musicPan, @NonNull ImageView musicPanBg,
      @NonNull ImageView nextBtn, @NonNull ImageView openBtn, @NonNull ImageView playBtn,
      @NonNull SeekBar playSeek, @NonNull ImageView preBtn, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.deviceName = deviceName;
    this.hotBtn = hotBtn;
    this.listImage = listImage;
    this.musicName = musicName;
    this.musicPan = musicPan;
    this.musicPanBg = musicPanBg;
    this.nextBtn = nextBtn;
    this.openBtn = openBtn;
    this.playBtn = playBtn;
    this.playSeek = playSeek;
    this.preBtn = preBtn;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params from, so the root
    // element's layout_width and layout_height are not turned into params until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. Attaching is done by hand below, so the
    // returned binding always wraps the new root, whether or not it was added.
    View root = inflater.inflate(R.layout.music_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order matters for the message. If only hot_btn were absent, curr_time and device_name
      // would resolve first, id would then hold R.id.hot_btn, and the break would skip the
      // remaining ten lookups. The message would end with that resource's full name in
      // package:id/hot_btn form.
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

      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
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

      id = R.id.music_pan_bg;
      ImageView musicPanBg = ViewBindings.findChildViewById(rootView, id);
      if (musicPanBg == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.open_btn;
      ImageView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_seek;
      // findChildViewById is generic, so the type comes from this declaration. A view with this id
      // that is not a SeekBar fails with a ClassCastException on assignment instead of yielding
      // null.
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // All thirteen children are known to be non-null at this point. The cast requires the root
      // to be a LinearLayout, or a ClassCastException is thrown.
      return new MusicActivityBinding((LinearLayout) rootView, currTime, deviceName, hotBtn,
          listImage, musicName, musicPan, musicPanBg, nextBtn, openBtn, playBtn, playSeek, preBtn,
          totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
