/*
 * Base NavigationToolBar subclass that only binds the title view and leaves its connection
 * callbacks empty, so this toolbar never reacts to connect or disconnect.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnetec.base_library.R;
import com.garnetec.base_library.views.NavigationToolBar;

public class BY_NavigationToolBar extends NavigationToolBar {
    public BY_NavigationToolBar(Context context) {
        super(context);
    }

    public BY_NavigationToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BY_NavigationToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initNaviViews() {
        // Assigns the inherited titleTxt field that the parent class uses for the title text.
        titleTxt = findViewById(R.id.navi_title_txt);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect() {

    }
}
