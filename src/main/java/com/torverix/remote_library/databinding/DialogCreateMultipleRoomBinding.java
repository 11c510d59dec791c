/*
 * Binds the five views of the group-room create dialog (name and count inputs, plus ok, cancel and
 * close) to final fields, and fails at once when the layout lacks one. inflate always inflates
 * unattached, adds the root itself when asked, and then passes it to bind. bind checks each
 * required id in a fixed order and casts the root to LinearLayout.
 */
package com.torverix.remote_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torverix.remote_library.R;

/**
 * Holds the views of layout dialog_create_multiple_room.
 */
public final class DialogCreateMultipleRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText numEdit;

  @NonNull
  public final TextView okButton;

  private DialogCreateMultipleRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull ImageView closeBtn, @NonNull EditText nameEdit, @NonNull EditText numEdit, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
    this.nameEdit = nameEdit;
    this.numEdit = numEdit;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateMultipleRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateMultipleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the returned root the inflated view; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_multiple_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateMultipleRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of the labeled block leaves id at
    // the first missing view. For example, a layout without num_edit stops there and never looks
    // up ok_button.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.num_edit;
      EditText numEdit = ViewBindings.findChildViewById(rootView, id);
      if (numEdit == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise.
      return new DialogCreateMultipleRoomBinding((LinearLayout) rootView, cancelButton, closeBtn, nameEdit, numEdit, okButton);
    }
    // Reached only through a break, so id names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
