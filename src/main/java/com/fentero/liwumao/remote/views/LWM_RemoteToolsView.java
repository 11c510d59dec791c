/*
 * Plugs this app's own custom, touch and music dialogs into the base remote tools view by
 * overriding its three show hooks. Each hook builds a new popup on the view's context and asks
 * XPopup to destroy it on dismiss, so no dialog instance is kept between calls.
 */
package com.fentero.liwumao.remote.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentero.liwumao.remote.dialog.LWM_RemoteCustomDialog;
import com.fentero.liwumao.remote.dialog.LWM_RemoteMusicDialog;
import com.fentero.liwumao.remote.dialog.LWM_RemoteTouchDialog;
import com.lxj.xpopup.XPopup;
import com.garnetec.base_library.remote.views.RemoteToolsView;

/**
 * Only the dialog hooks change here; the three constructors just pass through to the base view.
 */
public class LWM_RemoteToolsView extends RemoteToolsView {

    public LWM_RemoteToolsView(@NonNull Context context) {
        super(context);
    }

    public LWM_RemoteToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LWM_RemoteToolsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showCustomDialog() {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new LWM_RemoteCustomDialog(getContext()))
                .show();
    }

    @Override
    public void showTouchDialog() {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new LWM_RemoteTouchDialog(getContext()))
                .show();
    }

    @Override
    public void showMusicDialog() {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new LWM_RemoteMusicDialog(getContext()))
                .show();
    }
}
