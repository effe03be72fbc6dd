// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): one series of a radar
// chart: a name, one value per category, a colour and the area style.
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotLine;

import java.util.List;

public class RadarData {

    private final String key;
    private final List<Double> values;
    private final int color;
    private final XEnum.RadarDataAreaStyle areaStyle;
    private final PlotLine plotLine = new PlotLine();
    private boolean labelVisible;

    public RadarData(String key, List<Double> values, int color, XEnum.RadarDataAreaStyle areaStyle) {
        this.key = key;
        this.values = values;
        this.color = color;
        this.areaStyle = areaStyle;
        plotLine.getLinePaint().setColor(color);
        plotLine.getDotPaint().setColor(color);
        plotLine.getDotLabelPaint().setColor(color);
    }

    public String getKey() {
        return key;
    }

    public List<Double> getLinePoint() {
        return values;
    }

    public int getLineColor() {
        return color;
    }

    public XEnum.RadarDataAreaStyle getAreaStyle() {
        return areaStyle;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public PlotLine getPlotLine() {
        return plotLine;
    }
}
