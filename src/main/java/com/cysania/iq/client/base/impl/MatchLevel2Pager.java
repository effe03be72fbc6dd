/*
 * A match page that only supplies level "2" to BaseMatchPage, which does all of the other work.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;

/**
 * 比赛的页面2
 */
public class MatchLevel2Pager extends BaseMatchPage {

    public MatchLevel2Pager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getLevel() {
        return "2";
    }

}
