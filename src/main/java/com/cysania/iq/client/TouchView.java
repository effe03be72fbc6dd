package com.cysania.iq.client;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.xclcharts.renderer.XChart;

/**
 * Base view for the XCL-Charts charts: a subclass draws its charts in render and lists them in
 * bindChart.
 */
public abstract class TouchView extends View {

	public TouchView(Context context) {
		super(context);
	}

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Default chart padding in pixels, left, top, right, bottom: room for the labels around a
	 * round chart.
	 */
	protected int[] getPieDefaultSpadding() {
		float density = getResources().getDisplayMetrics().density;
		int side = (int) (20 * density);
		return new int[] { side, (int) (40 * density), side, side };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}

	public abstract void render(Canvas canvas);

	public abstract List<XChart> bindChart();
}
