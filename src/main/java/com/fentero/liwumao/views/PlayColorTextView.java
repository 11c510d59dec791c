/*
 * Text view that draws its text in white when selected and, when not selected, draws the text
 * itself with a gradient that spans just the measured text. The gradient path copies the paint,
 * centers one line of text by hand and skips TextView's own text drawing. setSelected and
 * setGradientColors both trigger a redraw so onDraw picks up the change.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PlayColorTextView extends androidx.appcompat.widget.AppCompatTextView {

    private int startColor;
    private int endColor;


    public PlayColorTextView(Context context) {
        super(context);
        startColor = Color.parseColor("#fffda9df");
        endColor = Color.parseColor("#ffa5b1fe");
    }


    public PlayColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = Color.parseColor("#fffda9df");
        endColor = Color.parseColor("#ffa5b1fe");
    }

    public PlayColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = Color.parseColor("#fffda9df");
        endColor = Color.parseColor("#ffa5b1fe");
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        //状态变更时，更新样式
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty or null text falls back to the normal TextView drawing, so there is nothing to
        // measure.
        String text = getText() != null ? getText().toString() : "";
        if (text.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        if (isSelected()) {
            // 选中文本变成白色
            setTextColor(Color.WHITE);
            // 选中状态，绘制实心文字
            super.onDraw(canvas);
            return;
        }
        // A copy is used so the gradient shader never lands on the view's own paint, which keeps
        // the selected path free of leftover shaders.
        Paint paint = new Paint(getPaint());
        float textWidth = paint.measureText(text);
        // Centers the text between the paddings, e.g. width 300, padding 10 on each side, text 80
        // wide gives x = 10 + (280 - 80) / 2 = 110.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - textWidth) / 2;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // 计算垂直居中的正确偏移
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Top is negative, so subtracting it moves from the top of the box down to the baseline;
        // e.g. height 100, no padding, top -30, bottom 8 gives y = (100 - 38) / 2 + 30 = 61.
        float y = getPaddingTop() + (availableHeight - textHeight) / 2 - fontMetrics.top;

        // 设置渐变效果
        Shader shader = new LinearGradient(
                x, 0, x + textWidth, 0,
                startColor, endColor,
                Shader.TileMode.CLAMP
        );
        paint.setShader(shader);

        // 绘制渐变文字
        paint.clearShadowLayer();
        // The text is drawn as one line at the computed point, so gravity, wrapping and anything
        // else TextView's onDraw would paint are left out on this path.
        canvas.drawText(text, x, y, paint);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate(); // 通知系统重绘
    }

}
