/*
 * Binds an auto_item_grid layout, whose root is a LinearLayout, and exposes its background
 * container, two images and a PlayColorTextView. inflate builds the tree, and bind checks mode_bg,
 * mode_img, mode_txt and setting_img in that order. It returns a holder only when every one is
 * found, and otherwise throws a NullPointerException with the resource name of the first missing
 * id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.PlayColorTextView;

public final class AutoItemGridBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here rather than a RelativeLayout, so getRoot and the cast in bind
   * both use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout modeBg;

  @NonNull
  public final ImageView modeImg;

  @NonNull
  public final PlayColorTextView modeTxt;

  @NonNull
  public final ImageView settingImg;

  private AutoItemGridBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout modeBg,
      @NonNull ImageView modeImg, @NonNull PlayColorTextView modeTxt,
      @NonNull ImageView settingImg) {
    this.rootView = rootView;
    this.modeBg = modeBg;
    this.modeImg = modeImg;
    this.modeTxt = modeTxt;
    this.settingImg = settingImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; attaching is done afterwards, so the returned view
    // is the item's root.
    View root = inflater.inflate(R.layout.auto_item_grid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoItemGridBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.mode_bg;
      RelativeLayout modeBg = ViewBindings.findChildViewById(rootView, id);
      if (modeBg == null) {
        break missingId;
      }

      id = R.id.mode_img;
      ImageView modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      PlayColorTextView modeTxt = ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be one.
      return new AutoItemGridBinding((LinearLayout) rootView, modeBg, modeImg, modeTxt, settingImg);
    }
    // Resolves the failing id to its full resource name, e.g. one ending in id/setting_img, for
    // the exception that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
