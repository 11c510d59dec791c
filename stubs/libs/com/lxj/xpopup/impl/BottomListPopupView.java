// Stand-in for the XPopup library (com.lxj.xpopup): the built-in bottom list; a tapped row closes
// the popup and goes to the listener with its position and text.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener listener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        bottomPopupContainer.addView(ListPopupBody.build(getContext(), title, data, -1, (position, text) -> {
            dismiss();
            ListPopupBody.select(listener, position, text);
        }));
    }
}
