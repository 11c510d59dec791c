/*
 * Overlays one white-on-dark TextView, centered at the bottom, on whatever else the layout holds.
 * addHintTextStr sets the text, shows it and restarts a main-thread timer whose runnable hides it
 * again, and detaching cancels that timer. Outside callers can reach the TextView through
 * getHintTxt to restyle it.
 */
package com.garnetec.base_library.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows short hints ("data sent", "data received") over the mode picture; each hint stays for
 * two seconds, a new one replaces the one shown.
 */
public class HintRelativeLayout extends RelativeLayout {
    private static final long HINT_DURATION = 2000;
    private final TextView hintTxt;
    /**
     * Bound to the main looper, so the hide runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = () -> getHintTxt().setVisibility(GONE);

    public HintRelativeLayout(Context context) {
        this(context, null);
    }

    public HintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintTxt = new TextView(context);
        hintTxt.setTextColor(Color.WHITE);
        hintTxt.setBackgroundColor(Color.parseColor("#99000000"));
        hintTxt.setGravity(Gravity.CENTER);
        // 6 dp in pixels: at density 2.0 this gives 12 px top and bottom and 24 px left and right.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        hintTxt.setPadding(padding * 2, padding, padding * 2, padding);
        hintTxt.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintTxt, params);
    }

    public TextView getHintTxt() {
        return hintTxt;
    }

    public void addHintTextStr(String hintStr) {
        hintTxt.setText(hintStr);
        hintTxt.setVisibility(VISIBLE);
        // Dropping the pending hide restarts the two-second window: a hint shown at 0 ms and
        // another at 1500 ms stays visible until 3500 ms.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HINT_DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A hide still queued at detach would otherwise run on a view that is no longer on screen,
        // and the queue would keep holding the view until then.
        handler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
