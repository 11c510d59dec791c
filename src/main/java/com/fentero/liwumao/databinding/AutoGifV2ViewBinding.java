/*
 * Binds the auto_gif_v2_view layout, whose four required children include the custom views
 * AutoLWMGifLayout and HintRelativeLayout. inflate creates the tree and calls bind. bind looks up
 * device_name, mode_gif, mode_gif_layout and remote_hint in that order and throws a
 * NullPointerException for the first one not found. Otherwise it returns a holder with all four
 * references plus the RelativeLayout root.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.auto.AutoLWMGifLayout;
import com.garnetec.base_library.views.HintRelativeLayout;

public final class AutoGifV2ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView modeGif;

  @NonNull
  public final AutoLWMGifLayout modeGifLayout;

  @NonNull
  public final HintRelativeLayout remoteHint;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private AutoGifV2ViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView modeGif, @NonNull AutoLWMGifLayout modeGifLayout,
      @NonNull HintRelativeLayout remoteHint) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.modeGif = modeGif;
    this.modeGifLayout = modeGifLayout;
    this.remoteHint = remoteHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoGifV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoGifV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than passed to inflate, so the returned root is
    // this layout and not the parent.
    View root = inflater.inflate(R.layout.auto_gif_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoGifV2ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.mode_gif;
      ImageView modeGif = ViewBindings.findChildViewById(rootView, id);
      if (modeGif == null) {
        break missingId;
      }

      id = R.id.mode_gif_layout;
      // The custom view class must match the layout element; a different class under this id
      // throws ClassCastException at this assignment.
      AutoLWMGifLayout modeGifLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeGifLayout == null) {
        break missingId;
      }

      id = R.id.remote_hint;
      HintRelativeLayout remoteHint = ViewBindings.findChildViewById(rootView, id);
      if (remoteHint == null) {
        break missingId;
      }

      return new AutoGifV2ViewBinding((RelativeLayout) rootView, deviceName, modeGif,
          modeGifLayout, remoteHint);
    }
    // Only reached by a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
