/*
 * Rank pager that adds one thing to BaseRankPager: it reports "level" as its rank type.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseRankPager;

/**
 * 历史积分榜
 */
public class RankInAllPager extends BaseRankPager
{

	public RankInAllPager(BaseActivity activity)
	{
		super(activity);
	}

	@Override
	public String getRankType()
	{
		return "level";
	}

}
