// Stand-in for the XPopup library (com.lxj.xpopup): the states a popup goes through.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
