// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// a labelled list of entries with its colours and value range.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of entries, with an empty list in place of null, its colours, used in turn by
 * index, and its y minimum and maximum, which are worked out when it is constructed.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> yVals;
    protected String label;
    protected List<Integer> colors = new ArrayList<Integer>();
    protected int highLightColor = Color.rgb(255, 187, 115);
    protected float yMin;
    protected float yMax;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    protected void calcMinMax() {
        if (yVals.isEmpty()) {
            yMin = 0;
            yMax = 0;
            return;
        }
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T e : yVals) {
            yMin = Math.min(yMin, e.getVal());
            yMax = Math.max(yMax, e.getVal());
        }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYValueSum() {
        float sum = 0;
        for (T e : yVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public List<T> getYVals() {
        return yVals;
    }

    public T getEntryForIndex(int index) {
        return yVals.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
