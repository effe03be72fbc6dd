// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// the x axis: one label per x value, under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
