/*
 * Binds the show_age_dialog layout: cancel and ok text buttons and a close image under a
 * RelativeLayout root, with no shop button. inflate hands the fresh layout to bind, which finds
 * the three children by id and throws if any is absent.
 */
package com.torverix.h5_game.databinding;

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

/**
 * Binding for R.layout.show_age_dialog.
 */
public final class ShowAgeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView hintCloseImg;

  @NonNull
  public final TextView okBtn;

  private ShowAgeDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView hintCloseImg,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.hintCloseImg = hintCloseImg;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view for bind; the manual addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.show_age_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAgeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is missing, the message names the first absent
    // one of cancel_btn, hint_close_img and ok_btn.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.hint_close_img;
      ImageView hintCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseImg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ShowAgeDialogBinding((RelativeLayout) rootView, cancelBtn, hintCloseImg, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
