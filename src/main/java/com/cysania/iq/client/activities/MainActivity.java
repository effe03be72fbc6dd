/*
 * MainActivity is the app's main screen: a bottom bar of five tabs over a pager whose pages come
 * from PageFactory by index. On start it fetches daily status, account info and home counts, or,
 * when offline, replays the last cached login reply through handleLoginInfo. handleLoginInfo
 * parses the login reply and publishes it into static AppConstants fields. It also keeps a local
 * table of at most five saved accounts and sets the home page's today tip. onResume re-fetches
 * account info after ten minutes and acts on one-shot AppConstants flags. Most state is shared
 * with other screens through those static fields and preferences.
 */
package com.cysania.iq.client.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.ui.CustomViewPager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;

import net.ellazo.SessionHttpClient;
import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import vip.FreeDateChecker;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import page.PageFactory;
import app.common.util.ViewUtils;
import app.net.NetworkHelper;
import app.util3.NetworkUtil;
import home.HomeView;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.ui.CountUpdater;
import util.AppUtils;
import toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	public static final int INITIAL_PAGE = 0;

	public CustomViewPager viewPager;
	public TextView badgeText;
	public TextView unreadBadge;
	public TextView pendingBadge;
	public RelativeLayout tabZero;
	public RelativeLayout tabTwo;
	public RelativeLayout tabThree;
	public RelativeLayout tabFour;
	public RelativeLayout tabOne;
	public TextView tabTitle0;
	public TextView tabTitle2;
	public TextView tabTitle3;
	public TextView tabTitle4;
	public TextView tabTitle1;
	public ImageView tabIcon0;
	public ImageView tabIcon2;
	public ImageView tabIcon3;
	public ImageView tabIcon4;
	public ImageView tabIcon1;
	public String userEmail;
	/**
	 * Set by the first back press in exitOnDoubleBack; nothing in this class sets it back to
	 * false.
	 */
	public boolean isExit;
	public HomeView homeFragment;
	/**
	 * Counts handleLoginInfo runs on this instance that got past parsing. onResume checks the
	 * saved-account table only while it is still 0. This is separate from AppConstants.loadCount,
	 * which handleLoginInfo reads as 6, 7 or 8 to pick the sign-in kind.
	 */
	public int loadCount = 0;
	public int screenHeight;
	/**
	 * Tab 图标资源，每两项为一个标签的 (未选中/选中)
	 */
	public final int[] tabIcons = new int[]{
		R.drawable.ic_tab_home_default, R.drawable.ic_tab_home_active,
		R.drawable.ic_tab_question_default, R.drawable.ic_tab_question_active,
		R.drawable.ic_tab_message_default, R.drawable.ic_tab_message_active,
		R.drawable.ic_tab_search_default, R.drawable.ic_tab_search_active,
		R.drawable.ic_tab_me_default, R.drawable.ic_tab_me_active
	};
	/**
	 * Tab 文字颜色 [未选中色, 选中色]
	 */
	public final int[] tabTextColors = new int[]{
		R.color.main_color_gray,    // 未选中
		R.color.main_color_blue      // 选中
	};
	public NotificationManager nm;
	public Colorful themeManager;
	/**
	 * 双击返回退出时发送延时消息的 Handler
	 */
	public final CountUpdater exitHandler;

	/**
	 * Time in milliseconds of the last account fetch. It is stamped by initData and by the
	 * ten-minute rule in onResume, and stays 0 for guests.
	 */
	public long mLastLoadTime = 0;

	public int loadStatus = 3;

	/**
	 * The exit handler gets only a WeakReference to this activity, so a delayed message still
	 * pending after the activity ends does not hold it strongly.
	 */
	public MainActivity() {
		CountUpdater handler = new CountUpdater(4);
		handler.target = new WeakReference<>(this);
		exitHandler = handler;
	}

	@Override
	public final int getTitleBarMode() {
		// Resolves the theme attribute output, following references, and returns its raw data
		// word. applyTheme passes this value on to setSystemBarColors.
		TypedValue typedValue = new TypedValue();
		this.getTheme().resolveAttribute(R.attr.output, typedValue, true);
		return typedValue.data;
	}

	@Override
	public final boolean isBackHandled() {
		exitOnDoubleBack();
		return false;
	}

	@Override
	public final void readIntent() {
		AppConstants.autoLogin = true;
		HttpUtils2.putBooleanPref("isSplash", true);
		userEmail = getIntent().getStringExtra("userEmail");
		getIntent().getStringExtra("userPwd");

		// The intent's email names the image cache folder until handleLoginInfo replaces it with
		// the email from the parsed login reply.
		BitmapHelper.cacheDir = userEmail;
	}

	@Override
	public final void initData() {
		// Guests load nothing here and mLastLoadTime stays 0.
		if (AppConstants.isGuest) return;
		
		if (NetworkUtil.isNetworkAvailable()) {
			
			loadDailyStatus();

			refreshAccountInfo();
			
            loadHomeData();
			
		} else {
			
			// Offline, the last login reply cached under this email goes through handleLoginInfo
			// as if it were fresh, which saves it to the cache again. With no cache nothing is
			// shown.
			String cache = CacheUtils.readCache(MainActivity.this.userEmail, "getLoginUserInfo", false);
			if (cache != null) {
				handleLoginInfo(cache);
			}
		}
		// Starts the ten-minute window that onResume uses before fetching account info again.
		mLastLoadTime = System.currentTimeMillis();
	}

	@Override
	public final void initView() {
		
		setContentView(R.layout.activity_main);
		
		tabZero = (RelativeLayout) findViewById(R.id.rl_tabZero);
		tabTwo = (RelativeLayout) findViewById(R.id.rl_tabTwo);
		tabThree = (RelativeLayout) findViewById(R.id.rl_tabThree);
		tabFour = (RelativeLayout) findViewById(R.id.rl_tabFour);
		tabOne = (RelativeLayout) findViewById(R.id.rl_tabOne);
		tabIcon0 = (ImageView) findViewById(R.id.iv_tabIcon0);
		tabIcon2 = (ImageView) findViewById(R.id.iv_tabIcon2);
		tabIcon3 = (ImageView) findViewById(R.id.iv_tabIcon3);
		tabIcon4 = (ImageView) findViewById(R.id.iv_tabIcon4);
		tabIcon1 = (ImageView) findViewById(R.id.iv_tabIcon1);
		tabTitle0 = (TextView) findViewById(R.id.tv_tabTitle0);
		tabTitle2 = (TextView) findViewById(R.id.tv_tabTitle2);
		tabTitle3 = (TextView) findViewById(R.id.tv_tabTitle3);
		tabTitle4 = (TextView) findViewById(R.id.tv_tabTitle4);
		tabTitle1 = (TextView) findViewById(R.id.tv_tabTitle1);
		badgeText = (TextView) findViewById(R.id.tv_badge_text_tab3);
		unreadBadge = (TextView) findViewById(R.id.tv_badge_text_tab2);
		pendingBadge = (TextView) findViewById(R.id.tv_badge_text_tab1);
		viewPager = (CustomViewPager) findViewById(R.id.customViewPager);

		viewPager.setPagingEnabled(false);
		viewPager.setAdapter(new MultiPageAdapter(0x4, MainActivity.this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this, 3));
	
		// The "page" extra picks the first tab, default 0. Only that page's data is loaded here;
		// the highlight is set before the pager moves so both agree.
		int initialIndex = getIntent().getIntExtra("page", 0);
		PageFactory.getPage(initialIndex, this).loadData();
		// 首个分类页先记下：账户信息比页面布局先返回时，也要显示今日新题
		homeFragment = (HomeView) PageFactory.getPage(0, this);
		updateTabSelection(initialIndex);
		viewPager.setCurrentItem(initialIndex);
		tabZero.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabFour.setOnClickListener(this);
		tabOne.setOnClickListener(this);
		
		// Display height and width are in pixels, and w is the width of one of the five tabs.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		int w = getWindowManager().getDefaultDisplay().getWidth() / 5;
		// Screens up to 801 px tall get a fixed 10 dp dot. For example, a 720 px wide screen gives
		// w 144, so the right margin is 72 px minus 17 dp. Taller screens wrap the badge text and
		// use the left margin w/2 + 4 dp instead.
		if (screenHeight <= 801) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badgeText.getLayoutParams();
			params.height = ViewUtils.dip2px(10.0F);
			params.width = ViewUtils.dip2px(10.0F);
			params.rightMargin = w/2 - ViewUtils.dip2px(17.0F);
			badgeText.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) badgeText.getLayoutParams();
			params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params3.leftMargin = w/2 + ViewUtils.dip2px(4.0F);
			badgeText.setLayoutParams(params3);
		}
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) unreadBadge.getLayoutParams();
		params2.height = ViewUtils.dip2px(10.0F);
		params2.width = ViewUtils.dip2px(10.0F);
		params2.rightMargin = w/2 - ViewUtils.dip2px(17.0F);
		unreadBadge.setLayoutParams(params2); 
		
		// Both badges share the same LayoutParams object, so any later change to one's params also
		// moves the other.
		pendingBadge.setLayoutParams(params2); 
		
		// applyTheme switches this Colorful instance, so applyTheme must not run before initView
		// has built it.
		themeManager = new Colorful.Builder(this).backgroundColor(R.id.headerbar, R.attr.output).backgroundColor(R.id.tabbar, R.attr.feedBackground).textColor(R.id.tv_badge_text_tab2, R.attr.parentcircle).textColor(R.id.tv_badge_text_tab3, R.attr.parentcircle).textColor(R.id.tv_badge_text_tab1, R.attr.parentcircle).create();
		new Thread(new StartupTask(3)).start();
			
		// Kept for onDestroyHook, which cancels notifications through it.
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
		// 检查新版本：比本机新且没有跳过时显示升级对话框
		AllRequestUtils.getNewVersion((json, text) -> {
			// A stored true preference keyed by the version string means that version was skipped.
			String ver = json.getString("ardVer"), url = json.getString("ardUrl");
			// Versions are compared as integers with the dots removed. For example, "2.1.0"
			// becomes 210 and beats a local "2.0.9" at 209, so the dialog shows. An empty url
			// shows nothing.
			if (!TextUtils.isEmpty(url) && !SharedPreUtils.getBoolean(ver, false)
					&& Integer.parseInt(ver.replace(".", "")) > Integer.parseInt(ToastUtil.getVersionName().replace(".", "")))
				DialogManager.showUpdata(this, json.getString("ardInfo"), ver, url);
		}, (code, msg) -> { });
	}

	@Override
	public final void onDestroyHook() {
		// 取消所有通知
		nm.cancelAll();
	}

	@Override
	public void onClick(View v) {
		// A click on tabZero falls to the default branch and keeps nextTab at 0.
		int nextTab = 0;
			switch (v.getId()) {
		case R.id.rl_tabTwo:
			nextTab = 0x02;
			break;
		case R.id.rl_tabOne:
			nextTab = 0x01;
			break;
		case R.id.rl_tabFour:
			nextTab = 0x04;
			break;
		case R.id.rl_tabThree:
			nextTab = 0x03;
			break;
		default:
			break;
		}
		// Tapping tab 3 while tab 3 is already showing reloads page 3's data instead of
		// reselecting it. Any other case, for example tapping tab 2 while on tab 3, highlights the
		// new tab and moves the pager.
		if (viewPager.getCurrentItem() != 0x03 || nextTab != 0x03) {
			updateTabSelection(nextTab);
			viewPager.setCurrentItem(nextTab);
		} else {
			PageFactory.getPage(nextTab, this).loadData();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// A pending open request is read from static fields. userLevel is matched against the kind
		// strings below, userToken is the id handed to the opened screen, and userPhone is passed
		// as user_id for albumlist.
		String key = AppConstants.userLevel;
		String value = AppConstants.userToken;
		String email = AppConstants.userPhone;
		// Kind and id are cleared before use so the request is acted on only once; userPhone is
		// left as it was.
		AppConstants.userLevel = AppConstants.userToken = null;
		if (key != null && value != null) {
			if (NetworkUtil.isNetworkAvailable()) {

				loadDailyStatus();

				refreshAccountInfo();
				
				loadHomeData();
				
			} else {
				
				String cache = CacheUtils.readCache(MainActivity.this.userEmail, "getLoginUserInfo", false);
				if (cache != null) {
					handleLoginInfo(cache);
				}
			}
			// Each known kind logs an analytics event with its type and opens its screen; an
			// unknown kind opens nothing.
			if (key.equals("question")) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "question");
				MobclickAgent.onEvent(MainActivity.this, "33iq_openAPP", map);
				Intent intent = new Intent(MainActivity.this, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", value);
				startActivity(intent);
			} else if (key.equals("topic")) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "topic");
				MobclickAgent.onEvent(MainActivity.this, "33iq_openAPP", map);
				Intent topicIntent = new Intent(MainActivity.this, TopicContentActivity.class);
				topicIntent.putExtra("gt_id", value);
				startActivity(topicIntent);
			} else if (key.equals("album")) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "album");
				MobclickAgent.onEvent(MainActivity.this, "33iq_openAPP", map);
				Intent albumIntent = new Intent(MainActivity.this, AlbumActivity.class);
				albumIntent.putExtra("from_me", false);
				albumIntent.putExtra("userId", value);
				startActivity(albumIntent);
			} else if (key.equals("albumlist")) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "albumlist");
				MobclickAgent.onEvent(MainActivity.this, "33iq_openAPP", map);
				Intent albumListIntent = new Intent(this, AlbumListActivity.class);
				albumListIntent.putExtra("from_me", false);
				albumListIntent.putExtra("album_id", value);
				albumListIntent.putExtra("user_id", email);
				startActivity(albumListIntent);
			}
		}
		// super.onCreate runs only after the loads and any startActivity call above.
		super.onCreate(savedInstanceState);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never falls through to the default handling. It goes to the double-press exit and
		// the key counts as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onResume() {
		if (!AppConstants.isGuest) {
			if (AppConstants.loginUserInfo != null) {
				// 10 * 60 * 1000 = 600000 ms. Resuming 11 minutes after the last fetch refreshes
				// account info and restamps the time; resuming after 9 minutes does nothing.
				if ((System.currentTimeMillis() - mLastLoadTime) > 10 * 60 * 1000) { // 超过10分钟重新获取账户信息
					mLastLoadTime = System.currentTimeMillis();
					refreshAccountInfo();
				}
			}
		}
		
		if (!AppConstants.isGuest) {
			// A signed-in user whose login info has not loaded yet is passed to
			// FreeDateChecker.check.
			if (AppConstants.loginUserInfo == null) {
				FreeDateChecker.check(MainActivity.this);
			}
		}
		
		// Unlike account info, the home requests repeat on every resume for non-guests.
		loadHomeData();
		
		refreshCurrentTab();
		
		// Each of these static flags is cleared once handled, so it acts on one resume only.
		// shouldBeKilled moves to tab 3 and reloads it, and serverStatusReceived moves to tab 4.
		if (AppConstants.updateChecked) {
			((HomeCategoryFragment) PageFactory.getPage(0, this)).createView();
			AppConstants.updateChecked = false;
		}
		if (AppConstants.shouldBeKilled) {
			viewPager.setCurrentItem(3);
	
			AppConstants.shouldBeKilled = false;
			PageFactory.getPage(3, this).loadData();
		}
		if (AppConstants.serverStatusReceived) {
			viewPager.setCurrentItem(4);
			AppConstants.serverStatusReceived = false;
		}
		
		if (!AppConstants.isGuest) {
			// Runs only before the first handleLoginInfo on this instance. If the saved-account
			// table has no row for the current user id, account info is fetched again.
			if (loadCount == 0) {
				DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.instance);
				daoConfig.setDbName("accountListInfo.db");
				daoConfig.setDbVersion(1);
				DbUtils db = DbUtils.create(daoConfig);
				try {
					AccountInfo accountInfo = db.findFirst(Selector.from(AccountInfo.class).where("userId", "=", AppConstants.stateFlag));
					if (accountInfo == null) {
						refreshAccountInfo();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		if (viewPager != null) {
			final String fileName = AppConstants.tempFilePath;
		}
		super.onResume();
	}

	public final void applyTheme() {
		
		// Each page below is cast to a fixed type by index, so PageFactory must return those exact
		// types for 0 to 4, or a ClassCastException follows.
		if (HttpUtils2.isNightMode()) {
			themeManager.setTheme(R.style.night);
		} else {
			themeManager.setTheme(R.style.M);
		}
		// Page 0 also swaps its search and title icons for the mode and reloads its
		// recommendations.
		HomeCategoryFragment h = (HomeCategoryFragment) PageFactory.getPage(0, this);
		if (HttpUtils2.isNightMode()) {
			h.themeManager.setTheme(R.style.night);
			h.searchButton.setImageResource(R.drawable.icon_search_gray);
			h.titleIcon.setImageResource(R.drawable.icon_makequestion_dark);
		} else {
			h.themeManager.setTheme(R.style.M);
			h.searchButton.setImageResource(R.drawable.icon_search_white);
			h.titleIcon.setImageResource(R.drawable.icon_makequestion);
		}
		h.loadRecommendations();

		HomePageView h1 = (HomePageView) PageFactory.getPage(1, this);
		if (HttpUtils2.isNightMode()) {
			h1.colorful.setTheme(R.style.night);
		} else {
			h1.colorful.setTheme(R.style.M);
		}

		HomePageView2 h2 = (HomePageView2) PageFactory.getPage(2, this);
		if (HttpUtils2.isNightMode()) {
			h2.theme.setTheme(R.style.night);
		} else {
			h2.theme.setTheme(R.style.M);
		}

		MessageListPage h3 = (MessageListPage) PageFactory.getPage(3, this);
		if (HttpUtils2.isNightMode()) {
			h3.theme.setTheme(R.style.night);
		} else {
			h3.theme.setTheme(R.style.M);
		}

		MeFragment h4 = (MeFragment) PageFactory.getPage(4, this);
		if (HttpUtils2.isNightMode()) {
			h4.colorful.setTheme(R.style.night);
		} else {
			h4.colorful.setTheme(R.style.M);
		}

		AppUtils.setSystemBarColors(this, Integer.MIN_VALUE, getTitleBarMode());
	}

	public final void exitOnDoubleBack() {
		// The first press arms isExit, shows the exit_confirm toast and posts message 0 to
		// exitHandler after 2000 ms. A press while isExit is still true finishes this activity and
		// then all activities.
		if (!isExit) {
			isExit = true;
			ViewUtils.showToast(getString(R.string.exit_confirm));
			exitHandler.sendEmptyMessageDelayed(0, 2000L);
		} else {
			finish();
			BaseActivity.finishAllActivities(true);
		}
	}

	public final void loadDailyStatus() {
		if (AppConstants.isGuest) return;
		// A non-null tempFilePath is posted as the token with type android before the daily query.
		if (AppConstants.tempFilePath != null) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "android");
			params.addBodyParameter("token", AppConstants.tempFilePath);
			NetworkHelper.sendPost(MainActivity.this, "https://www.brainquiz.example/app/gettoken/", params, new OpenIdProvider(17), new OpenIdProvider(18));
		}

		String signRecordUrl = AppConstants.signRecordUrl;

		Calendar ca = Calendar.getInstance();

		Date today = ca.getTime();
		
		// A fixed locale keeps the date digits and pattern the same whatever the device locale is.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		
		signRecordUrl = androidx.fragment.app.a.m(signRecordUrl, "&begin=", simpleDateFormat.format(today));
		
		NetworkHelper.getAsync(MainActivity.this, signRecordUrl, new MainResultHandler(MainActivity.this, 1));
	}

	public final void refreshAccountInfo() {
		if (AppConstants.isGuest) return;
		NetworkHelper.sendGet(MainActivity.this, AppConstants.userInfoUrl, new MainResultHandler(MainActivity.this, 4), new MainResultHandler(MainActivity.this, 5));
	}

	public final void loadHomeData() {
		if (AppConstants.isGuest) return;
		// Both the tasks request and the last post pass two callbacks each; the middle request
		// uses only one handler.
		NetworkHelper.getWithTimestamp(AppConstants.taskAllUrl, new StatsCallback(3), new StatsCallback(4));

		NetworkHelper.postAsync(this, AppConstants.loadNumUrl, null, new MainResultHandler(MainActivity.this, 2));
		NetworkHelper.sendPost(null, AppConstants.feedUpdateUrl, null, new MainResultHandler(MainActivity.this, 3), null);
		
	}

	/**
	 * Refreshes content of current tab
	 */
	public final void refreshCurrentTab() {
		if (AppConstants.isGuest) return;
		int q_num;
		int activity;
		// Only tabs 2 and 4 reload here; other tabs keep their data on resume.
		int current = viewPager.getCurrentItem();
		if (current == 2) {
			// The badge is the sum of both counts. For example, "3" and "4" give 7. Both must be
			// non-null decimal strings or Integer.valueOf throws; if either is null, tab 2 is not
			// reloaded either.
			if (AppConstants.msgNum != null && AppConstants.tixinNum != null) {
				q_num = Integer.valueOf(AppConstants.msgNum);
				activity = Integer.valueOf(AppConstants.tixinNum);
				int check = q_num + activity;
				updateBadgeCount(check);
				PageFactory.getPage(current, this).loadData();

			}

		} else if (current == 4) {
			PageFactory.getPage(current, this).loadData();
		}
	}

	public final void handleLoginInfo( String result) {
		LoginUserInfo loginUserInfo = null;
		// A reply that fails to parse returns before any field, cache or preference changes.
		try {
			loginUserInfo = JSON.parseObject(result, LoginUserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		MainActivity.this.userEmail = loginUserInfo.getEmail();

		BitmapHelper.cacheDir = MainActivity.this.userEmail;

		CacheUtils.saveCache(result, MainActivity.this.userEmail, "getLoginUserInfo");
		// A missing value falls back to "10"; a non-numeric one makes parseInt throw.
		String appAdper = loginUserInfo.getAppAdper();
		if (appAdper == null) {
			appAdper = "10";
		}
		AppConstants.maxCount = Integer.parseInt(appAdper);

        // stateFlag holds the user id. It is the key for the saved-account lookup in onResume and
        // part of the today-tip key below.
        AppConstants.stateFlag = loginUserInfo.getUser_id();
        String userId = loginUserInfo.getUser_id();
		// Online, the profile is fetched by id; for example, "{id}" becomes 42 for user 42.
		// Offline, the cached profile is applied instead, and only if it parses.
		if (NetworkUtil.isNetworkAvailable()) {
			if (!AppConstants.isGuest) {
				NetworkHelper.getAsync(this, AppConstants.profileUrlTemplate.replace("{id}", userId), new MainResultHandler(MainActivity.this, 0));
			}
		} else {
			final String result2 = CacheUtils.readCache(MainActivity.this.userEmail, "getSomebodyInfo", false);
			if (result2 != null) {
				SpecificUserInfo somebodyUserInfo = null;
				boolean parsed = true;
				try {
					somebodyUserInfo = JSON.parseObject(result2, SpecificUserInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
					parsed = false;
				}
				if (parsed) {
					applyUserSettings(somebodyUserInfo);
				}
			}
		}

		AppConstants.loginUserInfo = loginUserInfo;
		// loginUserInfo is published before the sign-in switch and the database work, so a later
		// early return still leaves it set.
		switch (AppConstants.loadCount) {

		case 6:
			MobclickAgent.onProfileSignIn("Normal", AppConstants.stateFlag);

			HttpUtils2.putStringPref("currentUserName", loginUserInfo.getEmail());
			if (!"sms".equals(HttpUtils2.getStringPref("type", ""))) {
				HttpUtils2.putStringPref("type", "");
			}
			break;

		case 7:
			MobclickAgent.onProfileSignIn("QQ", AppConstants.stateFlag);
			HttpUtils2.putStringPref("type", "qq");
			break;
		case 8:

			MobclickAgent.onProfileSignIn("Sina", AppConstants.stateFlag);
			HttpUtils2.putStringPref("type", "sina");
			break;
		}

		// Same database name and version as in onResume, so both read the same saved-account
		// table.
		DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.instance);

		daoConfig.setDbName("accountListInfo.db");
		daoConfig.setDbVersion(1);
		DbUtils db = DbUtils.create(daoConfig);
		String phpSession = SessionHelper.getSession();
		SessionHelper.saveSession(phpSession);
		
		String imgurl = loginUserInfo.getImage_id();
		String username = loginUserInfo.getUsername();
		String email = loginUserInfo.getUser_id();
		final String userEmail = loginUserInfo.getEmail();
		loadCount++;
		try {
			// Login type 6 stores the password with the account. For an existing row it updates
			// session and image, and updates the password only when one is set.
			if (AppConstants.loadCount == 6) {
				AccountInfo accountInfo = db.findFirst(Selector.from(AccountInfo.class).where("userId", "=", loginUserInfo.getUser_id()));
				MobclickAgent.onProfileSignIn(loginUserInfo.getUser_id());
				if (accountInfo == null) {

					String pwd = AppConstants.password;

					AccountInfo info = new AccountInfo(imgurl, username, phpSession, email, pwd, 6, userEmail);

					
					String us = email;
					// 保存的账号最多5个，已存在则不再保存
					List<AccountInfo> all = db.findAll(Selector.from(AccountInfo.class).limit(5).orderBy("id", true));
					if (all != null) {
						boolean isContains = false;
						for (AccountInfo info2 : all) {
							if (TextUtils.equals(info2.getUserId(), us)) {
								isContains = true;
								break;
							}
						}
						if (!isContains) {
							// When five accounts are listed, the one at index 4 in that id
							// ordering is deleted before the new one is saved, so the list never
							// grows past five.
							if (all.size() == 5) {
								db.delete(all.get(4));
							}
							db.save(info);
						} else {
							// A match returns at once, which skips the password clearing and the
							// today tip below.
							return;
						}
					} else {
						db.save(info);
					}

				} else {
					// the password is kept only by the login that set it; a later reload of the
					// user info (password already cleared below) leaves the saved one alone
					if (AppConstants.password != null) accountInfo.setPwd(AppConstants.password);
					accountInfo.setPhpsession(phpSession);
					accountInfo.setImgUrl(imgurl);
					db.update(accountInfo);
				}

			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		// Cleared after the type 6 block whether or not it saved, so the password reaches the
		// table only from this run.
		AppConstants.password = null;
		
		// Types 7 and 8 save the uid and access_token preferences with an empty password and
		// differ only in the type code stored. For an existing row only the session is updated.
		if (AppConstants.loadCount == 7) {
			try {
				AccountInfo accountInfo = db.findFirst(Selector.from(AccountInfo.class).where("userId", "=", loginUserInfo.getUser_id()));
				MobclickAgent.onProfileSignIn(loginUserInfo.getUser_id());
				if (accountInfo == null) {
					String qq = HttpUtils2.getStringPref("uid", "");

					String token = HttpUtils2.getStringPref("access_token", "");
					AccountInfo info = new AccountInfo(imgurl, username, phpSession, email, "", qq, token, 7, userEmail);

					String us = email;
					List<AccountInfo> all = db.findAll(Selector.from(AccountInfo.class).limit(5).orderBy("id", true));
					if (all != null) {
						boolean isContains = false;
						for (AccountInfo info2 : all) {
							if (TextUtils.equals(info2.getUserId(), us)) {
								isContains = true;
								break;
							}
						}
						if (!isContains) {
							if (all.size() == 5) {
								db.delete(all.get(4));
							}
							db.save(info);
						} else {
							return;
						}
					} else {
						db.save(info);
					}
				} else {
					accountInfo.setPhpsession(phpSession);
					db.update(accountInfo);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else if (AppConstants.loadCount == 8) {
			try {
				AccountInfo accountInfo = db.findFirst(Selector.from(AccountInfo.class).where("userId", "=", loginUserInfo.getUser_id()));

				MobclickAgent.onProfileSignIn(loginUserInfo.getUser_id());

				if (accountInfo == null) {
					String sina = HttpUtils2.getStringPref("uid", "");
					String token = HttpUtils2.getStringPref("access_token", "");
					AccountInfo info = new AccountInfo(imgurl, username, phpSession, email, "", sina, token, 8, userEmail);
					String us = email;
					List<AccountInfo> all = db.findAll(Selector.from(AccountInfo.class).limit(5).orderBy("id", true));
					if (all != null) {
						boolean isContains = false;
						for (AccountInfo info2 : all) {
							if (TextUtils.equals(info2.getUserId(), us)) {
								isContains = true;
								break;
							}
						}

						if (!isContains) {
							if (all.size() == 5) {
								db.delete(all.get(4));
							}
							db.save(info);
						} else {
							return;
						}
					} else {
						db.save(info);
					}

				} else {
					accountInfo.setPhpsession(phpSession);
					db.update(accountInfo);
				}

			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		// homeFragment is set in initView, so a login reply handled earlier skips the tip.
		if (MainActivity.this.homeFragment != null) {
			HomeCategoryFragment c = (HomeCategoryFragment) MainActivity.this.homeFragment;
			// The key joins the fragment's date with the user id. With id 42 it ends in
			// todayqnum42, so each user gets a separate flag for each date.
			final String key = c.todayDate + "todayqnum" + AppConstants.stateFlag;
			boolean isToday = HttpUtils2.getBooleanPref(key, false);
			c.tipButton.setText(R.string.today_answer);

			if (HttpUtils2.isNightMode()) {
				c.tipButton.setBackgroundColor(Color.parseColor("#262626"));
				c.tipButton.setTextColor(Color.parseColor("#888888"));
			}
			// If the flag is unset, the tip is shown and today's count is requested with the
			// fragment and key; otherwise the tip is hidden.
			if (!isToday) {
				c.tipButton.setVisibility(View.VISIBLE);

				SessionHttpClient.getRequest("https://www.brainquiz.example/app/todayqnum", new ResultHandler(24, c, key), new OpenIdProvider(2));
			} else {
				c.tipButton.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 登录状态的回复无法解析时，改用缓存的账户信息
	 */
	public final void onLoginError() {
		// With nothing cached this does nothing; otherwise the cache passes through
		// handleLoginInfo and is written back.
		String cache = CacheUtils.readCache(MainActivity.this.userEmail, "getLoginUserInfo", false);
		if (cache != null) {
			handleLoginInfo(cache);
		}
	}

	public final void applyUserSettings(final SpecificUserInfo somebodyUserInfo) {
		AppConstants.specificUserInfo = somebodyUserInfo;
		((HomeCategoryFragment) PageFactory.getPage(0, MainActivity.this)).loadRecommendations();

		// equals with the literal first is null-safe. A null ansconfirm stores false, and a null
		// ad stores showAd true, as any value other than "1" does.
		if ("1".equals(somebodyUserInfo.getAnsconfirm())) {
			HttpUtils2.putBooleanPref("toggleViewCareful", true);
		} else {
			HttpUtils2.putBooleanPref("toggleViewCareful", false);
		}
		if (!"1".equals(somebodyUserInfo.getAd())) {
			HttpUtils2.putBooleanPref("showAd", true);
		} else {
			HttpUtils2.putBooleanPref("showAd", false);
		}

	}

	/**
	 * 重置底栏标题颜色和图标，再把选中的标签设为选中状态
	 */
	public final void updateTabSelection(int index) {
		// All five tabs are reset first, so exactly one is highlighted; an index outside 0 to 4
		// leaves none highlighted.
		tabTitle0.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[0]));
		tabTitle2.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[0]));
		tabTitle3.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[0]));
		tabTitle4.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[0]));
		tabTitle1.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[0]));
		// Tab i uses tabIcons[2i] when idle and tabIcons[2i+1] when selected. For example, tab 3
		// uses index 6 and then 7.
		tabIcon0.setImageResource(tabIcons[0]);
		tabIcon1.setImageResource(tabIcons[2]);
		tabIcon2.setImageResource(tabIcons[4]);
		tabIcon3.setImageResource(tabIcons[6]);
		tabIcon4.setImageResource(tabIcons[8]);
		if(index==0) {
			tabTitle0.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[1]));
			tabIcon0.setImageResource(tabIcons[1]);
		}
		else if(index==1) {
			tabTitle1.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[1]));
			tabIcon1.setImageResource(tabIcons[3]);
		}
		else if(index==2) {
			tabTitle2.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[1]));
			tabIcon2.setImageResource(tabIcons[5]);
		}
		else if(index==3) {
			tabTitle3.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[1]));
			tabIcon3.setImageResource(tabIcons[7]);
		}
		else if(index==4) {
			tabTitle4.setTextColor(ColorUtils.getColor(BaseApplication.instance, tabTextColors[1]));
			tabIcon4.setImageResource(tabIcons[9]);
		}
	}

	public final void updateBadgeCount(final int count) {
		// Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
		if (count > 0) {
			badgeText.setVisibility(View.VISIBLE);
			androidx.fragment.app.a.q(count, "", badgeText);
			// Counts above 99 show as "99+". For example, 150 displays "99+".
			if (count > 99)
				badgeText.setText("99+");
		} else {
			badgeText.setVisibility(View.INVISIBLE);
		}
	}
}
