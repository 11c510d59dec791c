/*
 * Binds the sound screen layout, a LinearLayout with ten required children: five TextViews, two
 * ImageViews, a RelativeLayout, a volume SeekBar and a WaveLineView widget. inflate builds the
 * tree from sound_activity_sound and passes it to bind, which resolves each child by id in field
 * order. The first child it cannot find ends the binding with a NullPointerException that carries
 * that child's resource name.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

import jaygoo.widget.wlv.WaveLineView;

public final class SoundActivitySoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView highHintTxt;

  @NonNull
  public final ImageView hotBtn;

  @NonNull
  public final TextView linmingHint;

  @NonNull
  public final RelativeLayout linmingLayout;

  @NonNull
  public final TextView lowHintTxt;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final SeekBar volumeSeek;

  @NonNull
  public final TextView waveHintTxt;

  @NonNull
  public final WaveLineView waveLineView;

  /**
   * Reached only from bind once all ten lookups succeed, so every public field is non-null and
   * fixed for the life of the binding.
   */
  private SoundActivitySoundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName, @NonNull TextView highHintTxt, @NonNull ImageView hotBtn,
      @NonNull TextView linmingHint, @NonNull RelativeLayout linmingLayout,
      @NonNull TextView lowHintTxt, @NonNull ImageView openButton, @NonNull SeekBar volumeSeek,
      @NonNull TextView waveHintTxt, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.highHintTxt = highHintTxt;
    this.hotBtn = hotBtn;
    this.linmingHint = linmingHint;
    this.linmingLayout = linmingLayout;
    this.lowHintTxt = lowHintTxt;
    this.openButton = openButton;
    this.volumeSeek = volumeSeek;
    this.waveHintTxt = waveHintTxt;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only provides layout params. When attachToParent is true,
    // the explicit addView below attaches the root, and bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.sound_activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundActivitySoundBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids such as device_name and hot_btn also occur in other layouts. The lookup searches only
      // under this rootView, so each binding resolves its own views.
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.high_hint_txt;
      TextView highHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (highHintTxt == null) {
        break missingId;
      }

      id = R.id.hot_btn;
      ImageView hotBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotBtn == null) {
        break missingId;
      }

      // Each lookup overwrites id before it runs, so when a break fires, id always names the child
      // that just failed and never an earlier one.
      id = R.id.linming_hint;
      TextView linmingHint = ViewBindings.findChildViewById(rootView, id);
      if (linmingHint == null) {
        break missingId;
      }

      id = R.id.linming_layout;
      RelativeLayout linmingLayout = ViewBindings.findChildViewById(rootView, id);
      if (linmingLayout == null) {
        break missingId;
      }

      id = R.id.low_hint_txt;
      TextView lowHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (lowHintTxt == null) {
        break missingId;
      }

      id = R.id.open_button;
      ImageView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      SeekBar volumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeek == null) {
        break missingId;
      }

      id = R.id.wave_hint_txt;
      TextView waveHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (waveHintTxt == null) {
        break missingId;
      }

      // This is the last lookup, so a missing WaveLineView is reported only when all nine earlier
      // views exist. A view with this id that is not a WaveLineView fails with a
      // ClassCastException on assignment.
      id = R.id.waveLineView;
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown here.
      return new SoundActivitySoundBinding((LinearLayout) rootView, deviceName, highHintTxt, hotBtn,
          linmingHint, linmingLayout, lowHintTxt, openButton, volumeSeek, waveHintTxt, waveLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
