/*
 * Holds typed references to the views of the home_play_fragment layout: a ScrollView root with a
 * Banner, a rounded default image, a ScrollGridView and a hint text view. The four children use
 * the same IDs and types as HomeInteractionFragmentBinding; only the inflated layout resource
 * differs. inflate builds the layout and bind checks the four children before constructing the
 * binding.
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

public final class HomePlayFragmentBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after confirming that each of the four children exists.
   */
  private HomePlayFragmentBinding(@NonNull ScrollView rootView, @NonNull Banner bannerView,
      @NonNull RoundedImageView defaultImg, @NonNull ScrollGridView gridView,
      @NonNull TextView hintText) {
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
  public static HomePlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own ScrollView root.
    // attachToParent then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlayFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id on the view that was missing. With only
      // hint_text absent, id ends as R.id.hint_text.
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

      return new HomePlayFragmentBinding((ScrollView) rootView, bannerView, defaultImg, gridView,
          hintText);
    }
    // Resources resolves the integer to a name, such as one ending in id/default_img, which gives
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
