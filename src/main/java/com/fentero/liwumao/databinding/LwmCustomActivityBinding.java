/*
 * Binds lwm_custom_activity's sixteen child views into public final fields. Callers either inflate
 * the layout through one of the inflate overloads or hand an existing root to bind. Both paths end
 * in bind, which checks every id in a fixed order and throws on the first one absent, so a
 * returned binding never has a null field.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.viewpager2.widget.ViewPager2;
import com.fentero.liwumao.custom_lwm.LWMCustomSeekBar;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Binds lwm_custom_activity: the creation progress and OK button in the flipper, the two tabs and their pager, and the play bar.
 */
public final class LwmCustomActivityBinding implements ViewBinding {
  /**
   * Held with its LinearLayout type, so getRoot gives callers a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customPlayRepeat;

  @NonNull
  public final ImageView customTips;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ImageView playBtn;

  /**
   * The project's own seek bar class. Because bind assigns the generic lookup result to this type,
   * the view in the layout must be that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LWMCustomSeekBar playSeek;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView timeRound;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has returned a view; it just stores the references.
   */
  private LwmCustomActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView customPlayRepeat, @NonNull ImageView customTips, @NonNull TextView deviceName, @NonNull TextView endTime, @NonNull ImageView nextBtn, @NonNull TextView okButton, @NonNull ImageView playBtn, @NonNull LWMCustomSeekBar playSeek, @NonNull ImageView preBtn, @NonNull ProgressBar progressView, @NonNull TextView startTime, @NonNull TabLayout tabLayout, @NonNull TextView timeRound, @NonNull TextView titleTxt, @NonNull ViewFlipper viewFlipper, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.customPlayRepeat = customPlayRepeat;
    this.customTips = customTips;
    this.deviceName = deviceName;
    this.endTime = endTime;
    this.nextBtn = nextBtn;
    this.okButton = okButton;
    this.playBtn = playBtn;
    this.playSeek = playSeek;
    this.preBtn = preBtn;
    this.progressView = progressView;
    this.startTime = startTime;
    this.tabLayout = tabLayout;
    this.timeRound = timeRound;
    this.titleTxt = titleTxt;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwmCustomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater ignores the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwmCustomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout attributes
    // while leaving the add to the next step.
    View root = inflater.inflate(R.layout.lwm_custom_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwmCustomActivityBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in field order. Each assigns id first, and any null breaks out to the
    // throw below with that id, so only the first absent view is reported even if several are
    // absent.
    missingId: {
      id = R.id.custom_play_repeat;
      ImageView customPlayRepeat = ViewBindings.findChildViewById(rootView, id);
      if (customPlayRepeat == null) {
        break missingId;
      }

      id = R.id.custom_tips;
      ImageView customTips = ViewBindings.findChildViewById(rootView, id);
      if (customTips == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The play_btn id is shared with auto_mode_grid, where it is typed as a plain View. Here the
      // layout's view must be an ImageView.
      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_seek;
      LWMCustomSeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_round;
      TextView timeRound = ViewBindings.findChildViewById(rootView, id);
      if (timeRound == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The id is viewFlipper in camelCase, unlike the snake_case ids around it, so the layout
      // must use that exact name.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Hands over the root cast to LinearLayout. A root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new LwmCustomActivityBinding((LinearLayout) rootView, customPlayRepeat, customTips, deviceName, endTime, nextBtn, okButton, playBtn, playSeek, preBtn, progressView, startTime, tabLayout, timeRound, titleTxt, viewFlipper, viewPager);
    }
    // Converts the failing id to its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
