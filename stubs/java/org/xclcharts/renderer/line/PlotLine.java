// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): the paints of one series:
// line, dots and the labels at the dots.
package org.xclcharts.renderer.line;

import android.graphics.Paint;

public class PlotLine {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotLine() {
        linePaint.setStrokeWidth(3);
        dotLabelPaint.setTextSize(22);
        dotLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public Paint getDotPaint() {
        return dotPaint;
    }

    public Paint getDotLabelPaint() {
        return dotLabelPaint;
    }
}
