/*
 * Single-view binding for wave_topic_item: a LinearLayout root holding the wavePostTopic TextView.
 * Inflation goes through bind, which returns the binding or throws if that one id is absent.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

/**
 * Holds the views of layout wave_topic_item.
 */
public final class WaveTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference kept; any other part of the item is reached through getRoot.
   */
  @NonNull
  public final TextView wavePostTopic;

  private WaveTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView wavePostTopic) {
    this.rootView = rootView;
    this.wavePostTopic = wavePostTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so parent only shapes the root's
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.wave_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveTopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the exception, if thrown, can only name wave_post_topic.
      id = R.id.wave_post_topic;
      TextView wavePostTopic = ViewBindings.findChildViewById(rootView, id);
      if (wavePostTopic == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new WaveTopicItemBinding((LinearLayout) rootView, wavePostTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
