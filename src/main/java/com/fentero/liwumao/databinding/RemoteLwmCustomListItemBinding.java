/*
 * Binds the remote_lwm_custom_list_item layout: a RelativeLayout root with an image, four
 * TextViews and a LinearLayout found by ID, plus rootLayout, which is the root itself. inflate
 * yields the root and passes it to bind. bind collects the six children, casts the root once more
 * for rootLayout and hands everything to the private constructor, throwing a NullPointerException
 * that names the first missing ID.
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

public final class RemoteLwmCustomListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView freeItemBtn;

  @NonNull
  public final TextView freeItemData;

  @NonNull
  public final TextView freeItemName;

  @NonNull
  public final TextView freeItemNumber;

  @NonNull
  public final TextView freeItemToys;

  @NonNull
  public final LinearLayout hintLayout;

  /**
   * Same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private RemoteLwmCustomListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView freeItemBtn, @NonNull TextView freeItemData,
      @NonNull TextView freeItemName, @NonNull TextView freeItemNumber,
      @NonNull TextView freeItemToys, @NonNull LinearLayout hintLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.freeItemBtn = freeItemBtn;
    this.freeItemData = freeItemData;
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
  public static RemoteLwmCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLwmCustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView step below does any attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.remote_lwm_custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLwmCustomListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The six child lookups run in this order. The root is not among them, since it is taken by
    // cast after the block's last check.
    missingId: {
      id = R.id.free_item_btn;
      ImageView freeItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeItemBtn == null) {
        break missingId;
      }

      id = R.id.free_item_data;
      TextView freeItemData = ViewBindings.findChildViewById(rootView, id);
      if (freeItemData == null) {
        break missingId;
      }

      id = R.id.free_item_name;
      TextView freeItemName = ViewBindings.findChildViewById(rootView, id);
      if (freeItemName == null) {
        break missingId;
      }

      id = R.id.free_item_number;
      TextView freeItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (freeItemNumber == null) {
        break missingId;
      }

      id = R.id.free_item_toys;
      TextView freeItemToys = ViewBindings.findChildViewById(rootView, id);
      if (freeItemToys == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // There is no lookup for rootLayout: the root is the view itself, so it is cast directly and
      // can never be the missing view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootView and rootLayout are the same RelativeLayout passed twice, once as the root and
      // once as a named view.
      return new RemoteLwmCustomListItemBinding((RelativeLayout) rootView, freeItemBtn,
          freeItemData, freeItemName, freeItemNumber, freeItemToys, hintLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
