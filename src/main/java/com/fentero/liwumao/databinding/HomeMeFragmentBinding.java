/*
 * Holds typed references to the views of the home_me_fragment layout: a LinearLayout root with
 * eleven required children. These include an EditText, a ScrollListView, a CircleImageView, two
 * nested layouts and several text views. inflate builds the hierarchy and bind validates it. bind
 * resolves each child by ID and either returns a binding with every field set or throws naming the
 * first missing ID, so code using the fields needs no null checks.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.garnetec.base_library.custom.views.ScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeMeFragmentBinding implements ViewBinding {
  /**
   * The outer LinearLayout, returned by getRoot. It is not looked up by ID; bind only casts the
   * view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView dzyxTxt;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final ScrollListView helpList;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final RelativeLayout roundLoginLayout;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final CircleImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView verifyBtn;

  @NonNull
  public final LinearLayout verifyLayout;

  /**
   * Takes twelve parameters in the same order as the lookups in bind, root first; the constructor
   * only assigns them.
   */
  private HomeMeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView dzyxTxt, @NonNull EditText emailEdit, @NonNull ScrollListView helpList,
      @NonNull TextView loginBtn, @NonNull RelativeLayout roundLoginLayout,
      @NonNull TextView userEmail, @NonNull CircleImageView userLogo, @NonNull TextView userName,
      @NonNull TextView verifyBtn, @NonNull LinearLayout verifyLayout) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.dzyxTxt = dzyxTxt;
    this.emailEdit = emailEdit;
    this.helpList = helpList;
    this.loginBtn = loginBtn;
    this.roundLoginLayout = roundLoginLayout;
    this.userEmail = userEmail;
    this.userLogo = userLogo;
    this.userName = userName;
    this.verifyBtn = verifyBtn;
    this.verifyLayout = verifyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the layout is inflated standalone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflation returns the layout's own root rather than parent.
    // The explicit addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are checked alphabetically, from arrow_img to verify_layout. If user_logo and
      // verify_btn are both absent, user_logo is the one reported.
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.dzyx_txt;
      TextView dzyxTxt = ViewBindings.findChildViewById(rootView, id);
      if (dzyxTxt == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.help_list;
      ScrollListView helpList = ViewBindings.findChildViewById(rootView, id);
      if (helpList == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.round_login_layout;
      RelativeLayout roundLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLoginLayout == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_logo;
      CircleImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      TextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.verify_layout;
      LinearLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast then requires the root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new HomeMeFragmentBinding((LinearLayout) rootView, arrowImg, dzyxTxt, emailEdit,
          helpList, loginBtn, roundLoginLayout, userEmail, userLogo, userName, verifyBtn,
          verifyLayout);
    }
    // Converts the failed integer ID into its resource name, so the exception reads "Missing
    // required view with ID:" followed by package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
