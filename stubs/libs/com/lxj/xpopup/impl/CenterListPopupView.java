// Stand-in for the XPopup library (com.lxj.xpopup): the built-in centred list with an optional
// checked row; a tapped row closes the popup and goes to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int checkedPosition;
    private final OnSelectListener listener;

    public CenterListPopupView(@NonNull Context context, CharSequence title, String[] data,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        centerPopupContainer.addView(ListPopupBody.build(getContext(), title, data, checkedPosition, (position, text) -> {
            dismiss();
            ListPopupBody.select(listener, position, text);
        }));
    }
}
