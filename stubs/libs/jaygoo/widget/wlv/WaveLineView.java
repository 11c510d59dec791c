// Stand-in for WaveLineView (jaygoo.widget.wlv), which no registry serves: a sound wave line that
// moves while its animation runs (startAnim/stopAnim, onResume/onPause, release).
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private boolean paused;
    private boolean released;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes reach only View: the library's colour and line-width attributes are
     * ignored.
     */
    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xFFFFFFFF);
    }

    public void startAnim() {
        if (released) return;
        animating = true;
        invalidate();
    }

    public void stopAnim() {
        animating = false;
        invalidate();
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void release() {
        released = true;
        animating = false;
    }

    public boolean isRunning() {
        return animating && !paused && !released;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        // The swing is a fixed quarter of the height here; the library scales it by the volume set
        // on the view.
        float amp = isRunning() ? h / 4f : 0f;
        float lastX = 0, lastY = h / 2f;
        for (int x = 4; x <= w; x += 4) {
            float y = (float) (h / 2f + amp * Math.sin(x * 0.05 + phase));
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        if (isRunning()) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
