package com.cysania.iq.client.activities;

/**
 * Mode 0 checks the first payment option and clears the second; any other mode does the reverse.
 */
public final class OrderToggleClickListener implements android.view.View.OnClickListener {
    public final OrderActivty activity;
    public final int mode;
    public OrderToggleClickListener(OrderActivty activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        }
    @Override public final void onClick(android.view.View v) {
        switch (mode) {
            // Both boxes are always set together, so exactly one stays checked after a click;
            // every mode other than 0 selects the second.
            case 0: activity.wechatCheckBox.setChecked(true); activity.alipayCheckBox.setChecked(false); break;
            default: activity.wechatCheckBox.setChecked(false); activity.alipayCheckBox.setChecked(true); break;
        }
        }
}
