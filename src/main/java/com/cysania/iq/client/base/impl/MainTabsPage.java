/*
 * Builds a six-tab screen: a ViewPager filled by a MultiPageAdapter, six radio buttons that each
 * get a TabClickListener with their tab index 0 to 5, and an indicator one sixth of the screen
 * wide. TabPageChangeListener with kind 0 reads screenWidth and indicator from this object to
 * slide the indicator while the pager scrolls, so both must be set in createView before any
 * scroll. refreshCurrentPage forwards a refresh to the page at the current position when that page
 * accepts one.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BasePager;

import com.cysania.iq.client.activities.MultiPageAdapter;
import com.simple.colorful.Colorful;
import com.viewpagerindicator.R;

import layout.LayoutUtil;
import app.listener.ScrollToTopListener;

import java.util.HashMap;

public final class MainTabsPage extends BasePager implements ScrollToTopListener {
    public ViewPager pager;
    /**
     * Pages keyed by pager position, read by refreshCurrentPage; this class never fills it.
     */
    public HashMap pages;
    public View indicator;
    public int screenWidth;
    public RadioButton tabButton1;
    public RadioButton tabButton2;
    public RadioButton tabButton3;
    public RadioButton tabButton4;
    public RadioButton tabButton5;
    public RadioButton tabButton6;

    public MainTabsPage(BaseActivity context) { super(context); }

    @Override
    public final View createView() {
        final Activity act = context;

        // Screen width in pixels; both the indicator width here and the indicator offset in
        // TabPageChangeListener divide it by 6, so 1080 gives 180 per tab.
        screenWidth = act.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        View view = View.inflate(act, R.layout.activity_main_tab, null);

        pager = (ViewPager) view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.image_indicator);
        tabButton1 = (RadioButton) view.findViewById(R.id.tab_btn_1);
        tabButton2 = (RadioButton) view.findViewById(R.id.tab_btn_2);
        tabButton3 = (RadioButton) view.findViewById(R.id.tab_btn_3);
        tabButton4 = (RadioButton) view.findViewById(R.id.tab_btn_4);
        tabButton5 = (RadioButton) view.findViewById(R.id.tab_btn_5);
        tabButton6 = (RadioButton) view.findViewById(R.id.tab_btn_6);

        pager.setAdapter(new MultiPageAdapter(16, this));
        // Kind 0 selects the indicator-sliding branch of TabPageChangeListener.
        pager.setOnPageChangeListener(new TabPageChangeListener(this, 0));
        tabButton1.setOnClickListener(new TabClickListener(this, 0));
        tabButton2.setOnClickListener(new TabClickListener(this, 1));
        tabButton3.setOnClickListener(new TabClickListener(this, 2));
        tabButton4.setOnClickListener(new TabClickListener(this, 3));
        tabButton5.setOnClickListener(new TabClickListener(this, 4));
        tabButton6.setOnClickListener(new TabClickListener(this, 5));

        LayoutUtil.setWidth(indicator, screenWidth / 6);

        // theme attributes applied to the tab bar views and tab buttons
        new Colorful.Builder(act)
                .backgroundColor(R.id.ll_choice_page_root, 2130903161, view)
                .backgroundColor(R.id.fl_choice, 2130903161, view)
                .backgroundColor(R.id.rg_group, 2130903161, view)
                .textColor(R.id.tab_btn_1, 2130903640, view)
                .textColor(R.id.tab_btn_2, 2130903640, view)
                .textColor(R.id.tab_btn_3, 2130903640, view)
                .textColor(R.id.tab_btn_4, 2130903640, view)
                .textColor(R.id.tab_btn_5, 2130903640, view)
                .textColor(R.id.tab_btn_6, 2130903640, view)
                .create();

        return view;
    }

    @Override
    public final void loadData() { }

    @Override
    public final void refreshCurrentPage() {
        // The lookup uses the boxed current index, so entries must be keyed by Integer position; a
        // missing entry, or a page that is not a ScrollToTopListener, is skipped with no effect.
        final int idx = pager.getCurrentItem();
        final BasePager page = (BasePager) pages.get(idx);
        if (page != null && page instanceof ScrollToTopListener) {
            ((ScrollToTopListener) page).refreshCurrentPage();
        }
    }
}
