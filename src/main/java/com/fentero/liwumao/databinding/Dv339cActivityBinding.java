/*
 * Binds the dv339c_activity layout to typed fields; its LinearLayout root holds a toolbar, a title
 * text, two grid views and two seek bars. inflate creates the tree and delegates to bind. bind
 * resolves the six children by id in a fixed order and either returns a complete binding or throws
 * naming the first id not found.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;

public final class Dv339cActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  /**
   * Field names drop the underscores of their ids: grid_view_2 becomes gridView2, and
   * strong_2_seek becomes strong2Seek.
   */
  @NonNull
  public final GridView gridView2;

  @NonNull
  public final TextView naviTitleTxt;

  @NonNull
  public final SeekBar strong2Seek;

  @NonNull
  public final SeekBar strongSeek;

  @NonNull
  public final Toolbar toolbar;

  private Dv339cActivityBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull GridView gridView2, @NonNull TextView naviTitleTxt, @NonNull SeekBar strong2Seek,
      @NonNull SeekBar strongSeek, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.gridView2 = gridView2;
    this.naviTitleTxt = naviTitleTxt;
    this.strong2Seek = strong2Seek;
    this.strongSeek = strongSeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dv339cActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dv339cActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes layout params; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dv339c_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dv339cActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on a break it holds exactly the id that came back
    // null.
    missingId: {
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.grid_view_2;
      GridView gridView2 = ViewBindings.findChildViewById(rootView, id);
      if (gridView2 == null) {
        break missingId;
      }

      id = R.id.navi_title_txt;
      TextView naviTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (naviTitleTxt == null) {
        break missingId;
      }

      id = R.id.strong_2_seek;
      SeekBar strong2Seek = ViewBindings.findChildViewById(rootView, id);
      if (strong2Seek == null) {
        break missingId;
      }

      id = R.id.strong_seek;
      SeekBar strongSeek = ViewBindings.findChildViewById(rootView, id);
      if (strongSeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all six children exist.
      return new Dv339cActivityBinding((LinearLayout) rootView, gridView, gridView2, naviTitleTxt,
          strong2Seek, strongSeek, toolbar);
    }
    // Resolves the integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
