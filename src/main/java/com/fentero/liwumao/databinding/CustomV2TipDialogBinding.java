/*
 * Binds the custom_v2_tip_dialog layout to its root RelativeLayout and six children: a top and a
 * center text, a close image, an OK text view and two RelativeLayouts. A caller either inflates
 * through one of the inflate overloads or binds an existing tree with bind. Either way, every
 * child must be found or creation fails with NullPointerException. The binding holds no state
 * beyond these references.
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

public final class CustomV2TipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTxt;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final RelativeLayout stepLayout;

  @NonNull
  public final TextView topTxt;

  private CustomV2TipDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView centerTxt,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout contentLayout,
      @NonNull TextView okButton, @NonNull RelativeLayout stepLayout, @NonNull TextView topTxt) {
    this.rootView = rootView;
    this.centerTxt = centerTxt;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.okButton = okButton;
    this.stepLayout = stepLayout;
    this.topTxt = topTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomV2TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2TipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the returned view is the dialog root; the single-argument
    // overload passes a null parent and never attaches.
    View root = inflater.inflate(R.layout.custom_v2_tip_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent or
      // addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2TipDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.center_txt;
      TextView centerTxt = ViewBindings.findChildViewById(rootView, id);
      if (centerTxt == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Each lookup searches the whole subtree under rootView, so whether stepLayout sits inside
      // contentLayout or beside it makes no difference to binding.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.step_layout;
      RelativeLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.top_txt;
      TextView topTxt = ViewBindings.findChildViewById(rootView, id);
      if (topTxt == null) {
        break missingId;
      }

      return new CustomV2TipDialogBinding((RelativeLayout) rootView, centerTxt, closeBtn,
          contentLayout, okButton, stepLayout, topTxt);
    }
    // id holds the lookup that failed; getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
