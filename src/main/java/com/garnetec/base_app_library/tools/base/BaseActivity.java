/*
 * Abstract activity base that fixes the setup order: a pre-create hook, then the platform
 * onCreate, then the subclass's root view set as content, then a toolbar hook, then the subclass's
 * own view setup. When an override configuration is applied, it also sets the AutoSize design size
 * from the screen-size class.
 */
package com.garnetec.base_app_library.tools.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate, so an override can't rely on the window or the content
        // view yet.
        onCreateBefore();
        super.onCreate(savedInstanceState);

        setContentView(getBindRootView());

        initToolbar();

        onCreateView(savedInstanceState);

    }

    public void onCreateBefore() {

    }

    public abstract View getBindRootView();

    public void initToolbar() {

    }

    public abstract void onCreateView(Bundle savedInstanceState);


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        super.applyOverrideConfiguration(overrideConfiguration);
        if (isTablet(this)) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(800).setDesignHeightInDp(1280);
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640);
        }

    }

    private boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout: large (3) or xlarge (4) counts as a tablet and
        // gets 800x1280, while small (1) or normal (2) gets the 360x640 design.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;  //判断是否是大屏幕还是小屏幕

    }

}
