/*
 * Holds typed references to the views of the custom-topic dialog layout under a RelativeLayout
 * root: a close image, hint and title texts, an input field and an OK text. inflate builds the
 * tree and passes it to bind. bind requires all five children and either builds the binding
 * through the private constructor or throws, naming the first missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * A view binding for {@code wave_custom_topic_dialog.xml}.
 */
public final class WaveCustomTopicDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView titleTxt;

  private WaveCustomTopicDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView hintTxt, @NonNull EditText inputView,
      @NonNull TextView okBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.hintTxt = hintTxt;
    this.inputView = inputView;
    this.okBtn = okBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveCustomTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveCustomTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is the layout root. When attachToParent is
    // true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.wave_custom_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveCustomTopicDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, and each sets id first. So for a tree lacking both hint_txt
    // and ok_btn, the message names hint_txt.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException instead of the missing-view error.
      return new WaveCustomTopicDialogBinding((RelativeLayout) rootView, closeBtn, hintTxt,
          inputView, okBtn, titleTxt);
    }
    // getResourceName gives a package:id/entry string for the message; for example, it ends in
    // id/title_txt when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
