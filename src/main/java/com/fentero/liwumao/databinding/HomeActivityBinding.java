/*
 * Holds typed references to the views of the home_activity layout: a RelativeLayout root with a
 * FrameLayout container, five GradientRadioButton tabs and a RadioGroup. inflate creates the
 * hierarchy and delegates to bind, which checks the seven child IDs one by one. bind then either
 * returns a fully populated binding or throws an exception naming the missing ID. The binding only
 * holds the references; it adds no listeners and changes no view state.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.GradientRadioButton;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GradientRadioButton homeTab1;

  @NonNull
  public final GradientRadioButton homeTab2;

  @NonNull
  public final GradientRadioButton homeTab3;

  @NonNull
  public final GradientRadioButton homeTab4;

  @NonNull
  public final GradientRadioButton homeTab5;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Receives views that bind has already checked for null, and stores them without further checks.
   */
  private HomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GradientRadioButton homeTab1,
      @NonNull GradientRadioButton homeTab2, @NonNull GradientRadioButton homeTab3,
      @NonNull GradientRadioButton homeTab4, @NonNull GradientRadioButton homeTab5,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeTab1 = homeTab1;
    this.homeTab2 = homeTab2;
    this.homeTab3 = homeTab3;
    this.homeTab4 = homeTab4;
    this.homeTab5 = homeTab5;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the parent only provides layout params here. Attaching
    // through the flag requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The five tabs are looked up in numeric order, after fragment_container and before
      // radio_group. With both home_tab_3 and radio_group absent, the exception names home_tab_3.
      id = R.id.home_tab_1;
      GradientRadioButton homeTab1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTab1 == null) {
        break missingId;
      }

      id = R.id.home_tab_2;
      GradientRadioButton homeTab2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTab2 == null) {
        break missingId;
      }

      id = R.id.home_tab_3;
      GradientRadioButton homeTab3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTab3 == null) {
        break missingId;
      }

      id = R.id.home_tab_4;
      GradientRadioButton homeTab4 = ViewBindings.findChildViewById(rootView, id);
      if (homeTab4 == null) {
        break missingId;
      }

      id = R.id.home_tab_5;
      GradientRadioButton homeTab5 = ViewBindings.findChildViewById(rootView, id);
      if (homeTab5 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other root type raises ClassCastException
      // instead of the missing-view error.
      return new HomeActivityBinding((RelativeLayout) rootView, fragmentContainer, homeTab1,
          homeTab2, homeTab3, homeTab4, homeTab5, radioGroup);
    }
    // At this point id names the failed lookup, since each step assigns it before calling
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
