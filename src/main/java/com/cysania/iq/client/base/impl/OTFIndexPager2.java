/*
 * Subclasses the base pager only to report index number 2 from getIndexNum; everything else is
 * inherited.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseOTFIndexPager;

public class OTFIndexPager2 extends BaseOTFIndexPager {

	public OTFIndexPager2(BaseActivity activity) {
		super(activity);
	}
	@Override
	public int getIndexNum() {
		return 2;
	}
	

}
