// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by any registry):
// the data of a pie chart: one data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    private static List<PieDataSet> single(PieDataSet dataSet) {
        List<PieDataSet> list = new ArrayList<PieDataSet>();
        if (dataSet != null) {
            list.add(dataSet);
        }
        return list;
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }
}
