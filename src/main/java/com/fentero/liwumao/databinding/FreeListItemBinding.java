/*
 * Binds one row of the free list: two ImageViews, four TextViews and a hint LinearLayout, all
 * looked up under the row's root, plus the root itself exposed again as rootLayout. The inflate
 * methods take an optional parent so the row can get layout params from its container. Bind either
 * returns a complete object or throws, naming the first id it could not find. Nothing is cached
 * between calls; each bind repeats all seven lookups.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class FreeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView freeItemBtn;

  @NonNull
  public final TextView freeItemData;

  @NonNull
  public final ImageView freeItemMore;

  @NonNull
  public final TextView freeItemName;

  @NonNull
  public final TextView freeItemNumber;

  @NonNull
  public final TextView freeItemToys;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * Same object as rootView and getRoot, under a second name. It needs no lookup, so it can never
   * cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private FreeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView freeItemBtn,
      @NonNull TextView freeItemData, @NonNull ImageView freeItemMore,
      @NonNull TextView freeItemName, @NonNull TextView freeItemNumber,
      @NonNull TextView freeItemToys, @NonNull LinearLayout hintLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.freeItemBtn = freeItemBtn;
    this.freeItemData = freeItemData;
    this.freeItemMore = freeItemMore;
    this.freeItemName = freeItemName;
    this.freeItemNumber = freeItemNumber;
    this.freeItemToys = freeItemToys;
    this.hintLayout = hintLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets layout params from the parent but is not
   * added, so the caller can add it later. Passing true adds it right away through addView, which
   * then needs a non-null parent.
   */
  @NonNull
  public static FreeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in field order, from free_item_btn to hint_layout. A row lacking both
   * free_item_more and hint_layout reports only free_item_more.
   */
  @NonNull
  public static FreeListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.free_item_btn;
      ImageView freeItemBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemBtn == null) {
        break missingId;
      }

      id = R.id.free_item_data;
      TextView freeItemData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemData == null) {
        break missingId;
      }

      id = R.id.free_item_more;
      ImageView freeItemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemMore == null) {
        break missingId;
      }

      id = R.id.free_item_name;
      TextView freeItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemName == null) {
        break missingId;
      }

      id = R.id.free_item_number;
      TextView freeItemNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemNumber == null) {
        break missingId;
      }

      id = R.id.free_item_toys;
      TextView freeItemToys = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeItemToys == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, since findChildViewById searches only
      // below the root and would not find it. A root that is not a RelativeLayout throws
      // ClassCastException on this line.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FreeListItemBinding((RelativeLayout) rootView, freeItemBtn, freeItemData,
          freeItemMore, freeItemName, freeItemNumber, freeItemToys, hintLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
