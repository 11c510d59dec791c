/*
 * Wraps the device_scan_activity layout, whose root is a RelativeLayout, in a binding that exposes
 * only that root, since bind looks up no child views.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentero.liwumao.R;

public final class DeviceScanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DeviceScanActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceScanActivityBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure path besides the cast
    // below, which requires a RelativeLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceScanActivityBinding((RelativeLayout) rootView);
  }
}
