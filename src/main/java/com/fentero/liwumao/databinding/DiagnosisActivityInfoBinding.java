/*
 * Binds the diagnosis_activity_info layout to its root RelativeLayout and five children: a
 * ListView, two TextViews, a SmartRefreshLayout and an AppCompat Toolbar. inflate creates the
 * tree, and bind checks for each child by id in a fixed order. It builds the binding only if every
 * child is present, and otherwise throws with the first missing resource name. The ids device_list
 * and refreshLayout also appear in DevideListActivityBinding, but each lookup is confined to the
 * root it is given.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiagnosisActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final TextView feedBtn;

  @NonNull
  public final TextView naviTitleTxt;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private DiagnosisActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView deviceList, @NonNull TextView feedBtn, @NonNull TextView naviTitleTxt,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.feedBtn = feedBtn;
    this.naviTitleTxt = naviTitleTxt;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method returns it; with attachToParent true the
    // caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisActivityInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.device_list;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.feed_btn;
      TextView feedBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedBtn == null) {
        break missingId;
      }

      id = R.id.navi_title_txt;
      TextView naviTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (naviTitleTxt == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AppCompat Toolbar, so a layout placing a framework Toolbar under this id fails
      // at this assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means a root that is not a RelativeLayout throws ClassCastException even after
      // all five children were found.
      return new DiagnosisActivityInfoBinding((RelativeLayout) rootView, deviceList, feedBtn,
          naviTitleTxt, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
