/*
 * Draws a marker image that the user drags inside the view, turning the finger's height into an
 * intensity from 0 to 1. Touch events move the marker, update the intensity, an optional
 * PlayLineView and the listener; lifting or cancelling sends a stop command, resets both to zero
 * and animates the marker back to bottom center. A main-thread runnable, posted on attach and
 * removed on detach, repeats every sendInterval ms and, while the finger is down, passes the
 * intensity to BleManager and, in remote mode, forwards the returned bytes to the room.
 * onSizeChanged sets the travel height that the intensity is computed from.
 */
package com.fentero.liwumao.touch.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.fentero.liwumao.R;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_app_library.tools.system.ByteToString;
import com.garnetec.base_ble_library.manager.BleManager;
import com.garnetec.base_library.free.views.PlayLineView;
import com.garnetec.base_library.remote.manager.RemoteManager;

public class BY_PlayView extends View {
    private BleManager bleManager;
    private RemoteManager remoteManager;

    // 图像位置和大小
    private Bitmap touchBitmap;
    /**
     * Top-left corner of the marker bitmap in view coordinates.
     */
    private float imageX = 0, imageY = 0;
    /**
     * Vertical travel range: view height minus bitmap height, used as the divisor for touchScan.
     */
    private float height;
    /**
     * Current intensity, always clamped to 0..1 by the touch handlers.
     */
    private float touchScan;
    private boolean isTouchDown;
    /**
     * Milliseconds between sends; raised to 200 in remote mode.
     */
    private int sendInterval = 120;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayLineView lineView;
    public void setLineView(PlayLineView view){
        this.lineView = view;
    }

    // 动画相关
    private ValueAnimator animator;
    private float targetX, targetY;

    // 监听器
    private OnTouchChangeListener touchChangeListener;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sends only while pressed and above zero; otherwise the tick just reschedules.
            if (isTouchDown&&touchScan>0f){
                byte[] bytes = bleManager.sendScaleData(touchScan);
                if (SystemStaticValue.isRemoteMode &&remoteManager!=null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes),true);
                }
            }
            // Reschedules itself every time, so the loop runs until onDetachedFromWindow removes
            // it.
            handler.postDelayed(this, sendInterval);
        }
    };
    public interface OnTouchChangeListener {
        void onProgressChange(int progress);

        void starTouchChange();
    }

    public BY_PlayView(Context context) {
        super(context);
        initView();
    }

    public BY_PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BY_PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        bleManager = BleManager.getInstance();
        if (SystemStaticValue.isRemoteMode){
            remoteManager = RemoteManager.getInstance();
            // remoteManager is only fetched in remote mode and stays null otherwise, which the
            // send paths check.
            sendInterval = 200;
        }
        // 加载图像
        touchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touch_point_img);

        // 初始化回弹动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new OvershootInterpolator(1.5f));
        animator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            // Moves the current position by a fraction of the remaining distance each frame, not
            // from a fixed start; e.g. imageY 100, targetY 500, ratio 0.5 gives 300. The overshoot
            // interpolator pushes ratio past 1, so the marker passes the target and settles back.
            imageX += (targetX - imageX) * ratio;
            imageY += (targetY - imageY) * ratio;
            invalidate();
        });
    }

    public void setTouchChangeListener(OnTouchChangeListener listener) {
        this.touchChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(touchBitmap, imageX, imageY, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts the marker at bottom center, e.g. width 1080 and a 120 px bitmap gives x 480.
        imageX = (w - touchBitmap.getWidth()) / 2f;
        targetX = imageX;
        imageY = h - touchBitmap.getHeight();
        targetY = imageY;
        height = h - touchBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { // 按下事件
                // Stops a running return animation so it does not pull the marker away from the
                // finger.
                if (animator.isRunning()) {
                    animator.cancel();
                }
                float touchX = event.getX();
                float touchY = event.getY();

                // 更新图像位置（居中显示在触摸点）
                imageX = touchX - touchBitmap.getWidth() / 2f;
                imageY = touchY - touchBitmap.getHeight() / 2f;

                // 边界检查
                imageX = Math.max(0, Math.min(imageX, getWidth() - touchBitmap.getWidth()));
                imageY = Math.max(0, Math.min(imageY, getHeight() - touchBitmap.getHeight()));

                // Uses the raw touch Y, not the clamped marker: with height 1000, touchY 250 gives
                // (1000-250)/1000 = 0.75; touches below the travel range give 0 and above the top
                // give 1.
                touchScan = Math.max(0f, Math.min(1f, (height - touchY) / height));
                if (lineView != null) {
                    lineView.setTouchPoint(touchScan);
                }
                if (touchChangeListener != null) {
                    touchChangeListener.starTouchChange();
                    // Scales to 0..255 with truncation, so 0.75 reports 191.
                    touchChangeListener.onProgressChange((int) (255f * touchScan));
                }
                isTouchDown = true;
                invalidate();
                return true;
            }

            case MotionEvent.ACTION_MOVE: { // 移动事件
                float touchX = event.getX();
                float touchY = event.getY();

                // 实时跟随手指
                imageX = touchX - touchBitmap.getWidth() / 2f;
                imageY = touchY - touchBitmap.getHeight() / 2f;
                // 边界限制
                imageX = Math.max(0, Math.min(imageX, getWidth() - touchBitmap.getWidth()));
                imageY = Math.max(0, Math.min(imageY, getHeight() - touchBitmap.getHeight()));
                touchScan = Math.max(0f, Math.min(1f, (height - touchY) / height));

                if (lineView != null) {
                    lineView.setTouchPoint(touchScan);
                }
                if (touchChangeListener != null) {
                    touchChangeListener.onProgressChange((int) (255f * touchScan));
                }
                invalidate();
                return true;
            }

            case MotionEvent.ACTION_UP: // 抬起事件
            case MotionEvent.ACTION_CANCEL:
                // Clearing isTouchDown stops further scale sends from the loop, and the explicit
                // stop command follows.
                startReturnAnimation();
                isTouchDown = false;
                sendStopData();
                if (lineView != null) {
                    lineView.setTouchPoint(0f);
                }
                if (touchChangeListener != null) {
                    touchChangeListener.onProgressChange(0);
                }
                if (SystemStaticValue.isRemoteMode){
                    // Clears the ignore flag for remote data on release, as detaching also does.
                    SystemStaticValue.isIgnoreRemoteData = false;
                }
                break;

        }
        return true;
    }

    private void startReturnAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }

        // 设置动画目标位置（回到底部水平居中）
        targetX = (getWidth() - touchBitmap.getWidth()) / 2f;
        targetY = getHeight() - touchBitmap.getHeight();

        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (runnable!=null&&handler!=null) {
            // Starts the repeating send loop.
            handler.post(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (runnable!=null&&handler!=null) {
            // Ends the loop, since the runnable otherwise reposts itself forever.
            handler.removeCallbacks(runnable);
        }
        if (SystemStaticValue.isRemoteMode){
            SystemStaticValue.isIgnoreRemoteData = false;
        }
    }


    /**
     * Public so callers can also force a stop; in remote mode the returned bytes are forwarded to
     * the room the same way as scale data.
     */
    public void sendStopData() {
        byte[] bytes = bleManager.sendStopScaleData();
        if (SystemStaticValue.isRemoteMode && remoteManager != null) {
            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes),true);
        }
    }

}
