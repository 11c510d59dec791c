/*
 * Binds the custom_v2_mycreate_item layout, rooted at a RelativeLayout, to seven typed child
 * references: three ImageViews and four TextViews. The two inflate overloads hand the inflated
 * root to bind, which resolves the children by id in declaration order. The first id not found
 * stops the lookup and is turned into an exception message through the root's resources. Callers
 * reach the root through getRoot and the children through the public final fields, which do not
 * change after construction.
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

public final class CustomV2MycreateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customV2More;

  @NonNull
  public final TextView customV2Name;

  @NonNull
  public final ImageView customV2Play;

  @NonNull
  public final ImageView customV2PlayState;

  @NonNull
  public final TextView itemData;

  @NonNull
  public final TextView itemFrom;

  @NonNull
  public final TextView itemPlay;

  private CustomV2MycreateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customV2More, @NonNull TextView customV2Name,
      @NonNull ImageView customV2Play, @NonNull ImageView customV2PlayState,
      @NonNull TextView itemData, @NonNull TextView itemFrom, @NonNull TextView itemPlay) {
    this.rootView = rootView;
    this.customV2More = customV2More;
    this.customV2Name = customV2Name;
    this.customV2Play = customV2Play;
    this.customV2PlayState = customV2PlayState;
    this.itemData = itemData;
    this.itemFrom = itemFrom;
    this.itemPlay = itemPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomV2MycreateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomV2MycreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the item root is what comes back; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.custom_v2_mycreate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomV2MycreateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.custom_v2_more;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when
      // nothing under it has this id.
      ImageView customV2More = ViewBindings.findChildViewById(rootView, id);
      if (customV2More == null) {
        break missingId;
      }

      id = R.id.custom_v2_name;
      TextView customV2Name = ViewBindings.findChildViewById(rootView, id);
      if (customV2Name == null) {
        break missingId;
      }

      id = R.id.custom_v2_play;
      ImageView customV2Play = ViewBindings.findChildViewById(rootView, id);
      if (customV2Play == null) {
        break missingId;
      }

      id = R.id.custom_v2_play_state;
      ImageView customV2PlayState = ViewBindings.findChildViewById(rootView, id);
      if (customV2PlayState == null) {
        break missingId;
      }

      id = R.id.item_data;
      TextView itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.item_from;
      TextView itemFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemFrom == null) {
        break missingId;
      }

      id = R.id.item_play;
      TextView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed; a layout whose root is not a RelativeLayout
      // fails at this cast with ClassCastException instead of the missing-view message.
      return new CustomV2MycreateItemBinding((RelativeLayout) rootView, customV2More, customV2Name,
          customV2Play, customV2PlayState, itemData, itemFrom, itemPlay);
    }
    // Example: if item_from and item_play are both absent, id still holds item_from because
    // checking stopped there, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
