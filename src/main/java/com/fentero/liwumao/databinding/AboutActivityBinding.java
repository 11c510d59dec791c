/*
 * Binds the about_activity layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the two images and the WebView by id. If one is absent, bind fails at once
 * with that view's resource name. The root must be a RelativeLayout, since bind casts it.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutBottom;

  @NonNull
  public final ImageView aboutTop;

  @NonNull
  public final WebView webView;

  private AboutActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutBottom,
      @NonNull ImageView aboutTop, @NonNull WebView webView) {
    this.rootView = rootView;
    this.aboutBottom = aboutBottom;
    this.aboutTop = aboutTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then adds the
    // view itself; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so for a layout missing both about_bottom and webView the
    // message names about_bottom.
    missingId: {
      id = R.id.about_bottom;
      ImageView aboutBottom = ViewBindings.findChildViewById(rootView, id);
      if (aboutBottom == null) {
        break missingId;
      }

      id = R.id.about_top;
      ImageView aboutTop = ViewBindings.findChildViewById(rootView, id);
      if (aboutTop == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout raises ClassCastException here, after every child was
      // found.
      return new AboutActivityBinding((RelativeLayout) rootView, aboutBottom, aboutTop, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
