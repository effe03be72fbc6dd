/*
 * Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (LuckyJayce's ViewPagerIndicator,
 * not served by Maven Central): a centred horizontal row of tab views, one per page, each with
 * its own layout size (spread evenly when it has none); the tab of the current page is selected.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {

	public FixedIndicatorView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public FixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/** Rebuilds the tabs from the adapter. */
	void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, this);
			LayoutParams lp = tab.getLayoutParams() instanceof LayoutParams ? (LayoutParams) tab.getLayoutParams()
					: new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			addView(tab, lp);
		}
	}

	/** Marks the tab at position as selected. */
	public void setCurrentItem(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	public int getCurrentItem() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).isSelected()) {
				return i;
			}
		}
		return 0;
	}
}
