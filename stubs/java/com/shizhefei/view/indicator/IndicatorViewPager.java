/*
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (LuckyJayce's ViewPagerIndicator,
 * not served by Maven Central): joins a FixedIndicatorView with a ViewPager. The adapter gives
 * the page views and the tab views; the selected tab follows the page.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {

	/** Hands out the views of the pages and of their tabs. */
	public abstract static class IndicatorViewPagerAdapter {
		public abstract int getCount();

		public abstract View getViewForPage(int position, View convertView, ViewGroup container);

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);
	}

	private final FixedIndicatorView indicatorView;
	private final ViewPager viewPager;
	private IndicatorViewPagerAdapter adapter;

	public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager) {
		this.indicatorView = indicatorView;
		this.viewPager = viewPager;
		// Only a page change moves the selected tab here; unlike the library, where tapping a tab
		// also switches the ViewPager to that page, this stub sets no tab click handling, so
		// tapping a tab changes nothing.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				IndicatorViewPager.this.indicatorView.setCurrentItem(position);
			}
		});
	}

	public void setAdapter(final IndicatorViewPagerAdapter adapter) {
		this.adapter = adapter;
		indicatorView.setTabs(adapter);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = adapter.getViewForPage(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		indicatorView.setCurrentItem(viewPager.getCurrentItem());
	}

	public IndicatorViewPagerAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		viewPager.setCurrentItem(item, smoothScroll);
		indicatorView.setCurrentItem(item);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}
}
