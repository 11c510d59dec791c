/*
 * Holds the views of the OTA update dialog under a LinearLayout root: content and progress text
 * views, an OK text view, a progress bar and a result image. inflate builds the tree and bind
 * resolves the five children by id in order. It creates the holder only if every lookup succeeds.
 * A missing child stops binding with a NullPointerException whose message gives the absent
 * resource name.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * A view binding for {@code ota_update_dialog.xml}.
 */
public final class OtaUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView okButton;

  /**
   * progressBar and progressTxt are independent views and nothing here links them, so any progress
   * value has to be written to both by the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTxt;

  @NonNull
  public final ImageView resultImg;

  private OtaUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTxt, @NonNull TextView okButton, @NonNull ProgressBar progressBar, @NonNull TextView progressTxt, @NonNull ImageView resultImg) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.progressTxt = progressTxt;
    this.resultImg = resultImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached here, so the flag alone decides whether parent receives it through
    // addView.
    View root = inflater.inflate(R.layout.ota_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one id variable, which the code below reads after a break to learn
    // which view was absent. For example, it holds progress_bar if content_txt and ok_button were
    // found but the progress bar was not.
    missingId: {
      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_txt;
      TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      id = R.id.result_img;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      return new OtaUpdateDialogBinding((LinearLayout) rootView, contentTxt, okButton, progressBar, progressTxt, resultImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
