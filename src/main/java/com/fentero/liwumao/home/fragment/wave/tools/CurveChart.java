/*
 * Draws up to 200 values as a smooth curve with a gradient stroke on a new transparent 1000×500
 * bitmap. Points are spaced evenly across the width, and each pair of neighbours is joined by a
 * quadratic Bézier segment that ends at their midpoint.
 */
package com.fentero.liwumao.home.fragment.wave.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.List;

/**
 * 波形图
 */
public class CurveChart {
    /**
     * 根据数据集合，绘制波形图
     */
    public static Bitmap drawCurveChart(List<Float> data) {
        // 1. 最多取前200个数据点
        data = data.subList(0, Math.min(data.size(), 200));
        // The bitmap size is fixed and does not depend on any view, so callers scale the result
        // themselves.
        final int width = 1000;
        final int height = 500;

        // 创建Bitmap和Canvas
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // 2. 创建Paint对象，绘制波形
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f); // 更粗的笔触效果

        int[] colors = {0xFFFF89D1, 0xFFACB2FF};
        LinearGradient lg = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(lg);

        // 计算x轴间隔
        float xInterval = (float) width / (data.size() - 1);

        // 创建Path对象，用于绘制波形
        Path path = new Path();

        // 上一个数据点的坐标
        float startX = 0f;
        float startY = 0f;

        // 3. 自绘制二阶贝塞尔曲线图。 贝塞尔曲线 是将离散的数据点转成一个连续的、光滑的曲线 在顶点处产生对称圆润弧线，可以避免猛烈尖角出现的深坑感（翻译：不要出现尖尖角角）


        // 遍历数据集合，逐个连接数据点
        for (int i = 0; i < data.size(); i++) {
            // 计算当前数据点的坐标
            float x = i * xInterval;
            // Values in 0..1 keep a 30 px margin at top and bottom: 0 maps to y = 470, 1 maps to y
            // = 30 and 0.5 maps to y = 250.
            float y = height - 30 - data.get(i) * (height - 60);

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                // 贝塞尔曲线
                float midX = (startX + x) / 2;
                float midY = (startY + y) / 2;
                // The previous point is the control point and the midpoint is the end point, so
                // the curve passes through the midpoints and bends toward each data point.
                path.quadTo(startX, startY, midX, midY);
            }

            // 更新起始点的坐标
            startX = x;
            startY = y;
        }

        // 4. 绘制波形
        canvas.drawPath(path, paint);

        return bitmap;
    }
}
