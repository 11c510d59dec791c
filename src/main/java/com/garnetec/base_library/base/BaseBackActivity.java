package com.garnetec.base_library.base;

import android.view.View;

import com.garnetec.base_ble_library.base.BaseBleActivity;
import com.garnetec.base_library.R;
import com.garnetec.base_library.views.NavigationToolBar;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen with the navigation bar (R.id.toolbar, from view_navigation) on top: it shows
 * getViewTitleStr() and its back button closes the screen. Layouts without the bar are fine.
 */
public abstract class BaseBackActivity extends BaseBleActivity {

    public abstract String getViewTitleStr();

    @Override
    public void initToolbar() {
        View bar = findViewById(R.id.toolbar);
        if (bar instanceof NavigationToolBar) {
            NavigationToolBar toolBar = (NavigationToolBar) bar;
            toolBar.setTitleStr(getViewTitleStr());
            toolBar.setOnBackBtnClickListener(this::finish);
        }
        if (bar != null) {
            ImmersionBar.with(this)
                    .titleBar(bar)
                    .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                    .init();
        }
    }
}
