/*
 * Gives typed, non-null references to the views of the activity_long_distance_control layout, so
 * callers skip repeated id lookups. Either inflate overload builds the tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order, turns the remote_tools_view
 * child into its own nested binding, and only then builds the holder. The first id not found stops
 * the lookups and raises a NullPointerException naming that resource, so a holder is never partly
 * filled.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.torverix.remote_library.databinding.LongDistanceViewToolsBinding;

public final class ActivityLongDistanceControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private, so it is read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final TextView followHintTxt;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final TextView longDistanceTips;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView permissionTimer;

  @NonNull
  public final FrameLayout remoteLayout;

  @NonNull
  public final TextView remoteNum;

  /**
   * Unlike the other fields this is a binding for the included layout, not a View; the included
   * view itself is reached through that binding's getRoot.
   */
  @NonNull
  public final LongDistanceViewToolsBinding remoteToolsView;

  @NonNull
  public final TextView roomIdTxt;

  @NonNull
  public final TextView sendFeedBtn;

  @NonNull
  public final TextView sendMsgBtn;

  @NonNull
  public final TextView stateTxt;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument was found.
   */
  private ActivityLongDistanceControlBinding(@NonNull RelativeLayout rootView,
      @NonNull View badgeView, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout codeLayout, @NonNull TextView followHintTxt,
      @NonNull RelativeLayout gifLayout, @NonNull TextView longDistanceTips,
      @NonNull LinearLayout modeLayout, @NonNull ImageView moreImg,
      @NonNull TextView permissionTimer, @NonNull FrameLayout remoteLayout,
      @NonNull TextView remoteNum, @NonNull LongDistanceViewToolsBinding remoteToolsView,
      @NonNull TextView roomIdTxt, @NonNull TextView sendFeedBtn, @NonNull TextView sendMsgBtn,
      @NonNull TextView stateTxt) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.bottomLayout = bottomLayout;
    this.codeLayout = codeLayout;
    this.followHintTxt = followHintTxt;
    this.gifLayout = gifLayout;
    this.longDistanceTips = longDistanceTips;
    this.modeLayout = modeLayout;
    this.moreImg = moreImg;
    this.permissionTimer = permissionTimer;
    this.remoteLayout = remoteLayout;
    this.remoteNum = remoteNum;
    this.remoteToolsView = remoteToolsView;
    this.roomIdTxt = roomIdTxt;
    this.sendFeedBtn = sendFeedBtn;
    this.sendMsgBtn = sendMsgBtn;
    this.stateTxt = stateTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongDistanceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent, the root's own layout params are not applied and
    // nothing is added to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongDistanceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. This keeps
    // the returned root the inflated layout itself, since attaching during inflate would return
    // the parent instead; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_long_distance_control, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so callers
      // must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongDistanceControlBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when the block is left, so the error below can name the view
    // that was not found.
    int id;
    // Labeled block: any break jumps past the return to the error path, and reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.badge_view;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.follow_hint_txt;
      TextView followHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (followHintTxt == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.long_distance_tips;
      TextView longDistanceTips = ViewBindings.findChildViewById(rootView, id);
      if (longDistanceTips == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.permission_timer;
      TextView permissionTimer = ViewBindings.findChildViewById(rootView, id);
      if (permissionTimer == null) {
        break missingId;
      }

      id = R.id.remote_layout;
      FrameLayout remoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLayout == null) {
        break missingId;
      }

      id = R.id.remote_num;
      TextView remoteNum = ViewBindings.findChildViewById(rootView, id);
      if (remoteNum == null) {
        break missingId;
      }

      id = R.id.remote_tools_view;
      // Looked up as a plain View because the included layout gets its own binding on the next
      // line.
      View remoteToolsView = ViewBindings.findChildViewById(rootView, id);
      if (remoteToolsView == null) {
        break missingId;
      }
      // Binding the included layout runs that binding's own checks, which can throw for ids inside
      // it before the remaining lookups here run.
      LongDistanceViewToolsBinding binding_remoteToolsView = LongDistanceViewToolsBinding.bind(remoteToolsView);

      id = R.id.room_id_txt;
      TextView roomIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomIdTxt == null) {
        break missingId;
      }

      id = R.id.send_feed_btn;
      TextView sendFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedBtn == null) {
        break missingId;
      }

      id = R.id.send_msg_btn;
      TextView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.state_txt;
      TextView stateTxt = ViewBindings.findChildViewById(rootView, id);
      if (stateTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type would
      // throw ClassCastException here.
      return new ActivityLongDistanceControlBinding((RelativeLayout) rootView, badgeView,
          bottomLayout, codeLayout, followHintTxt, gifLayout, longDistanceTips, modeLayout,
          moreImg, permissionTimer, remoteLayout, remoteNum, binding_remoteToolsView, roomIdTxt,
          sendFeedBtn, sendMsgBtn, stateTxt);
    }
    // getResourceName returns the full name (package, type and entry), so the message points at
    // the exact id, e.g. one ending in id/state_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
