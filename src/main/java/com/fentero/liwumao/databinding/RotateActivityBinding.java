/*
 * Binds the rotate_activity layout, rooted in a LinearLayout, to typed fields for its four
 * required children. inflate builds the view tree and passes the root to bind. bind fetches the
 * children by ID in a fixed order and either constructs the binding or throws for the first one
 * that is missing.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class RotateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final ImageView rotateLeft;

  @NonNull
  public final ImageView rotateRight;

  private RotateActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull LinearLayout modeLayout, @NonNull ImageView rotateLeft,
      @NonNull ImageView rotateRight) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.modeLayout = modeLayout;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params from the
    // parent without adding the view twice; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rotate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateActivityBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      // Children are looked up in this order, so if both device_name and rotate_left are absent
      // the error names device_name.
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      ImageView rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      ImageView rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RotateActivityBinding((LinearLayout) rootView, deviceName, modeLayout, rotateLeft,
          rotateRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
