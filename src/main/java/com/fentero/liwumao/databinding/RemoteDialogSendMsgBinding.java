/*
 * Gives typed access to the remote_dialog_send_msg layout: a RelativeLayout root holding a close
 * image, a divider, a RecyclerView, a send image, an edit field and a title. Callers get an
 * instance from inflate or bind. inflate only inflates and optionally attaches before handing off
 * to bind, which checks each child and builds the object through the private constructor.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class RemoteDialogSendMsgBinding implements ViewBinding {
  /**
   * The same view that bind received, returned by getRoot; each public field is found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final EditText sendEdit;

  @NonNull
  public final TextView titleTextView;

  private RemoteDialogSendMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull View lineView, @NonNull RecyclerView listView,
      @NonNull ImageView sendBtn, @NonNull EditText sendEdit, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lineView = lineView;
    this.listView = listView;
    this.sendBtn = sendBtn;
    this.sendEdit = sendEdit;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDialogSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_dialog_send_msg, parent, false);
    if (attachToParent) {
      // Adding the root after inflation, rather than passing attachToParent to the inflater, keeps
      // the return value as the inflated root itself, so bind receives the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogSendMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Six lookups run in order. If both send_btn and send_edit were absent, only send_btn would be
    // reported, since the block is left at the first null.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_edit;
      EditText sendEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendEdit == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The raw rootView is cast here, so a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new RemoteDialogSendMsgBinding((RelativeLayout) rootView, closeBtn, lineView, listView,
          sendBtn, sendEdit, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
