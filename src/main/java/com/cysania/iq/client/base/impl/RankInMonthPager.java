/*
 * Rank pager that adds one thing to BaseRankPager: it reports "month" as its rank type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseRankPager;

public class RankInMonthPager extends BaseRankPager
{

	public RankInMonthPager(BaseActivity activity)
	{
		super(activity);
	}

	@Override
	public String getRankType()
	{
		return "month";
	}

}
