/*
 * Replays a list of levels as a scrolling line and sends the current level to the device through
 * BleManager. startAnimation starts a Timer thread that runs every 17 ms. Each run takes the next
 * value, looping at the end, writes it into a 60-slot ring buffer, posts progress over EventBus,
 * rebuilds the path and posts an invalidate to the main thread, where onDraw strokes the path. A
 * separate main-thread Handler sends the latest value every 120 ms. setDataList must be called
 * first, and stopAnimation or detaching the view stops both loops.
 */
package com.fentero.liwumao.home.fragment.wave.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.fentero.liwumao.home.fragment.bean.WavePlayProgressBean;
import com.garnetec.base_ble_library.manager.BleManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class WavePlayView extends View {
    private Paint paint;
    private Path path;
    private List<Float> dataList;
    private Timer timer;
    private int width, height;
    private float heightScale, spacing;
    /**
     * Top and bottom margin in px; the plot height is height - 2 * padding.
     */
    private static final int padding = 50;
    /**
     * Milliseconds per sample, used both as the timer period and to turn sample counts into time:
     * 1000 samples give 17000 ms, shown as "00:17".
     */
    private static final long sendSpeed = 17;
    /**
     * Only the latest 60 values are kept and drawn, spread over the full view width.
     */
    private final int playArraySize = 60;
    private float[] playArray;
    private int playArrayIndex = 0;
    /**
     * Set once the write index has wrapped, which means all 60 slots hold real values and the
     * oldest one sits at playArrayIndex.
     */
    private boolean arrayFilled = false;  // 标记数组是否第一次填满

    public WavePlayView(Context context) {
        this(context, null);
    }

    public WavePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // region --------初始化-----------
    private void init() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null); // 启用硬件加速

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f); // 更粗的笔触效果
        paint.setDither(true); // 启用抖动
        paint.setFilterBitmap(true); // 启用位图过滤

        int[] colors = {0xFFFF89D1, 0xFFACB2FF};
        // The gradient spans x from 0 to 1000 and not the view width; with CLAMP, pixels past 1000
        // take the end colour.
        LinearGradient lg = new LinearGradient(0, 0, 1000, 0, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(lg);

        path = new Path();
        playArray = new float[playArraySize];
    }

    public void setDataList(List<Float> dataList) {
        this.dataList = dataList;
        resetPlayArray();
        // The total duration is computed once per data list; for example 600 samples × 17 ms =
        // 10200 ms, shown as "00:10".
        totalTime = formatTimestampToMinutesSeconds(dataList.size() * sendSpeed);
    }

    private void resetPlayArray() {
        playArrayIndex = 0;
        arrayFilled = false;
        for (int i = 0; i < playArraySize; i++) {
            playArray[i] = 0;
        }
    }

    /**
     * 时间戳转分钟:秒
     *
     * @param timestamp 毫秒
     * @return mm:ss 格式的字符串
     */
    public static String formatTimestampToMinutesSeconds(long timestamp) {
        // Integer division drops milliseconds, so 61999 ms becomes 61 s, shown as "01:01".
        long seconds = timestamp / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
    // endregion


    // region ------------动画----------------

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean pathUpdated = false;
    /**
     * At 120 ms per send the device gets about one value for every 7 drawn samples (120 / 17 ≈ 7).
     */
    private static final long sendSpeed2 = 120; // 设置合适的发送间隔
    private final BleManager bleManager = BleManager.getInstance();
    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reposts itself, so it repeats on the main looper until removeCallbacks cancels
     * it.
     */
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // 实际发送数据的逻辑
            bleManager.sendScaleData(playPoint);

            // 安排下一次发送
            sendHandler.postDelayed(this, sendSpeed2);
        }
    };

    /**
     * Written by the Timer thread and read by sendRunnable on the main thread.
     */
    private float playPoint = 0f;  // 记录当前播放的频率

    private boolean isRunning = false; // 新增一个标志来跟踪状态

    public void startAnimation() {
        // Without data, or while a run is already active, this call does nothing.
        if (isRunning || dataList == null || dataList.isEmpty()) return;  // 如果已经运行，则不重新启动
        isRunning = true; // 标记为运行中

        if (timer != null) {
            timer.cancel();  // 取消现有的定时计时器
        }

        sendHandler.removeCallbacks(sendRunnable);  // 停止之前的发送任务

        // This uses the width and height stored by onSizeChanged, giving the same value as height
        // - padding * 2.
        heightScale = (height - 100);  // 预计算高度的缩放
        spacing = (float) width / playArraySize;  // 预计算宽度间隔

        // A new TimerTask is created on each start, so playback restarts from sample 0, while
        // playArray keeps whatever values it already holds.
        timer = new Timer();


        timer.schedule(new TimerTask() {
            private int dataIndex = 0;

            @Override
            public void run() {
                // 每次运行都会检查dataIndex是否已超出dataList范围
                if (dataIndex >= dataList.size()) {
                    dataIndex = 0;
                }
                playPoint = dataList.get(dataIndex);  // 更新当前频率

                playArray[playArrayIndex] = playPoint;  // 存储新的频率值到播放数组

                // After 60 writes the index returns to 0, and the buffer is then marked as full.
                playArrayIndex = (playArrayIndex + 1) % playArraySize;
                if (playArrayIndex == 0) {
                    arrayFilled = true;
                }

                // The percentage is dataIndex / size × 100, truncated: sample 50 of 200 gives 25,
                // and 50 × 17 = 850 ms is shown as "00:00".
                EventBus.getDefault().post(new WavePlayProgressBean(formatTimestampToMinutesSeconds(dataIndex * sendSpeed), totalTime, (int) ((dataIndex / (dataList.size() * 1.0f)) * 100)));

                dataIndex++;

                updatePath();  // 更新路径
                pathUpdated = true;  // 标记path已被更新
                // The Timer thread must not touch the view, so the redraw is posted to the main
                // looper and skipped if playback has stopped in the meantime.
                mainHandler.post(() -> {
                    if (isRunning && pathUpdated) {  // 检查是否仍然运行中
                        invalidate();  // 在UI线程中安全地调用invalidate
                    }
                });

            }
        }, 0, sendSpeed);

        sendHandler.post(sendRunnable);  // 开始给设备发送数据
    }

    /**
     * This locks the same monitor as the synchronized block in onDraw, so a draw never sees a path
     * that is only half rebuilt.
     */
    private synchronized void updatePath() {  // 同步代码块以防止并发问题
        path.reset();
        // Points are drawn from oldest to newest; after 65 writes the index is 5, so slots 5..59
        // are drawn first and then slots 0..4.
        int start = arrayFilled ? playArrayIndex : 0;
        int count = arrayFilled ? playArraySize : playArrayIndex;
        boolean first = true;
        for (int i = 0; i < count; i++) {
            int index = (start + i) % playArraySize;
            float value = playArray[index];
            float x = i * spacing;
            // A value of 0 sits at height - 50 and a value of 1 sits at 50 px from the top.
            float y = height - padding - value * heightScale;
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
    }

    public void stopAnimation() {
        sendHandler.removeCallbacks(sendRunnable);  // 停止发送任务
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isRunning = false; // 标记为未运行
    }
    // endregion


    // region -----------系统处理 view的变动---------

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        heightScale = (height - padding * 2);
        spacing = (float) width / playArraySize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is drawn only while running, so the view goes blank on the next redraw after a
        // stop.
        if (isRunning && path != null) {  // 确保动画仍在运行
            synchronized (this) {
                canvas.drawPath(path, paint);
            }
            pathUpdated = false;  // 重置更新标志
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        if (timer != null) {
            timer.cancel();  // 停止定时器
        }
        isRunning = false;

        sendHandler.removeCallbacks(sendRunnable);

        // This also drops invalidate posts the Timer has queued but not yet run.
        mainHandler.removeCallbacksAndMessages(null);  // Clear all messages and callbacks

        // When the view leaves the window, the device is also told to stop, which stopAnimation
        // alone does not do.
        bleManager.sendStopScaleData();

        super.onDetachedFromWindow();
    }
    // endregion

    private String totalTime;
}
