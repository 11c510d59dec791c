/*
 * Binds remote_dialog_custom, whose root is a RelativeLayout, to its hint text, RecyclerView and
 * close ImageView. inflate builds the view tree and passes it to bind, which looks up the three
 * ids in turn and throws with the absent id's resource name if any is not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Holds the views of layout remote_dialog_custom.
 */
public final class RemoteDialogCustomBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings here; bind's cast
   * fails if the layout root changes type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * Only the view is held here; the adapter and layout manager are left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView remoteMusicClose;

  private RemoteDialogCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView remoteMusicClose) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.recyclerView = recyclerView;
    this.remoteMusicClose = remoteMusicClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. parent, if given, supplies layout params, and attachment waits for the
    // explicit addView.
    View root = inflater.inflate(R.layout.remote_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id set to that view's id. Note that recyclerView
    // uses a camelCase id name.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remote_music_close;
      ImageView remoteMusicClose = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicClose == null) {
        break missingId;
      }

      return new RemoteDialogCustomBinding((RelativeLayout) rootView, hintText, recyclerView,
          remoteMusicClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
