/*
 * Hosts a three-tab pager for choosing topic groups, with tab buttons, a sliding indicator and a
 * search button. initView wires the views and listeners and sizes the indicator, and tab clicks
 * only move the pager. getPageFragment builds each tab page on first request and keeps it in
 * pageCache by position until onDestroyHook clears the map. onResume reloads the current page, but
 * only for the first two tabs.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BasePager;
import app.resolve.AppUtils;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.JoinedGroupsPage;
import com.cysania.iq.client.base.impl.MainTabsPage;
import com.cysania.iq.client.base.impl.TopicGroupFragment;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import compat.ColorUtils;

import java.util.HashMap;

public class TopicGroupChoiceActivity extends BaseActivity implements View.OnClickListener{

	// 视图缓存
	public final HashMap<Integer, BasePager> pageCache = new HashMap<Integer, BasePager>();

	public ImageView searchButton;

	// 标题栏切换按钮组
	public RadioButton secondTabButton;
	public RadioButton firstTabButton;
	public RadioButton thirdTabButton;

	// 选中tab的指示条
	public View tabIndicator;

	// 定义装置tab的viewpager
	public ViewPager viewPager;

	public int screenWidth;

	public static final int INITIAL_TAB = 0;

	public CircularProgressView loadingView;

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_topic_group_choice);

		AppUtils.setupTitleBar(this, getString(R.string.tag_topic_tab));

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

		searchButton = (ImageView) findViewById(R.id.search_all_btn);
		searchButton.setVisibility(View.VISIBLE);

		secondTabButton = (RadioButton) findViewById(R.id.second_tab_button);
		firstTabButton = (RadioButton) findViewById(R.id.first_tab_button);
		thirdTabButton = (RadioButton) findViewById(R.id.third_tab_button);
		tabIndicator = findViewById(R.id.iv_bottom_line);

		viewPager = (ViewPager) findViewById(R.id.home_vp);

		loadingView = (CircularProgressView) findViewById(R.id.progress_view);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

		viewPager.setAdapter(new MultiPageAdapter(15, this));

		viewPager.setOnPageChangeListener(new PageChangeListener(this, 14));

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// 指示条宽度设为屏幕宽度的三分之一
		FrameLayout.LayoutParams tabIndicatorLp = (FrameLayout.LayoutParams) tabIndicator.getLayoutParams();
		// On a 1080 px wide screen, 1080 / 3 gives a 360 px indicator, one tab wide; integer
		// division drops any remainder.
		tabIndicatorLp.width = screenWidth / 3;
		tabIndicator.setLayoutParams(tabIndicatorLp);
	}

	@Override
	public final void onDestroyHook() {
		pageCache.clear();
	}

	@Override
	public void onClick(View view) {

		// Tab buttons only change the pager position (0, 1, 2), and any other view id falls
		// through with no effect.
		switch (view.getId()) {
		case R.id.first_tab_button:
			viewPager.setCurrentItem(0);
			break;
		case R.id.second_tab_button:
			viewPager.setCurrentItem(1);
			break;
		case R.id.third_tab_button:
			viewPager.setCurrentItem(2);
			break;
		case R.id.search_all_btn:
			startActivity(new Intent(this, SearchAllActivity2.class));
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// 刷新tab选项中目前选中的视图的载入
		int index = viewPager.getCurrentItem();
		// Only positions 0 and 1 reload on resume, and the third tab is left as is.
		// getPageFragment builds a page for both of these cases, so pager is never null here.
		if(index < 2) {
			BasePager pager = getPageFragment(index);
			pager.loadData();
		}
	}

	/**
	 * Returns the cached page or builds one. Pages 0 and 1 start at page 1, not loading, and hold
	 * a reference to this activity; page 2 gets an empty map. Any other position caches and
	 * returns null, so a later call runs the switch again.
	 */
	public final BasePager getPageFragment(int position) {
		Integer _position = position;

		BasePager page = pageCache.get(_position);
		if(page == null) {
			switch (position) {
			case 0:
				TopicGroupFragment unjoinedPage = new TopicGroupFragment(this);
				page = unjoinedPage;
				// Paging starts at page 1 with 20 items per page, and the page starts out not
				// loading.
				// pageSize is already 20 (BasePager).
				unjoinedPage.currentPage = 1;
				unjoinedPage.loading = false;
				unjoinedPage.choiceActivity = this;
				break;
			case 1:
				JoinedGroupsPage joinedPage = new JoinedGroupsPage(this);
				page = joinedPage;
				joinedPage.pageIndex = 1;
				joinedPage.loaded = false;
				joinedPage.activity = this;
				break;
			case 2:
				MainTabsPage mainPage = new MainTabsPage(this);
				page = mainPage;
				mainPage.pages = new HashMap<>();
				break;
			default:
				break;
			}

			// 缓存起来
			pageCache.put(_position, page);
		}

		return page;
	}
}
