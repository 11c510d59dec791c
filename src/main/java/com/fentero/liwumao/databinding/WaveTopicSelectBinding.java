/*
 * Binds wave_topic_select, a LinearLayout holding a topic name TextView and a close ImageView. The
 * inflate overloads create the layout and call bind, which verifies both ids, topic_name first and
 * close_btn second, and throws naming the first one absent.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Holds the views of layout wave_topic_select.
 */
public final class WaveTopicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicName;

  /**
   * closeBtn is declared and checked after topicName, so when both ids are absent the error names
   * topic_name.
   */
  @NonNull
  public final ImageView closeBtn;

  private WaveTopicSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView topicName, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.topicName = topicName;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater has none to build layout params from, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wave_topic_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveTopicSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Both lookups passed; the cast expects a LinearLayout root.
      return new WaveTopicSelectBinding((LinearLayout) rootView, topicName, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
