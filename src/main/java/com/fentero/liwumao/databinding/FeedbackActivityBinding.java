/*
 * Binds the feedback_activity layout to typed final fields; its LinearLayout root holds three edit
 * fields, three hint labels and a submit text view. inflate builds the tree and passes it to bind.
 * bind finds each of the seven children by id in constructor order. It either returns a binding
 * whose fields are all non-null or throws naming the first absent id.
 */
package com.fentero.liwumao.databinding;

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

import com.fentero.liwumao.R;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final TextView hintText3;

  @NonNull
  public final EditText productEdit;

  /**
   * Declared as TextView, so a Button in the layout also matches, since Button extends TextView.
   */
  @NonNull
  public final TextView submitButton;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull EditText emailEdit, @NonNull TextView hintText1, @NonNull TextView hintText2,
      @NonNull TextView hintText3, @NonNull EditText productEdit, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.emailEdit = emailEdit;
    this.hintText1 = hintText1;
    this.hintText2 = hintText2;
    this.hintText3 = hintText3;
    this.productEdit = productEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; adding
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // EditText extends TextView, so if an edit id lands on a plain TextView the lookup is not
    // reported as missing; it fails as ClassCastException at the EditText assignment.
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

      id = R.id.hint_text_1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView hintText2 = ViewBindings.findChildViewById(rootView, id);
      if (hintText2 == null) {
        break missingId;
      }

      id = R.id.hint_text_3;
      TextView hintText3 = ViewBindings.findChildViewById(rootView, id);
      if (hintText3 == null) {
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

      // Reached only after every lookup succeeded; a root other than LinearLayout throws
      // ClassCastException at this cast.
      return new FeedbackActivityBinding((LinearLayout) rootView, contentEdit, emailEdit,
          hintText1, hintText2, hintText3, productEdit, submitButton);
    }
    // Runs only after a break; for a layout lacking both hint_text_2 and submit_button, the
    // message names hint_text_2, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
