// Stand-in for the XPopup library (com.lxj.xpopup): where an attached popup sits next to its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
