/*
 * Wraps the free save dialog layout, holding its close image, a content text, a name input field,
 * a save button and a title text in non-null fields. Callers get an instance by inflating the
 * layout or by passing an existing root to bind. Bind checks the five ids in that order and throws
 * naming the first one absent, so the fields are set all together or not at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class FreeSaveDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView contentTxt;

  /**
   * Exposed as an EditText, so callers can read what was typed without a cast.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView titleTxt;

  private FreeSaveDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView contentTxt, @NonNull EditText nameEdit, @NonNull TextView saveBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentTxt = contentTxt;
    this.nameEdit = nameEdit;
    this.saveBtn = saveBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root is built without
   * container layout params.
   */
  @NonNull
  public static FreeSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Names the first missing id, because each id is stored in id just before its lookup. For
   * example, a layout missing both content_txt and save_btn fails with a message about
   * content_txt.
   */
  @NonNull
  public static FreeSaveDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new FreeSaveDialogBinding((RelativeLayout) rootView, closeBtn, contentTxt, nameEdit,
          saveBtn, titleTxt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
