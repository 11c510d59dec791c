/*
 * Holds the sign-out screen's toolbar, its nickname and email text views and its sign-out text
 * view, all under a LinearLayout root. Both inflate overloads end in bind. bind resolves the four
 * children by id in field order and throws, naming the resource, at the first one it cannot find.
 * The returned holder keeps direct references through which callers can set text and listeners.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * Holds the views of login_activity_signout.
 */
public final class LoginActivitySignoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView signoutBtn;

  private LoginActivitySignoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView nickText, @NonNull TextView emailText, @NonNull TextView signoutBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nickText = nickText;
    this.emailText = emailText;
    this.signoutBtn = signoutBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivitySignoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned unattached and
    // gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySignoutBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is looked up first. If the layout lacks it, the nick, email and sign-out lookups
    // never run and the exception names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nick_text;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.signout_btn;
      TextView signoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signoutBtn == null) {
        break missingId;
      }

      return new LoginActivitySignoutBinding((LinearLayout) rootView, toolbar, nickText, emailText, signoutBtn);
    }
    // Reached only through a break, so id is always one of the four ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
