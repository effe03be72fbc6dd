/*
 * Builds the home category page. createView inflates the layout, finds the twelve category tiles
 * and the title bar, applies night-mode backgrounds, wires up click handlers and fills the
 * recommended row through loadRecommendations. loadRecommendations picks a set of recommended
 * entries from the logged-in user's age and saves it as JSON in shared preferences; when no age
 * can be worked out, it falls back to the saved set or to a built-in one, then inflates one tile
 * per entry. onClick sends the account and search buttons to their screens and turns each category
 * tile into an AnswerQuestionActivity launch that carries the tile's index and color. createView
 * must run before loadData or loadRecommendations, because both use views and fields that it
 * assigns.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ManagerQuesActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.TabClickListener2;
import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.StartupTask;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.ui.CanScrollView;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.StringBuilderUtils;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.util.AppHelper;
import app.util4.AppUtils;
import toast.ToastUtil;
import vip.FreeDateChecker;
import home.HomeView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 菜单页面
 */
public final class HomeCategoryFragment extends BasePager implements View.OnClickListener, HomeView {
	/**
	 * Holds today's date as yyyy-MM-dd in the default time zone; it is set at the end of
	 * createView and stays null until then.
	 */
	public String todayDate;
	public FrameLayout titleBar;
	/**
	 * createView binds each of these twelve tiles to rl_question_category1 through 12, in the same
	 * order as categoryIds.
	 */
	public LinearLayout meiyueLayout, zhentanLayout, luojiLayout, miyvLayout, naojinLayout, qvweiLayout,
			tuxingLayout, shuxueLayout, zhishiLayout, juecheLayout, qipaiLayout, duilianLayout,
			tuijianContainer;
	/**
	 * loadData sets its colors, and createView gives it a CategoryClickListener built with 0.
	 */
	public TextView tipButton;
	/**
	 * Hidden together with the recommended scroll view when the showTuijian preference is false.
	 */
	public TextView tipLabel;
	public ImageView searchButton;
	public ScrollView contentScroll;
	// 分类控件id数组
	public final int[] categoryIds = new int[] { R.id.rl_question_category1, R.id.rl_question_category2, R.id.rl_question_category3, R.id.rl_question_category4, R.id.rl_question_category5,
			R.id.rl_question_category6, R.id.rl_question_category7, R.id.rl_question_category8, R.id.rl_question_category9, R.id.rl_question_category10, R.id.rl_question_category11, R.id.rl_question_category12 };

	// 各分类对应的颜色
	public final int[] categoryColors = new int[] { R.color.question_catory_1, R.color.question_catory_2, R.color.question_catory_3, R.color.question_catory_4, R.color.question_catory_5,
			R.color.question_catory_6, R.color.question_catory_7, R.color.question_catory_8, R.color.question_catory_9, R.color.question_catory_10, R.color.question_catory_11, R.color.question_catory_12 };

	/**
	 * Built at the end of createView from view ids and attribute numbers, and stored here; this
	 * class only creates it.
	 */
	public Colorful themeManager;
	public ImageView titleIcon;// 标题栏图标，可随夜间模式变化

	// 推荐分类功能
	public CanScrollView tuijianScrollView;

	/**
	 * The same object as context, cast in createView; it is used for string lookups, analytics and
	 * launching ManagerQuesActivity.
	 */
	public MainActivity mainActivity;
	// 显示推荐分类的 item 项，即 apptuijian1,apptuijian2 ...
	public ArrayList<String> tuijianItems;

	public HomeCategoryFragment(BaseActivity activity) {
		super(activity);
	}

	/**
	 * Recolors only the tip button for night or day mode. tipButton is assigned in createView, so
	 * calling this before createView throws NullPointerException.
	 */
	@Override
	public void loadData() {
		if (HttpUtils2.isNightMode()) {
			tipButton.setBackgroundColor(Color.parseColor("#262626"));
			tipButton.setTextColor(Color.parseColor("#888888"));
		} else {
			tipButton.setBackgroundColor(Color.parseColor("#b3e6ff"));
			tipButton.setTextColor(Color.parseColor("#17a7ff"));
		}

	}

