// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// a y axis: label count, whether its range starts at zero, labels inside or outside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private int labelCount = 6;
    private boolean forceLabels;
    private boolean startAtZero = true;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
