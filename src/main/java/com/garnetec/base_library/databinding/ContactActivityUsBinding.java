/*
 * Builds the contact_activity_us layout with inflate, then hands the root to bind, which looks up
 * nine child views by id and wraps them with the root in one immutable object. Callers reach the
 * views through public final fields and getRoot. bind either finds every required view or throws,
 * so no binding holds a null field.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * A view binding for {@code contact_activity_us.xml}.
 */
public final class ContactActivityUsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTxt1;

  @NonNull
  public final TextView contactTxt2;

  @NonNull
  public final TextView contactTxt3;

  @NonNull
  public final LinearLayout contactUs1;

  @NonNull
  public final LinearLayout contactUs2;

  @NonNull
  public final LinearLayout contactUs3;

  @NonNull
  public final TextView sendContact1;

  @NonNull
  public final TextView sendContact2;

  @NonNull
  public final TextView sendContact3;

  /**
   * Private: instances come only from bind, once every view has been found.
   */
  private ContactActivityUsBinding(@NonNull LinearLayout rootView, @NonNull TextView contactTxt1, @NonNull TextView contactTxt2, @NonNull TextView contactTxt3, @NonNull LinearLayout contactUs1, @NonNull LinearLayout contactUs2, @NonNull LinearLayout contactUs3, @NonNull TextView sendContact1, @NonNull TextView sendContact2, @NonNull TextView sendContact3) {
    this.rootView = rootView;
    this.contactTxt1 = contactTxt1;
    this.contactTxt2 = contactTxt2;
    this.contactTxt3 = contactTxt3;
    this.contactUs1 = contactUs1;
    this.contactUs2 = contactUs2;
    this.contactUs3 = contactUs3;
    this.sendContact1 = sendContact1;
    this.sendContact2 = sendContact2;
    this.sendContact3 = sendContact3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added by hand when asked, so bind receives
    // the layout root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_activity_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityUsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view for the
    // message.
    int id;
    // Labeled block: any missing view breaks out to the throw below, and reaching the return means
    // all nine were found; lookups run in a fixed order, so the error names the first missing view
    // in that order.
    missingId: {
      id = R.id.contact_txt_1;
      TextView contactTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (contactTxt1 == null) {
        break missingId;
      }

      id = R.id.contact_txt_2;
      TextView contactTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (contactTxt2 == null) {
        break missingId;
      }

      id = R.id.contact_txt_3;
      TextView contactTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (contactTxt3 == null) {
        break missingId;
      }

      id = R.id.contact_us_1;
      LinearLayout contactUs1 = ViewBindings.findChildViewById(rootView, id);
      if (contactUs1 == null) {
        break missingId;
      }

      id = R.id.contact_us_2;
      LinearLayout contactUs2 = ViewBindings.findChildViewById(rootView, id);
      if (contactUs2 == null) {
        break missingId;
      }

      id = R.id.contact_us_3;
      LinearLayout contactUs3 = ViewBindings.findChildViewById(rootView, id);
      if (contactUs3 == null) {
        break missingId;
      }

      id = R.id.send_contact_1;
      TextView sendContact1 = ViewBindings.findChildViewById(rootView, id);
      if (sendContact1 == null) {
        break missingId;
      }

      id = R.id.send_contact_2;
      TextView sendContact2 = ViewBindings.findChildViewById(rootView, id);
      if (sendContact2 == null) {
        break missingId;
      }

      id = R.id.send_contact_3;
      TextView sendContact3 = ViewBindings.findChildViewById(rootView, id);
      if (sendContact3 == null) {
        break missingId;
      }

      // The root is cast only after all children have been found.
      return new ContactActivityUsBinding((LinearLayout) rootView, contactTxt1, contactTxt2, contactTxt3, contactUs1, contactUs2, contactUs3, sendContact1, sendContact2, sendContact3);
    }
    // The full resource name, in the form package:id/contact_txt_2, is added to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
