// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// a pie (ring) chart drawn with Canvas; a tap highlights a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the entries as slices sized by their share of the sum of absolute values, starting at the
 * rotation angle, then an optional hole, the values and the centre text; sliceAt reuses circleBox
 * from the last draw, so a tap finds the slice drawn under it and toggles its highlight.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private String centerText;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private final RectF circleBox = new RectF();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        holeTransparent = enabled;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = (angle % 360f + 360f) % 360f;
    }

    /**
     * Only stored; no touch code here reads it, so the pie cannot be turned by dragging, unlike
     * MPAndroidChart, where this enables rotation by touch.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSet();
        List<String> xVals = data.getXVals();
        for (int i = 0; i < set.getEntryCount(); i++) {
            int x = set.getEntryForIndex(i).getXIndex();
            labels.add(x >= 0 && x < xVals.size() ? xVals.get(x) : "");
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = set.getYValueSum();
        List<Entry> entries = set.getYVals();
        float angle = rotationAngle;
        float space = set.getSliceSpace();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total == 0 ? 0 : Math.abs(e.getVal()) / total * 360f * phaseY;
            if (sweep > 0) {
                slicePaint.setColor(set.getColor(i));
                RectF box = circleBox;
                if (isHighlighted(e.getXIndex(), 0)) {
                    double mid = Math.toRadians(angle + sweep / 2);
                    box = new RectF(circleBox);
                    box.offset((float) (shift * Math.cos(mid)), (float) (shift * Math.sin(mid)));
                }
                float drawn = Math.max(0, sweep - space);
                canvas.drawArc(box, angle + (sweep - drawn) / 2, drawn, true, slicePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            holePaint.setXfermode(null);
            holePaint.setColor(transparentCircleColor);
            holePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
            if (holeTransparent) {
                holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                holePaint.setColor(holeColor);
            }
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
            holePaint.setXfermode(null);
        }
        if (data.isDrawValuesEnabled()) {
            drawValues(canvas, set, total, cx, cy, radius);
        }
        if (drawCenterText && centerText != null) {
            String[] lines = centerText.split("\n");
            float lineHeight = centerTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + centerTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, centerTextPaint);
                y += lineHeight;
            }
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius) {
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(dp(data.getValueTextSize()));
        valuePaint.setTypeface(data.getValueTypeface());
        float labelRadius = drawHole ? radius * (1 + holeRadiusPercent / 100f) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total == 0 ? 0 : Math.abs(e.getVal()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float value = usePercentValues && total != 0 ? e.getVal() / total * 100f : e.getVal();
            canvas.drawText(data.formatValue(value, e, 0),
                    (float) (cx + labelRadius * Math.cos(mid)), (float) (cy + labelRadius * Math.sin(mid)), valuePaint);
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSet() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0) {
                highlightValues(null);
            } else {
                int x = data.getDataSet().getEntryForIndex(index).getXIndex();
                highlightValues(isHighlighted(x, 0) ? null : new Highlight[] {new Highlight(x, 0)});
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Index of the entry under the point, or -1 outside the ring. */
    private int sliceAt(float x, float y) {
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        double dist = Math.sqrt(dx * dx + dy * dy);
        float radius = circleBox.width() / 2f;
        if (dist > radius || (drawHole && dist < radius * holeRadiusPercent / 100f)) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = data.getDataSet();
        float total = set.getYValueSum();
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
