/*
 * Choice pager that adds one thing to BaseChoicePager: it reports "renwen" as its choice type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

public class RenwenPager extends BaseChoicePager
{

	public RenwenPager(BaseActivity activity)
	{
		super(activity);
	}

	@Override
	public String getChoiceType()
	{
		return "renwen";
	}

}
