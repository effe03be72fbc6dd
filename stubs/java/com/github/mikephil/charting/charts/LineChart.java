// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// a line chart drawn with Canvas: one line per data set over the x labels, with its axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.LineDataProvider;

import java.util.List;

/**
 * Draws each data set as a straight or cubic path through its points inside a content rectangle,
 * which comes from fixed viewport offsets or else a 15 dp inset; calcRange sets the y range first,
 * so the axes, lines, circles and value labels drawn after it all map values the same way.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private float[] viewPortOffsets;
    private float yChartMin;
    private float yChartMax;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This flag, and the scale and pinch-zoom flags below, are only stored and never read here, so
     * this chart does not pan or zoom, unlike MPAndroidChart, where they turn those touch gestures
     * on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Fixed offsets (pixels) of the drawing area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[] {left, top, right, bottom};
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    @Override
    public float getYChartMin() {
        return yChartMin;
    }

    @Override
    public float getYChartMax() {
        return yChartMax;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (LineDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1],
                    getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            content.inset(dp(15), dp(15));
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        calcRange();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        drawYAxis(canvas, content, axisLeft, true);
        drawYAxis(canvas, content, axisRight, false);
        drawXAxis(canvas, content);

        int count = Math.max(1, data.getXValCount());
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            if (shown == 0) {
                continue;
            }
            float[] xs = new float[shown];
            float[] ys = new float[shown];
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                xs[i] = x(content, e.getXIndex(), count);
                ys[i] = y(content, e.getVal());
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(set.isDrawCubicEnabled() ? cubicPath(xs, ys, set.getCubicIntensity()) : linearPath(xs, ys), linePaint);
            if (set.isDrawCirclesEnabled()) {
                Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
                circle.setColor(set.getCircleColor());
                for (int i = 0; i < shown; i++) {
                    canvas.drawCircle(xs[i], ys[i], dp(set.getCircleSize()) / 2, circle);
                }
            }
            if (data.isDrawValuesEnabled()) {
                valuePaint.setColor(data.getValueTextColor());
                valuePaint.setTextSize(dp(data.getValueTextSize()));
                valuePaint.setTypeface(data.getValueTypeface());
                for (int i = 0; i < shown; i++) {
                    Entry e = entries.get(i);
                    canvas.drawText(data.formatValue(e.getVal(), e, s), xs[i], ys[i] - dp(5), valuePaint);
                }
            }
        }
    }

    private void calcRange() {
        float min = data.getYMin();
        float max = data.getYMax();
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        float range = max - min;
        if (range == 0) {
            range = Math.abs(max) > 0 ? Math.abs(max) : 1;
        }
        yChartMin = axisLeft.isStartAtZeroEnabled() && min == 0 ? 0 : min - range * 0.1f;
        yChartMax = max + range * 0.1f;
    }

    private float x(RectF content, int index, int count) {
        if (count <= 1) {
            return content.centerX();
        }
        return content.left + content.width() * index / (count - 1);
    }

    /** The y position; during a y animation the values grow from the bottom of the range. */
    private float y(RectF content, float value) {
        float animated = yChartMin + (value - yChartMin) * phaseY;
        return content.bottom - content.height() * (animated - yChartMin) / (yChartMax - yChartMin);
    }

    private static Path linearPath(float[] xs, float[] ys) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        return path;
    }

    /** A smooth curve through the points; intensity sets how far the control points reach. */
    private static Path cubicPath(float[] xs, float[] ys, float intensity) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        int n = xs.length;
        for (int i = 1; i < n; i++) {
            int before = Math.max(0, i - 2);
            int next = Math.min(n - 1, i + 1);
            float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
            float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
            float c2x = xs[i] - (xs[next] - xs[i - 1]) * intensity;
            float c2y = ys[i] - (ys[next] - ys[i - 1]) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
        }
        return path;
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? content.left : content.right;
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(axis.getAxisLineColor());
        axisPaint.setStrokeWidth(dp(1));
        canvas.drawLine(lineX, content.top, lineX, content.bottom, axisPaint);
        int labels = axis.getLabelCount();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(axis.getTextColor());
        text.setTextSize(dp(axis.getTextSize()));
        text.setTypeface(axis.getTypeface());
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        // inside: labels on the chart's side of the line; outside: on the other side
        text.setTextAlign(inside == left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float textX = inside == left ? lineX + dp(5) : lineX - dp(5);
        for (int i = 0; i < labels; i++) {
            float value = yChartMin + (yChartMax - yChartMin) * i / (labels - 1);
            float yPos = content.bottom - content.height() * i / (labels - 1);
            if (axis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, yPos, content.right, yPos, axisPaint);
            }
            canvas.drawText(String.format(java.util.Locale.US, "%.1f", value), textX, yPos, text);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(xAxis.getAxisLineColor());
        axisPaint.setStrokeWidth(dp(1));
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(xAxis.getTextColor());
        text.setTextSize(dp(xAxis.getTextSize()));
        text.setTypeface(xAxis.getTypeface());
        text.setTextAlign(Paint.Align.CENTER);
        List<String> labels = data.getXVals();
        for (int i = 0; i < labels.size(); i++) {
            float xPos = x(content, i, labels.size());
            if (xAxis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(xAxis.getGridColor());
                canvas.drawLine(xPos, content.top, xPos, content.bottom, axisPaint);
            }
            canvas.drawText(labels.get(i), xPos, content.bottom + text.getTextSize(), text);
        }
    }
}
