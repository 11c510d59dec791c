/*
 * Binds the auto_activity layout. inflate builds the view tree, and bind finds its two required
 * LinearLayouts by id, mode_layout and then root_layout, before creating the holder. If either is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class AutoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  private AutoActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout modeLayout,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.modeLayout = modeLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so the method always returns this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.auto_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Left by break on the first failed lookup, so id then names the missing view.
    missingId: {
      id = R.id.mode_layout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // root_layout is a child LinearLayout, distinct from rootView, which is the RelativeLayout
      // that getRoot returns.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast holds only if auto_activity's top element is a RelativeLayout.
      return new AutoActivityBinding((RelativeLayout) rootView, modeLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
