// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): the value axis of a chart:
// its maximum, the step between rings and how its labels read.
package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

public class DataAxis {

    private double axisMax = 100;
    private double axisSteps = 10;
    private IFormatterTextCallBack labelFormatter;

    public void setAxisMax(double max) {
        axisMax = max;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public void setAxisSteps(double steps) {
        axisSteps = steps;
    }

    public double getAxisSteps() {
        return axisSteps;
    }

    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        labelFormatter = formatter;
    }

    public String formatLabel(String value) {
        return labelFormatter != null ? labelFormatter.textFormatter(value) : value;
    }
}
