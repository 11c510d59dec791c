/*
 * Wraps the remote_dialog_sharp layout, whose RelativeLayout root holds a close image and four
 * TextViews: a hint, a title, a room text and one held as the share button. inflate builds the
 * view tree and passes its root to bind. bind resolves the five children by ID in a set order and
 * either returns a binding with every field filled or throws.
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

public final class RemoteDialogSharpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView createHint;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final TextView roomTxt;

  @NonNull
  public final TextView shareButton;

  /**
   * Private, so bind is the only way to make an instance, and every field is non-null once set.
   */
  private RemoteDialogSharpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView createHint, @NonNull TextView createTitle, @NonNull TextView roomTxt,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.createHint = createHint;
    this.createTitle = createTitle;
    this.roomTxt = roomTxt;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDialogSharpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogSharpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the call returns the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.remote_dialog_sharp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogSharpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If close_btn is missing, id still holds R.id.close_btn when the break jumps past the return,
    // and the code after the block reports it.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.create_hint;
      TextView createHint = ViewBindings.findChildViewById(rootView, id);
      if (createHint == null) {
        break missingId;
      }

      id = R.id.create_title;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.room_txt;
      TextView roomTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomTxt == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new RemoteDialogSharpBinding((RelativeLayout) rootView, closeBtn, createHint,
          createTitle, roomTxt, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
