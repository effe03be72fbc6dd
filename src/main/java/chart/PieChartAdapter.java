/*
 * Subclasses define how to read a value from a PieChart and how to apply a number to a parameter,
 * under a fixed label.
 */
package chart;

import org.eazegraph.lib.charts.PieChart;

public abstract class PieChartAdapter {
    public PieChartAdapter(String field) {
        this.label=field;
    }
    public final String label;

    public abstract Object readFrom(PieChart pieChart);

    public abstract void applyValue(Object param, Number n);
}
