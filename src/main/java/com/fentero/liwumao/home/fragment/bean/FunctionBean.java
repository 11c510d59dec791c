/*
 * Immutable description of one function tile: its type, the icon drawn on top and its label.
 * HomeGridAdapter reads the drawable and the name to fill each tile.
 */
package com.fentero.liwumao.home.fragment.bean;

import android.graphics.drawable.Drawable;

public class FunctionBean {
    private final TypeMode type;
    private final Drawable topDrawable;
    private final String nameStr;

    public FunctionBean(TypeMode type, Drawable topDrawable, String nameStr) {
        this.type = type;
        this.topDrawable = topDrawable;
        this.nameStr = nameStr;
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    public String getNameStr() {
        return nameStr;
    }

    public TypeMode getType() {
        return type;
    }

    /**
     * Identifies which function a tile stands for; here it is only stored and returned.
     */
    public enum TypeMode {
        FUNCTION_AUTO,
        FUNCTION_REMOTE,
        FUNCTION_MUSIC,
        FUNCTION_TOUCH,
        FUNCTION_SOUND,
        FUNCTION_GROUP,
        FUNCTION_AI,
        FUNCTION_GAME,
        FUNCTION_CUSTOM,
        FUNCTION_ROTATE,
        FUNCTION_PRESSURE
    }
}
