/*
 * Keeps BuyVIPActivity's colors and tab in step with its ViewPager. While a page scrolls, a color
 * blended from the per-page tables paints the pager, background layout, bottom and footer views
 * and the status bar; when a page is selected, its data loads and its radio button is checked.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import app.base.BasePager;

public final class BuyVipPageChangeListener implements ViewPager.OnPageChangeListener {

    public final BuyVIPActivity activity;
    /**
     * Last color sent to the window; -1 is opaque white as an ARGB int, so a first blend of pure
     * white would not reach the status bar.
     */
    public int lastColor;

    public BuyVipPageChangeListener(BuyVIPActivity activity) {
        this.activity = activity;
        lastColor = -1;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        BuyVIPActivity activity = this.activity;
        int[] colorStart = activity.dayColors[position];
        int startR = colorStart[0];
        int startG = colorStart[1];
        int startB = colorStart[2];
        int[] colorEnd;
        if (position == 2) {
            colorEnd = activity.dayAccentColors[1];
        } else {
            colorEnd = activity.dayAccentColors[position];
        }
        // The accent row is scaled by the offset and added to the start color, so it holds
        // per-channel deltas: start (200,100,50), row (-100,20,0) and offset 0.5 give
        // (150,110,50).
        int newRed = (int) (startR + (colorEnd[0] * positionOffset));
        int newGreen = (int) (startG + (colorEnd[1] * positionOffset));
        int newBlue = (int) (startB + (colorEnd[2] * positionOffset));
        int nextColor = Color.argb(0xFF, newRed, newGreen, newBlue);
        BuyVIPActivity.getViewPager(activity).setBackgroundColor(nextColor);
        if (nextColor != lastColor) {
            activity.statusBarColor = nextColor;
            activity.getWindow().setStatusBarColor(nextColor);
            if (Build.VERSION.SDK_INT >= 30) {
                activity.getWindow().setNavigationBarColor(nextColor);
                activity.getWindow().getDecorView().setBackgroundColor(nextColor);
            }
            lastColor = nextColor;
        }
        BuyVIPActivity.getBackgroundLayout(activity).setBackgroundColor(nextColor);
        activity.bottomView.setBackgroundColor(nextColor);
        activity.footerView.setBackgroundColor(nextColor);
    }

    @Override
    public final void onPageSelected(int position) {
        BuyVIPActivity activity = this.activity;
        // Set before check() so code reacting to that check already sees it; loadData runs on
        // every selection, not just the first.
        activity.autoSelect = true;
        BasePager basePager = (BasePager) activity.pages.get(position);
        basePager.loadData();
        BuyVIPActivity.getRadioGroup(activity).check(activity.radioIds[position]);
    }
}
