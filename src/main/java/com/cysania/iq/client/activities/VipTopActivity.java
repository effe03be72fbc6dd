/*
 * Shows a ranking screen and a question-list screen in one activity, switched by showPanel.
 * initView builds the views and seven tabs. initData then creates the two backing lists and calls
 * loadData, which uses topProgress from initView, so initView has to run first. loadTop shows any
 * cached ranking JSON, then requests fresh data; showTop parses it into vipTopRoot and fills the
 * rank header, the list, one tab's visibility and the rules footer. switchSeason resets paging and
 * calls loadQuestions; showRenewPanel replaces the question list with a membership notice and one
 * action button.
 */
package com.cysania.iq.client.activities;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.VipTopRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;

import java.util.ArrayList;

public class VipTopActivity extends BaseActivity {

	public LinearLayout topContentLayout;  // 排行榜整体内容区
	public LinearLayout myRankLayout;      // 当前用户排名信息
	public TextView myRankText;            // 当前用户排名
	public TextView myScoreText;           // 当前用户积分
	public ListView rankListView;          // 排行榜列表
	public View rulesFooterView;           // 排行榜底部提示（FooterView，跟随列表滚动）
	public View emptyTopView;              // 排行榜无数据提示

	public View questionContainer;         // 题目列表容器
	public ListView questionListView;      // 题目列表
	public View footerView;                // 题目列表页脚（加载更多）
	public CircularProgressView footerProgress; // 页脚加载进度
	public TextView footerText;            // 页脚加载提示

	public View noticeView;               // 无权限提示区
	public TextView noticeText;           // 无权限提示文字
	public LinearLayout actionButtonLayout; // 操作按钮区（挑战测试/续费OTF）
	public View expiredView;

	public CircularProgressView topProgress; // 排行榜加载进度
	public LinearLayout seasonTabLayout;   // Tab栏

	public Button backButton;              // 标题栏按钮

	public ArrayList topItems;            // 排行榜数据列表
	public ArrayList questionItems;       // 题目数据列表
	public VipTopAdapter topAdapter;      // 排行榜适配器
	public VipTopAdapter questionAdapter; // 题目列表适配器

	/**
	 * Set by showTop from each parse that does not throw, so it can become null when parsing
	 * yields nothing. showRenewPanel reads its counts from here and falls back to fixed defaults
	 * while it is null.
	 */
	public VipTopRoot vipTopRoot;         // 排行榜接口返回的完整数据
	public PopupWindow popupWindow;
	public String topTag = "";
	/**
	 * Sent as the type query parameter of the question request. switchSeason compares against it
	 * to skip reloading a season that already has rows.
	 */
	public String currentSeason = "";     // 当前选中的赛季
	/**
	 * Reset to 1 by switchSeason whenever the season changes.
	 */
	public int currentPage = 1;           // 当前题目页码
	/**
	 * loadQuestions sets it to true; switchSeason and showRenewPanel clear it.
	 */
	public boolean loading;               // 是否正在加载题目

	public String lastTag = "";
	public String pendingTab = "";
	public String pendingPath;

	/**
	 * Only picks which tab gets the highlight color in initView; it loads no data by itself.
	 */
	public static final int DEFAULT_TAB = 0;

	// ========== 生命周期 ==========

	@Override
	public final void readIntent() {
	}

	@Override
	public final void initData() {
		topItems = new ArrayList();
		questionItems = new ArrayList();
		loadData();
	}

