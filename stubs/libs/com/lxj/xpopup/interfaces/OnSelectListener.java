// Stand-in for the XPopup library (com.lxj.xpopup): listener of the built-in popups.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
