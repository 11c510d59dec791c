/*
 * Binds the sound_activity screen, a RelativeLayout holding text hints, image buttons, a SeekBar
 * and a WaveLineView from the jaygoo library, to ten required typed fields. inflate creates the
 * view hierarchy and calls bind. bind finds each child by ID one at a time and aborts with a
 * NullPointerException naming the first absent ID. Once constructed, the binding only stores final
 * references and never queries the hierarchy again, so views swapped into the tree later are not
 * reflected here.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

import jaygoo.widget.wlv.WaveLineView;

public final class SoundActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * bind types the lookup result as WaveLineView, so the view carrying this ID in the layout must
   * be of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final WaveLineView waveLineView;

  private SoundActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView highHintTxt, @NonNull ImageView hotBtn, @NonNull TextView linmingHint,
      @NonNull RelativeLayout linmingLayout, @NonNull TextView lowHintTxt,
      @NonNull ImageView openButton, @NonNull SeekBar volumeSeek, @NonNull TextView waveHintTxt,
      @NonNull WaveLineView waveLineView) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, and the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params; the explicit addView then
    // attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sound_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundActivityBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      // Lookups run in the written order; with both hot_btn and volume_seek absent, the exception
      // reports hot_btn and volume_seek is never searched.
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

      // This ID is written in camelCase, unlike the others, and must be referenced exactly as
      // R.id.waveLineView.
      id = R.id.waveLineView;
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // All ten children are non-null here; the RelativeLayout cast holds only if the layout root
      // has that type.
      return new SoundActivityBinding((RelativeLayout) rootView, deviceName, highHintTxt, hotBtn,
          linmingHint, linmingLayout, lowHintTxt, openButton, volumeSeek, waveHintTxt,
          waveLineView);
    }
    // Reached only through a break, where id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
