/*
 * Holds typed references to the views of the h5_game_list_item layout: a RelativeLayout root with
 * a rounded banner image, an icon image and four text views, one of them used as the play button.
 * Both inflate methods build that layout and pass its root to bind, and callers that already have
 * an inflated view call bind directly. bind resolves every child by ID and throws before
 * constructing anything if one is absent, so any instance that exists has all six child fields
 * filled.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.views.roundimage.RoundedImageView;

public final class H5GameListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bannerImg;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView openNumTxt;

  @NonNull
  public final TextView playBtn;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * succeeded.
   */
  private H5GameListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bannerImg, @NonNull TextView contentTxt,
      @NonNull ImageView iconImg, @NonNull TextView nameTxt, @NonNull TextView openNumTxt,
      @NonNull TextView playBtn) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.contentTxt = contentTxt;
    this.iconImg = iconImg;
    this.nameTxt = nameTxt;
    this.openNumTxt = openNumTxt;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5GameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching is done by hand
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.h5_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5GameListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner_img;
      RoundedImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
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

      id = R.id.open_num_txt;
      TextView openNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (openNumTxt == null) {
        break missingId;
      }

      id = R.id.play_btn;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, so a different root type throws ClassCastException
      // here even after every child was found.
      return new H5GameListItemBinding((RelativeLayout) rootView, bannerImg, contentTxt, iconImg,
          nameTxt, openNumTxt, playBtn);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a readable name of
    // the form package:id/entry, for example one ending in id/banner_img when the banner is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
