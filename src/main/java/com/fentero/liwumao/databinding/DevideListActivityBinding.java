/*
 * Binds the devide_list_activity layout to its root RelativeLayout and eight children. These
 * include a BatteryView, a GradientTextView, a ListView and a SmartRefreshLayout alongside plain
 * text and image views. Both inflate overloads call bind, which resolves each child by id in
 * declaration order and throws NullPointerException naming the first one it cannot find. The
 * resulting fields are final and exposed directly, so callers reach each widget without further
 * lookups; the binding keeps no other state.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.BatteryView;
import com.fentero.liwumao.views.GradientTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DevideListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView connectImg;

  @NonNull
  public final RelativeLayout connectStatusLayout;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final GradientTextView deviceName;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView scanBtn;

  private DevideListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BatteryView batteryView, @NonNull ImageView connectImg,
      @NonNull RelativeLayout connectStatusLayout, @NonNull ListView deviceList,
      @NonNull GradientTextView deviceName, @NonNull TextView hintTxt,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView scanBtn) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.connectImg = connectImg;
    this.connectStatusLayout = connectStatusLayout;
    this.deviceList = deviceList;
    this.deviceName = deviceName;
    this.hintTxt = hintTxt;
    this.refreshLayout = refreshLayout;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevideListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevideListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root, not the parent, is returned and
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.devide_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevideListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.battery_view;
      // The view found under battery_view is cast to BatteryView at this assignment; a different
      // view class there throws ClassCastException instead of the missing-view exception.
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.connect_img;
      ImageView connectImg = ViewBindings.findChildViewById(rootView, id);
      if (connectImg == null) {
        break missingId;
      }

      id = R.id.connect_status_layout;
      RelativeLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.device_list;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // device_name is bound as a GradientTextView here, while DeviceListItemBinding binds the
      // same id as a TextView; each binding only searches its own root, so the two do not collide.
      id = R.id.device_name;
      GradientTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      TextView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; if only scan_btn is absent, seven searches
      // succeed before the throw below names scan_btn.
      return new DevideListActivityBinding((RelativeLayout) rootView, batteryView, connectImg,
          connectStatusLayout, deviceList, deviceName, hintTxt, refreshLayout, scanBtn);
    }
    // The root view's resources resolve id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
