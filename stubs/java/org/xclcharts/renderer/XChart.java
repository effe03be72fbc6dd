// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): base of the charts, holding
// the drawing range and the padding inside it.
package org.xclcharts.renderer;

import android.graphics.Canvas;

public abstract class XChart {

    protected float width;
    protected float height;
    protected float paddingLeft;
    protected float paddingTop;
    protected float paddingRight;
    protected float paddingBottom;

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** Draws the chart on the canvas; false when there is no room or nothing to draw. */
    public abstract boolean render(Canvas canvas) throws Exception;
}
