/*
 * Holds typed references to the views of the home_play_grid_item layout, whose root is a
 * ShadowLayout holding a RelativeLayout, an image view and a PlayColorTextView. bind looks up
 * three children by ID and takes the fourth reference, shadowLayout, directly from the root. As a
 * result, getRoot() and shadowLayout return the same object.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.PlayColorTextView;
import com.lihang.ShadowLayout;

public final class HomePlayGridItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RelativeLayout itemRootLayout;

  @NonNull
  public final ImageView playItemImg;

  @NonNull
  public final PlayColorTextView playItemName;

  /**
   * Not a separate child: bind assigns the root here, so changes made through this field affect
   * the view that getRoot returns.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  private HomePlayGridItemBinding(@NonNull ShadowLayout rootView,
      @NonNull RelativeLayout itemRootLayout, @NonNull ImageView playItemImg,
      @NonNull PlayColorTextView playItemName, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.itemRootLayout = itemRootLayout;
    this.playItemImg = playItemImg;
    this.playItemName = playItemName;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlayGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflation returns the ShadowLayout itself. Adding it to parent
    // happens afterwards, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_play_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlayGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Three ID lookups run in alphabetical order: item_root_layout, play_item_img,
      // play_item_name. The first null ends the search.
      id = R.id.item_root_layout;
      RelativeLayout itemRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRootLayout == null) {
        break missingId;
      }

      id = R.id.play_item_img;
      ImageView playItemImg = ViewBindings.findChildViewById(rootView, id);
      if (playItemImg == null) {
        break missingId;
      }

      id = R.id.play_item_name;
      PlayColorTextView playItemName = ViewBindings.findChildViewById(rootView, id);
      if (playItemName == null) {
        break missingId;
      }

      // The root view is itself the shadow layout.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      // The root is cast twice, once for the shadowLayout local and once here. A root that is not
      // a ShadowLayout fails at the first cast with ClassCastException.
      return new HomePlayGridItemBinding((ShadowLayout) rootView, itemRootLayout, playItemImg,
          playItemName, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
