/*
 * Keeps a guide screen's header in step with its pager: on each page selection it moves the
 * activity's indicator pager to the same position and shows that page's title and subtitle from
 * the activity's parallel arrays.
 */
package com.cysania.iq.client.activities;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class GuidePageListener implements ViewPager.OnPageChangeListener {

    public final GuideActivity activity;
    public final TextView titleView;
    public final TextView subtitleView;

    public GuidePageListener(GuideActivity activity, TextView titleView, TextView subtitleView) {
        this.activity = activity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Scroll progress and scroll-state changes are ignored; only the final selection updates the
     * views.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageSelected(int position) {
        GuideActivity activity = this.activity;
        activity.indicatorViewPager.setCurrentItem(position, true);

        String title = activity.titles[position];
        this.titleView.setText(title);

        String subtitle = activity.subtitles[position];
        this.subtitleView.setText(subtitle);
    }
}
