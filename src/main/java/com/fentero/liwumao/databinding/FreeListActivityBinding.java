/*
 * Holds the three child views of the free list screen (a plain View, a SwipeRecyclerView and a
 * select TextView), found once by bind and kept in non-null fields. Inflating also goes through
 * bind, so both paths run the same check and raise the same error naming the first missing id.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FreeListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final SwipeRecyclerView listView;

  @NonNull
  public final TextView selectBtn;

  private FreeListActivityBinding(@NonNull RelativeLayout rootView, @NonNull View lineView,
      @NonNull SwipeRecyclerView listView, @NonNull TextView selectBtn) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.listView = listView;
    this.selectBtn = selectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Without a parent, the root gets no layout params from a container. With one, the params are
   * built from it, even though attaching is left to addView.
   */
  @NonNull
  public static FreeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeListActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Fetched as a plain View, so any view class under line_view is accepted without a cast.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.listView;
      SwipeRecyclerView listView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.select_btn;
      TextView selectBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      // Casts without checking, so a layout root other than RelativeLayout throws
      // ClassCastException here, after all the lookups have passed.
      return new FreeListActivityBinding((RelativeLayout) rootView, lineView, listView, selectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