	/**
	 * The ranking always loads with an empty season tag. Only a showTab extra of "now" or "last"
	 * also opens the question panel and loads that season; any other value leaves the ranking
	 * panel showing.
	 */
	public final void loadData() {
		loadTop("");
		// 支持从外部指定进入 showTab
		String showTab = getIntent().getStringExtra("showTab");
		if ("now".equals(showTab) || "last".equals(showTab)) {
			showPanel(1);
			switchSeason(showTab);
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_viptop);

		// 标题栏
		View titleLayout = findViewById(R.id.title);
		((android.widget.TextView) titleLayout.findViewById(R.id.title_title)).setText(getString(R.string.viptop));
		titleLayout.findViewById(R.id.write).setVisibility(View.VISIBLE);
		titleLayout.findViewById(R.id.write).setOnClickListener(new VipTopClickListener(this, 0));
		backButton = ((Button) titleLayout.findViewById(R.id.back));
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(getString(R.string.viptop_return));
		backButton.setOnClickListener(new VipTopClickListener(this, 1));

		// 排行榜整体内容区
		topContentLayout = (LinearLayout) findViewById(R.id.top_contentlayout);

		// 排行榜
		myRankLayout = (LinearLayout) findViewById(R.id.myranklayout);
		myRankText = (TextView) findViewById(R.id.myRank);
		myScoreText = (TextView) findViewById(R.id.myScore);
		rankListView = (ListView) findViewById(R.id.rankinglist);
		emptyTopView = findViewById(R.id.emptytop);

		// 排行榜底部提示（FooterView，跟随列表一起滚动）
		rulesFooterView = View.inflate(this, R.layout.footer_viptop_rules, null);
		// Passing false makes the rules footer non-selectable. Adding it here, before showTop
		// first calls setAdapter, keeps the footer attached to the list from the start.
		rankListView.addFooterView(rulesFooterView, null, false);
		questionContainer = findViewById(R.id.questionListLayout); // 题目列表
		questionListView = (ListView) findViewById(R.id.questionList);
		noticeView = findViewById(R.id.noticeLayout);               // 无权限提示
		noticeText = (TextView) findViewById(R.id.noticeText);
		actionButtonLayout = (LinearLayout) findViewById(R.id.actionButtonLayout);
		expiredView = findViewById(R.id.expiredLayout);
		footerView = View.inflate(this, R.layout.footer_score_log, null);
		footerProgress = (CircularProgressView) footerView
				.findViewById(R.id.loading_progress);
		footerText = (TextView) footerView
				.findViewById(R.id.footText);
		// The footer is added once and only hidden, so loadQuestions can show it for pages after
		// the first without adding it again.
		questionListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		questionListView.setOnScrollListener(new ScrollDispatcher(22, this));
		questionListView.setOnItemClickListener(new VipTopItemClickListener(this));

		// Tab切换
		topProgress = (CircularProgressView) findViewById(R.id.top_progress);
		seasonTabLayout = (LinearLayout) findViewById(R.id.season_tab_layout);
		String now = getString(R.string.viptop_now);
		String last = getString(R.string.viptop_last);
		String vipTop = getString(R.string.viptop_vip);
		String personal = getString(R.string.viptop_personal);
		String user = getString(R.string.viptop_user);
		String free = getString(R.string.viptop_free);
		String rankTab = getString(R.string.viptop_tab_ranking);
		// Tab order sets each tab's index for VipTopTabClickListener. showTop hides or shows child
		// index 3, which is the viptop_personal tab added from this array.
		String[] tabNames = {now, last, vipTop, personal, user, free, rankTab};
		boolean isNight = HttpUtils2.isNightMode();
		// Clearing first means a repeat of initView does not stack a second row of tabs.
		seasonTabLayout.removeAllViews();
		for (int ti = 0; ti < tabNames.length; ti++) {
			TextView tv = new TextView(this);
			tv.setText(tabNames[ti]);
			tv.setTextSize(14);
			tv.setPadding(20, 0, 20, 0);
			tv.setGravity(android.view.Gravity.CENTER);
			tv.setSingleLine(true);
			// 默认第一个Tab高亮
			tv.setTextColor(ti == DEFAULT_TAB ? 0xFF17A7FF : (isNight ? 0xFF888888 : 0xFF757575));
			tv.setOnClickListener(new VipTopTabClickListener(this, ti));
			seasonTabLayout.addView(tv);
		}
	}

	// ========== 数据加载 ==========

	/**
	 * 加载排行榜数据
	 */
	public final void loadTop(final String tag) {
		topProgress.setVisibility(CircularProgressView.VISIBLE);
		String cacheKey = "viptop_".concat(tag);
		// Cached JSON is read only for the empty tag, whose key is "viptop_". Cached data goes
		// straight to showTop, so the screen fills before the request returns.
		if (TextUtils.isEmpty(tag)) {
			String cached = CacheUtils.getString(BitmapHelper.context, cacheKey, false);
			if (cached != null) showTop(cached);
		}
		// The success callback receives the cache key and the error callback receives the raw tag.
		VipTopCallback callback = new VipTopCallback(this, cacheKey);
		VipTopCallback errorCallback = new VipTopCallback(this, tag);
		// charset is a static field on ApiClient shared by every caller, so it is set immediately
		// before each request.
		ApiClient.charset = "gbk";
		ApiClient.getRequest("/vip/top/?p=1&season=".concat(tag),
				callback,
				errorCallback);
	}

