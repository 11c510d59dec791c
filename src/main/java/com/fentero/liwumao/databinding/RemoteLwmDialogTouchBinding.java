/*
 * Binds the remote_lwm_dialog_touch layout: a RelativeLayout root holding a close image, three
 * TextViews, a BY_PlayView and a VerticalSeekBar from the remote library's touchview package.
 * inflate builds and optionally attaches the root. bind then resolves the six children by ID and
 * creates the binding, or throws naming the first ID it could not find.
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
import com.fentero.liwumao.touch.views.BY_PlayView;
import com.torverix.remote_library.touchview.views.VerticalSeekBar;

public final class RemoteLwmDialogTouchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView highTxt;

  @NonNull
  public final TextView lowTxt;

  @NonNull
  public final TextView playHint;

  /**
   * If the view under play_view is not a BY_PlayView, bind fails with ClassCastException at the
   * assignment instead of the missing-view error.
   */
  @NonNull
  public final BY_PlayView playView;

  /**
   * Same rule as playView: the view under touch_progress must be this VerticalSeekBar class.
   */
  @NonNull
  public final VerticalSeekBar touchProgress;

  private RemoteLwmDialogTouchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView highTxt, @NonNull TextView lowTxt,
      @NonNull TextView playHint, @NonNull BY_PlayView playView,
      @NonNull VerticalSeekBar touchProgress) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.highTxt = highTxt;
    this.lowTxt = lowTxt;
    this.playHint = playHint;
    this.playView = playView;
    this.touchProgress = touchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLwmDialogTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLwmDialogTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.remote_lwm_dialog_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLwmDialogTouchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks follow field order. With close_btn present and high_txt absent, id is R.id.high_txt
    // when the break fires, and the later views are never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.high_txt;
      TextView highTxt = ViewBindings.findChildViewById(rootView, id);
      if (highTxt == null) {
        break missingId;
      }

      id = R.id.low_txt;
      TextView lowTxt = ViewBindings.findChildViewById(rootView, id);
      if (lowTxt == null) {
        break missingId;
      }

      id = R.id.play_hint;
      TextView playHint = ViewBindings.findChildViewById(rootView, id);
      if (playHint == null) {
        break missingId;
      }

      id = R.id.play_view;
      BY_PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.touch_progress;
      VerticalSeekBar touchProgress = ViewBindings.findChildViewById(rootView, id);
      if (touchProgress == null) {
        break missingId;
      }

      return new RemoteLwmDialogTouchBinding((RelativeLayout) rootView, closeBtn, highTxt, lowTxt,
          playHint, playView, touchProgress);
    }
    // The name comes from the root's Resources, so the message shows the ID's entry name rather
    // than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
