/*
 * A main-thread Handler loop runs while the view is attached. On each SAMPLE_INTERVAL tick it
 * copies touchPoint into the drawing window and, while recording, into pointFS, then redraws.
 * setTouchPoint only stores the level; the loop decides when it is taken. onDraw lays the window
 * out right-aligned at about one point per 3 px, newest at the right edge, and adds a red dot
 * while recording.
 */
package com.garnetec.base_library.free.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the touch level (0..1) as a line scrolling from right to left. While recording
 * (playLineView true) it keeps one level every 17 ms in pointFS; a saved pattern is replayed at
 * the same rate.
 */
public class PlayLineView extends View {
    /** Sample period in ms, the same step the saved-pattern player uses. */
    public static final int SAMPLE_INTERVAL = 17;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Bound to the main looper, so sampling, list changes and drawing all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Recent levels for drawing, oldest first. */
    private final ArrayList<Float> showPoints = new ArrayList<>();
    /** Levels recorded since recording started. */
    private final ArrayList<Float> pointFS = new ArrayList<>();

    /**
     * Last level set, read by every tick; a level held for 170 ms is therefore recorded as 10
     * equal samples.
     */
    private float touchPoint;
    private boolean playLineView;
    private OnStateChangeListener stateChangeListener;

    public interface OnStateChangeListener {
        void onStateChange(boolean isPlay);
    }

    private final Runnable sampleRunnable = new Runnable() {
        @Override
        public void run() {
            showPoints.add(touchPoint);
            // The window length follows the width: a 900 px view keeps 300 points, about 5.1 s at
            // 17 ms each. Before layout, width 0 still keeps 2 points.
            int max = Math.max(2, getWidth() / 3);
            // Removing from the front keeps the newest points and drops the oldest.
            while (showPoints.size() > max) {
                showPoints.remove(0);
            }
            if (playLineView) {
                pointFS.add(touchPoint);
            }
            invalidate();
            // Re-posting itself keeps the loop alive until removeCallbacks; the real period is 17
            // ms plus the tick's own running time.
            handler.postDelayed(this, SAMPLE_INTERVAL);
        }
    };

    public PlayLineView(Context context) {
        super(context);
        init();
    }

    public PlayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        recordPaint.setStyle(Paint.Style.FILL);
        recordPaint.setColor(Color.RED);
    }

    /** The current level, 0..1 (values outside are clamped). */
    public void setTouchPoint(float point) {
        this.touchPoint = Math.max(0f, Math.min(1f, point));
    }

    public boolean isPlayLineView() {
        return playLineView;
    }

    /** Starts (true) or stops (false) recording; starting clears the previous recording. */
    public void setPlayLineView(boolean playLineView) {
        // Only a false-to-true change clears pointFS; calling with true again while recording
        // keeps appending to the same recording.
        if (playLineView && !this.playLineView) {
            pointFS.clear();
        }
        this.playLineView = playLineView;
        // The listener is told on every call, even when the state did not change.
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(playLineView);
        }
        invalidate();
    }

    /** A copy of the recorded levels. */
    public ArrayList<Float> getPointFS() {
        return new ArrayList<>(pointFS);
    }

    /** Clears the recording and the drawn line. */
    public void resetData() {
        // playLineView is left as it is, so an ongoing recording continues from an empty list.
        pointFS.clear();
        showPoints.clear();
        invalidate();
    }

    public void setStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps exactly one pending tick, even if attach runs again.
        handler.removeCallbacks(sampleRunnable);
        handler.post(sampleRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so no further ticks sample or invalidate once the view has left the
        // window.
        handler.removeCallbacks(sampleRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = showPoints.size();
        // A line needs at least two points, so nothing is drawn until two ticks have run.
        if (size < 2) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // Uses the same window length as the sampler, so a full window spans the width exactly: w
        // = 900 gives 300 points and a step of 900/299 ≈ 3.01 px.
        float step = w / (Math.max(2, getWidth() / 3) - 1);
        path.reset();
        // Puts the newest point at x = w; with 100 points in a 900 px view, startX ≈ 900 − 99 ×
        // 3.01 ≈ 602, and the line grows leftward.
        float startX = w - (size - 1) * step;
        for (int i = 0; i < size; i++) {
            float x = startX + i * step;
            // Level 0 maps to the bottom edge and level 1 to the top, since y grows downward.
            float y = h - showPoints.get(i) * h;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (playLineView) {
            // Radius and offsets are raw pixels and are not scaled by density, unlike the stroke
            // width.
            canvas.drawCircle(w - 8, 8, 6, recordPaint);
        }
    }
}
