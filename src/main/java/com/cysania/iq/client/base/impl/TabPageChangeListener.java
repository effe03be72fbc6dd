/*
 * Reacts to ViewPager page changes for three kinds of owner, with kind choosing how the owner is
 * cast. Kind 0 serves MainTabsPage and only slides its tab indicator while scrolling. Kind 1
 * serves HomePageView2 and any other kind serves HomePageView; those two only mark a dot when a
 * page is selected. The owner must be the type its kind expects, or the cast fails on the first
 * callback that reaches that branch.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.BasePager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Picks the branch in each callback: 0 for MainTabsPage, 1 for HomePageView2, anything else
     * for HomePageView.
     */
    public final int kind;
    public final BasePager owner;

    public TabPageChangeListener(BasePager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int arg) {
    }

    @Override
    public final void onPageScrolled(int pos, float offset, int offsetPx) {
        switch (kind) {
            case 0: {
                MainTabsPage main = (MainTabsPage) owner;
                // Each tab slot is a sixth of the screen, matching the indicator width set in
                // MainTabsPage.
                int itemWidth = main.screenWidth / 6;
                // The cast requires the indicator to sit inside a FrameLayout.
                FrameLayout.LayoutParams indicatorParams =
                        (FrameLayout.LayoutParams) main.indicator.getLayoutParams();
                // The offset runs from 0 to 1 between pages, so the indicator slides smoothly:
                // with 180-pixel slots, position 2 at offset 0.5 gives 2*180+90 = 450.
                indicatorParams.leftMargin = pos * itemWidth + (int) (itemWidth * offset);
                main.indicator.setLayoutParams(indicatorParams);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                break;
            case 1: {
                HomePageView2 homePager2 = (HomePageView2) owner;
                // Position modulo 4 maps a growing page position onto four dots; position 6, for
                // example, selects dot 2.
                int index = position % 4;
                // Clearing every dot first leaves exactly one selected after the switch below.
                resetIndicators(homePager2);
                switch (index) {
                    case 0: homePager2.indicatorLayout.getChildAt(0).setSelected(true); break;
                    case 1: homePager2.indicatorLayout.getChildAt(1).setSelected(true); break;
                    case 2: homePager2.indicatorLayout.getChildAt(2).setSelected(true); break;
                    case 3: homePager2.indicatorLayout.getChildAt(3).setSelected(true); break;
                    case 4: homePager2.indicatorLayout.getChildAt(4).setSelected(true); break;
                }
                break;
            }
            default: {
                HomePageView homePager = (HomePageView) owner;
                int index = position % 4;
                // Same reset as resetIndicators, applied to HomePageView's dot row: hide and
                // deselect all five, then show the first four.
                homePager.dotIndicator.getChildAt(0).setVisibility(View.GONE);
                homePager.dotIndicator.getChildAt(1).setVisibility(View.GONE);
                homePager.dotIndicator.getChildAt(2).setVisibility(View.GONE);
                homePager.dotIndicator.getChildAt(3).setVisibility(View.GONE);
                homePager.dotIndicator.getChildAt(4).setVisibility(View.GONE);
                homePager.dotIndicator.getChildAt(0).setSelected(false);
                homePager.dotIndicator.getChildAt(1).setSelected(false);
                homePager.dotIndicator.getChildAt(2).setSelected(false);
                homePager.dotIndicator.getChildAt(3).setSelected(false);
                homePager.dotIndicator.getChildAt(4).setSelected(false);
                homePager.dotIndicator.getChildAt(3).setVisibility(View.VISIBLE);
                homePager.dotIndicator.getChildAt(2).setVisibility(View.VISIBLE);
                homePager.dotIndicator.getChildAt(1).setVisibility(View.VISIBLE);
                homePager.dotIndicator.getChildAt(0).setVisibility(View.VISIBLE);
                switch (index) {
                    case 0: homePager.dotIndicator.getChildAt(0).setSelected(true); break;
                    case 1: homePager.dotIndicator.getChildAt(1).setSelected(true); break;
                    case 2: homePager.dotIndicator.getChildAt(2).setSelected(true); break;
                    case 3: homePager.dotIndicator.getChildAt(3).setSelected(true); break;
                    case 4: homePager.dotIndicator.getChildAt(4).setSelected(true); break;
                }
                return;
            }
        }
    }

    /**
     * Hides and deselects all five dots, then shows only the first four again, so the fifth always
     * ends hidden; getChildAt returns null for a missing child, so the row must hold at least
     * five.
     */
    private void resetIndicators(HomePageView2 homePager2) {
        homePager2.indicatorLayout.getChildAt(0).setVisibility(View.GONE);
        homePager2.indicatorLayout.getChildAt(1).setVisibility(View.GONE);
        homePager2.indicatorLayout.getChildAt(2).setVisibility(View.GONE);
        homePager2.indicatorLayout.getChildAt(3).setVisibility(View.GONE);
        homePager2.indicatorLayout.getChildAt(4).setVisibility(View.GONE);
        homePager2.indicatorLayout.getChildAt(0).setSelected(false);
        homePager2.indicatorLayout.getChildAt(1).setSelected(false);
        homePager2.indicatorLayout.getChildAt(2).setSelected(false);
        homePager2.indicatorLayout.getChildAt(3).setSelected(false);
        homePager2.indicatorLayout.getChildAt(4).setSelected(false);
        homePager2.indicatorLayout.getChildAt(3).setVisibility(View.VISIBLE);
        homePager2.indicatorLayout.getChildAt(2).setVisibility(View.VISIBLE);
        homePager2.indicatorLayout.getChildAt(1).setVisibility(View.VISIBLE);
        homePager2.indicatorLayout.getChildAt(0).setVisibility(View.VISIBLE);
    }

    private final void onPageIdle(int arg0) { }
    private final void onPageScrollProgress(int arg0) { }
    private final void onPageSelect(int arg0) { }
    private final void onPageDrag(int arg0, float offset, int offsetPx) { }
    private final void onPageSettle(int arg0, float offset, int offsetPx) { }
    private final void onPageReset(int arg0) { }

}
