// Stand-in for the XPopup library (com.lxj.xpopup): a popup placed next to the builder's atView
// (above it for PopupPosition.Top, else below). Content goes into attachPopupContainer.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        keepTouches(attachPopupContainer);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        if (attachPopupContainer.getChildCount() == 0) addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() == 0) return;
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(content);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo == null || popupInfo.atView == null) return;
        int[] anchor = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int x = anchor[0] - self[0];
        // Any position but Top, including null, Left and Right, puts the content below the anchor
        // here; the library's attached popup instead opens upward when no position is set and
        // space below runs short.
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? anchor[1] - self[1] - attachPopupContainer.getMeasuredHeight()
                : anchor[1] - self[1] + popupInfo.atView.getHeight();
        attachPopupContainer.setTranslationX(Math.max(0, x));
        attachPopupContainer.setTranslationY(Math.max(0, y));
    }
}
