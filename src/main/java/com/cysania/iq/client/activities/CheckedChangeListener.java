package com.cysania.iq.client.activities;

import android.widget.RadioGroup;

/**
 * Shared RadioGroup listener; kind selects the screen: 0 BuyVIPActivity (the free / pay / forever
 * buttons turn the pager to the matching page). Other kinds belong to the screens that pass them
 * (1 CollectionActivity, 2 ZhuanTiActivity) and are handled by their own cases.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                BuyVIPActivity activity = (BuyVIPActivity) target;
                // radioIds and the pager pages share one index order (free, pay, forever).
                for (int i = 0; i < activity.radioIds.length; i++) {
                    if (activity.radioIds[i] == checkedId) {
                        if (BuyVIPActivity.getViewPager(activity).getCurrentItem() != i) {
                            BuyVIPActivity.getViewPager(activity).setCurrentItem(i);
                        }
                        return;
                    }
                }
                return;
            }
            case 2: {
                // ZhuanTiActivity's status group: the chosen status waits in pendingOption until
                // the filter is confirmed (the reverse of the mapping in showFilterPopup).
                ZhuanTiActivity activity = (ZhuanTiActivity) target;
                if (checkedId == com.viewpagerindicator.R.id.status_1) {
                    activity.pendingOption = "process";
                } else if (checkedId == com.viewpagerindicator.R.id.status_2) {
                    activity.pendingOption = "complete";
                } else if (checkedId == com.viewpagerindicator.R.id.status_3) {
                    activity.pendingOption = "nostart";
                } else {
                    activity.pendingOption = "all";
                }
                return;
            }
            default:
                return;
        }
    }
}
