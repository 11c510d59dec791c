/*
 * Pops three copies of one bitmap at random spots, each growing from nothing to full size over 2
 * seconds, then vanishing and starting again after a short random pause. start gives each
 * AnimImage a delay under 1000 ms on a Handler. startAnim then picks a position inside the view
 * and runs a ValueAnimator that writes progress, which onDraw uses to scale the bitmap about its
 * full-size centre. When a run ends, the image is rescheduled within 500 ms while isRunning holds.
 * stop clears the handler and cancels the animators; detaching also recycles the bitmap.
 */
package com.fentero.liwumao.hello.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.fentero.liwumao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomImageAnimationView extends View {


    private static final int IMAGE_COUNT = 3;
    private static final int MAX_INITIAL_DELAY = 1000;

    private final int imageResId = R.drawable.scan_animation_img;
    private Bitmap bitmap;
    /**
     * Fixed list of IMAGE_COUNT entries filled in init; each entry is reused for every cycle.
     */
    private List<AnimImage> images;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler();
    private boolean isRunning = false;

    public RandomImageAnimationView(Context context) {
        super(context);
        init();
    }

    public RandomImageAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        images = new ArrayList<>();
        for (int i = 0; i < IMAGE_COUNT; i++) {
            images.add(new AnimImage());
        }
    }

    public void start() {
        if (isRunning) return;

        isRunning = true;
        for (AnimImage img : images) {
            long initialDelay = random.nextInt(MAX_INITIAL_DELAY); 
            scheduleAnimation(img, initialDelay);
        }
    }

    public void stop() {
        isRunning = false;
        // A null token removes every callback and message on this handler, which drops all pending
        // scheduled starts.
        handler.removeCallbacksAndMessages(null);
        for (AnimImage img : images) {
            // Cancelling calls onAnimationEnd, which clears progress; isRunning is already false,
            // so nothing is rescheduled.
            if (img.animator != null && img.animator.isRunning()) {
                img.animator.cancel();
            }
            img.progress = 0f;
        }
        invalidate();
    }

    private void scheduleAnimation(AnimImage img, long delay) {
        handler.postDelayed(() -> {
            // The flag is checked again when the delay fires, so a start queued before stop does
            // nothing.
            if (isRunning) {
                startAnim(img);
            }
        }, delay);
    }

    private void startAnim(AnimImage img) {
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Math.max keeps the bound at zero or more when the view is smaller than the bitmap, and
        // nextInt(max + 1) yields 0 to max. For example, a 300 px wide view and a 100 px bitmap
        // give x in 0 to 200, so the full image fits; an unmeasured view gives 0.
        int maxX = Math.max(getWidth() - imgWidth, 0);
        int maxY = Math.max(getHeight() - imgHeight, 0);

        img.x = random.nextInt(maxX + 1);
        img.y = random.nextInt(maxY + 1);

        // A new animator is built on every cycle and replaces the previous reference.
        img.animator = ValueAnimator.ofFloat(0f, 1f);
        img.animator.setDuration(2000L);
        img.animator.addUpdateListener(animation -> {
            img.progress = (float) animation.getAnimatedValue();
            invalidate();
        });

        img.animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                img.progress = 0f;
                invalidate();
                if (isRunning) {
                    long delay = random.nextInt(500);
                    scheduleAnimation(img, delay);
                }
            }
        });

        img.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (AnimImage img : images) {
            // Images at progress 0, idle or waiting for their delay, are skipped.
            if (img.progress <= 0f) continue;

            int w = (int) (bitmap.getWidth() * img.progress);
            int h = (int) (bitmap.getHeight() * img.progress);

            // The centre is that of the full-size image, so the image grows about a fixed point.
            // For example, a 100x80 bitmap at progress 0.5 is drawn 50x40 with its left edge at x
            // + 50 - 25 = x + 25.
            int cx = img.x + bitmap.getWidth() / 2;
            int cy = img.y + bitmap.getHeight() / 2;

            float left = cx - w / 2f;
            float top = cy - h / 2f;

            Bitmap scaled = Bitmap.createScaledBitmap(
                    bitmap,
                    Math.max(w, 1),
                    Math.max(h, 1),
                    true
            );

            canvas.drawBitmap(scaled, left, top, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // The bitmap is nulled after recycling so it is not recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDetachedFromWindow();
    }

    private static class AnimImage {
        int x, y;
        float progress = 0f;
        ValueAnimator animator;
    }

    /**
     * Supplies empty bodies for the other callbacks, so subclasses implement only onAnimationEnd.
     */
    private abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override public void onAnimationStart(Animator animation) {}
        @Override public void onAnimationCancel(Animator animation) {}
        @Override public void onAnimationRepeat(Animator animation) {}
    }
}
