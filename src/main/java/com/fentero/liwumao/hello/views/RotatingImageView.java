/*
 * Image view that spins without end, one linear 360-degree turn every 6 seconds, restarting from 0
 * each time. start and stop check the animator's running state first, and detaching from the
 * window stops the spin.
 */
package com.fentero.liwumao.hello.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatingImageView extends AppCompatImageView {

    private ObjectAnimator rotationAnimator;

    public RotatingImageView(Context context) {
        super(context);
        init();
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A hardware layer lets the rotation be applied to the cached layer instead of redrawing
        // the image on each frame.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        rotationAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
        rotationAnimator.setDuration(6000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void start() {
        // The running check keeps a second start call from resetting the spin to 0 degrees.
        if (rotationAnimator != null && !rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    public void stop() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            // cancel leaves the view at its current angle rather than snapping back to 0.
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
