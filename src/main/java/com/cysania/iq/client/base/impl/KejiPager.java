/*
 * A choice pager that only supplies the type "keji" to BaseChoicePager, which does all of the
 * other work.
 */
package com.cysania.iq.client.base.impl;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseChoicePager;

public class KejiPager extends BaseChoicePager {

    public KejiPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getChoiceType() {
        return "keji";
    }

}
