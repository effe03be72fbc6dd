/*
 * Shows rankings in five tabs, each RadioButton tied to one ViewPager page. Tapping a tab moves
 * the pager, and the intent extra "page" can preselect a page. The tab indicator is one fifth of
 * the screen width less a 32 dp margin. scrollToTop forwards to the current page only if it is
 * registered in pageFragments and implements ScrollToTopListener. Activity results are passed to
 * UMShareAPI so share flows can finish.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.R;

import java.util.HashMap;

import app.base.BaseActivity;
import app.base.BasePager;
import config.AppConfig;
import app.listener.ScrollToTopListener;
import app.resolve.AppUtils;
import app.util3.CommonUtil;

public class TopRankActivity extends BaseActivity implements View.OnClickListener, ScrollToTopListener {

	public int screenWidth;
	public RadioButton tab0;
	public RadioButton tab1;
	public RadioButton tab2;
	public RadioButton tab3;
	public RadioButton tab4;
	public View tabIndicator;
	public ViewPager rankPager;
	public final String shareTitle = "下载BrainApp，把思维训练装进你的口袋！";
	/**
	 * Built when the activity is constructed, using the value AppConfig.stateFlag has at that
	 * moment.
	 */
	public final String shareUrl = new StringBuilder("https://www.brainapp.example/app/download?rruID=").append(AppConfig.stateFlag).append("&source=ard").toString();
	public int initialPage;
	/**
	 * Keyed by pager position; scrollToTop looks entries up with the boxed int position.
	 */
	public final HashMap pageFragments = new HashMap();

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void readIntent() {
		// -1 when the extra is absent, which leaves the pager on its default page; initData also
		// ignores any value outside 0-4.
		initialPage = getIntent().getIntExtra("page", -1);
	}

	@Override
	public final void initData() {
		switch (initialPage) {
			case -1:
				break;
			case 0:
				rankPager.setCurrentItem(0);
				break;
			case 1:
				rankPager.setCurrentItem(1);
				break;
			case 2:
				rankPager.setCurrentItem(2);
				break;
			case 3:
				rankPager.setCurrentItem(3);
				break;
			case 4:
				rankPager.setCurrentItem(4);
				break;
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.toprank_layout);
		AppUtils.setupTitleBar(this, getString(R.string.hot_app));

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		tab0 = (RadioButton) findViewById(R.id.hot);
		tab1 = (RadioButton) findViewById(R.id.newest);
		tab2 = (RadioButton) findViewById(R.id.week);
		tab3 = (RadioButton) findViewById(R.id.collect);
		tab4 = (RadioButton) findViewById(R.id.topic);
		tabIndicator = findViewById(R.id.tabIndicator);
		rankPager = (ViewPager) findViewById(R.id.articlelistviewPager);
		rankPager.setAdapter(new MultiPageAdapter(14, this));
		rankPager.setOnPageChangeListener(new PageChangeListener(this, 13));
		tab0.setOnClickListener(this);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
		// One fifth of the width left after CommonUtil.dp(32f). If that call returns 96 on a
		// 1080-pixel screen, each slot is (1080 - 96) / 5 = 196 px; integer division drops any
		// remainder.
		params.width = (screenWidth - CommonUtil.dp(32f)) / 5;
		tabIndicator.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hot:
				rankPager.setCurrentItem(0);
				break;
			case R.id.newest:
				rankPager.setCurrentItem(1);
				break;
			case R.id.week:
				rankPager.setCurrentItem(2);
				break;
			case R.id.collect:
				rankPager.setCurrentItem(3);
				break;
			case R.id.topic:
				rankPager.setCurrentItem(4);
				break;
		}
	}

	@Override
	public final void scrollToTop() {
		// A missing entry, or one that is not a ScrollToTopListener, makes this call do nothing.
		int currentItem = rankPager.getCurrentItem();
		BasePager page = (BasePager) pageFragments.get(currentItem);
		if (null != page && page instanceof ScrollToTopListener) {
			((ScrollToTopListener) page).scrollToTop();
		}
	}
}
