/*
 * Binds the view_home_navigation layout, whose root is a BY_HomeNavigationToolBar, to three child
 * views plus the root, which it also exposes under the name toolbar. inflate creates the hierarchy
 * and hands the root to bind. bind looks up the children by ID and throws a NullPointerException
 * naming the first missing one.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.BY_HomeNavigationToolBar;

public final class ViewHomeNavigationBinding implements ViewBinding {
  @NonNull
  private final BY_HomeNavigationToolBar rootView;

  @NonNull
  public final ImageView addScanImg;

  @NonNull
  public final TextView connectName;

  @NonNull
  public final TextView naviTitleTxt;

  /**
   * Same object as the root, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final BY_HomeNavigationToolBar toolbar;

  private ViewHomeNavigationBinding(@NonNull BY_HomeNavigationToolBar rootView,
      @NonNull ImageView addScanImg, @NonNull TextView connectName, @NonNull TextView naviTitleTxt,
      @NonNull BY_HomeNavigationToolBar toolbar) {
    this.rootView = rootView;
    this.addScanImg = addScanImg;
    this.connectName = connectName;
    this.naviTitleTxt = naviTitleTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BY_HomeNavigationToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNavigationBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      // If add_scan_img is present but connect_name is not, id is R.id.connect_name at the break
      // and navi_title_txt is never checked.
      id = R.id.add_scan_img;
      ImageView addScanImg = ViewBindings.findChildViewById(rootView, id);
      if (addScanImg == null) {
        break missingId;
      }

      id = R.id.connect_name;
      TextView connectName = ViewBindings.findChildViewById(rootView, id);
      if (connectName == null) {
        break missingId;
      }

      id = R.id.navi_title_txt;
      TextView naviTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (naviTitleTxt == null) {
        break missingId;
      }

      // Taken from the root by a cast after the three lookups, so a root of another type fails
      // with ClassCastException only once all children have been found.
      BY_HomeNavigationToolBar toolbar = (BY_HomeNavigationToolBar) rootView;

      return new ViewHomeNavigationBinding((BY_HomeNavigationToolBar) rootView, addScanImg,
          connectName, naviTitleTxt, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
