/*
 * Draws a battery gauge: a background image scaled to the view's size, with a rounded
 * pink-to-purple bar on top whose width follows batteryLevel. The scaled bitmap is built when the
 * size changes, freed on detach and rebuilt on reattach if the size is already known.
 */
package com.fentero.liwumao.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fentero.liwumao.R;

public class BatteryView extends View {
    private Paint paint;
    /**
     * Percentage from 0 to 100; setBatteryLevel clamps it into that range.
     */
    private int batteryLevel = 100;
    private Bitmap scaledBitmap;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 在View大小确定后缩放图片
        scaleBackground(w, h);
    }

    private void scaleBackground(int w, int h) {
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.battery_bg_img);
        if (originalBitmap != null) {
            // The decoded image is stretched to exactly w by h, so its aspect ratio is not kept.
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, w, h, true);
            // The scaled copy is kept, so the full-size decode can be freed straight away.
            originalBitmap.recycle(); // 回收原始图片资源
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制缩放后的背景图片
        if (scaledBitmap != null) {
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
        }

        RectF rect = new RectF();
        // The bar starts at 10% of the width and is at most 70% wide, running from 20% to 80% of
        // the height; e.g. 200x100 at level 50 gives left 20, top 20, right 20+200*0.7*0.5=90,
        // bottom 80.
        float left = getWidth() * 0.1f;
        float top = getHeight() * 0.2f;
        float width = getWidth() * 0.7f * (batteryLevel / 100f);
        float right = left + width;
        float bottom = getHeight() * 0.8f;
        rect.set(left, top, right, bottom);

        int startColor = Color.parseColor("#bbaafb");
        int endColor = Color.parseColor("#f98bd4");
        // The gradient spans only the filled width, so a low level still shows both end colors,
        // squeezed into a shorter bar.
        Shader shader = new LinearGradient(left, top, right, top, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        canvas.drawRoundRect(rect, 10, 10, paint);

        // Clears the shader so the shared paint starts without one on the next draw.
        paint.setShader(null);
    }

    public void setBatteryLevel(int level) {
        // Clamps the input, e.g. 130 becomes 100 and -5 becomes 0, then requests a redraw.
        batteryLevel = Math.max(0, Math.min(level, 100));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新附加且大小未变时重新生成背景图片
        if (scaledBitmap == null && getWidth() > 0 && getHeight() > 0) {
            scaleBackground(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 回收Bitmap资源
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
    }
}
