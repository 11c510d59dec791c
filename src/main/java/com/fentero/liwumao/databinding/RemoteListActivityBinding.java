/*
 * Binds the remote_list_activity layout, whose root is a LinearLayout rather than the
 * RelativeLayout roots of the dialog layouts. Its children form two matching groups, a create
 * group and a join group, each with an image, a LinearLayout and a GradientTextView, plus a
 * GridView. inflate produces the root and hands it to bind, which fetches the seven children by ID
 * and passes them to the private constructor; getRoot then returns the same LinearLayout.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.GradientTextView;

public final class RemoteListActivityBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, so getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remoteCreateImg;

  @NonNull
  public final LinearLayout remoteCreateLayout;

  /**
   * If the view under this ID is of another class, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final GradientTextView remoteCreateTxt;

  @NonNull
  public final ImageView remoteJoinImg;

  @NonNull
  public final LinearLayout remoteJoinLayout;

  @NonNull
  public final GradientTextView remoteJoinTxt;

  @NonNull
  public final GridView roomGridView;

  private RemoteListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView remoteCreateImg, @NonNull LinearLayout remoteCreateLayout,
      @NonNull GradientTextView remoteCreateTxt, @NonNull ImageView remoteJoinImg,
      @NonNull LinearLayout remoteJoinLayout, @NonNull GradientTextView remoteJoinTxt,
      @NonNull GridView roomGridView) {
    this.rootView = rootView;
    this.remoteCreateImg = remoteCreateImg;
    this.remoteCreateLayout = remoteCreateLayout;
    this.remoteCreateTxt = remoteCreateTxt;
    this.remoteJoinImg = remoteJoinImg;
    this.remoteJoinLayout = remoteJoinLayout;
    this.remoteJoinTxt = remoteJoinTxt;
    this.roomGridView = roomGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // while bind still receives the layout root.
    View root = inflater.inflate(R.layout.remote_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteListActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order here decides which ID is reported. With both remote_join_img and room_gridView
    // absent, the message names remote_join_img, because the block exits at the first failed
    // check.
    missingId: {
      id = R.id.remote_create_img;
      ImageView remoteCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (remoteCreateImg == null) {
        break missingId;
      }

      id = R.id.remote_create_layout;
      LinearLayout remoteCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteCreateLayout == null) {
        break missingId;
      }

      id = R.id.remote_create_txt;
      GradientTextView remoteCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteCreateTxt == null) {
        break missingId;
      }

      id = R.id.remote_join_img;
      ImageView remoteJoinImg = ViewBindings.findChildViewById(rootView, id);
      if (remoteJoinImg == null) {
        break missingId;
      }

      id = R.id.remote_join_layout;
      LinearLayout remoteJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteJoinLayout == null) {
        break missingId;
      }

      id = R.id.remote_join_txt;
      GradientTextView remoteJoinTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteJoinTxt == null) {
        break missingId;
      }

      id = R.id.room_gridView;
      GridView roomGridView = ViewBindings.findChildViewById(rootView, id);
      if (roomGridView == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException before the binding
      // exists.
      return new RemoteListActivityBinding((LinearLayout) rootView, remoteCreateImg,
          remoteCreateLayout, remoteCreateTxt, remoteJoinImg, remoteJoinLayout, remoteJoinTxt,
          roomGridView);
    }
    // Reached only by a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