	public final void showTop(String json) {
		try {
			vipTopRoot = JSON.parseObject(json, VipTopRoot.class);
		} catch (Exception e) {
			topProgress.setVisibility(CircularProgressView.GONE);
			return;
		}
		if (vipTopRoot == null || !"success".equals(vipTopRoot.getStatus())) {
			topProgress.setVisibility(CircularProgressView.GONE);
			emptyTopView.setVisibility(View.VISIBLE);
			return;
		}
		topProgress.setVisibility(CircularProgressView.GONE);

		// Only the exact string "1" counts as true. A missing or any other value hides the tab at
		// index 3.
		boolean canAddQuestion = "1".equals(vipTopRoot.getHasAnswerVipQuestion());

		// 当前用户排名信息
		View myRankTitle = findViewById(R.id.myranktitle);
		// An empty or null rank hides both the rank row and its title. The title is null-checked
		// because it is looked up here and not held in a field.
		if (!TextUtils.isEmpty(vipTopRoot.getVipTopMyRank())) {
			myRankLayout.setVisibility(View.VISIBLE);
			if (myRankTitle != null) myRankTitle.setVisibility(View.VISIBLE);
			myRankText.setText(getString(R.string.viptop_myrank) + vipTopRoot.getVipTopMyRank());
			myScoreText.setText(getString(R.string.viptop_myscore) + vipTopRoot.getVipTopMyScore());
		} else {
			myRankLayout.setVisibility(View.GONE);
			if (myRankTitle != null) myRankTitle.setVisibility(View.GONE);
		}

		// 第4个Tab根据 hasAnswerVipQuestion 显示/隐藏
		View userTab = seasonTabLayout.getChildAt(3);
		if (userTab != null) {
			userTab.setVisibility(canAddQuestion ? View.VISIBLE : View.GONE);
		}

		// 排行榜列表
		if (vipTopRoot.getVipTop() != null && !vipTopRoot.getVipTop().isEmpty()) {
			topItems.clear();
			topItems.addAll(vipTopRoot.getVipTop());
			if (topAdapter == null) {
				topAdapter = new VipTopAdapter(this, 1);
				rankListView.setAdapter(topAdapter);
			} else {
				topAdapter.notifyDataSetChanged();
			}
			emptyTopView.setVisibility(View.GONE);
			rankListView.setVisibility(View.VISIBLE);
		} else {
			emptyTopView.setVisibility(View.VISIBLE);
			rankListView.setVisibility(View.GONE);
		}

		// 更新底部提示数据
		if (rulesFooterView != null) {
			// Each server value falls back to the literal shown when it is null or empty. For
			// example, a missing right-answer score makes the first highlighted number in the
			// fourth rule read "3".
			String rightScore = valueOrDefault(vipTopRoot.getViptop_rightscore(), "3");
			String wrongScore = valueOrDefault(vipTopRoot.getViptop_wrongscore(), "1");
			String addScore = valueOrDefault(vipTopRoot.getViptop_addqscore(), "5");
			String rewardScore = valueOrDefault(vipTopRoot.getViptop_rewardscore(), "5");
			String rankNum = valueOrDefault(vipTopRoot.getRankNum(), "100");
			String vipCount = valueOrDefault(vipTopRoot.getViptop_allrank(), "10000");
			String topCount = valueOrDefault(vipTopRoot.getViptop_lastmonthrank(), "2000");
			String matchTime = valueOrDefault(vipTopRoot.getMatchtime(), "7");
			String seasonNow = valueOrDefault(vipTopRoot.getSeasonNow(), "1");
			String timeEnd = valueOrDefault(vipTopRoot.getTimeend(), "2025-12-31");

			TextView tv1 = (TextView) rulesFooterView.findViewById(R.id.viptop_text1);
			// Each footer text view is null-checked, so a layout without one of these ids just
			// skips that rule.
			if (tv1 != null) tv1.setText(buildHighlightedText(
					"1、巅峰推理顾名思义将汇聚33IQ众多高手一起答题比赛，只有以下用户才能参加：\n"
					+ "a、OTF会员\n"
					+ "b、总排名前", vipCount, "名用户\nc、上月排名前", topCount, "名用户"));

			TextView tv2 = (TextView) rulesFooterView.findViewById(R.id.viptop_text2);
			if (tv2 != null) tv2.setText(buildHighlightedText(
					"2、巅峰推理会指定时间公布题目，玩家限时内", matchTime, "天提交自己的答案，"
					+ "限时结束后，系统会批复所有人的回答并公布答案，答对的用户将获得积分奖励，系统根据获得积分多少将对所有巅峰玩家进行排序，"
					+ "巅峰排名第一将是33IQ至高荣誉！"));

			TextView tv3 = (TextView) rulesFooterView.findViewById(R.id.viptop_text3);
			if (tv3 != null) tv3.setText(buildHighlightedText(
					"3、本排名只显示前", rankNum, "名。"));

			TextView tv4 = (TextView) rulesFooterView.findViewById(R.id.viptop_text4);
			if (tv4 != null) tv4.setText(buildHighlightedText(
					"4、答对一题奖励", rightScore, "巅峰积分，答错一题扣除", wrongScore,
					"巅峰积分，出一题奖励", addScore, "巅峰积分。\n出题规则详见：如何发布巅峰推理题"));

			TextView tv5 = (TextView) rulesFooterView.findViewById(R.id.viptop_text5);
			if (tv5 != null) tv5.setText(buildHighlightedText(
					"5、比赛期间回答任意一题奖励", rewardScore, "学识。答案公布后查看任意一题解析将根据题目难度需要花费相应学识（包括付费会员）。"));

			TextView tv6 = (TextView) rulesFooterView.findViewById(R.id.viptop_text6);
			if (tv6 != null) tv6.setText(buildHighlightedText(
					"7、巅峰推理", "S" + seasonNow, "赛季将于", timeEnd, "结束。"));
		}
	}

