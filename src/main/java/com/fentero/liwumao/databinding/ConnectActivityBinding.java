/*
 * Binds the connect_activity layout, a RelativeLayout root with ten required child views, to typed
 * final fields. Callers either use inflate, which creates the tree and passes it to bind, or call
 * bind on an existing tree. bind resolves all ten children by id in a fixed order. It either
 * returns a complete binding or throws naming the first absent id, so no field of a returned
 * binding is null.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ConnectActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same view bind searched under; it is not one of the ten looked-up
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final ImageView connectLogoImageView;

  /**
   * Typed as plain View, so any widget carrying the line_view id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView listBtn;

  /**
   * If the view with id load_view is not an AVLoadingIndicatorView, the assignment in bind throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final AVLoadingIndicatorView loadView;

  @NonNull
  public final TextView remoteBtn;

  @NonNull
  public final TextView scanBtn;

  @NonNull
  public final ImageView setBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visitorBtn;

  private ConnectActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout connectLayout, @NonNull ImageView connectLogoImageView,
      @NonNull View lineView, @NonNull ImageView listBtn,
      @NonNull AVLoadingIndicatorView loadView, @NonNull TextView remoteBtn,
      @NonNull TextView scanBtn, @NonNull ImageView setBtn, @NonNull Toolbar toolbar,
      @NonNull TextView visitorBtn) {
    this.rootView = rootView;
    this.connectLayout = connectLayout;
    this.connectLogoImageView = connectLogoImageView;
    this.lineView = lineView;
    this.listBtn = listBtn;
    this.loadView = loadView;
    this.remoteBtn = remoteBtn;
    this.scanBtn = scanBtn;
    this.setBtn = setBtn;
    this.toolbar = toolbar;
    this.visitorBtn = visitorBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by hand afterwards,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.connect_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks follow the constructor's parameter order, from connect_layout through visitor_btn,
    // and that order decides which id the message reports when more than one is missing.
    missingId: {
      id = R.id.connect_layout;
      LinearLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connect_logo_imageView;
      ImageView connectLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectLogoImageView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.list_btn;
      ImageView listBtn = ViewBindings.findChildViewById(rootView, id);
      if (listBtn == null) {
        break missingId;
      }

      id = R.id.load_view;
      AVLoadingIndicatorView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.remote_btn;
      TextView remoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (remoteBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      TextView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.set_btn;
      ImageView setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visitor_btn;
      TextView visitorBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitorBtn == null) {
        break missingId;
      }

      return new ConnectActivityBinding((RelativeLayout) rootView, connectLayout,
          connectLogoImageView, lineView, listBtn, loadView, remoteBtn, scanBtn, setBtn, toolbar,
          visitorBtn);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing scan_btn
    // is reported by name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
