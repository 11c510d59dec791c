/*
 * Holds typed references to the views of the home_interaction_fragment layout, whose root is a
 * ScrollView holding a Banner, a rounded default image, a ScrollGridView and a hint text view.
 * inflate produces the hierarchy and hands it to bind. bind looks up the four children by ID and
 * builds the binding only if all of them are present.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.roundimage.RoundedImageView;
import com.garnetec.base_app_library.tools.view.ScrollGridView;
import com.youth.banner.Banner;

public final class HomeInteractionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RoundedImageView defaultImg;

  @NonNull
  public final ScrollGridView gridView;

  @NonNull
  public final TextView hintText;

  private HomeInteractionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Banner bannerView, @NonNull RoundedImageView defaultImg,
      @NonNull ScrollGridView gridView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.defaultImg = defaultImg;
    this.gridView = gridView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInteractionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInteractionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Adding the view to it
    // happens in the next step and requires it to be non-null.
    View root = inflater.inflate(R.layout.home_interaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInteractionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run in the order banner_view, default_img, grid_view, hint_text. A layout missing
      // both grid_view and hint_text reports grid_view.
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.default_img;
      RoundedImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.grid_view;
      ScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even though every child
      // was found.
      return new HomeInteractionFragmentBinding((ScrollView) rootView, bannerView, defaultImg,
          gridView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