	/**
	 * 构建高亮文本（偶数位为普通文本，奇数位为高亮文本）
	 */
	public static SpannableString buildHighlightedText(String... parts) {
		// Parts are joined in order, and every odd-index part is colored amber. For ("3、本排名只显示前",
		// "100", "名。"), the first part is 9 characters long, so the span covers 9 to 12, exactly
		// over "100". With an odd number of parts, the last part stays plain.
		StringBuilder sb = new StringBuilder();
		for (String p : parts) sb.append(p);
		SpannableString ss = new SpannableString(sb.toString());
		int pos = 0;
		for (int i = 1; i < parts.length; i += 2) {
			pos += parts[i - 1].length();
			ss.setSpan(new ForegroundColorSpan(0xFFF59E0B), pos,
					pos + parts[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			pos += parts[i].length();
		}
		return ss;
	}

	/**
	 * Both null and "" return def. For example, ("", "3") gives "3", and ("7", "3") gives "7".
	 */
	public static String valueOrDefault(String val, String def) {
		return TextUtils.isEmpty(val) ? def : val;
	}

	// ========== 题目列表 ==========

	/**
	 * 加载题目列表
	 */
	public final void loadQuestions(final int page) {
		loading = true;
		// Only page varies between requests for one season; the page size is fixed at 24.
		String url = "/vip/listquestion/?p=1&type=" + currentSeason + "&page=" + page + "&pagesize=24";

		// Page 1 shows a centered spinner inside questionContainer, which must be a FrameLayout
		// for the cast to succeed. Any earlier spinner with the same tag is removed first so
		// spinners do not pile up. Later pages use the list footer instead.
		if (page == 1) {
			// 首次加载显示 loading
			FrameLayout fl = (FrameLayout) questionContainer;
			View oldProgress = fl.findViewWithTag("ques_progress");
			if (oldProgress != null) fl.removeView(oldProgress);

			CircularProgressView progress = new CircularProgressView(this);
			progress.setTag("ques_progress");
			progress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
			progress.setIndeterminate(true);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(80, 80);
			lp.gravity = android.view.Gravity.CENTER;
			fl.addView(progress, lp);
			progress.startAnimation();
		} else {
			footerView.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(android.widget.ProgressBar.VISIBLE);
			footerText.setVisibility(View.GONE);
		}

		VipTopQuestionCallback callback = new VipTopQuestionCallback(this, page);
		VipTopQuestionCallback errorCallback = new VipTopQuestionCallback(this, page);
		ApiClient.charset = "gbk";
		ApiClient.getRequest(url,
				callback,
				errorCallback);
	}

	public final void switchSeason(String season) {
		// The same season is reloaded only when it has no rows yet. This lets a failed or empty
		// first load be retried by choosing the tab again.
		if (season.equals(currentSeason) && !questionItems.isEmpty()) return;
		currentSeason = season;
		currentPage = 1;
		questionItems.clear();
		// Notifying after the clear removes the old season's rows before the new request returns.
		if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
		expiredView.setVisibility(View.GONE);
		noticeView.setVisibility(View.GONE);
		questionListView.setVisibility(View.VISIBLE);
		loading = false;
		loadQuestions(1);
	}

	/**
	 * 显示续费/挑战面板
	 */
	public final void showRenewPanel(String vipTopExpired, String addQuestionExpired) {
		// 清除 loading 进度
		FrameLayout fl = (FrameLayout) questionContainer;
		// This removes the page-1 spinner that loadQuestions adds, because this panel replaces the
		// list and would otherwise leave the spinner running over it.
		View oldProgress = fl.findViewWithTag("ques_progress");
		if (oldProgress != null) fl.removeView(oldProgress);
		loading = false;
		questionItems.clear();
		if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
		expiredView.setVisibility(View.GONE);
		noticeView.setVisibility(View.VISIBLE);
		questionListView.setVisibility(View.GONE);

		// 提示文字（从排行榜数据读取人数）
		String allRank = "10000", topRank = "2000";
		if (vipTopRoot != null) {
			allRank = valueOrDefault(vipTopRoot.getViptop_allrank(), "10000");
			topRank = valueOrDefault(vipTopRoot.getViptop_lastmonthrank(), "2000");
		}
		String noticeInfo = getString(R.string.noticeinfo)
				+ "\n1、OTF会员\n2、总排名前" + allRank + "名用户\n3、上月排名前" + topRank + "名用户";
		// Any non-empty vipTopExpired counts as expired. The expiry text then shows
		// addQuestionExpired as the date, and the button switches to renewal with listener action
		// 3 instead of 2.
		boolean isExpired = !TextUtils.isEmpty(vipTopExpired);
		if (isExpired) {
			noticeInfo += "\n\n您的OTF会员已于" + addQuestionExpired + "到期，请您及时续费。";
		}
		noticeText.setText(noticeInfo);

		// 按钮
		actionButtonLayout.removeAllViews();
		Button btn = new Button(this);
		btn.setText(isExpired ? "续费OTF会员" : "挑战OTF测试");
		btn.setTextColor(0xFFFFFFFF);
		btn.setTextSize(15);
		btn.setAllCaps(false);
		btn.setGravity(android.view.Gravity.CENTER);
		// Sizes are dp values converted to pixels and rounded. At density 2.0, the padding is 56
		// by 28 px, the minimum height is 96 px and the corner radius is 16 px.
		float density = getResources().getDisplayMetrics().density;
		int ph = (int)(28 * density + 0.5f);
		int pv = (int)(14 * density + 0.5f);
		int minH = (int)(48 * density + 0.5f);
		// 正常态
		GradientDrawable normalBg = new GradientDrawable();
		normalBg.setShape(GradientDrawable.RECTANGLE);
		normalBg.setCornerRadius((int)(8 * density + 0.5f));
		normalBg.setColor(0xFF17A7FF);
		// 按下态
		GradientDrawable pressedBg = new GradientDrawable();
		pressedBg.setShape(GradientDrawable.RECTANGLE);
		pressedBg.setCornerRadius((int)(8 * density + 0.5f));
		pressedBg.setColor(0xFF1493D3);
		StateListDrawable bg = new StateListDrawable();
		// The pressed state must come first, because the first matching state set wins and the
		// empty set matches every state.
		bg.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
		bg.addState(new int[]{}, normalBg);
		btn.setBackgroundDrawable(bg);
		btn.setMinHeight(minH);
		btn.setPadding(ph, pv, ph, pv);
		if (TextUtils.isEmpty(vipTopExpired)) {
			btn.setOnClickListener(new VipTopClickListener(this, 2));
		} else {
			btn.setOnClickListener(new VipTopClickListener(this, 3));
		}
		actionButtonLayout.addView(btn);
	}

	// ========== 其他方法 ==========

	/**
	 * 切换面板显示
	 * @param panel 0=排行榜，1=题目列表
	 */
	public final void showPanel(int panel) {
		// 0 shows the ranking with the back button. Any other value shows the question list and
		// hides the back button.
		if (panel == 0) {
			// 排行榜
			topContentLayout.setVisibility(View.VISIBLE);
			questionContainer.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		} else {
			// 题目列表
			topContentLayout.setVisibility(View.GONE);
			questionContainer.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
		}
	}

}
