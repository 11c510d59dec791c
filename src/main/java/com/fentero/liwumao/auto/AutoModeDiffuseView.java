/*
 * Draws up to waveCount concentric ripples that grow from the center to maxRadius while fading
 * out. Each wave has its own linear ValueAnimator, and new waves are started in a staggered way,
 * so they are spread evenly across one duration. The animation starts when the view is attached
 * and is torn down when it is detached; isRunning gates every path that creates a wave.
 */
package com.fentero.liwumao.auto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹扩散效果
 */
public class AutoModeDiffuseView extends View {
    private Paint paint;
    private int centerX, centerY;
    private int maxRadius;
    private int waveCount = 4;
    /**
     * Only the RGB part is used when drawing, because setAlpha replaces this color's own alpha
     * with the wave's alpha.
     */
    private int waveColor = Color.parseColor("#30ff89d1");
    private int waveDuration = 3000;
    private boolean isRunning = false;
    /**
     * Shared between the animator callbacks, the posted createWave runs and onDraw, all of which
     * run on the UI thread.
     */
    private final List<Wave> waves = new ArrayList<>();

    public AutoModeDiffuseView(Context context) {
        super(context);
        init();
    }

    public AutoModeDiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoModeDiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Keeps a 10 px margin inside the smaller side; for example, a 160x140 view gives 70 - 10
        // = 60. A side smaller than 20 px makes this negative.
        maxRadius = Math.min(w, h) / 2 - 10;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Wave wave : waves) {
            paint.setAlpha((int) (wave.alpha * 255));
            // RadialGradient rejects a radius of zero or less, so the first frame, where the
            // radius is 0, is clamped to 0.1.
            float radius = Math.max(0.1f, wave.radius);
            // The gradient is rebuilt only when the radius changes. Its edge color bakes in the
            // alpha from the moment it was built.
            if (wave.gradient == null || wave.radius != wave.lastGradientRadius) {
                // Transparent at the center and colored at the rim, so each wave looks like a ring
                // that fades toward the middle.
                wave.gradient = new RadialGradient(
                        centerX, centerY, radius,
                        Color.TRANSPARENT, setAlpha(waveColor, wave.alpha),
                        Shader.TileMode.CLAMP
                );
                wave.lastGradientRadius = wave.radius;
            }
            paint.setShader(wave.gradient);
            canvas.drawCircle(centerX, centerY, wave.radius, paint);
        }
        // Clears the shader so the paint holds no gradient between frames.
        paint.setShader(null);
    }

    private int setAlpha(int color, float alpha) {
        // Clamps alpha * 255 to 0..255; for example, alpha 0.5 gives 127.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void start() {
        // Ignores a repeated start so that a second chain of waves is not launched.
        if (isRunning) return;
        isRunning = true;
        createWave();
    }

    public void stop() {
        isRunning = false;
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // otherwise remove waves and create new ones during teardown. The loop walks a copy of the
        // list.
        for (Wave wave : new ArrayList<>(waves)) {
            if (wave.animator != null) {
                wave.animator.removeAllListeners();
                wave.animator.cancel();
            }
        }
        // Delayed createWave calls that are still pending do nothing afterwards, because isRunning
        // is now false.
        waves.clear();
        invalidate();
    }

    private void createWave() {
        if (!isRunning) return;

        Wave wave = new Wave(0, 1.0f);
        waves.add(wave);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(waveDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // Radius grows linearly from 0 to maxRadius while alpha falls from 1 to 0.
            wave.radius = maxRadius * progress;
            wave.alpha = 1 - progress;
            invalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                waves.remove(wave);

                // Replaces a finished wave only while the view is running and fewer than waveCount
                // waves remain.
                if (isRunning && waves.size() < waveCount) {
                    createWave();
                }
            }
        });

        wave.animator = animator;
        animator.start();

        // Staggers the next wave by waveDuration / waveCount; with the defaults that is 3000 / 4 =
        // 750 ms.
        if (waves.size() < waveCount) {
            postDelayed(this::createWave, waveDuration / waveCount);
        }
    }

    // 公开方法供外部调用
    public void setWaveColor(int color) {
        // Applies only to gradients built after this call.
        this.waveColor = color;
    }

    public void setWaveCount(int count) {
        // Checked only when waves are started, so waves that are already running are not trimmed.
        this.waveCount = count;
    }

    public void setWaveDuration(int duration) {
        // Takes effect for animators and delays created after this call.
        this.waveDuration = duration;
    }

    /**
     * Per-wave animation state, updated by its animator and read in onDraw.
     */
    private static class Wave {
        float radius;
        float alpha;
        ValueAnimator animator;
        RadialGradient gradient;
        /**
         * A value of -1 never equals a real radius, so the first draw always builds a gradient.
         */
        float lastGradientRadius = -1;

        Wave(float radius, float alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
