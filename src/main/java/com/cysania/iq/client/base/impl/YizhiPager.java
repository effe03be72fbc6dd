/*
 * A choice pager that passes its activity to BaseChoicePager and reports "yizhi" as its choice
 * type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

/**
 * <p>
 * Description: 意志
 * </p>
 */

public class YizhiPager extends BaseChoicePager {

	public YizhiPager(BaseActivity mActivity) {
		super(mActivity);
	}

	@Override
	public String getChoiceType() {
		return "yizhi";
	}

}
