/*
 * Wraps the navigation bar layout, whose root is a BY_NavigationToolBar, in one object with a
 * typed field for each required child view. inflate builds the view tree and hands it to bind.
 * bind looks up seven children by id and then either fills the final fields through the private
 * constructor or throws, naming the first id it could not find. bind also works on a tree inflated
 * elsewhere.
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
import com.fentero.liwumao.views.BY_NavigationToolBar;

/**
 * A view binding for {@code view_navigation.xml}.
 */
public final class ViewNavigationBinding implements ViewBinding {
  /**
   * This is the same object as the public toolbar field, because the layout's root is the toolbar
   * itself; getRoot returns it.
   */
  @NonNull
  private final BY_NavigationToolBar rootView;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView batteryTxt;

  @NonNull
  public final ImageView connectStatusImg;

  @NonNull
  public final TextView loadingBattery;

  @NonNull
  public final TextView naviTitleTxt;

  @NonNull
  public final ImageView stateNei;

  @NonNull
  public final ImageView stateWai;

  @NonNull
  public final BY_NavigationToolBar toolbar;

  private ViewNavigationBinding(@NonNull BY_NavigationToolBar rootView,
      @NonNull ImageView batteryImg, @NonNull TextView batteryTxt,
      @NonNull ImageView connectStatusImg, @NonNull TextView loadingBattery,
      @NonNull TextView naviTitleTxt, @NonNull ImageView stateNei, @NonNull ImageView stateWai,
      @NonNull BY_NavigationToolBar toolbar) {
    this.rootView = rootView;
    this.batteryImg = batteryImg;
    this.batteryTxt = batteryTxt;
    this.connectStatusImg = connectStatusImg;
    this.loadingBattery = loadingBattery;
    this.naviTitleTxt = naviTitleTxt;
    this.stateNei = stateNei;
    this.stateWai = stateWai;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BY_NavigationToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the toolbar root rather than parent, which
    // is what bind needs. When attachToParent is true, parent must be non-null or addView below
    // throws.
    View root = inflater.inflate(R.layout.view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the missing view's id.
    // For example, if state_nei is absent the message names state_nei and the state_wai check
    // never runs.
    missingId: {
      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.battery_txt;
      TextView batteryTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryTxt == null) {
        break missingId;
      }

      id = R.id.connect_status_img;
      ImageView connectStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusImg == null) {
        break missingId;
      }

      id = R.id.loading_battery;
      TextView loadingBattery = ViewBindings.findChildViewById(rootView, id);
      if (loadingBattery == null) {
        break missingId;
      }

      id = R.id.navi_title_txt;
      TextView naviTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (naviTitleTxt == null) {
        break missingId;
      }

      id = R.id.state_nei;
      ImageView stateNei = ViewBindings.findChildViewById(rootView, id);
      if (stateNei == null) {
        break missingId;
      }

      id = R.id.state_wai;
      ImageView stateWai = ViewBindings.findChildViewById(rootView, id);
      if (stateWai == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the toolbar comes from casting the
      // root. A root of another type throws ClassCastException here, and only after all seven
      // lookups have succeeded.
      BY_NavigationToolBar toolbar = (BY_NavigationToolBar) rootView;

      return new ViewNavigationBinding((BY_NavigationToolBar) rootView, batteryImg, batteryTxt,
          connectStatusImg, loadingBattery, naviTitleTxt, stateNei, stateWai, toolbar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
