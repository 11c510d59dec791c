/*
 * Binds the refreshable wave list layout, a SmartRefreshLayout root holding a RecyclerView, so
 * callers get both as typed fields. inflate creates the tree and passes it to bind. bind checks
 * for the list by id and either builds the binding or throws, naming the missing id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentero.liwumao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for {@code wave_content_fragment.xml}.
 */
public final class WaveContentFragmentBinding implements ViewBinding {
  /**
   * This is the same object as refreshLayout, because the root serves as both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView waveList;

  private WaveContentFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView waveList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.waveList = waveList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wave_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveContentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when wave_list is present.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.wave_list;
      // Only the root's descendants are searched; the root itself is obtained by the cast above,
      // not by id.
      RecyclerView waveList = ViewBindings.findChildViewById(rootView, id);
      if (waveList == null) {
        break missingId;
      }

      return new WaveContentFragmentBinding((SmartRefreshLayout) rootView, refreshLayout, waveList);
    }
    // This line is reached only when wave_list is missing, so the message always names wave_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
