/*
 * Shows two pages in a ViewPager, a question list at index 0 and a topic page at index 1. A radio
 * group switches between them, and a yellow underline gets an equal share of the screen width for
 * each page. A static popup offers twelve category buttons with this activity as their click
 * listener. Picking one routes through onClick, which resets the question page to its start page,
 * shows any cached page for that category at once and then requests it again. selectedButtonId
 * carries the last choice into the next popup so that button can be highlighted.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cysania.iq.client.base.impl.QuestionListFragment;
import com.cysania.iq.client.base.impl.TopicFavoritesPage;

import app.base.BaseActivity;
import app.base.BasePager;
import app.listener.ScrollToTopListener;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import layout.LayoutUtil;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import app.util3.NetworkUtil;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, ScrollToTopListener {
    /**
     * The four injected views stay null until ViewUtils.inject runs in initView, so nothing may
     * touch them before that.
     */
    @ViewInject(R.id.vp_content)
    private ViewPager mViewPager;
    @ViewInject(R.id.rb_question)
    private RadioButton rbQuestion;
    @ViewInject(R.id.rg_group)
    private RadioGroup rgGroup;
    @ViewInject(R.id.yellow_line)
    private View yellowLine;
    /**
     * Display width in pixels, read once in initView and split evenly among the pages for the
     * underline.
     */
    public int screenWidth;
    /**
     * Two slots, filled in initView; the constructor only sizes the array.
     */
    public final String[] tabTitles;
    /**
     * Index 0 must stay the QuestionListFragment, since onClick casts that entry. The order must
     * also match the pager positions that scrollToTop uses.
     */
    public ArrayList fragments;
    /**
     * Static, so one popup is shared by every instance of this activity; onDestroy only clears it
     * when its view was built by the activity being destroyed.
     */
    public static PopupWindow filterPopup;
    public final int[] filterButtonIds = new int[]{R.id.rb_default, R.id.rb_question, R.id.rb_group};
    /**
     * Starts as the first category button, so the first popup highlights button0.
     */
    public int selectedButtonId = R.id.textView0;
    /**
     * Text color for the highlighted category button in showFilterPopup.
     */
    public final int selectedColor = Color.parseColor("#17a7ff");
    public int selectedTab = 2;
    
    public CollectionActivity() {
        this.tabTitles = new String[2];
    }
    
    /**
     * Static accessors that hand the private injected views to code outside this class.
     */
    public static ViewPager getViewPager(final CollectionActivity activity) {
        return activity.mViewPager;
    }
    
    public static View getYellowLine(final CollectionActivity activity) {
        return activity.yellowLine;
    }
    
    @Override
    public final void scrollToTop() {
        // The pager position indexes fragments directly, so the list order must match the pages.
        final int i = this.mViewPager.getCurrentItem();
        final BasePager basePager = (BasePager)this.fragments.get(i);
        // Only a page that implements ScrollToTopListener scrolls; any other page ignores the
        // request.
        if (basePager != null && basePager instanceof ScrollToTopListener) {
            ((ScrollToTopListener)basePager).scrollToTop();
        }
    }
    
    @Override
    public final void readIntent() {
    }
    
    @Override
    public final void initData() {
    }
    
    @Override
    public final void initView() {
    	setContentView(R.layout.activity_collection);
        // Fills the @ViewInject fields; every line below that uses them depends on this running
        // first.
        ViewUtils.inject(this);
        AppUtils.setupTitleBar(this, this.getString(R.string.str_521));
        this.screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        this.getString(R.string.str_518);
        this.tabTitles[0] = this.getString(R.string.str_519);
        this.tabTitles[1] = this.getString(R.string.str_520);
        this.fragments = new ArrayList();
        final QuestionListFragment questionPage = new QuestionListFragment(this);
        // Initial category string; onClick later replaces it with the text of the chosen button.
        questionPage.category = "\u5168\u90e8\u9898\u76ee";
        questionPage.requestUrl = AppConstants.favoriteListUrl;
        // startPage 1 is also the value onClick resets currentPage to when the category changes.
        questionPage.startPage = 1;
        questionPage.checkMediaEnable = false;
        questionPage.loading = false;
        this.fragments.add(questionPage);
        final TopicFavoritesPage topicPage = new TopicFavoritesPage(this);
        topicPage.loadingMore = false;
        topicPage.refreshing = false;
        this.fragments.add(topicPage);
        this.mViewPager.setAdapter(new MultiPageAdapter(2, this));
        this.rgGroup.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        this.rbQuestion.setOnClickListener(new ViewActionClickListener(6, this));
        this.mViewPager.setOnPageChangeListener(new PageChangeListener(this, 1));
        // Each page gets an equal share: with a 1080-pixel screen and two pages the underline is
        // 540 pixels wide.
        LayoutUtil.setLineWidth(this.yellowLine, this.screenWidth / this.fragments.size());
    }
    
    @Override
    public void onClick(final View view) {
        // Recorded before the switch, so any clicked view, even one outside the category ids,
        // becomes the id the next popup tries to highlight.
        this.selectedButtonId = view.getId();
        switch (view.getId()) {
            case R.id.textView0:
            case R.id.textView1:
            case R.id.textView10:
            case R.id.textView11:
            case R.id.textView2:
            case R.id.textView3:
            case R.id.textView4:
            case R.id.textView5:
            case R.id.textView6:
            case R.id.textView7:
            case R.id.textView8:
            case R.id.textView9: {
                // The button text is both the new category and, after toSafeKey, part of the cache
                // key.
                final String text = ((Button)view).getText().toString();
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                final BasePager basePager = (BasePager)this.fragments.get(0);
                // The page's pageIndex is reset to the start page. The same value is
                // used for both the cache key and the request.
                ((QuestionListFragment)basePager).currentPage = ((QuestionListFragment)basePager).startPage;
                final int currentPage = ((QuestionListFragment)basePager).currentPage;
                ((QuestionListFragment)basePager).category = text;
                // The old category's rows are cleared and the adapter notified, so they vanish
                // before new data arrives; with no adapter yet there is nothing to clear.
                if (((QuestionListFragment)basePager).adapter != null) {
                    if (((QuestionListFragment)basePager).questionList != null) {
                        ((QuestionListFragment)basePager).questionList.clear();
                    }
                    ((QuestionListFragment)basePager).adapter.notifyDataSetChanged();
                }
                ((QuestionListFragment)basePager).listView.setVisibility(View.VISIBLE);
                ((QuestionListFragment)basePager).emptyLayout.setVisibility(View.GONE);
                ((QuestionListFragment)basePager).indicatorView.setVisibility(View.GONE);
                // Offline the footer spinner stays hidden, although loadPage is still called
                // below.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ((QuestionListFragment)basePager).footerProgress.setVisibility(View.GONE);
                }
                else {
                    ((QuestionListFragment)basePager).footerProgress.setVisibility(View.VISIBLE);
                }
                final String safeKey = LayoutUtil.toSafeKey(text);
                // Cache key example: page 1 and a safe key K give quesColl_1_K. A hit is shown at
                // once, and loadPage runs below either way, so the page is requested from the
                // server again.
                final String cached = CacheUtils.getString(BitmapHelper.cacheDir, "quesColl_" + currentPage + "_" + safeKey, false);
                if (cached != null) {
                    ((QuestionListFragment)basePager).showQuestions(currentPage, cached);
                }
                ((QuestionListFragment)basePager).loadPage(currentPage, safeKey);
                break;
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // The static popup may belong to another instance, so it is dismissed and cleared only
        // when its content view's context is this activity; otherwise it is left alone.
        if (filterPopup != null && filterPopup.getContentView() != null && filterPopup.getContentView().getContext() == this) {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            filterPopup = null;
        }
        super.onDestroy();
    }
    
    public final void showFilterPopup() {
        // Acts as a toggle: a call while the popup is showing just closes it and builds nothing.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        final View inflate = View.inflate(this, R.layout.popup_collection_tag_filter, null);
        // The background follows night mode.
        inflate.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_navbar_shadow_dark : R.drawable.bg_bottom_shadow);
        final Button button0 = (Button)inflate.findViewById(R.id.textView0);
        final Button button1 = (Button)inflate.findViewById(R.id.textView1);
        final Button button2 = (Button)inflate.findViewById(R.id.textView2);
        final Button button3 = (Button)inflate.findViewById(R.id.textView3);
        final Button button4 = (Button)inflate.findViewById(R.id.textView4);
        final Button button5 = (Button)inflate.findViewById(R.id.textView5);
        final Button button6 = (Button)inflate.findViewById(R.id.textView6);
        final Button button7 = (Button)inflate.findViewById(R.id.textView7);
        final Button button8 = (Button)inflate.findViewById(R.id.textView8);
        final Button button9 = (Button)inflate.findViewById(R.id.textView9);
        final Button button10 = (Button)inflate.findViewById(R.id.textView10);
        final Button button11 = (Button)inflate.findViewById(R.id.textView11);
        // All twelve buttons report to this activity's onClick.
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button10.setOnClickListener(this);
        button11.setOnClickListener(this);
        // Only the button matching the last choice gets selectedColor; an id outside these twelve
        // highlights none.
        switch (this.selectedButtonId) {
            case R.id.textView0: {
                button0.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView1: {
                button1.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView10: {
                button10.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView11: {
                button11.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView2: {
                button2.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView3: {
                button3.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView4: {
                button4.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView5: {
                button5.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView6: {
                button6.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView7: {
                button7.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView8: {
                button8.setTextColor(this.selectedColor);
                break;
            }
            case R.id.textView9: {
                button9.setTextColor(this.selectedColor);
                break;
            }
        }
        // A new popup replaces the static reference on every open. It spans the full width and
        // wraps its content height.
        filterPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input while it is showing.
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        this.getWindowManager().getDefaultDisplay().getWidth();
        // Drops down directly under the radio group.
        filterPopup.showAsDropDown(this.rgGroup);
    }
}
