/*
 * Wraps the pressure_activity layout and exposes its seven children as final fields: two
 * TextViews, two RelativeLayouts, two ImageViews and a ProgressBar. Both inflate forms inflate the
 * layout without attaching it, optionally add it to a parent, and then call bind. bind fails fast
 * with a NullPointerException naming the first id it cannot find, so a built binding holds only
 * non-null views.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Binding for pressure_activity: the reported pressure (value and bar) and the two tiles choosing
 * what follows it.
 */
public final class PressureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView hintText;

  /**
   * pressureMode1 and pressureMode2 are RelativeLayout containers. Those ids must be
   * RelativeLayouts in the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout pressureMode1;

  @NonNull
  public final RelativeLayout pressureMode2;

  /**
   * The two ImageViews are bound separately from the pressureMode containers; this class does not
   * record which tile holds which image.
   */
  @NonNull
  public final ImageView pressureModePai;

  @NonNull
  public final ImageView pressureModeVibrate;

  /**
   * Bound by the id progress_view, the same id lwm_custom_activity uses for its ProgressBar. Each
   * binding looks it up only under its own root.
   */
  @NonNull
  public final ProgressBar progressView;

  private PressureActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView hintText, @NonNull RelativeLayout pressureMode1,
      @NonNull RelativeLayout pressureMode2, @NonNull ImageView pressureModePai,
      @NonNull ImageView pressureModeVibrate, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.hintText = hintText;
    this.pressureMode1 = pressureMode1;
    this.pressureMode2 = pressureMode2;
    this.pressureModePai = pressureModePai;
    this.pressureModeVibrate = pressureModeVibrate;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PressureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent to supply layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PressureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pressure_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressureActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order device_name, hint_text, the two mode tiles, pressure_mode_pai,
    // pressure_mode_vibrate, progress_view. For example, if both hint_text and progress_view are
    // absent, id holds hint_text's value when the break fires.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pressure_mode_1;
      RelativeLayout pressureMode1 = ViewBindings.findChildViewById(rootView, id);
      if (pressureMode1 == null) {
        break missingId;
      }

      id = R.id.pressure_mode_2;
      RelativeLayout pressureMode2 = ViewBindings.findChildViewById(rootView, id);
      if (pressureMode2 == null) {
        break missingId;
      }

      id = R.id.pressure_mode_pai;
      ImageView pressureModePai = ViewBindings.findChildViewById(rootView, id);
      if (pressureModePai == null) {
        break missingId;
      }

      id = R.id.pressure_mode_vibrate;
      ImageView pressureModeVibrate = ViewBindings.findChildViewById(rootView, id);
      if (pressureModeVibrate == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned views.
      return new PressureActivityBinding((LinearLayout) rootView, deviceName, hintText,
          pressureMode1, pressureMode2, pressureModePai, pressureModeVibrate, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
