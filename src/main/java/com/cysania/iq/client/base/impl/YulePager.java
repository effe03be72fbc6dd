/*
 * A choice pager that passes its activity to BaseChoicePager and reports "yule" as its choice
 * type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

/**
 * <p>
 * Description: 娱乐
 * </p>
 */

public class YulePager extends BaseChoicePager {

	public YulePager(BaseActivity mActivity) {
		super(mActivity);
	}

	@Override
	public String getChoiceType() {
		return "yule";
	}

}
