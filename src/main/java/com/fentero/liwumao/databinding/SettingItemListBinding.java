/*
 * Wraps one inflated setting_item_list row, a RelativeLayout, and exposes its eight required child
 * views as final fields. The static inflate overloads create the row and delegate to bind, which
 * resolves every child by ID in the written order before calling the private constructor. Callers
 * get either a fully populated binding or a NullPointerException naming the first ID that bind
 * could not find, so no field is null after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class SettingItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView newImg;

  @NonNull
  public final LinearLayout otaLayout;

  @NonNull
  public final ImageView otaNewImg;

  @NonNull
  public final TextView otaVerTxt;

  @NonNull
  public final TextView versionTxt;

  private SettingItemListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView iconImg, @NonNull TextView nameTxt, @NonNull ImageView newImg,
      @NonNull LinearLayout otaLayout, @NonNull ImageView otaNewImg, @NonNull TextView otaVerTxt,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.iconImg = iconImg;
    this.nameTxt = nameTxt;
    this.newImg = newImg;
    this.otaLayout = otaLayout;
    this.otaNewImg = otaNewImg;
    this.otaVerTxt = otaVerTxt;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); with no parent, the root carries no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding is left to the addView
    // below so the row is attached at most once.
    View root = inflater.inflate(R.layout.setting_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the break id holds exactly the ID that
      // failed; for example, if ota_layout is missing, id is R.id.ota_layout and the last three
      // lookups are skipped.
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.new_img;
      ImageView newImg = ViewBindings.findChildViewById(rootView, id);
      if (newImg == null) {
        break missingId;
      }

      id = R.id.ota_layout;
      LinearLayout otaLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaLayout == null) {
        break missingId;
      }

      id = R.id.ota_new_img;
      ImageView otaNewImg = ViewBindings.findChildViewById(rootView, id);
      if (otaNewImg == null) {
        break missingId;
      }

      id = R.id.ota_ver_txt;
      TextView otaVerTxt = ViewBindings.findChildViewById(rootView, id);
      if (otaVerTxt == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires the row's root to
      // be a RelativeLayout.
      return new SettingItemListBinding((RelativeLayout) rootView, arrowImg, iconImg, nameTxt,
          newImg, otaLayout, otaNewImg, otaVerTxt, versionTxt);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
