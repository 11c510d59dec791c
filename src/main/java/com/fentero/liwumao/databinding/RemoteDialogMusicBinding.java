/*
 * Turns the remote_dialog_music layout into typed references. It inflates the layout or accepts a
 * root that is already inflated, then looks up the close image, the list, the divider line and the
 * title under that root. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so an instance exists only when every view was found.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class RemoteDialogMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView remoteMusicClose;

  @NonNull
  public final ListView remoteMusicList;

  @NonNull
  public final View remoteMusicListLine;

  @NonNull
  public final TextView remoteMusicTitle;

  private RemoteDialogMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView remoteMusicClose, @NonNull ListView remoteMusicList,
      @NonNull View remoteMusicListLine, @NonNull TextView remoteMusicTitle) {
    this.rootView = rootView;
    this.remoteMusicClose = remoteMusicClose;
    this.remoteMusicList = remoteMusicList;
    this.remoteMusicListLine = remoteMusicListLine;
    this.remoteMusicTitle = remoteMusicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below. The parent is passed only so the inflater can
    // build the root's layout params, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_dialog_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogMusicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block. For example, if the close
    // image is found but the list is not, id is still R.id.remote_music_list and the message names
    // that entry.
    missingId: {
      id = R.id.remote_music_close;
      ImageView remoteMusicClose = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicClose == null) {
        break missingId;
      }

      id = R.id.remote_music_list;
      ListView remoteMusicList = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicList == null) {
        break missingId;
      }

      id = R.id.remote_music_list_line;
      View remoteMusicListLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicListLine == null) {
        break missingId;
      }

      id = R.id.remote_music_title;
      TextView remoteMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicTitle == null) {
        break missingId;
      }

      return new RemoteDialogMusicBinding((RelativeLayout) rootView, remoteMusicClose,
          remoteMusicList, remoteMusicListLine, remoteMusicTitle);
    }
    // getResourceName turns the int ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
