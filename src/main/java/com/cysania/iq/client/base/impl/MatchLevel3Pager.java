/*
 * A match page that only supplies level "3" to BaseMatchPage, which does all of the other work.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;

/**
 * 比赛的页面3
 */
public class MatchLevel3Pager extends BaseMatchPage {

    public MatchLevel3Pager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getLevel() {
        return "3";
    }

}
