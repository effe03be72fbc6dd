/*
 * A match page that only supplies level "1" to BaseMatchPage, which does all of the other work.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;

/**
 * 比赛的页面1
 */
public class MatchLevel1Pager extends BaseMatchPage {

    public MatchLevel1Pager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getLevel() {
        return "1";
    }

}
