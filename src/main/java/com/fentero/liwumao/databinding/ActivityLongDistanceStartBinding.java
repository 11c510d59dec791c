/*
 * Holds typed references to the views of the activity_long_distance_start layout, including a
 * TabLayout and a ViewPager2, so its owner can reach them without findViewById. inflate builds the
 * layout and passes its root to bind. bind checks the eight required ids one by one and builds the
 * holder only if all are present; otherwise it throws a NullPointerException with the name of the
 * missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fentero.liwumao.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLongDistanceStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createRoom;

  @NonNull
  public final TextView joinRoom;

  @NonNull
  public final LinearLayout longDistanceListLayout;

  /**
   * An ImageView in this layout; each binding types a field by the element in its own layout,
   * whatever the id name.
   */
  @NonNull
  public final ImageView longDistanceTips;

  @NonNull
  public final LinearLayout longDistanceToolsLayout;

  @NonNull
  public final TextView remoteHintTxt;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: instances come only from bind, after every lookup has returned a view.
   */
  private ActivityLongDistanceStartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createRoom, @NonNull TextView joinRoom,
      @NonNull LinearLayout longDistanceListLayout, @NonNull ImageView longDistanceTips,
      @NonNull LinearLayout longDistanceToolsLayout, @NonNull TextView remoteHintTxt,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.createRoom = createRoom;
    this.joinRoom = joinRoom;
    this.longDistanceListLayout = longDistanceListLayout;
    this.longDistanceTips = longDistanceTips;
    this.longDistanceToolsLayout = longDistanceToolsLayout;
    this.remoteHintTxt = remoteHintTxt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongDistanceStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongDistanceStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false on purpose; adding the view by hand below makes both
    // paths return the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_long_distance_start, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongDistanceStartBinding bind(@NonNull View rootView) {
    // Last id attempted; read on the failure path to build the message.
    int id;
    // A break from any check skips the constructor call; falling through all checks returns the
    // holder.
    missingId: {
      id = R.id.create_room;
      // The generic return type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException at the assignment rather than giving null.
      TextView createRoom = ViewBindings.findChildViewById(rootView, id);
      if (createRoom == null) {
        break missingId;
      }

      id = R.id.join_room;
      TextView joinRoom = ViewBindings.findChildViewById(rootView, id);
      if (joinRoom == null) {
        break missingId;
      }

      id = R.id.long_distance_list_layout;
      LinearLayout longDistanceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (longDistanceListLayout == null) {
        break missingId;
      }

      id = R.id.long_distance_tips;
      ImageView longDistanceTips = ViewBindings.findChildViewById(rootView, id);
      if (longDistanceTips == null) {
        break missingId;
      }

      id = R.id.long_distance_tools_layout;
      LinearLayout longDistanceToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (longDistanceToolsLayout == null) {
        break missingId;
      }

      id = R.id.remote_hint_txt;
      TextView remoteHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteHintTxt == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a RelativeLayout.
      return new ActivityLongDistanceStartBinding((RelativeLayout) rootView, createRoom, joinRoom,
          longDistanceListLayout, longDistanceTips, longDistanceToolsLayout, remoteHintTxt,
          tabLayout, viewPager);
    }
    // Reached only through a break; the message carries the resource name of the id held at that
    // moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
