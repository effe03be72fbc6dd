// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// base of the chart views: data, description, legend, offsets and the animations.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T data;
    protected String description = "Description";
    protected final Legend legend = new Legend();
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected Highlight[] highlighted;
    protected final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint legendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        descPaint.setColor(Color.BLACK);
        descPaint.setTextAlign(Paint.Align.RIGHT);
        descPaint.setTextSize(dp(9f));
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The touch flags and the drag friction are only stored here: this stub handles no touch, so a
     * tap never highlights and a drag never scrolls, unlike MPAndroidChart, whose charts react to
     * taps and drags while touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra space in dp around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = dp(left);
        extraTop = dp(top);
        extraRight = dp(right);
        extraBottom = dp(bottom);
    }

    public Legend getLegend() {
        return legend;
    }

    /** Highlights the given entries; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    protected boolean isHighlighted(int xIndex, int dataSetIndex) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h != null && h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    public void animateXY(int durationX, int durationY) {
        animate(true, durationX, null);
        animate(false, durationY, null);
    }

    public void animateY(int durationY, Easing.EasingOption easing) {
        animate(false, durationY, Easing.getEasingFunctionFromOption(easing));
    }

    private void animate(final boolean x, int duration, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    phaseX = phase;
                } else {
                    phaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        legendEntries(labels, colors);
        RectF content = new RectF(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getWidth() - getPaddingRight() - extraRight, getHeight() - getPaddingBottom() - extraBottom);
        if (legend.isEnabled() && !labels.isEmpty()) {
            drawLegend(canvas, content, labels, colors);
        }
        drawChart(canvas, content);
        if (description != null && description.length() > 0) {
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), descPaint);
        }
    }

    /** Fills the legend's labels and colours. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    /** Draws the data inside the content rectangle. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** Draws the legend and takes its room from the content rectangle. */
    private void drawLegend(Canvas canvas, RectF content, List<String> labels, List<Integer> colors) {
        legendPaint.setColor(legend.getTextColor());
        legendPaint.setTextSize(dp(legend.getTextSize()));
        legendPaint.setTypeface(legend.getTypeface());
        float form = dp(8);
        float gap = dp(5);
        float lineHeight = legendPaint.getFontSpacing();
        // Only the right-of-centre position gets a column at the right here; every other position
        // gives one left-aligned row along the bottom that does not wrap, unlike MPAndroidChart,
        // which lays out each legend position on its own.
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER) {
            float widest = 0;
            for (String label : labels) {
                widest = Math.max(widest, legendPaint.measureText(label == null ? "" : label));
            }
            float width = form + gap + widest + gap;
            float left = content.right - width;
            float top = content.centerY() - labels.size() * lineHeight / 2;
            for (int i = 0; i < labels.size(); i++) {
                float y = top + i * lineHeight;
                legendFormPaint.setColor(colors.get(i));
                canvas.drawRect(left, y + (lineHeight - form) / 2, left + form, y + (lineHeight + form) / 2, legendFormPaint);
                canvas.drawText(labels.get(i) == null ? "" : labels.get(i), left + form + gap, y + lineHeight * 0.75f, legendPaint);
            }
            content.right = left - gap;
        } else {
            float x = content.left;
            float y = content.bottom - lineHeight;
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i) == null ? "" : labels.get(i);
                legendFormPaint.setColor(colors.get(i));
                canvas.drawRect(x, y + (lineHeight - form) / 2, x + form, y + (lineHeight + form) / 2, legendFormPaint);
                canvas.drawText(label, x + form + gap, y + lineHeight * 0.75f, legendPaint);
                x += form + gap + legendPaint.measureText(label) + 2 * gap;
            }
            content.bottom = y - gap;
        }
    }
}
