/*
 * Wraps the play-list item layout, whose root is a RelativeLayout, and exposes its name text,
 * inner layout and mode image as typed fields. Callers get an instance from inflate, which builds
 * the view tree and passes it to bind, or they call bind directly on a tree that already exists.
 * bind looks up each child by id and throws a NullPointerException that names the first one it
 * cannot find.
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

public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView playItemName;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ImageView playModeImg;

  /**
   * Private, so bind is the only way to create an instance; every field is set once here and never
   * reassigned.
   */
  private ItemPlayListBinding(@NonNull RelativeLayout rootView, @NonNull TextView playItemName,
      @NonNull RelativeLayout playLayout, @NonNull ImageView playModeImg) {
    this.rootView = rootView;
    this.playItemName = playItemName;
    this.playLayout = playLayout;
    this.playModeImg = playModeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false, so the inflater only uses parent to build layout
    // params. The addView below does any attaching, and bind still receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.play_item_name;
      TextView playItemName = ViewBindings.findChildViewById(rootView, id);
      if (playItemName == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_mode_img;
      ImageView playModeImg = ViewBindings.findChildViewById(rootView, id);
      if (playModeImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type ends in a
      // ClassCastException here.
      return new ItemPlayListBinding((RelativeLayout) rootView, playItemName, playLayout,
          playModeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
