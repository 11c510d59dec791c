/*
 * Styles the tab strip of the inherited long-distance start screen and marks which of two tool
 * panels is selected. After the superclass builds its views, two panels are found by tag, the
 * first tab gets the left background, and a listener swaps backgrounds on later tab changes. The
 * join and create dialog overrides call the superclass first, then flip the selected state so
 * exactly one panel is selected.
 */
package com.fentero.liwumao.group;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentero.liwumao.R;
import com.google.android.material.tabs.TabLayout;
import com.torverix.remote_library.LongDistanceStartActivity;

public class LWM_LongDistanceStartActivity extends LongDistanceStartActivity {

    private RelativeLayout joinLayout,createLayout;

    @Override
    public void onCreateView(Bundle saveInfo) {
        super.onCreateView(saveInfo);
        // findViewWithTag returns null when no child carries the tag, so the dialog overrides
        // below rely on the tools layout providing both "join_layout" and "create_layout".
        joinLayout = binding.longDistanceToolsLayout.findViewWithTag("join_layout");
        createLayout =  binding.longDistanceToolsLayout.findViewWithTag("create_layout");
        // The listener added next fires only on later changes, not for the tab already selected,
        // so tab 0's background is set by hand here.
        binding.tabLayout.getTabAt(0).view.setBackgroundResource(R.drawable.item_tab_bg_left);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.view;
                // Position 0 gets the left background and every other position the right one,
                // which pairs each tab of a two-tab strip with its own edge.
                if(tab.getPosition() == 0){
                    view.setBackgroundResource(R.drawable.item_tab_bg_left);
                }else{
                    view.setBackgroundResource(R.drawable.item_tab_bg_right);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.view;
                // Resetting the unselected tab to transparent leaves only the selected tab with a
                // background.
                view.setBackgroundResource(com.garnetec.base_library.R.color.transparent);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showJoinDialog() {
        super.showJoinDialog();
        joinLayout.setSelected(true);
        createLayout.setSelected(false);
    }

    @Override
    public void showCreateDialog() {
        super.showCreateDialog();
        joinLayout.setSelected(false);
        createLayout.setSelected(true);
    }

}
