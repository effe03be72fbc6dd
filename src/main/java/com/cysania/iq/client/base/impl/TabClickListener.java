/*
 * Click listener for one tab of MainTabsPage. It switches the owner's pager to the page numbered
 * by index, 0 to 4 directly. Any other index selects page 5.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final MainTabsPage owner;


    public TabClickListener(final MainTabsPage owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Example: index 7, or a negative index, falls to the default branch and shows page 5, the
        // same as index 5.
        switch (this.index) {
            case 0:
                owner.pager.setCurrentItem(0);
                break;
            case 1:
                this.owner.pager.setCurrentItem(1);
                break;
            case 2:
                this.owner.pager.setCurrentItem(2);
                break;
            case 3:
                this.owner.pager.setCurrentItem(3);
                break;
            case 4:
                this.owner.pager.setCurrentItem(4);
                break;
            default:
                this.owner.pager.setCurrentItem(5);
                break;
        }

    }

}
