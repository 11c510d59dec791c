/*
 * Holds typed references to the children of the remote_view_tools layout, whose root is an
 * LWM_RemoteToolsView. Both inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind looks up each required child by ID and builds the instance through the
 * private constructor. If any child is missing, bind throws a NullPointerException naming that ID
 * instead of returning a partly filled binding.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.fentero.liwumao.remote.views.LWM_RemoteToolsView;
import com.fentero.liwumao.views.GradientTextView;

public final class RemoteViewToolsBinding implements ViewBinding {
  @NonNull
  private final LWM_RemoteToolsView rootView;

  @NonNull
  public final GradientTextView listImg;

  @NonNull
  public final GradientTextView musicImg;

  @NonNull
  public final LWM_RemoteToolsView remoteToolsView;

  @NonNull
  public final GradientTextView touchImg;

  @NonNull
  public final GradientTextView videoImg;

  private RemoteViewToolsBinding(@NonNull LWM_RemoteToolsView rootView,
      @NonNull GradientTextView listImg, @NonNull GradientTextView musicImg,
      @NonNull LWM_RemoteToolsView remoteToolsView, @NonNull GradientTextView touchImg,
      @NonNull GradientTextView videoImg) {
    this.rootView = rootView;
    this.listImg = listImg;
    this.musicImg = musicImg;
    this.remoteToolsView = remoteToolsView;
    this.touchImg = touchImg;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public LWM_RemoteToolsView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteViewToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteViewToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and the
    // addView below does the attaching; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.remote_view_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteViewToolsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first child that is absent.
    int id;
    missingId: {
      id = R.id.list_img;
      GradientTextView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.music_img;
      GradientTextView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so rootView must itself be an LWM_RemoteToolsView or this
      // line throws ClassCastException.
      LWM_RemoteToolsView remoteToolsView = (LWM_RemoteToolsView) rootView;

      id = R.id.touch_img;
      GradientTextView touchImg = ViewBindings.findChildViewById(rootView, id);
      if (touchImg == null) {
        break missingId;
      }

      id = R.id.video_img;
      GradientTextView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      return new RemoteViewToolsBinding((LWM_RemoteToolsView) rootView, listImg, musicImg,
          remoteToolsView, touchImg, videoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
