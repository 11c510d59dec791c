/*
 * Holds the views of one diagnosis list row: battery and name text views and a connection-status
 * image under a RelativeLayout root. Calling inflate with a parent and false applies the parent's
 * layout parameters without adding the row to it. bind then finds the three children by id and
 * builds the holder, or throws naming the first missing one.
 */
package com.garnetec.base_library.databinding;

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

import com.garnetec.base_library.R;

/**
 * A view binding for {@code diagnosis_list_item.xml}.
 */
public final class DiagnosisListItemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so this binding only accepts a tree whose top element
   * is that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryTxt;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final ImageView connectStatus;

  private DiagnosisListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView batteryTxt, @NonNull TextView bleName, @NonNull ImageView connectStatus) {
    this.rootView = rootView;
    this.batteryTxt = batteryTxt;
    this.bleName = bleName;
    this.connectStatus = connectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run battery_txt, then ble_name, then connect_status. If ble_name and connect_status
    // are both absent, the message names only ble_name, because the block breaks at the first
    // null.
    missingId: {
      id = R.id.battery_txt;
      TextView batteryTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryTxt == null) {
        break missingId;
      }

      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.connect_status;
      ImageView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      return new DiagnosisListItemBinding((RelativeLayout) rootView, batteryTxt, bleName, connectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
