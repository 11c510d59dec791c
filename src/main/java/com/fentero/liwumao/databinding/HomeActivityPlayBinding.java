/*
 * Binds the home_activity_play layout, a RelativeLayout root with a grid view and a title text, to
 * typed fields. inflate builds the tree and hands it to bind. bind looks up both children by id
 * and, instead of returning a partial binding, throws with the name of the first missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class HomeActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView playGridView;

  @NonNull
  public final TextView playTitleTxt;

  private HomeActivityPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView playGridView, @NonNull TextView playTitleTxt) {
    this.rootView = rootView;
    this.playGridView = playGridView;
    this.playTitleTxt = playTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so layout params come from it; attaching is
    // then done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // play_gridView is checked before play_title_txt, so when both are absent the message names
    // the grid.
    missingId: {
      id = R.id.play_gridView;
      GridView playGridView = ViewBindings.findChildViewById(rootView, id);
      if (playGridView == null) {
        break missingId;
      }

      id = R.id.play_title_txt;
      TextView playTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (playTitleTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new HomeActivityPlayBinding((RelativeLayout) rootView, playGridView, playTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
