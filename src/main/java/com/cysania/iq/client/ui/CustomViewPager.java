/*
 * A ViewPager whose swiping can be turned off: with pagingEnabled false it neither intercepts nor
 * handles touches, so child views keep them and only code can change the page.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的 ViewPager：主界面的标签页只能点底栏切换。
 */
public class CustomViewPager extends ViewPager {

	public boolean pagingEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, super is never called and the event is reported as unhandled.
		return pagingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}

	/** 不能滑动时切换标签不做平滑滚动。 */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, pagingEnabled);
	}
}
