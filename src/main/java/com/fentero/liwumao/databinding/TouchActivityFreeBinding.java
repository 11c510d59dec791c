/*
 * Binds the free-play touch screen layout, a LinearLayout with ten required children: seven
 * TextViews, a LinearLayout of tools, and two custom views, PlayLineView and PlayView, from the
 * base library package. inflate builds the tree from touch_activity_free and hands it to bind.
 * bind resolves each child in field order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.garnetec.base_library.free.views.PlayLineView;
import com.garnetec.base_library.free.views.PlayView;

public final class TouchActivityFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private and called only by bind after every lookup succeeds, so none of the public fields is
   * null and none is reassigned.
   */
  private TouchActivityFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView freeList, @NonNull TextView freeMax, @NonNull TextView freePlay,
      @NonNull LinearLayout freeTools, @NonNull TextView highTxt, @NonNull TextView lowTxt,
      @NonNull TextView playHint, @NonNull PlayLineView playLineView, @NonNull PlayView playView) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchActivityFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchActivityFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the source of layout params. Attaching is done explicitly below, so
    // bind always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.touch_activity_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchActivityFreeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // As a worked case, if free_max alone were missing, device_name and free_list would resolve,
      // id would become R.id.free_max, and the break would skip the last seven lookups. The
      // message would end with that id's full resource name.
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

      // The lookup is generic, so the declared PlayLineView type is what gets checked. A different
      // view class under this id raises a ClassCastException here rather than being reported as
      // missing.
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

      // All ten children are non-null at this point. The root must be a LinearLayout for this cast
      // to succeed.
      return new TouchActivityFreeBinding((LinearLayout) rootView, deviceName, freeList, freeMax,
          freePlay, freeTools, highTxt, lowTxt, playHint, playLineView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
