/*
 * Wraps an inflated custom_v2_mode_grid view tree and exposes its grid view, seek bar and three
 * text views as final fields, so callers do not repeat lookups. Both inflate overloads lead into
 * bind. bind resolves each child by id and builds the holder only when every one is present.
 * Otherwise it throws, naming the first id it could not find. The holder keeps no state beyond
 * these references.
 */
package com.garnetec.base_library.databinding;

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

import com.garnetec.base_library.R;

/**
 * Binds custom_v2_mode_grid: one custom mode panel (title, mode grid, hints and strength bar).
 */
public final class CustomV2ModeGridBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a layout whose top element
   * is another type fails there with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView totalHintLab;

  @NonNull
  public final TextView vibrateHintLab;

  private CustomV2ModeGridBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView, @NonNull SeekBar seekBar, @NonNull TextView titleTxt, @NonNull TextView totalHintLab, @NonNull TextView vibrateHintLab) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.seekBar = seekBar;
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
  public static CustomV2ModeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2ModeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attaching is
    // done separately below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_v2_mode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2ModeGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id at the first view not found. For example, with grid_view present and seek_bar
    // absent, id holds the seek_bar id and the later three lookups are skipped.
    missingId: {
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      return new CustomV2ModeGridBinding((LinearLayout) rootView, gridView, seekBar, titleTxt, totalHintLab, vibrateHintLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
