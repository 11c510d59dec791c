/*
 * Binds the wave posting screen under a RelativeLayout root. Its children are a Toolbar, an
 * EditText for the content, an add-topic text, a HorizontalScrollView and a LinearLayout for
 * topics, a FlexboxLayout, a save-select RelativeLayout with a state text, and a submit text.
 * inflate builds the tree and passes it to bind. bind requires all nine children and either
 * constructs the binding through the private constructor or throws, naming the first id it could
 * not find.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding for {@code wave_post_activity.xml}.
 */
public final class WavePostActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addWavePostTopic;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final RelativeLayout saveSelectLayout;

  @NonNull
  public final TextView submitBtn;

  /**
   * This Toolbar must be a descendant with id toolbar, because findChildViewById never matches the
   * root itself.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topicRootLayout;

  @NonNull
  public final TextView wavePostState;

  @NonNull
  public final HorizontalScrollView wavePostTopicLayout;

  private WavePostActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addWavePostTopic, @NonNull EditText contentEdit,
      @NonNull FlexboxLayout flexLayout, @NonNull RelativeLayout saveSelectLayout,
      @NonNull TextView submitBtn, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topicRootLayout, @NonNull TextView wavePostState,
      @NonNull HorizontalScrollView wavePostTopicLayout) {
    this.rootView = rootView;
    this.addWavePostTopic = addWavePostTopic;
    this.contentEdit = contentEdit;
    this.flexLayout = flexLayout;
    this.saveSelectLayout = saveSelectLayout;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.topicRootLayout = topicRootLayout;
    this.wavePostState = wavePostState;
    this.wavePostTopicLayout = wavePostTopicLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WavePostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from its XML layout_ attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WavePostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the RelativeLayout root, which is
    // what bind must receive. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.wave_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WavePostActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups run in the order below, and id is set before each, so the first null leaves id
    // on that view. For example, a tree lacking both flex_layout and toolbar reports flex_layout.
    missingId: {
      id = R.id.add_wave_post_topic;
      TextView addWavePostTopic = ViewBindings.findChildViewById(rootView, id);
      if (addWavePostTopic == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.save_select_layout;
      RelativeLayout saveSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveSelectLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is typed by its target variable. A view found under this id that is not an
      // androidx Toolbar throws ClassCastException here rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_root_layout;
      LinearLayout topicRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicRootLayout == null) {
        break missingId;
      }

      id = R.id.wave_post_state;
      TextView wavePostState = ViewBindings.findChildViewById(rootView, id);
      if (wavePostState == null) {
        break missingId;
      }

      id = R.id.wave_post_topic_layout;
      HorizontalScrollView wavePostTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (wavePostTopicLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type is reported only when
      // every child is present.
      return new WavePostActivityBinding((RelativeLayout) rootView, addWavePostTopic, contentEdit,
          flexLayout, saveSelectLayout, submitBtn, toolbar, topicRootLayout, wavePostState,
          wavePostTopicLayout);
    }
    // The message carries the resource name in package:id/entry form, and the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
