/*
 * Binds the remote_music_list_item layout: a RelativeLayout root holding a check image and two
 * TextViews, with the root also exposed as remoteMusicRoot. inflate creates the root, and bind
 * looks up the three children, reuses the root for remoteMusicRoot and builds the binding through
 * the private constructor.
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

public final class RemoteMusicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView musicAuthor;

  @NonNull
  public final TextView musicName;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout remoteMusicRoot;

  private RemoteMusicListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView musicAuthor, @NonNull TextView musicName,
      @NonNull RelativeLayout remoteMusicRoot) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.musicAuthor = musicAuthor;
    this.musicName = musicName;
    this.remoteMusicRoot = remoteMusicRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteMusicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.remote_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteMusicListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Three lookups run in order. A missing music_author, say, leaves id at R.id.music_author, and
    // the checkImage already found is discarded.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.music_author;
      TextView musicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (musicAuthor == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot fail the missing-view check; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout remoteMusicRoot = (RelativeLayout) rootView;

      return new RemoteMusicListItemBinding((RelativeLayout) rootView, checkImage, musicAuthor,
          musicName, remoteMusicRoot);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
