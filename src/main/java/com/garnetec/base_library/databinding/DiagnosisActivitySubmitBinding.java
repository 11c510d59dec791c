/*
 * Holds the views of the diagnosis submit screen: three edit fields and a submit text view under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up each child by id
 * in a fixed order and constructs the holder only if all four are found. A missing child aborts
 * with an exception naming its resource, so an existing binding has no null fields.
 */
package com.garnetec.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetec.base_library.R;

/**
 * A view binding for {@code diagnosis_activity_submit.xml}.
 */
public final class DiagnosisActivitySubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText productEdit;

  @NonNull
  public final TextView submitButton;

  private DiagnosisActivitySubmitBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit, @NonNull EditText emailEdit, @NonNull EditText productEdit, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.emailEdit = emailEdit;
    this.productEdit = productEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisActivitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisActivitySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and addView is called by hand, so the root passed to bind is
    // the inflated layout itself rather than parent.
    View root = inflater.inflate(R.layout.diagnosis_activity_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisActivitySubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.product_edit;
      EditText productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DiagnosisActivitySubmitBinding((LinearLayout) rootView, contentEdit, emailEdit, productEdit, submitButton);
    }
    // getResourceName gives the package-qualified type/entry form. When email_edit is the first
    // absent view, the message therefore ends in :id/email_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
