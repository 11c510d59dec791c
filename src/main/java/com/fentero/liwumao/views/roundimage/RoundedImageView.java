/*
 * Clips an image view's normal drawing to a rounded rectangle or an oval, and can stroke the same
 * outline as a border. The constructor reads the corner radii, border and oval settings once.
 * onDraw rebuilds the path from the current width and height on every draw, so size changes need
 * no extra handling.
 */
package com.fentero.liwumao.views.roundimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentero.liwumao.R;

/**
 * ImageView drawn with rounded corners (or as an oval) and an optional border,
 * configured by the riv_* attributes.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Four x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left.
     * Each corner uses the same value for x and y.
     */
    private final float[] radii = new float[8];
    private boolean oval;
    private float borderWidth;
    private int borderColor = Color.BLACK;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
            float radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f);
            // Per-corner attributes fall back to riv_corner_radius. For example, radius 8 with
            // top_left 0 gives {0,0,8,8,8,8,8,8}.
            setCorner(0, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_left, radius));
            setCorner(1, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_top_right, radius));
            setCorner(2, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, radius));
            setCorner(3, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, radius));
            borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0f);
            borderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK);
            oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            a.recycle();
        }
        // Set outside the attrs block so the border paint strokes rather than fills, even when the
        // view is created from code with all radii 0.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void setCorner(int corner, float r) {
        // For example, corner 2 (bottom-right) writes radii[4] and radii[5].
        radii[corner * 2] = r;
        radii[corner * 2 + 1] = r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // The save count lets restoreToCount drop the clip, so the border drawn afterwards is not
        // cut by it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // The stroke is centred on the outline, so only the inner half of borderWidth falls inside
        // the view's rectangle.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
