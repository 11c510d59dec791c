// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the animation kinds
// a popup may ask for. The stand-in shows popups without animating them.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom,
    TranslateFromTop,
    TranslateFromBottom,
    NoAnimation
}
