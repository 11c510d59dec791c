/*
 * Binds the free-play screen layout: thirteen child views, ranging from TextViews and a
 * LinearLayout tool row to a VerticalSeekBar, a PlayLineView and a BY_PlayView, each held in a
 * public non-null field. Callers either inflate the layout or pass an already inflated root to
 * bind, which looks the views up by id one at a time in field order. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException carrying its resource name. A layout
 * change that drops or renames an id therefore surfaces at bind time, not later as a null field.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.touch.views.BY_PlayView;
import com.garnetec.base_library.free.views.PlayLineView;
import com.torverix.remote_library.touchview.views.VerticalSeekBar;

public final class FreeActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field points to a view inside
   * its subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView freeList;

  @NonNull
  public final TextView freeMax;

  @NonNull
  public final TextView freePlay;

  @NonNull
  public final LinearLayout freeTools;

  @NonNull
  public final TextView highTxt;

  @NonNull
  public final TextView lowTxt;

  @NonNull
  public final TextView playHint;

  @NonNull
  public final PlayLineView playLineView;

  @NonNull
  public final BY_PlayView playView;

  @NonNull
  public final RelativeLayout playViewLayout;

  @NonNull
  public final TextView pointControl;

  @NonNull
  public final VerticalSeekBar touchProgress;

  /**
   * Private so instances come only from bind, which makes sure every argument was found and is
   * non-null.
   */
  private FreeActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView freeList, @NonNull TextView freeMax, @NonNull TextView freePlay,
      @NonNull LinearLayout freeTools, @NonNull TextView highTxt, @NonNull TextView lowTxt,
      @NonNull TextView playHint, @NonNull PlayLineView playLineView, @NonNull BY_PlayView playView,
      @NonNull RelativeLayout playViewLayout, @NonNull TextView pointControl,
      @NonNull VerticalSeekBar touchProgress) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.freeList = freeList;
    this.freeMax = freeMax;
    this.freePlay = freePlay;
    this.freeTools = freeTools;
    this.highTxt = highTxt;
    this.lowTxt = lowTxt;
    this.playHint = playHint;
    this.playLineView = playLineView;
    this.playView = playView;
    this.playViewLayout = playViewLayout;
    this.pointControl = pointControl;
    this.touchProgress = touchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView lets the root take the parent's
   * layout params while bind still receives the root itself. Passing true to the inflater would
   * make it return the parent instead.
   */
  @NonNull
  public static FreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for the error message. If both high_txt and play_hint are absent,
   * the high_txt lookup breaks out first and the message names only that id.
   */
  @NonNull
  public static FreeActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.free_list;
      TextView freeList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeList == null) {
        break missingId;
      }

      id = R.id.free_max;
      TextView freeMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeMax == null) {
        break missingId;
      }

      id = R.id.free_play;
      TextView freePlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freePlay == null) {
        break missingId;
      }

      id = R.id.free_tools;
      LinearLayout freeTools = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeTools == null) {
        break missingId;
      }

      id = R.id.high_txt;
      TextView highTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (highTxt == null) {
        break missingId;
      }

      id = R.id.low_txt;
      TextView lowTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lowTxt == null) {
        break missingId;
      }

      id = R.id.play_hint;
      TextView playHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playHint == null) {
        break missingId;
      }

      // The id name mixes an underscore with camel case, so the layout must use exactly
      // play_lineView for this lookup to succeed.
      id = R.id.play_lineView;
      PlayLineView playLineView = (PlayLineView) ViewBindings.findChildViewById(rootView, id);
      if (playLineView == null) {
        break missingId;
      }

      // The cast assumes the view with this id is a BY_PlayView. A different class under the same
      // id throws ClassCastException rather than the missing-view error.
      id = R.id.play_view;
      BY_PlayView playView = (BY_PlayView) ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.play_view_layout;
      RelativeLayout playViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playViewLayout == null) {
        break missingId;
      }

      id = R.id.point_control;
      TextView pointControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointControl == null) {
        break missingId;
      }

      id = R.id.touch_progress;
      VerticalSeekBar touchProgress = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (touchProgress == null) {
        break missingId;
      }

      return new FreeActivityBinding((RelativeLayout) rootView, deviceName, freeList, freeMax,
          freePlay, freeTools, highTxt, lowTxt, playHint, playLineView, playView, playViewLayout,
          pointControl, touchProgress);
    }
    // Reached only through a break, with id holding the lookup that failed. The resource name
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
