/*
 * Draws a radar chart with five fixed vertex labels and one filled data series built from the list
 * of doubles passed to the constructor. Every constructor calls initView, which fills the label
 * list and then the series list before chartRender hands both lists to the chart and sets up its
 * axis. onSizeChanged gives the chart the view's size, render draws it onto the supplied canvas,
 * and touch events are declined.
 */
package com.cysania.iq.client;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.RadarChart;
import org.xclcharts.chart.RadarData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

public class RadrView extends TouchView {
	/**
	 * Tag used when logging exceptions caught in chartRender and render.
	 */
	private String TAG ="RadarChart01View";
	private RadarChart chart = new RadarChart(); 
	private List<String> labels = new LinkedList<String>();
    private List<RadarData> chartData = new LinkedList<RadarData>();
    
    public RadrView(Context context,AttributeSet attrs,int defStyle, LinkedList<Double> dataSeriesA) {
		super(context, attrs, defStyle);
		initView(dataSeriesA);
	}
    
    public RadrView(Context context,AttributeSet attrs, LinkedList<Double> dataSeriesA) {
		super(context, attrs);
		initView(dataSeriesA);
	}	
	
	public RadrView(Context context, LinkedList<Double> dataSeriesA) {
		super(context);
		initView(dataSeriesA);
	}	
	
	private void initView(LinkedList<Double> dataSeriesA)
	{
		chartLabels();
		chartDataSet(dataSeriesA);
		chartRender();
	}
		
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart's drawing range follows the view's current width and height, so it is updated
        // on every resize.
        chart.setChartRange(w, h); 
    }	
    
    private void chartRender()
    {
		try 
		{
			// The four padding values are read by index 0 to 3 as left, top, right and bottom.
			int[] ltrb = getPieDefaultSpadding();
			
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			
			chart.getLabelPaint().setTextSize(40);
			
			chart.setCategories(labels);
			chart.setDataSource(chartData);
			
			//设置圆轴最大值
			chart.getDataAxis().setAxisMax(100);
			//设置圆轴分成份数
			chart.getDataAxis().setAxisSteps(100);
			//隐藏数轴标签
			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){
				@Override
				public String textFormatter(String value) {
					return "";
				}});

			//隐藏顶点标签
			chart.setDotLabelFormatter(new IFormatterDoubleCallBack(){
				@Override
				public String doubleFormatter(Double value) {
					return "";
				}});
		} 
		catch (Exception e)
		{
			// A failure here is only logged, so any settings after the failing call are never
			// applied.
			Log.e(TAG, e.toString());
		}    	
    }
    
    private void chartDataSet(LinkedList<Double> dataSeriesA)
    {
    	// The caller's list is passed straight into the series, and its i-th value is plotted on
    	// the axis of the i-th label from chartLabels.
    	RadarData lineData1 = new RadarData("能力值",dataSeriesA,Color.rgb(234, 83, 71), XEnum.RadarDataAreaStyle.FILL);
    	// Dot labels are switched on here, but the dot label formatter set in chartRender returns
    	// an empty string for every value.
    	lineData1.setLabelVisible(true);
    	//dataA标签空间布局
    	lineData1.getPlotLine().getDotLabelPaint().setTextAlign(Paint.Align.LEFT);
    	
    	chartData.add(lineData1);
    }
    
    /**
     * The order of these five labels fixes which axis each value in the data series is plotted on.
     */
    private void chartLabels()
    {
    	 //添加标签到雷达图各个顶点
         labels.add("计算");
         labels.add("知识");
         labels.add("想象");
         labels.add("思维");
         labels.add("观察");	
    }
	@Override
	public void render(Canvas canvas) 
	{
		try
		{
			// A drawing error is logged instead of being thrown out of the view's draw pass.
			chart.render(canvas);
		} catch (Exception e){
			Log.e(TAG, e.toString());
		}			
	}

	@Override
	public List<XChart> bindChart() {
		// A new one-element list holding the chart is built on every call.
		List<XChart> lst = new ArrayList<XChart>();
		lst.add(chart);
		return lst;		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
	    // Returning false means this view consumes no touch events, so they are passed on to other
	    // views.
	    return false;
	}
	
}
