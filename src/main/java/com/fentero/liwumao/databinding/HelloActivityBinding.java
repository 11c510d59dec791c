/*
 * Holds typed references to the views of the hello_activity layout: a RelativeLayout root with
 * three custom views from the hello.views package, a logo image and two text views. Creation goes
 * through the static methods: inflate builds the layout, then bind finds each required child, and
 * only a complete set reaches the private constructor. The fields are final, so a binding keeps
 * pointing at the views it was built with for its whole life.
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
import com.fentero.liwumao.hello.views.PulseCircleView;
import com.fentero.liwumao.hello.views.RandomImageAnimationView;
import com.fentero.liwumao.hello.views.RotatingImageView;

public final class HelloActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RandomImageAnimationView animationImg;

  @NonNull
  public final ImageView connectLogo;

  @NonNull
  public final TextView connectTxt;

  @NonNull
  public final TextView guideTxt;

  @NonNull
  public final PulseCircleView pulseImg;

  @NonNull
  public final RotatingImageView rotatingImg;

  private HelloActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RandomImageAnimationView animationImg, @NonNull ImageView connectLogo,
      @NonNull TextView connectTxt, @NonNull TextView guideTxt, @NonNull PulseCircleView pulseImg,
      @NonNull RotatingImageView rotatingImg) {
    this.rootView = rootView;
    this.animationImg = animationImg;
    this.connectLogo = connectLogo;
    this.connectTxt = connectTxt;
    this.guideTxt = guideTxt;
    this.pulseImg = pulseImg;
    this.rotatingImg = rotatingImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelloActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root's own layout_
    // attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelloActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call. When attachToParent is true, the view is added with
    // addView instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.hello_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelloActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, not layout order. If several views are missing, the
      // reported one is the first alphabetically, for example connect_logo before guide_txt.
      id = R.id.animation_img;
      RandomImageAnimationView animationImg = ViewBindings.findChildViewById(rootView, id);
      if (animationImg == null) {
        break missingId;
      }

      id = R.id.connect_logo;
      ImageView connectLogo = ViewBindings.findChildViewById(rootView, id);
      if (connectLogo == null) {
        break missingId;
      }

      id = R.id.connect_txt;
      TextView connectTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectTxt == null) {
        break missingId;
      }

      id = R.id.guide_txt;
      TextView guideTxt = ViewBindings.findChildViewById(rootView, id);
      if (guideTxt == null) {
        break missingId;
      }

      id = R.id.pulse_img;
      PulseCircleView pulseImg = ViewBindings.findChildViewById(rootView, id);
      if (pulseImg == null) {
        break missingId;
      }

      id = R.id.rotating_img;
      RotatingImageView rotatingImg = ViewBindings.findChildViewById(rootView, id);
      if (rotatingImg == null) {
        break missingId;
      }

      return new HelloActivityBinding((RelativeLayout) rootView, animationImg, connectLogo,
          connectTxt, guideTxt, pulseImg, rotatingImg);
    }
    // Reached only through a break. The message carries the resource name, such as one ending in
    // id/pulse_img, instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
