/*
 * Binds view_dialog_tips, a LinearLayout with an ImageView and a TextView, using the library's own
 * package and R class. inflate creates the layout and delegates to bind, which finds tip_img and
 * then tip_txt, and throws naming the first one absent.
 */
package com.garnetec.base_app_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_app_library.R;

/**
 * A view binding for {@code view_dialog_tips.xml}.
 */
public final class ViewDialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final TextView tipTxt;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has found.
   */
  private ViewDialogTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipImg, @NonNull TextView tipTxt) {
    this.rootView = rootView;
    this.tipImg = tipImg;
    this.tipTxt = tipTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the explicit addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.view_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the message after the block name the failing
      // view.
      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tip_txt;
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      // Casting the root requires view_dialog_tips to have a LinearLayout at its top.
      return new ViewDialogTipsBinding((LinearLayout) rootView, tipImg, tipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
