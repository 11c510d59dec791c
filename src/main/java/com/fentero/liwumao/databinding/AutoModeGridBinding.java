/*
 * Inflates or wraps the auto_mode_grid layout and hands out its nine named child views as final
 * fields, so callers reach them without findViewById. Both inflate overloads end in bind, which
 * looks up each id in turn and either builds the binding or throws naming the first id it could
 * not find. The constructor is private, so bind is the only way to build one.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Binding for auto_mode_grid: one mode panel (title, grid, play and random buttons, strength bar).
 */
public final class AutoModeGridBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the root it is given to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods here. autoRandom, overlayView,
   * playBtn and seekBarLayout are all plain Views.
   */
  @NonNull
  public final View autoRandom;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View playBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View seekBarLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView totalHintLab;

  @NonNull
  public final TextView vibrateHintLab;

  private AutoModeGridBinding(@NonNull LinearLayout rootView, @NonNull View autoRandom,
      @NonNull GridView gridView, @NonNull View overlayView, @NonNull View playBtn,
      @NonNull SeekBar seekBar, @NonNull View seekBarLayout, @NonNull TextView titleTxt,
      @NonNull TextView totalHintLab, @NonNull TextView vibrateHintLab) {
    this.rootView = rootView;
    this.autoRandom = autoRandom;
    this.gridView = gridView;
    this.overlayView = overlayView;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
    this.titleTxt = titleTxt;
    this.totalHintLab = totalHintLab;
    this.vibrateHintLab = vibrateHintLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoModeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflater ignores the root's layout_ attributes, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoModeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent is passed only so the inflater can build layout params
    // for the root; attaching, if asked, happens on the next line.
    View root = inflater.inflate(R.layout.auto_mode_grid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoModeGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching, so a break out of this labelled block leaves id
    // holding the first required view that was not found.
    missingId: {
      id = R.id.auto_random;
      View autoRandom = ViewBindings.findChildViewById(rootView, id);
      if (autoRandom == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      View playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      View seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.total_hint_lab;
      TextView totalHintLab = ViewBindings.findChildViewById(rootView, id);
      if (totalHintLab == null) {
        break missingId;
      }

      id = R.id.vibrate_hint_lab;
      TextView vibrateHintLab = ViewBindings.findChildViewById(rootView, id);
      if (vibrateHintLab == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new AutoModeGridBinding((LinearLayout) rootView, autoRandom, gridView, overlayView,
          playBtn, seekBar, seekBarLayout, titleTxt, totalHintLab, vibrateHintLab);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
