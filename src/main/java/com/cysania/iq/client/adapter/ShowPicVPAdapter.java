/*
 * Feeds a ViewPager with picture pages, one per URL in pics. Pages come from a cache keyed by
 * position modulo 4. The page's root view is both added to the container and returned as the page
 * key, which is why isViewFromObject compares by identity.
 */
package com.cysania.iq.client.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysania.iq.client.base.BaseBrowsePicPage;
import com.cysania.iq.client.base.BaseBrowsePicPage.Picinterface;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.ZoomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowPicVPAdapter extends PagerAdapter {

	private ZoomUtils utils;
	private Activity mActivity;
	private List<String> pics;
	private Map<Integer, BaseBrowsePicPage> allPager = new HashMap<Integer, BaseBrowsePicPage>();

	public ShowPicVPAdapter(List<String> pics, Activity mActivity, ZoomUtils utils) {
		super();
		this.pics = pics;
		this.mActivity = mActivity;
		this.utils = utils;
	}

	@Override
	public int getCount() {
		return pics == null ? 0 : pics.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; the page object stays cached for the next position with the same
		// key.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		BaseBrowsePicPage pager = getpage(position);
		// The URL is read from pics when the page asks for it, using this position.
		pager.setPic(new Picinterface() {
			@Override
			public String getPicUrl(ImageView imageview) {
				String url = pics.get(position);
				L.v("---imageurl77-----"+url);
				return url;
			}
		});
		container.addView(pager.mRootView);
		return pager.mRootView;
	}

	//做缓存的，按 position%4 复用页面
	private BaseBrowsePicPage getpage(int position) {
		// Positions 1, 5 and 9 all map to key 1 and share one page, so at most four pages are ever
		// created.
		int key = position%4;
		L.v("---allPager.size---"+allPager.size());
		BaseBrowsePicPage basePager = allPager.get(key);
		if (basePager == null) {
			basePager = new BaseBrowsePicPage(mActivity, utils);
			allPager.put(key, basePager);
		}
		return basePager;
	}
}
