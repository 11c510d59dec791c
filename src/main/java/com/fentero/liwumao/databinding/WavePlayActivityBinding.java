/*
 * Gives typed access to the views of the wave playback screen under a LinearLayout root. These
 * include a WavePlayView with its play button, a SeekBar with current and total time texts, and a
 * content text. There are also the author's photo and name, and share, love and save controls with
 * their totals. inflate creates the tree and passes it to bind. bind requires all fourteen
 * children by id and either builds the binding through the private constructor or throws, naming
 * the first missing one.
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
import com.fentero.liwumao.home.fragment.wave.view.WavePlayView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for {@code wave_play_activity.xml}.
 */
public final class WavePlayActivityBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView loveTxt;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPhoto;

  @NonNull
  public final ImageView wavePlayBtn;

  @NonNull
  public final WavePlayView wavePlayView;

  @NonNull
  public final TextView waveTotalLover;

  @NonNull
  public final TextView waveTotalSave;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and bind passes
   * only views it has already checked for null.
   */
  private WavePlayActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTxt,
      @NonNull TextView currTime, @NonNull TextView loveTxt, @NonNull SeekBar playSeek,
      @NonNull LinearLayout rightLayout, @NonNull TextView saveTxt, @NonNull ImageView shareImg,
      @NonNull TextView totalTime, @NonNull TextView userName, @NonNull CircleImageView userPhoto,
      @NonNull ImageView wavePlayBtn, @NonNull WavePlayView wavePlayView,
      @NonNull TextView waveTotalLover, @NonNull TextView waveTotalSave) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.currTime = currTime;
    this.loveTxt = loveTxt;
    this.playSeek = playSeek;
    this.rightLayout = rightLayout;
    this.saveTxt = saveTxt;
    this.shareImg = shareImg;
    this.totalTime = totalTime;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.wavePlayBtn = wavePlayBtn;
    this.wavePlayView = wavePlayView;
    this.waveTotalLover = waveTotalLover;
    this.waveTotalSave = waveTotalSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WavePlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are dropped. Pass the intended container
    // to the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WavePlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the LinearLayout root, not parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wave_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WavePlayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fourteen lookups run in the order below, and each sets id before it searches, so the first
    // null leaves id on that view. For example, if play_seek and total_time are both absent, the
    // message names play_seek and the later checks never run.
    missingId: {
      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.love_txt;
      TextView loveTxt = ViewBindings.findChildViewById(rootView, id);
      if (loveTxt == null) {
        break missingId;
      }

      id = R.id.play_seek;
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.wave_play_btn;
      ImageView wavePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (wavePlayBtn == null) {
        break missingId;
      }

      id = R.id.wave_playView;
      WavePlayView wavePlayView = ViewBindings.findChildViewById(rootView, id);
      if (wavePlayView == null) {
        break missingId;
      }

      id = R.id.wave_total_lover;
      TextView waveTotalLover = ViewBindings.findChildViewById(rootView, id);
      if (waveTotalLover == null) {
        break missingId;
      }

      id = R.id.wave_total_save;
      TextView waveTotalSave = ViewBindings.findChildViewById(rootView, id);
      if (waveTotalSave == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-LinearLayout root with all
      // children present therefore throws ClassCastException rather than the missing-view error.
      return new WavePlayActivityBinding((LinearLayout) rootView, contentTxt, currTime, loveTxt,
          playSeek, rightLayout, saveTxt, shareImg, totalTime, userName, userPhoto, wavePlayBtn,
          wavePlayView, waveTotalLover, waveTotalSave);
    }
    // getResourceName yields a package:id/entry name, which ends in id/play_seek in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
