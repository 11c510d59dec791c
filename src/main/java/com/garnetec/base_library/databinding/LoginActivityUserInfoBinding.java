/*
 * Holds the nine child views of the user-info screen (six text views, a toolbar and two image
 * views) under a LinearLayout root. inflate builds the tree and bind resolves each child by id in
 * alphabetical order of id. The holder is constructed only when all nine are found. The first
 * absent id aborts binding with an exception that names it, so instances never carry null fields.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * Holds the views of login_activity_user_info.
 */
public final class LoginActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final TextView ageTxt;

  @NonNull
  public final TextView emailTxt;

  /**
   * nick_show_txt and nick_txt are separate ids bound to separate TextView fields. Swapping them
   * in the layout would still bind without error, but text would land in the other view.
   */
  @NonNull
  public final TextView nickShowTxt;

  @NonNull
  public final TextView nickTxt;

  @NonNull
  public final TextView sexTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userImgSel;

  @NonNull
  public final ImageView userLogo;

  private LoginActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTxt, @NonNull TextView ageTxt, @NonNull TextView emailTxt, @NonNull TextView nickShowTxt, @NonNull TextView nickTxt, @NonNull TextView sexTxt, @NonNull Toolbar toolbar, @NonNull ImageView userImgSel, @NonNull ImageView userLogo) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.ageTxt = ageTxt;
    this.emailTxt = emailTxt;
    this.nickShowTxt = nickShowTxt;
    this.nickTxt = nickTxt;
    this.sexTxt = sexTxt;
    this.toolbar = toolbar;
    this.userImgSel = userImgSel;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView afterwards, so bind always receives
    // the inflated root itself, never parent.
    View root = inflater.inflate(R.layout.login_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // With nine lookups, order decides the message. If both sex_txt and user_logo are missing,
    // only sex_txt is reported, and user_logo surfaces only after sex_txt is added.
    missingId: {
      id = R.id.address_txt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.age_txt;
      TextView ageTxt = ViewBindings.findChildViewById(rootView, id);
      if (ageTxt == null) {
        break missingId;
      }

      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.nick_show_txt;
      TextView nickShowTxt = ViewBindings.findChildViewById(rootView, id);
      if (nickShowTxt == null) {
        break missingId;
      }

      id = R.id.nick_txt;
      TextView nickTxt = ViewBindings.findChildViewById(rootView, id);
      if (nickTxt == null) {
        break missingId;
      }

      id = R.id.sex_txt;
      TextView sexTxt = ViewBindings.findChildViewById(rootView, id);
      if (sexTxt == null) {
        break missingId;
      }

      // The field type is the androidx Toolbar. A platform android.widget.Toolbar with this id
      // would fail the assignment with ClassCastException instead of taking the missing-view path.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_img_sel;
      ImageView userImgSel = ViewBindings.findChildViewById(rootView, id);
      if (userImgSel == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      return new LoginActivityUserInfoBinding((LinearLayout) rootView, addressTxt, ageTxt, emailTxt, nickShowTxt, nickTxt, sexTxt, toolbar, userImgSel, userLogo);
    }
    // getResourceName resolves id against the root's resources, giving the package-qualified entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
