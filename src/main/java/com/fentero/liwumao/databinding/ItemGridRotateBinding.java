/*
 * Binds the item_grid_rotate layout, a RelativeLayout root with one text view, to typed fields.
 * inflate builds the tree and delegates to bind, which returns a binding only if rotate_txt is
 * found and otherwise throws naming that id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class ItemGridRotateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rotateTxt;

  private ItemGridRotateBinding(@NonNull RelativeLayout rootView, @NonNull TextView rotateTxt) {
    this.rootView = rootView;
    this.rotateTxt = rotateTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; with attachToParent true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_grid_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridRotateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rotate_txt;
      TextView rotateTxt = ViewBindings.findChildViewById(rootView, id);
      if (rotateTxt == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; another root type throws ClassCastException
      // here.
      return new ItemGridRotateBinding((RelativeLayout) rootView, rotateTxt);
    }
    // There is a single lookup, so a failure here always reports rotate_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
