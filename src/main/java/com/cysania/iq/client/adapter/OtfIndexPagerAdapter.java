/*
 * Feeds a list of BaseOTFIndexPager pages to a ViewPager. Each page's mRootView is built by
 * initData, added to the container, and returned as the page key. That is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View.
 */
package com.cysania.iq.client.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cysania.iq.client.base.BaseOTFIndexPager;
import com.cysania.iq.client.base.BasePager;

import java.util.List;

public class OtfIndexPagerAdapter extends PagerAdapter {

	private List<BaseOTFIndexPager> list;
	
	public OtfIndexPagerAdapter(List<BaseOTFIndexPager> listpager) {
		this.list = listpager;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View root = (View) object;
		container.removeView(root);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BasePager pager = list.get(position);
		// initData runs each time the page is instantiated, including again after the pager
		// destroyed it.
		pager.initData();
		
		View root = pager.mRootView;
		container.addView(root);
		return root;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
