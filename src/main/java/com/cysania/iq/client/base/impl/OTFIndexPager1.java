package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseOTFIndexPager;

/**
 * Reports a fixed index of 1 to the base pager; nothing else differs.
 */
public class OTFIndexPager1 extends BaseOTFIndexPager {

	/**
	 * Construction is delegated entirely to BaseOTFIndexPager.
	 */
	public OTFIndexPager1(BaseActivity activity) {
		super(activity);
	}
	@Override
	public int getIndexNum() {
		return 1;
	}
	

}
