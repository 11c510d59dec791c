/*
 * Holds the nickname edit dialog's cancel and OK text views and its edit field under a
 * LinearLayout root. inflate produces the view tree, and bind looks up cancel_button, edit_view
 * and ok_button in turn. It builds the holder only when all three exist; otherwise it throws with
 * the resource name of the first missing id.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * Holds the views of login_dialog_nickname_edit.
 */
public final class LoginDialogNicknameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText editView;

  @NonNull
  public final TextView okButton;

  private LoginDialogNicknameEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull EditText editView, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editView = editView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogNicknameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogNicknameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only. addView below attaches the root when requested,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.login_dialog_nickname_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogNicknameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_view;
      // edit_view must be an EditText or a subclass of it. A plain TextView with this id is found,
      // but then fails the typed assignment with ClassCastException.
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new LoginDialogNicknameEditBinding((LinearLayout) rootView, cancelButton, editView, okButton);
    }
    // The message uses the id current at the break. For example, it ends in :id/ok_button when
    // only the OK view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
