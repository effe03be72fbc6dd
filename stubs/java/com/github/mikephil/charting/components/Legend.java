// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// the legend: a colour box and label per entry, below the chart or right of it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART_CENTER
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }
}
