/*
 * A list pager that, whenever data is set, hides its list and shows the empty view instead,
 * regardless of what the data holds.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;

import app.base.BaseActivity;
import app.base.ListPager;

public final class ContentRevealState extends ListPager {


    public ContentRevealState(final BaseActivity context) {
        super(context);
    }

    @Override
    public final void onDataSet() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
