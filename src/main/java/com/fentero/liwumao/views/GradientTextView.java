/*
 * Text view that draws white text when selected and fills its text with a horizontal gradient
 * across the view's width when not selected. The gradient colors default to pink and purple and
 * can be changed with setGradientColors.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;

    public GradientTextView(Context context) {
        super(context);
        startColor = 0xFFFF89D1; // #FF89D1
        endColor = 0xFFB3AEFD;   // #B3AEFD
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = 0xFFFF89D1; // #FF89D1
        endColor = 0xFFB3AEFD;   // #B3AEFD
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = 0xFFFF89D1; // #FF89D1
        endColor = 0xFFB3AEFD;   // #B3AEFD
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            // 选中状态：字体颜色固定为白色
            getPaint().setShader(null);
            setTextColor(0xFFFFFFFF);
            super.onDraw(canvas);
        } else {
            // 未选中状态：渐变字体颜色
            int width = getWidth();
            // The gradient spans the full view width, so short text only picks up the part of the
            // gradient under it.
            Shader shader = new LinearGradient(0, 0, width, 0,
                    startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
            super.onDraw(canvas);
        }
    }

    public void setGradientColors(int start, int end) {
        this.startColor = start;
        this.endColor = end;
        invalidate(); // 通知系统重绘
    }
}
