/*
 * Wraps the diagnosis list header layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. bind performs no id lookups; it checks the root for null and casts it.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * A view binding for {@code diagnosis_list_header.xml}.
 */
public final class DiagnosisListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DiagnosisListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisListHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null root. Casting null
    // succeeds in Java, so without it null would pass into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DiagnosisListHeaderBinding((LinearLayout) rootView);
  }
}
