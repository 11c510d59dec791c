/*
 * Binds the H5 game list screen, whose layout holds a single ListView that bind finds by id below
 * a LinearLayout root. Inflating and binding share one path, so a layout without game_listView
 * fails in bind with a NullPointerException naming that id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class H5GameListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView gameListView;

  private H5GameListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView gameListView) {
    this.rootView = rootView;
    this.gameListView = gameListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5GameListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params. addView is called on it only when
   * attachToParent is true, which then requires it to be non-null.
   */
  @NonNull
  public static H5GameListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h5_game_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5GameListActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.game_listView;
      ListView gameListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (gameListView == null) {
        break missingId;
      }

      // Casts the root without a check, so a root of another type throws ClassCastException.
      return new H5GameListActivityBinding((LinearLayout) rootView, gameListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
