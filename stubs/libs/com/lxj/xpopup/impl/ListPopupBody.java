// Stand-in for the XPopup library (com.lxj.xpopup): the list both list popups show (a title and
// one clickable row per entry), built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

final class ListPopupBody {

    interface Picked {
        void picked(int position, String text);
    }

    static ScrollView build(Context c, CharSequence title, String[] data, int checkedPosition, Picked picked) {
        int pad = XPopupUtils.dp2px(c, 14);
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(c);
            t.setText(title);
            t.setTextSize(18);
            t.setPadding(pad, pad, pad, pad);
            list.addView(t);
        }
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = new TextView(c);
                row.setText(data[i]);
                row.setPadding(pad, pad, pad, pad);
                if (i == checkedPosition) row.setTextColor(XPopup.getPrimaryColor());
                row.setOnClickListener(v -> picked.picked(position, data[position]));
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        return scroll;
    }

    static void select(OnSelectListener listener, int position, String text) {
        if (listener != null) listener.onSelect(position, text);
    }
}
