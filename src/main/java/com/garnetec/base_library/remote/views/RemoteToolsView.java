/*
 * Tool row with three buttons (saved list, touch, music), each calling a public hook that does
 * nothing in this class, so a subclass overrides the hooks to open its dialogs. The click
 * listeners are bound in onFinishInflate, so the buttons respond only when the view is inflated
 * from a layout that contains them.
 */
package com.garnetec.base_library.remote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnetec.base_library.R;

/**
 * The remote screen's tool row (layout remote_view_tools, whose root is this view): saved
 * patterns, touch and music each open their dialog through the overridable hooks.
 */
public class RemoteToolsView extends FrameLayout {

    public RemoteToolsView(@NonNull Context context) {
        super(context);
    }

    public RemoteToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteToolsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindTool(R.id.list_img, v -> showCustomDialog());
        bindTool(R.id.touch_img, v -> showTouchDialog());
        bindTool(R.id.music_img, v -> showMusicDialog());
    }

    /**
     * A missing id is skipped, so a layout may leave out any of the buttons without a crash.
     */
    private void bindTool(int id, OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Empty by default; a subclass overrides it to react to the saved-list button.
     */
    public void showCustomDialog() {
    }

    public void showTouchDialog() {
    }

    public void showMusicDialog() {
    }
}
