/*
 * Holds the four image views of the diagnosis list footer, all inside a LinearLayout root. inflate
 * creates the tree, and bind resolves ble_switch, ble_title_switch, local_open and permission_open
 * in that order. It stops at the first absent one and throws with its resource name. Only a fully
 * resolved tree yields an instance, so callers need no null checks on the public fields.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * A view binding for {@code diagnosis_list_footer.xml}.
 */
public final class DiagnosisListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleSwitch;

  @NonNull
  public final ImageView bleTitleSwitch;

  @NonNull
  public final ImageView localOpen;

  @NonNull
  public final ImageView permissionOpen;

  private DiagnosisListFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView bleSwitch, @NonNull ImageView bleTitleSwitch, @NonNull ImageView localOpen, @NonNull ImageView permissionOpen) {
    this.rootView = rootView;
    this.bleSwitch = bleSwitch;
    this.bleTitleSwitch = bleTitleSwitch;
    this.localOpen = localOpen;
    this.permissionOpen = permissionOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout parameters apply to the root, while
    // the flag below alone decides whether the root is attached.
    View root = inflater.inflate(R.layout.diagnosis_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisListFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. Any null lookup breaks out with id
    // still set to that lookup, and reaching the return means all four were found.
    missingId: {
      id = R.id.ble_switch;
      ImageView bleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bleSwitch == null) {
        break missingId;
      }

      id = R.id.ble_title_switch;
      ImageView bleTitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bleTitleSwitch == null) {
        break missingId;
      }

      id = R.id.local_open;
      ImageView localOpen = ViewBindings.findChildViewById(rootView, id);
      if (localOpen == null) {
        break missingId;
      }

      id = R.id.permission_open;
      ImageView permissionOpen = ViewBindings.findChildViewById(rootView, id);
      if (permissionOpen == null) {
        break missingId;
      }

      return new DiagnosisListFooterBinding((LinearLayout) rootView, bleSwitch, bleTitleSwitch, localOpen, permissionOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so a caller that wants to recover from
    // binding the wrong layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