	/**
	 * The order matters: tuijianItems, mainActivity and tuijianContainer are all assigned before
	 * loadRecommendations is called, because that method reads all three, and todayDate is set
	 * last.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View createView() {
		BaseActivity context = this.context;// 拿到context，加载xml
		view = View.inflate(context, R.layout.page_home_category, null);
		// Must exist before loadRecommendations, which clears it and then refills it.
		tuijianItems = new ArrayList<>();
		// Throws ClassCastException unless the hosting activity is a MainActivity;
		// loadRecommendations and onClick both rely on this reference.
		mainActivity = (MainActivity) context;
		// 查找控件
		contentScroll = (ScrollView) view.findViewById(R.id.sv_content);
		// 监听多次点击图片
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);
		relativeLayout.setOnClickListener(new MultiClickListener(20, this, new long[2]));

		titleBar = (FrameLayout) view.findViewById(R.id.title);
		tipButton = (TextView) view.findViewById(R.id.tv_info);
		TextView title = (TextView) titleBar.findViewById(R.id.tv_title_desc);
		titleIcon = (ImageView) titleBar.findViewById(R.id.iv_add_ques);
		title.setText(context.getString(R.string.str_2139));

		tipLabel = (TextView) view.findViewById(R.id.tv_hottitle);

		tuijianScrollView = (CanScrollView) view.findViewById(R.id.sv_container);

		// The preference defaults to true, so the recommended row shows unless false was stored.
		// The row is still filled further down either way.
		if (!HttpUtils2.getBooleanPref("showTuijian", true)) {
			tuijianScrollView.setVisibility(View.GONE);
			tipLabel.setVisibility(View.GONE);
		}

		LinearLayout accountLayout = (LinearLayout) view.findViewById(R.id.ll_add_ques);
		// Made visible here because onClick treats the ll_add_ques id as the account entry.
		accountLayout.setVisibility(View.VISIBLE);

		tuijianContainer = (LinearLayout) view.findViewById(R.id.ll_hot_category_container);// 存放推荐分类的父容器

		// Built with 0, while the recommended tiles share one listener built with 1.
		tipButton.setOnClickListener(new CategoryClickListener(this, 0));

		searchButton = (ImageView) titleBar.findViewById(R.id.iv_search);
		searchButton.setVisibility(View.VISIBLE);

		// Ids 1 to 12 follow the order of categoryIds, so tile n sits at index n-1 both there and
		// in categoryColors.
		meiyueLayout = (LinearLayout) view.findViewById(R.id.rl_question_category1);
		zhentanLayout = (LinearLayout) view.findViewById(R.id.rl_question_category2);
		luojiLayout = (LinearLayout) view.findViewById(R.id.rl_question_category3);
		miyvLayout = (LinearLayout) view.findViewById(R.id.rl_question_category4);
		naojinLayout = (LinearLayout) view.findViewById(R.id.rl_question_category5);
		qvweiLayout = (LinearLayout) view.findViewById(R.id.rl_question_category6);
		tuxingLayout = (LinearLayout) view.findViewById(R.id.rl_question_category7);
		shuxueLayout = (LinearLayout) view.findViewById(R.id.rl_question_category8);
		zhishiLayout = (LinearLayout) view.findViewById(R.id.rl_question_category9);
		juecheLayout = (LinearLayout) view.findViewById(R.id.rl_question_category10);
		qipaiLayout = (LinearLayout) view.findViewById(R.id.rl_question_category11);
		duilianLayout = (LinearLayout) view.findViewById(R.id.rl_question_category12);

		TextView mIntroActionTxt = (TextView) view.findViewById(R.id.tv_all_category);

		// 夜间模式判断
		if (HttpUtils2.isNightMode()) {
			String path = AppConstants.tempFilePath;
			// Every tile gets the night selector at alpha 150 out of 255, which is about 59
			// percent opacity.
			Drawable drawable0 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable0.setAlpha(150);

			Drawable drawable1 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable1.setAlpha(150);

			Drawable drawable2 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable2.setAlpha(150);

			Drawable drawable3 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable3.setAlpha(150);

			Drawable drawable4 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable4.setAlpha(150);

			Drawable drawable5 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable5.setAlpha(150);

			Drawable drawable6 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable6.setAlpha(150);

			Drawable drawable7 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable7.setAlpha(150);

			Drawable drawable8 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable8.setAlpha(150);
			Drawable drawable9 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable9.setAlpha(150);
			Drawable drawable10 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable10.setAlpha(150);
			Drawable drawable11 = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
			drawable11.setAlpha(150);

			meiyueLayout.setBackground(drawable0);
			zhentanLayout.setBackground(drawable1);
			luojiLayout.setBackground(drawable2);
			miyvLayout.setBackground(drawable3);
			naojinLayout.setBackground(drawable4);
			qvweiLayout.setBackground(drawable5);
			tuxingLayout.setBackground(drawable6);
			shuxueLayout.setBackground(drawable7);
			zhishiLayout.setBackground(drawable8);
			juecheLayout.setBackground(drawable9);
			// Each layout gets its own drawable, so a later change to one alpha or state shows
			// only on that layout.
			qipaiLayout.setBackground(drawable10);
			duilianLayout.setBackground(drawable11);

		}

		// The twelve tiles, the search icon and the account area all share this page's onClick,
		// which tells them apart by view id.
		meiyueLayout.setOnClickListener(this);
		zhentanLayout.setOnClickListener(this);
		luojiLayout.setOnClickListener(this);
		miyvLayout.setOnClickListener(this);
		naojinLayout.setOnClickListener(this);
		qvweiLayout.setOnClickListener(this);
		tuxingLayout.setOnClickListener(this);
		shuxueLayout.setOnClickListener(this);
		zhishiLayout.setOnClickListener(this);
		juecheLayout.setOnClickListener(this);
		qipaiLayout.setOnClickListener(this);
		duilianLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		accountLayout.setOnClickListener(this);

		// 初始化推荐数据
		loadRecommendations();

		// View.post queues the task on the UI thread, so it runs later and not inside this call.
		searchButton.post(new StartupTask(5));

		mIntroActionTxt.setOnClickListener(new TabClickListener2(4));

		// 夜间模式设置
		themeManager = new Colorful.Builder(context).backgroundColor(R.id.root_view, 2130903161, view)
				.backgroundDrawable(R.id.rl_question_category1, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category2, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category3, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category4, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category5, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category6, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category7, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category8, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category9, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category10, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category11, 2130903573, view)
				.backgroundDrawable(R.id.rl_question_category12, 2130903573, view)
				.backgroundColor(R.id.app_title_rl_bg, 2130903086, titleBar)
				.textColor(R.id.tv_title_desc, 2130903087, titleBar)
				.backgroundDrawable(R.id.iv_add_ques, 2130903387, titleBar).create();
		// Formatted with the default locale and time zone, giving a four-digit year with a
		// two-digit month and day.
		Date date = new Date();// 当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		todayDate = sdf.format(date);

		return view;

	}

	/**
	 * 加载推荐数据
	 */
	@SuppressWarnings("deprecation")
	public void loadRecommendations() {

		// Stays null unless the age-based branch finishes; null sends control to the saved or
		// built-in fallback below.
		String categorys = null;
		// 已有SpecificUserInfo信息时按年龄推荐
		SpecificUserInfo userInfo = AppConstants.specificUserInfo;
		// Guests, and users without a SpecificUserInfo, skip age-based picks entirely.
		if (AppConstants.isGuest == false && userInfo != null) {
			String birthday = userInfo.getBirthday();// 生日
			// A birthday stored as the text false is treated the same as a missing one.
			if (birthday != null && !"false".equals(birthday)) {
				// Both values go through formatEpochSeconds and are then parsed with the
				// yyyy-MM-dd pattern below, so its output has to match that pattern or parsing
				// throws ParseException.
				String timeStamp = "" + System.currentTimeMillis() / 1000;// 当前时间戳--秒
				timeStamp = AppUtils.formatEpochSeconds(timeStamp);
				birthday = AppUtils.formatEpochSeconds(birthday);
				// Stays 0 unless the parse below succeeds; a value of 0 also makes the later block
				// use the day count.
				int age = 0;
				DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date birth = format.parse(birthday);
					Calendar born = Calendar.getInstance();
					Calendar now = Calendar.getInstance();
					if (now.before(birth)) {
						throw new IllegalArgumentException("The birthDay is " + "before Now.It's unbelievable!");
					}
					int yearNow = now.get(Calendar.YEAR);
					// Calendar months start at zero, hence the +1 on both the current and the
					// birth month.
					int monthNow = now.get(Calendar.MONTH) + 1;
					int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
					born.setTime(birth);
					int yearBirth = born.get(Calendar.YEAR);
					int monthBirth = born.get(Calendar.MONTH) + 1;
					int dayOfMonthBirth = born.get(Calendar.DAY_OF_MONTH);
					// Counts whole years, taking one off if this year's birthday has not come yet.
					// For example, with a year difference of 14, a birthday on month 8 day 20 and
					// today on month 5 day 1, monthNow < monthBirth, so age becomes 13.
					age = yearNow - yearBirth;
					if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
						age--;
					}
				} catch (ParseException e) {
					// A parse failure leaves age at 0 and carries on; the block below parses the
					// same string again and so reaches its own ParseException.
					e.printStackTrace();
				}
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					cal.setTime(sdf.parse(birthday));
					long time1 = cal.getTimeInMillis();
					cal.setTime(sdf.parse(timeStamp));
					long time2 = cal.getTimeInMillis();
					// The millisecond difference divided by 86,400,000 gives whole days, with any
					// remainder dropped; for example, 4,000 days divided by 365 gives ageYears 10.
					long between_days = (time2 - time1) / (1000 * 3600 * 24);

					// The year age wins when it is nonzero. Age stays 0 for anyone under one year
					// or when the first parse failed, and then the whole years in the day count are
					// used. For example, 200 days gives ageYears = 0, which falls in the first bracket.
					int ageYears = (int) (between_days / 365);
					// 算出年龄时用年龄，否则用天数折算的年数
					if (age != 0) {
						ageYears = age;
					}
					// Vibration is on only below 16, whether ageYears holds the age or the day count.
					if (ageYears >= 16) {
						// Written on every run that gets this far, so the flag follows the latest
						// age. Guests and users without a birthday leave it as it was.
						AppConstants.vibrationEnabled = false;
					} else {
						AppConstants.vibrationEnabled = true;
					}

					// The brackets are under 12, 12 to 14, 15 to 17, 18 to 24, 25 to 34, and 35
					// and up. Each one builds a six-key JSON object from string resources, and
					// each has str_2263 as apptuijian0.
					if (ageYears < 12) {
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2234)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2235)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2236)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2237)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2238) + "\"}";

					} else if (ageYears < 15) {// 12-15
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2239)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2234)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2236)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2235)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2240) + "\"}";
					} else if (ageYears < 18) {
						// For example, ageYears 16 lands here, because it fails < 15 but passes <
						// 18.
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2239)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2236)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2241)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2242)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2243) + "\"}";
					} else if (ageYears < 25) {
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2244)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2245)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2237)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2242)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2235) + "\"}";
					} else if (ageYears < 35) {
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2236)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2242)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2246)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2247)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2237) + "\"}";
					} else {
						// The empty-preference fallback further down uses the same six resources
						// in the same order.
						categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
								+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2248)
								+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2242)
								+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2247)
								+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2249)
								+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2237) + "\"}";
					}

					// 存在本地，方便取出，再次显示
					if (HttpUtils2.prefs == null) {
						// Opens the shared preferences here if HttpUtils2.prefs has not been set
						// yet.
						HttpUtils2.prefs = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME",
								Context.MODE_PRIVATE);
					}
					// apply writes in the background; the saved JSON becomes the fallback whenever
					// a later run cannot work out an age.
					HttpUtils2.prefs.edit().putString("hotCategory", categorys).apply();

				} catch (ParseException e) {
					// The saved value is left alone on this path, so the fallback reads whichever
					// set was saved last.
					categorys = null;
					e.printStackTrace();
				}
			}
		}
		if (categorys == null) {// 为空则：使用上一次的查询结果
			if (HttpUtils2.prefs == null) {
				HttpUtils2.prefs = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME",
						Context.MODE_PRIVATE);
			}
			// The inline default JSON is used only when the hotCategory key has never been
			// written.
			categorys = HttpUtils2.prefs.getString("hotCategory",
					"{\"apptuijian0\":\"侦探推理-推理漫画\", \"apptuijian1\":\"谜语大全-看图猜谜\","
							+ "\"apptuijian2\":\"侦探推理-恐怖推理\",\"apptuijian3\":\"知识百科-生活百科\",\"apptuijian4\":\"侦探推理-短篇推理\",\"apptuijian5\":\"脑筋急转弯\"}");
			if (TextUtils.isEmpty(categorys)) {// 上一次查询结果仍为空：使用硬编码的默认推荐分类
				categorys = "{\"apptuijian0\":\"" + mainActivity.getString(R.string.str_2263)
						+ "\",\"apptuijian1\":\"" + mainActivity.getString(R.string.str_2248)
						+ "\",\"apptuijian2\":\"" + mainActivity.getString(R.string.str_2242)
						+ "\",\"apptuijian3\":\"" + mainActivity.getString(R.string.str_2247)
						+ "\",\"apptuijian4\":\"" + mainActivity.getString(R.string.str_2249)
						+ "\",\"apptuijian5\":\"" + mainActivity.getString(R.string.str_2237) + "\"}";
			}

		}
		// 根据categorys数据来显示推荐分类，形如"apptuijian1":"分类-名称"
		tuijianContainer.removeAllViews();
		// Clearing both keeps the visible tiles and tuijianItems in the same index order when this
		// method runs again.
		tuijianItems.clear();
		// categorys is non-null here because every path above assigns a value to it.
		JSONObject object = JSON.parseObject(categorys);
		object.getString("apptuijian1");
		// Keys are read from apptuijian1 upward and reading stops at the first missing key, so
		// apptuijian0 is never shown and entries after a gap are dropped; with keys 0 to 5, five
		// items are added.
		int i = 1;
		String apptuijian = "apptuijian1";
		while (object.getString(apptuijian) != null) {
			tuijianItems.add(object.getString(apptuijian));
			i++;
			apptuijian = StringBuilderUtils.concat("apptuijian", i);
		}

		// One listener instance serves every recommended tile; the tag set below carries each
		// tile's index.
		CategoryClickListener listener = new CategoryClickListener(this, 1);
		for (int j = 0; j < tuijianItems.size(); j++) {
			View childView = View.inflate(context, R.layout.item_hot_category, null);
			LinearLayout childLayout = (LinearLayout) childView.findViewById(R.id.ll_hot_category_in);
			// The text before the first dash picks the background; an entry with no dash compares
			// its whole text.
			String text = tuijianItems.get(j).split("-")[0];
			int[] ints = null;

			// 按分类名选择背景图
			if ("精选题目".equals(text)) {
				// Simplified and traditional names map to the same image pairs. The tuili images
				// are shared by two names, and the math and juece tiles use an icon_*_press image
				// for the pressed state.
				ints = new int[] { R.drawable.bg_jingxuan, R.drawable.bg_jingxuan_press };
			} else if ("侦探推理".equals(text)) {
				ints = new int[] { R.drawable.bg_tuili, R.drawable.bg_tuili_press };
			} else if ("逻辑思维".equals(text)) {
				ints = new int[] { R.drawable.bg_tuili, R.drawable.bg_tuili_press };
			} else if ("谜语大全".equals(text)) {
				ints = new int[] { R.drawable.bg_miyu, R.drawable.bg_miyu_press };
			} else if ("脑筋急转弯".equals(text)) {
				ints = new int[] { R.drawable.bg_jizhuanwan, R.drawable.bg_jizhuanwan_press };
			} else if ("趣味益智".equals(text)) {
				ints = new int[] { R.drawable.bg_yizhi, R.drawable.bg_yizhi_press };
			} else if ("图形视觉".equals(text)) {
				ints = new int[] { R.drawable.bg_tuxing, R.drawable.bg_tuxing_press };
			} else if ("数学天地".equals(text)) {
				ints = new int[] { R.drawable.bg_math, R.drawable.icon_math_press };
			} else if ("知识百科".equals(text)) {
				ints = new int[] { R.drawable.bg_baike, R.drawable.bg_baike_press };
			} else if ("决策判断".equals(text)) {
				ints = new int[] { R.drawable.bg_juece, R.drawable.icon_juece_press };

			} else if ("精選題目".equals(text)) {
				ints = new int[] { R.drawable.bg_jingxuan, R.drawable.bg_jingxuan_press };
			} else if ("偵探推理".equals(text)) {
				ints = new int[] { R.drawable.bg_tuili, R.drawable.bg_tuili_press };
			} else if ("邏輯思維".equals(text)) {
				ints = new int[] { R.drawable.bg_tuili, R.drawable.bg_tuili_press };
			} else if ("謎語大全".equals(text)) {
				ints = new int[] { R.drawable.bg_miyu, R.drawable.bg_miyu_press };
			} else if ("腦筋急轉彎".equals(text)) {
				ints = new int[] { R.drawable.bg_jizhuanwan, R.drawable.bg_jizhuanwan_press };
			} else if ("趣味益智".equals(text)) {
				ints = new int[] { R.drawable.bg_yizhi, R.drawable.bg_yizhi_press };
			} else if ("圖形視覺".equals(text)) {
				ints = new int[] { R.drawable.bg_tuxing, R.drawable.bg_tuxing_press };
			} else if ("數學天地".equals(text)) {
				ints = new int[] { R.drawable.bg_math, R.drawable.icon_math_press };
			} else if ("知識百科".equals(text)) {
				ints = new int[] { R.drawable.bg_baike, R.drawable.bg_baike_press };
			} else if ("決策判斷".equals(text)) {
				ints = new int[] { R.drawable.bg_juece, R.drawable.icon_juece_press };
			}

			// A name outside the list leaves back null, so that tile gets no background.
			StateListDrawable back = null;
			if (ints != null) {
				back = ToastUtil.createStateDrawable(ints[0], ints[1], ints[1], 180);
			}
			childLayout.setBackgroundDrawable(back);
			childLayout.setClickable(true);
			TextView center = (TextView) childLayout.findViewById(R.id.tv_category_name);
			ImageView icon = (ImageView) childLayout.findViewById(R.id.iv_category_icon);
			Bitmap bitmap = null;
			// An entry with a dash shows the text after the first dash as its label and also uses
			// it to load the icon. For example, A-B shows B, and A-B-C also shows B.
			if (tuijianItems.get(j).contains("-")) {// 含有-的可分类型
				center.setText(tuijianItems.get(j).split("-")[1]);// 标签显示
				bitmap = ToastUtil.loadBitmap(tuijianItems.get(j).split("-")[1]);
				icon.setImageBitmap(bitmap);
			} else {
				center.setText(tuijianItems.get(j));

				// 获取图标
				bitmap = ToastUtil.loadBitmap(tuijianItems.get(j));
				icon.setImageBitmap(bitmap);
			}

			childLayout.setOnClickListener(listener);

			// The tag is the entry's position in tuijianItems, so a click can be matched back to
			// its entry.
			childLayout.setTag(j);
			tuijianContainer.addView(childView);
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		BaseActivity context = this.context;
		// 搜索和账户没有统计和默认传值
		if (v.getId() == R.id.ll_add_ques) {// 账户
			// Guests are sent to phone registration with addAccount set to true instead of to the
			// account screen.
			if (AppConstants.isGuest) {
				intent = new Intent(context, RegisterPhoneActivity.class);
				intent.putExtra("addAccount", true);
				context.startActivity(intent);
			} else {
				LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
				String selectedcountString = null;
				if (loginUserInfo == null) {
					// When there is no login, the string 10 is passed to normalizeExp.
					selectedcountString = "10";
				} else {
					selectedcountString = loginUserInfo.getExp();
				}
				selectedcountString = FreeDateChecker.normalizeExp(selectedcountString);

				if (!TextUtils.isEmpty(selectedcountString)) {
					Integer.valueOf(selectedcountString);
				}
				AppHelper.launch(mainActivity, ManagerQuesActivity.class, false);
			}
			// Returning here keeps account clicks out of the analytics event below.
			return;
		}
		if (v.getId() == R.id.iv_search) {// 搜索
			// Search follows the same guest rule as the account entry.
			if (AppConstants.isGuest) {
				intent = new Intent(context, RegisterPhoneActivity.class);
				intent.putExtra("addAccount", true);
				context.startActivity(intent);
			} else {
				Pattern p = SearchAllActivity2.REDEEM_CODE_PATTERN;
				intent = new Intent(context, SearchAllActivity2.class);
				context.startActivity(intent);
			}
			return;
		}

		// Only the twelve tile ids add a quesType entry; any other id would send the event with an
		// empty map.
		HashMap<String, String> map = new HashMap<String, String>();
		switch (v.getId()) {
		case R.id.rl_question_category1:
			map.put("quesType", "meiyuejingxuan");
			break;
		case R.id.rl_question_category2:
			map.put("quesType", "zhentantuili");
			break;
		case R.id.rl_question_category3:
			map.put("quesType", "luojisiwei");
			break;
		case R.id.rl_question_category4:
			map.put("quesType", "miyvdaquan");
			break;
		case R.id.rl_question_category5:
			map.put("quesType", "naojinjizhuanwan");
			break;
		case R.id.rl_question_category6:
			map.put("quesType", "qvweiyizhi");
			break;
		case R.id.rl_question_category7:
			map.put("quesType", "tuxingshijue");
			break;
		case R.id.rl_question_category8:
			map.put("quesType", "shuxuetiandi");
			break;
		case R.id.rl_question_category9:
			map.put("quesType", "zhishibaike");
			break;
		case R.id.rl_question_category10:
			map.put("quesType", "juecepanduan");
			break;
		case R.id.rl_question_category11:
			map.put("quesType", "qipaishijie");
			break;
		case R.id.rl_question_category12:
			map.put("quesType", "duiliandaquan");
			break;
		default:
			break;
		}
		// Every tile click sends the same event name with the event value 3333.
		MobclickAgent.onEventValue(mainActivity, "33iq_ques_type", map, 3333);

		// A linear search over categoryIds. For example, rl_question_category3 gives index 2,
		// which also picks question_catory_3 from categoryColors.
		int categoryIndex = -1;// 找到分类序号
		for (int i = 0; i < categoryIds.length; i++) {
			if (categoryIds[i] == v.getId()) {
				categoryIndex = i;
				break;
			}
		}
		// The index stays -1 only for ids that are not in categoryIds, and those clicks open
		// nothing.
		if (categoryIndex != -1) {// 找到分类索引号
			// check free date
			LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
			// The free-date check runs when there is no login or the login type is guest; other
			// users skip it.
			if (loginUserInfo != null) {// 有userInfo对象
				if (TextUtils.equals(loginUserInfo.getType(), "guest")) {
					FreeDateChecker.checkFreeDate(context);
				}
			} else {// Null 为空
				FreeDateChecker.checkFreeDate(context);
			}

			// 打开分类
			intent = new Intent(context, AnswerQuestionActivity.class);
			// The activity receives the zero-based index and the color resource id, not a resolved
			// color value.
			intent.putExtra("category", categoryIndex);
			intent.putExtra("colorId", categoryColors[categoryIndex]);
			context.startActivity(intent);
		}
	}

}
