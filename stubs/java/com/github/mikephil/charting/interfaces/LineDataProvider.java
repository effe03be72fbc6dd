// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// what a line chart tells the fill formatter.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();

    float getYChartMin();

    float getYChartMax();
}
