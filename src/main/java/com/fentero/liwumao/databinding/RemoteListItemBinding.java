/*
 * Binds the remote_list_item layout: a RelativeLayout holding a delete image, a receive text, an
 * ID text, an item image and a room name text. The inflate overloads produce and optionally attach
 * the root, and bind resolves each child, so an item's references are fixed once the object
 * exists.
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

public final class RemoteListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView receiveBtn;

  @NonNull
  public final TextView remoteIdTxt;

  @NonNull
  public final ImageView remoteItemImg;

  @NonNull
  public final TextView remoteRoomName;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private RemoteListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteBtn,
      @NonNull TextView receiveBtn, @NonNull TextView remoteIdTxt,
      @NonNull ImageView remoteItemImg, @NonNull TextView remoteRoomName) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.receiveBtn = receiveBtn;
    this.remoteIdTxt = remoteIdTxt;
    this.remoteItemImg = remoteItemImg;
    this.remoteRoomName = remoteRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false here gives the root that container's layout params without
    // adding it.
    View root = inflater.inflate(R.layout.remote_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Five lookups run in order. A failure at the third, for instance, leaves id at
    // R.id.remote_id_txt, and the deleteBtn and receiveBtn already found are dropped.
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.receive_btn;
      TextView receiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveBtn == null) {
        break missingId;
      }

      id = R.id.remote_id_txt;
      TextView remoteIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (remoteIdTxt == null) {
        break missingId;
      }

      id = R.id.remote_item_img;
      ImageView remoteItemImg = ViewBindings.findChildViewById(rootView, id);
      if (remoteItemImg == null) {
        break missingId;
      }

      id = R.id.remote_room_name;
      TextView remoteRoomName = ViewBindings.findChildViewById(rootView, id);
      if (remoteRoomName == null) {
        break missingId;
      }

      // rootView is cast here without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new RemoteListItemBinding((RelativeLayout) rootView, deleteBtn, receiveBtn,
          remoteIdTxt, remoteItemImg, remoteRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
