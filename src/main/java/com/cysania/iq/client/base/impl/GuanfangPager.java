/*
 * A choice pager that gives BaseChoicePager the choice type "qita".
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

public class GuanfangPager extends BaseChoicePager {

    public GuanfangPager(BaseActivity activity) {
        super(activity);
    }


    @Override
    public String getChoiceType() {
        return "qita";
    }
}
