/*
 * Switches the task pager to a fixed page when clicked. Indexes 0 to 3 select the matching page,
 * and any other value, negative ones included, selects page 4.
 */
package com.cysania.iq.client.activities;

/**
 * Switches the task pager to the page given at construction; any index above 3 selects page 4.
 */
public final class PageTabClickListener implements android.view.View.OnClickListener {
    public final NewTaskActivity activity;
    public final int pageIndex;
    public PageTabClickListener(NewTaskActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        }
    @Override public final void onClick(android.view.View v) {
        switch (pageIndex) {
            case 0: activity.pager.setCurrentItem(0); break;
            case 1: activity.pager.setCurrentItem(1); break;
            case 2: activity.pager.setCurrentItem(2); break;
            case 3: activity.pager.setCurrentItem(3); break;
            default: activity.pager.setCurrentItem(4); break;
        }
        }
}
