/*
 * Gives typed access to the views of the touch_activity layout. Either inflate overload builds the
 * layout without attaching it, attaches it only on request, and then passes the root to bind. bind
 * resolves each required child by ID in a fixed order and builds the instance through the private
 * constructor. The first missing child stops binding with a NullPointerException naming that ID,
 * so a caller gets either all eleven views or none.
 */
package com.garnetec.base_library.databinding;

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

import com.garnetec.base_library.R;
import com.garnetec.base_library.free.views.PlayLineView;
import com.garnetec.base_library.free.views.PlayView;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists, and none
 * is ever reassigned.
 */
public final class TouchActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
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
  public final PlayView playView;

  @NonNull
  public final TextView pointControl;

  /**
   * Private so that construction always goes through the lookups in bind.
   */
  private TouchActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView freeList, @NonNull TextView freeMax, @NonNull TextView freePlay,
      @NonNull LinearLayout freeTools, @NonNull TextView highTxt, @NonNull TextView lowTxt,
      @NonNull TextView playHint, @NonNull PlayLineView playLineView, @NonNull PlayView playView,
      @NonNull TextView pointControl) {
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
    this.pointControl = pointControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root is returned detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root itself
    // rather than the parent; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.touch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID being searched, and
    // only the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.free_list;
      TextView freeList = ViewBindings.findChildViewById(rootView, id);
      if (freeList == null) {
        break missingId;
      }

      id = R.id.free_max;
      TextView freeMax = ViewBindings.findChildViewById(rootView, id);
      if (freeMax == null) {
        break missingId;
      }

      id = R.id.free_play;
      TextView freePlay = ViewBindings.findChildViewById(rootView, id);
      if (freePlay == null) {
        break missingId;
      }

      id = R.id.free_tools;
      LinearLayout freeTools = ViewBindings.findChildViewById(rootView, id);
      if (freeTools == null) {
        break missingId;
      }

      id = R.id.high_txt;
      TextView highTxt = ViewBindings.findChildViewById(rootView, id);
      if (highTxt == null) {
        break missingId;
      }

      id = R.id.low_txt;
      TextView lowTxt = ViewBindings.findChildViewById(rootView, id);
      if (lowTxt == null) {
        break missingId;
      }

      id = R.id.play_hint;
      TextView playHint = ViewBindings.findChildViewById(rootView, id);
      if (playHint == null) {
        break missingId;
      }

      id = R.id.play_lineView;
      PlayLineView playLineView = ViewBindings.findChildViewById(rootView, id);
      if (playLineView == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.point_control;
      TextView pointControl = ViewBindings.findChildViewById(rootView, id);
      if (pointControl == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root; any other view type makes this cast
      // throw ClassCastException.
      return new TouchActivityBinding((RelativeLayout) rootView, deviceName, freeList, freeMax,
          freePlay, freeTools, highTxt, lowTxt, playHint, playLineView, playView, pointControl);
    }
    // Turns the numeric ID into its resource name so the exception message names the entry, such
    // as play_view, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
