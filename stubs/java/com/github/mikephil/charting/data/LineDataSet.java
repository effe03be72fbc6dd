// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.FillFormatter;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private boolean drawCubic;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private float circleSize = 8f;
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private boolean drawHorizontalHighlightIndicator = true;
    private FillFormatter fillFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    /** Smoothing of the cubic line, 0.05 to 1. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Line width in dp, 0.2 to 10. */
    public void setLineWidth(float width) {
        // The width is stored in dp here, while MPAndroidChart clamps it the same way but stores
        // it converted to pixels.
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Circle radius in dp. */
    public void setCircleSize(float size) {
        // The size is also kept in dp, where the library converts it to pixels.
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }

    /**
     * Null is kept, and it is the start value, whereas the library uses its default fill formatter
     * instead.
     */
    public void setFillFormatter(FillFormatter formatter) {
        fillFormatter = formatter;
    }

    public FillFormatter getFillFormatter() {
        return fillFormatter;
    }
}
