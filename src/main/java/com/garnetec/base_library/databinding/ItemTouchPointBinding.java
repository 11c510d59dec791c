/*
 * Holds a touch-point row, a CustomSwitchCompat and a title text view under a RelativeLayout root.
 * inflate turns the item_touch_point layout into views. bind looks up switch_view and then
 * title_txt, and constructs the holder only when it has both.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;
import com.garnetec.base_library.views.CustomSwitchCompat;

/**
 * Binds item_touch_point: switch_view and title_txt, both required.
 */
public final class ItemTouchPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSwitchCompat switchView;

  @NonNull
  public final TextView titleTxt;

  private ItemTouchPointBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSwitchCompat switchView, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. A null parent is
    // therefore accepted when the flag is false but fails at addView when it is true.
    View root = inflater.inflate(R.layout.item_touch_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_view;
      // The lookup result is assigned to CustomSwitchCompat with no type check. A view with this
      // id of another class fails with ClassCastException rather than reaching the missing-view
      // message.
      CustomSwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemTouchPointBinding((RelativeLayout) rootView, switchView, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
