/*
 * Radio button whose text is painted with a horizontal pink-to-purple gradient when checked and in
 * a plain color when unchecked. onDraw picks the shader from the checked state, and the setters
 * redraw only when the change affects the current state.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class GradientRadioButton extends AppCompatRadioButton {
    private int startColor = 0xFFFF89D1; // #FF89D1
    private int endColor = 0xFFB3AEFD;   // #B3AEFD
    private int unselectedColor = 0xFF000000;

    public GradientRadioButton(Context context) {
        super(context);
    }

    public GradientRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the view's own text paint, so the shader set here stays in effect until a later
        // draw clears it.
        Paint paint = getPaint();
        int width = getWidth();

        // The gradient runs across the whole button width, not just the text.
        if (isChecked()) {
            // 选中状态：渐变色
            Shader shader = new LinearGradient(
                    0, 0, width, 0,
                    startColor, endColor,
                    Shader.TileMode.CLAMP
            );
            paint.setShader(shader);
        } else {
            // 未选中状态：纯色
            paint.setShader(null);
            // Calling setTextColor inside onDraw asks for another redraw, and it also replaces
            // whatever text color was set before.
            setTextColor(unselectedColor);
        }

        super.onDraw(canvas);
    }

    @Override
    public void toggle() {
        super.toggle();
        // Redraws after a tap-driven toggle so the shader choice in onDraw follows the new state.
        invalidate(); // 当状态改变时刷新视图
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        if (isChecked()) {
            invalidate();
        }
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        if (!isChecked()) {
            invalidate();
        }
    }
}
