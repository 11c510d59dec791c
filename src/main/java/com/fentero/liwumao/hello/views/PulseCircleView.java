/*
 * Draws one white ring that grows from the centre and fades out in the second half of its growth,
 * repeating with a pause. The animator drives currentScale from 0 to 1 linearly over 2000 ms and
 * invalidates on each update. When a run ends, restartRunnable is posted 2000 ms later and
 * restarts the animator only while isRunning is true. start and stop toggle that flag, stop also
 * removes any pending restart, and detaching from the window calls stop.
 */
package com.fentero.liwumao.hello.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class PulseCircleView extends View {

    private static final long ANIM_DURATION = 2000;

    private static final long DELAY_DURATION = 2000;

    private Paint paint;

    private static final int strokeWidth = 4;

    /**
     * Fraction of the maximum radius that onDraw uses for the ring.
     */
    private float currentScale = 0f; // 0~1

    private ValueAnimator animator;

    private boolean isRunning = false;

    private final Rect clipRect = new Rect();

    private Runnable restartRunnable;

    public PulseCircleView(Context context) {
        super(context);
        init(null);
    }

    public PulseCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PulseCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);

        setupAnimator();
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            currentScale = (float) animation.getAnimatedValue();
            invalidate();
        });

        restartRunnable = () -> {
            if (isRunning) {
                animator.start();
            }
        };

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel, so stop's cancel posts a restart; stop's
                // removeCallbacks, which runs after the cancel, removes it, and the isRunning
                // check guards anyway.
                postDelayed(restartRunnable, DELAY_DURATION);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // The radius is based on width alone; on a view wider than it is tall, the clip cuts the
        // ring at the top and bottom.
        float maxRadius = w / 2f;

        float radius = maxRadius * currentScale;

        int alpha;
        if (currentScale <= 0.5f) {
            alpha = 255;
        } else {
            // Alpha stays full up to half scale, then falls linearly: at scale 0.75 it is (1 -
            // 0.5) * 255 = 127, and at scale 1 it is 0.
            alpha = (int) ((1f - (currentScale - 0.5f) / 0.5f) * 255);
        }

        paint.setAlpha(alpha);

        // At full scale, the 4 px stroke centred on radius w/2 puts 2 px past the view edge, and
        // clipping to the bounds cuts that part off.
        clipRect.set(0, 0, w, h);
        canvas.save();
        canvas.clipRect(clipRect);

        canvas.drawCircle(w / 2f, h / 2f, radius, paint);

        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // The scale is reset so the first frame after start begins at the centre rather than
            // at the last value drawn.
            currentScale = 0f;
            animator.start();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            animator.cancel();
            removeCallbacks(restartRunnable);
            currentScale = 0f;
            // The redraw at scale 0 leaves a zero-radius circle.
            invalidate(); // 清除画面
        }
    }
}
