/*
 * Shows the task screen: five radio tabs over a ViewPager, with an indicator one fifth of the
 * screen wide. initData requests the full task list from "/app/taskall" with callback objects
 * coded 13 and 19, and initView leaves the spinner visible meanwhile. Each tab click passes its
 * index to a PageTabClickListener, and page changes go to a PageChangeListener. initView also
 * builds a key from today's date and the state flag, and reads the stored "TaskShowAd" preference
 * for that flag. onDestroy drops the page fields and the pendingTasks map.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.ContentRevealState;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.Date;
import java.util.HashMap;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import layout.LayoutUtil;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import net.ellazo.ApiClient;

/**
 * 新版TaskActivity
 */
public class NewTaskActivity extends BaseActivity {

	public RadioButton radioTab1;
	public RadioButton radioTab2;
	public RadioButton radioTab3;
	public RadioButton radioTab4;
	public View tabIndicator;
	public CircularProgressView progressView;
	public JSONObject taskConfig;
	public ImageView icon1;
	public ImageView icon2;
	public ImageView icon3;
	public ImageView icon4;
	public RadioButton radioTab5;
	public ViewPager pager;

	public TaskBoardLoader page1Adapter;
	public TaskBoardLoader page2Adapter;
	public HomeSectionView page3Adapter;
	public TaskBoardLoader page4Adapter;
	public ContentRevealState page5Adapter;

	/**
	 * Pixel width of the default display, read in initView; the tab indicator gets a fifth of it.
	 */
	public int screenWidth;

	/**
	 * Cleared and then set to null in onDestroy, so it cannot be used after the activity is
	 * destroyed.
	 */
	public HashMap pendingTasks = new HashMap();
	public static final int DEFAULT_TAB = 0;

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initData() {
		String url = "/app/taskall";
		AccountActivity successListener = new AccountActivity(
				13, NewTaskActivity.this);
		StatsCallback errorListener = new StatsCallback(19);
		ApiClient.getRequest(url, successListener, errorListener);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_task10);
		AppUtils.setupTitleBar(NewTaskActivity.this, "任务");

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

		radioTab1 = (RadioButton) findViewById(R.id.tab1_radio);
		radioTab2 = (RadioButton) findViewById(R.id.tab2_radio);
		radioTab3 = (RadioButton) findViewById(R.id.tab3_radio);
		radioTab4 = (RadioButton) findViewById(R.id.tab4_radio);
		radioTab5 = (RadioButton) findViewById(R.id.tab5_radio);

		tabIndicator = findViewById(R.id.tab_indicator);

		pager = (ViewPager) findViewById(R.id.task_view_pager);

		progressView = (CircularProgressView) findViewById(R.id.loadingview);
		int appColor = ColorUtils.getColor(BaseApplication.instance, R.color.app_title);
		progressView.setColor(appColor);
		progressView.setVisibility(View.VISIBLE);

		icon1 = (ImageView) findViewById(R.id.tab1_icon_red_point);
		icon2 = (ImageView) findViewById(R.id.tab2_icon_red_point);
		icon3 = (ImageView) findViewById(R.id.tab3_icon_red_point);
		icon4 = (ImageView) findViewById(R.id.tab4_icon_red_point);
		ImageView icon5 = (ImageView) findViewById(R.id.tab5_icon_red_point);

		// Tabs pass zero-based indexes 0 to 4 in on-screen order.
		radioTab1.setOnClickListener(new PageTabClickListener(
				NewTaskActivity.this, 0));

		radioTab2.setOnClickListener(new PageTabClickListener(
				NewTaskActivity.this, 1));

		radioTab3.setOnClickListener(new PageTabClickListener(
				NewTaskActivity.this, 2));

		radioTab4.setOnClickListener(new PageTabClickListener(
				NewTaskActivity.this, 3));

		radioTab5.setOnClickListener(new PageTabClickListener(
				NewTaskActivity.this, 4));

		// Integer division: a 1080-pixel screen gives 216, and 1081 also gives 216.
		LayoutUtil.setViewWidth(tabIndicator, screenWidth / 5);

		MultiPageAdapter adapter = new MultiPageAdapter(6, NewTaskActivity.this);

		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PageChangeListener(
				NewTaskActivity.this,5));

		String dateStr = app.util4.AppUtils.formatDate(new Date());
		// formatDate must return at least three '-'-separated parts. The first three are joined
		// with the state flag, so parts A, B, C and flag 0 give "ABC0".
		String[] dateInfo = dateStr.split("-");
		// Defaults the shared flag to "0" so neither key contains "null".
		if (AppConstants.stateFlag == null) {
			AppConstants.stateFlag = "0";
		}
		String todayStr = dateInfo[0] + dateInfo[1] + dateInfo[2]
				+ AppConstants.stateFlag;
		// Keyed per state flag, with "0" returned when nothing is stored.
		String lastShowAdTime = HttpUtils2.getStringPref("TaskShowAd"
				+ AppConstants.stateFlag, "0");
		// A non-numeric stored value or date key throws NumberFormatException, which the empty
		// catch swallows.
		try {
			long lastDate = Long.parseLong(lastShowAdTime);
			long today = Long.parseLong(todayStr);
		} catch (NumberFormatException e) {
		}

	}

	@Override
	public final void onDestroy() {
		// Drops references to the pages, pager and pending map before the superclass teardown. The
		// map is cleared before its reference is removed, and System.gc only requests a
		// collection.
		page1Adapter = null;
		page2Adapter = null;
		page3Adapter = null;
		page4Adapter = null;
		page5Adapter = null;
		pager = null;
		pendingTasks.clear();
		pendingTasks = null;
		System.gc();
		super.onDestroy();
	}

}
