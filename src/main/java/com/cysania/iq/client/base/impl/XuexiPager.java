/*
 * A choice pager that passes its activity to BaseChoicePager and reports "xuexi" as its choice
 * type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

/**
 * <p>
 * Description: 学习
 * </p>
 */

public class XuexiPager extends BaseChoicePager {

	public XuexiPager(BaseActivity mActivity) {
		super(mActivity);
	}

	@Override
	public String getChoiceType() {
		return "xuexi";
	}

}
