/*
 * Wraps the root LinearLayout of the long_distance_view_tools layout, which has no child view
 * fields, so bind only checks and casts the root. inflate always inflates unattached and adds the
 * root to the parent itself when asked.
 */
package com.torverix.remote_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torverix.remote_library.R;

/**
 * Holds the views of layout long_distance_view_tools.
 */
public final class LongDistanceViewToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LongDistanceViewToolsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongDistanceViewToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongDistanceViewToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation with a manual addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.long_distance_view_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongDistanceViewToolsBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LongDistanceViewToolsBinding((LinearLayout) rootView);
  }
}
