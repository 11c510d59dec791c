/*
 * Gives typed access to the four views of home_wave_fragment: two LinearLayouts, the TabLayout and
 * the ViewPager2. inflate creates the layout under an optional parent and delegates to bind, which
 * either returns a fully populated binding or throws with the name of the first absent id.
 */
package com.fentero.liwumao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fentero.liwumao.R;

/**
 * Holds the views of layout home_wave_fragment.
 */
public final class HomeWaveFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diyLayout;

  @NonNull
  public final LinearLayout postLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The pager and tabLayout are only held here. Nothing in this class connects them, so any
   * linking of tabs to pages is left to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private HomeWaveFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout diyLayout, @NonNull LinearLayout postLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.diyLayout = diyLayout;
    this.postLayout = postLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWaveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWaveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. At this point parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.home_wave_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWaveFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diy_layout;
      // Lookups run in field order, so if several views are absent the exception names the
      // earliest one checked, starting with diy_layout.
      LinearLayout diyLayout = ViewBindings.findChildViewById(rootView, id);
      if (diyLayout == null) {
        break missingId;
      }

      id = R.id.post_layout;
      LinearLayout postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HomeWaveFragmentBinding((LinearLayout) rootView, diyLayout, postLayout, tabLayout, viewPager);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
