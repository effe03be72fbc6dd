// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): a radar (spider) chart drawn
// with Canvas: rings of the value axis, one spoke and label per category, each series as a polygon.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.DataAxis;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends XChart {

    private final DataAxis dataAxis = new DataAxis();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> categories = new ArrayList<String>();
    private List<RadarData> dataSource = new ArrayList<RadarData>();
    private IFormatterDoubleCallBack dotLabelFormatter;

    public RadarChart() {
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(24);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        webPaint.setColor(Color.LTGRAY);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(1);
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setDataSource(List<RadarData> dataSource) {
        this.dataSource = dataSource;
    }

    public void setDotLabelFormatter(IFormatterDoubleCallBack formatter) {
        dotLabelFormatter = formatter;
    }

    @Override
    public boolean render(Canvas canvas) throws Exception {
        int count = categories == null ? 0 : categories.size();
        float plotWidth = width - paddingLeft - paddingRight;
        float plotHeight = height - paddingTop - paddingBottom;
        if (canvas == null || count < 3 || plotWidth <= 0 || plotHeight <= 0) {
            return false;
        }
        float cx = paddingLeft + plotWidth / 2;
        float cy = paddingTop + plotHeight / 2;
        float radius = Math.min(plotWidth, plotHeight) / 2 - labelPaint.getTextSize();
        if (radius <= 0) {
            return false;
        }
        double max = dataAxis.getAxisMax() > 0 ? dataAxis.getAxisMax() : 1;
        double step = dataAxis.getAxisSteps() > 0 ? dataAxis.getAxisSteps() : max;
        int rings = (int) Math.max(1, Math.ceil(max / step));

        // rings of the value axis, with their labels on the first spoke
        for (int r = 1; r <= rings; r++) {
            double value = Math.min(max, r * step);
            float ringRadius = (float) (radius * value / max);
            canvas.drawPath(polygon(cx, cy, ringRadius, count), webPaint);
            String label = dataAxis.formatLabel(trim(value));
            if (label != null && label.length() > 0) {
                canvas.drawText(label, cx, cy - ringRadius, labelPaint);
            }
        }
        // spokes and category labels
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, i, count);
            canvas.drawLine(cx, cy, p[0], p[1], webPaint);
            float[] l = point(cx, cy, radius + labelPaint.getTextSize() * 0.8f, i, count);
            canvas.drawText(categories.get(i), l[0], l[1] + labelPaint.getTextSize() / 3, labelPaint);
        }
        // series
        for (RadarData data : dataSource) {
            List<Double> values = data.getLinePoint();
            if (values == null || values.isEmpty()) {
                continue;
            }
            Path path = new Path();
            int n = Math.min(count, values.size());
            float[][] dots = new float[n][];
            for (int i = 0; i < n; i++) {
                double v = values.get(i) == null ? 0 : Math.max(0, Math.min(max, values.get(i)));
                dots[i] = point(cx, cy, (float) (radius * v / max), i, count);
                if (i == 0) {
                    path.moveTo(dots[i][0], dots[i][1]);
                } else {
                    path.lineTo(dots[i][0], dots[i][1]);
                }
            }
            path.close();
            Paint line = data.getPlotLine().getLinePaint();
            if (data.getAreaStyle() == XEnum.RadarDataAreaStyle.FILL) {
                Paint fill = new Paint(line);
                fill.setStyle(Paint.Style.FILL);
                fill.setAlpha(100);
                canvas.drawPath(path, fill);
            }
            Paint stroke = new Paint(line);
            stroke.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, stroke);
            if (data.isLabelVisible()) {
                Paint dotLabel = data.getPlotLine().getDotLabelPaint();
                for (int i = 0; i < n; i++) {
                    Double v = values.get(i);
                    String text = dotLabelFormatter != null ? dotLabelFormatter.doubleFormatter(v) : String.valueOf(v);
                    if (text != null && text.length() > 0) {
                        canvas.drawText(text, dots[i][0], dots[i][1], dotLabel);
                    }
                }
            }
        }
        return true;
    }

    private static String trim(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Point i of count around the centre, the first one straight up, going clockwise. */
    private static float[] point(float cx, float cy, float r, int i, int count) {
        double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
        return new float[] {(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }

    private static Path polygon(float cx, float cy, float r, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, r, i, count);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }
}
