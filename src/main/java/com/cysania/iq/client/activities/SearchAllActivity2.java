/*
 * Runs the same four-page search as the action-bar screen, but from an EditText with its own
 * search and clear buttons and a hot-words panel filled by a request made in initView. initView
 * builds everything, including the history list, its footer and searchPages (index 0 questions, 1
 * topic, 2 group, 3 user). search sends text that matches REDEEM_CODE_PATTERN to redeemCode. Any
 * other text hides the history, hot words and footer, feeds every page and rewrites stored
 * history. runSearch does the same for callers holding the activity, and onDestroyHook closes the
 * history store's database.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseView;
import compat.ColorUtils;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.SearchFragment;
import com.cysania.iq.client.base.impl.SearchResultPage;
import com.cysania.iq.client.base.impl.TopicSearchController;
import com.cysania.iq.client.base.impl.UserSearchController;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import history.HistoryStore;
import app.util4.KeyboardUtils;
import layout.LayoutUtil;
import app.net2.HttpUtils2;
import prefs.PrefUtils;
import app.text.watcher.TextWatcherDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAllActivity2 extends BaseActivity {

	/**
	 * Topic and group tabs are hidden in initView, so only the user and questions tabs stay
	 * visible.
	 */
	public RadioButton topicTab,userTab,groupTab,questionsTab;
	public int screenWidth;
	public View tabBar;
	public ImageView searchButton,clearButton;
	public EditText searchInput;
	public ArrayList searchPages;
	public ViewPager resultPager;
	public CircularProgressView progressView;
	public FrameLayout resultContainer;
	public LinearLayout hotWordsContainer;

	public ListView resultList;
	public ActivityListAdapter adapter;
	public List searchHistory;
	public HistoryStore historyStore;
	public boolean searchStarted = false;

	public TextView hintTextOne,hintTextTwo,hintTextThree,hintTextFour,hintTextFive,hintTextSix,hintTextSeven,hintTextEight,hintTextNine,hintTextTen;

	public Button footerButton;
	public boolean redeemPending = false;
	public static final Pattern REDEEM_CODE_PATTERN = Pattern.compile("^[A-Z0-9]{8,10}$");

	@Override
	public final void initData() {

	}

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initView() {
		// The layout is set first because every findViewById below depends on it.
		setContentView(R.layout.activity_search_all2);

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

		searchInput = (EditText) findViewById(R.id.search_input);
		KeyboardUtils.setupKeyboard(searchInput);
		searchButton = (ImageView) findViewById(R.id.button_search);
		clearButton = (ImageView) findViewById(R.id.button_clear);
		searchButton.setOnClickListener(new SearchClickListener(this,0));
		clearButton.setOnClickListener(new SearchClickListener(this,1));
		
		hotWordsContainer = (LinearLayout) findViewById(R.id.search_hot_words);

		//添加热搜词汇
		MultiResultCallback hotWordsCallback = new MultiResultCallback(6, this);
		UserInfoCallback errorCallback = new UserInfoCallback(28);
		// encoding is a static field of HttpUtils2, so the value set here is shared with any later
		// request that reads it.
		HttpUtils2.encoding = "gbk";
		// The request is only queued, so hotWordsCallback fills the panel later; initView does not
		// wait for it.
		HttpUtils2.addReqToQueue("/app/getsearchhot/", hotWordsCallback, errorCallback);
		// 夜间模式处理
		if (PrefUtils.getBooleanPref("toggleViewNight", false)) {
			searchInput.setHint(Html.fromHtml("<font color = #7D7D7D>搜索 #题号 可直达题目</font>"));
			clearButton.setImageResource(R.drawable.icon_delete_dark);
		} else {
			searchInput.setHint(Html.fromHtml("<font color = #96d7fd>搜索 #题号 可直达题目</font>"));
			clearButton.setImageResource(R.drawable.icon_delete_white);
		}

		// 搜索框获取焦点
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this,1));


		searchInput.addTextChangedListener(new TextWatcherDispatcher(this,13));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this,3));

		topicTab = (RadioButton) findViewById(R.id.rb_topic);
		// Hiding these tabs leaves all four pages in the pager; only the tab buttons disappear.
		topicTab.setVisibility(View.GONE);
		groupTab = (RadioButton) findViewById(R.id.rb_group);
		groupTab.setVisibility(View.GONE);
		userTab = (RadioButton) findViewById(R.id.rb_user);
		questionsTab = (RadioButton) findViewById(R.id.rb_question);

		tabBar = findViewById(R.id.search_tab_cursor);
		resultPager = (ViewPager) findViewById(R.id.search_result_pager);
		resultList = (ListView) findViewById(R.id.history_list);

		resultContainer = (FrameLayout) findViewById(R.id.result);
		progressView = (CircularProgressView) findViewById(R.id.progress);
		progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		progressView.setVisibility(View.GONE);
		resultContainer.setVisibility(View.GONE);
		// 历史记录显示
		historyStore = new HistoryStore(BaseApplication.instance);
		// History is loaded before the footer check below, which shows the footer only with at
		// least one entry.
		refreshHistory();
		resultList.setVisibility(View.VISIBLE);
		adapter = new ActivityListAdapter(16, this);
		footerButton = new Button(this);
		footerButton.setText(getString(R.string.str_811));
		footerButton.setGravity(Gravity.CENTER);
		footerButton.setVisibility(View.GONE);
		footerButton.setTextSize(16f);
		if (PrefUtils.getBooleanPref("toggleViewNight", false)){
			footerButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selector_popwindow_night));
		}else{
			footerButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selector_popwindow_light));
		}
		// 不同主题下footerButton使用不同的背景
		if(PrefUtils.getBooleanPref("toggleViewNight", false)){
			footerButton.setBackground(getResources().getDrawable(R.drawable.selector_popwindow_night));
		}else{
			footerButton.setBackground(getResources().getDrawable(R.drawable.selector_popwindow_light));
		}
		footerButton.setTextColor(getResources().getColor(R.color.p11_history_footer_text));
		if (searchHistory != null && searchHistory.size() > 0)
			footerButton.setVisibility(View.VISIBLE);
		// The footer is added before setAdapter, because older Android versions allowed footers
		// only before an adapter was set.
		resultList.addFooterView(footerButton);
		resultList.setAdapter(adapter);
		footerButton.setOnClickListener(new SearchClickListener(this,2));
		resultList.setOnItemClickListener(new ActivityItemClickListener(this, 22));

		// The add order fixes the indices that search, runSearch and the pager adapter use.
		searchPages = new ArrayList();
		searchPages.add(new SearchResultPage(this));
		searchPages.add(new TopicSearchController(this));
		searchPages.add(new SearchFragment(this));
		searchPages.add(new UserSearchController(this));
		resultPager.setAdapter(new MultiPageAdapter(9, this));
		resultPager.setOnPageChangeListener(new PageChangeListener(this, 8));
		topicTab.setOnClickListener(new SearchClickListener(this,3));
		groupTab.setOnClickListener(new SearchClickListener(this,3));
		questionsTab.setOnClickListener(new SearchClickListener(this,3));
		userTab.setOnClickListener(new SearchClickListener(this,3));
		// Two visible tabs share the width, so a 1080-pixel screen gives a 540-pixel cursor.
		LayoutUtil.setWidth(tabBar, screenWidth / 2);
	}

	/**
	 * Closes the database held by historyStore when the activity is torn down; history calls after
	 * this would reach a closed connection.
	 */
	@Override
	public final void onDestroyHook() {
		// 关闭数据库连接
		historyStore.database.close();
	}

	/**
	 * Static form of search for callers holding the activity: no redeem check and no change to
	 * searchInput, and history is reloaded before the duplicate scan.
	 */
	public static void runSearch(SearchAllActivity2 searchAllActivity, String s) {
		searchAllActivity.progressView.setVisibility(View.VISIBLE);
		searchAllActivity.resultList.setVisibility(View.GONE);
		// The footer is removed from the list rather than only hidden; initView is where it is
		// added.
		searchAllActivity.resultList.removeFooterView(searchAllActivity.footerButton);
		searchAllActivity.hotWordsContainer.setVisibility(View.GONE);
		searchAllActivity.resultPager.setVisibility(View.VISIBLE);
		searchAllActivity.resultContainer.setVisibility(View.VISIBLE);
		((BaseView) searchAllActivity.searchPages.get(1)).update(s, "topic");
		((BaseView) searchAllActivity.searchPages.get(2)).update(s, "group");
		((BaseView) searchAllActivity.searchPages.get(3)).update(s, "user");
		((BaseView) searchAllActivity.searchPages.get(0)).update(s, "questions");
		searchAllActivity.searchStarted = true;
		searchAllActivity.refreshHistory();
		boolean duplicateRemoved = false;
		if (searchAllActivity.searchHistory != null) {
			for (int i = 0; i < searchAllActivity.searchHistory.size(); i++) {
				if (s.equals((((SearchHistory) searchAllActivity.searchHistory.get(i)).getKey()).toString())) {
					searchAllActivity.historyStore.removeHistory((((SearchHistory) searchAllActivity.searchHistory.get(i)).getId()));
					duplicateRemoved = true;
				}
			}
		}
		searchAllActivity.historyStore.addHistory(s);
		// Same cap as in search: with 6 entries loaded and no duplicate removed, index 5 is
		// removed after the add so the count stays 6.
		if (!duplicateRemoved && (searchAllActivity.searchHistory != null) && (searchAllActivity.searchHistory.size() == 6)) {
			searchAllActivity.historyStore.removeHistory(((SearchHistory) searchAllActivity.searchHistory.get(5)).getId());
		}
	}

	/**
	 * 兑换验证码
	 */
	public final void redeemCode(final String s) {
		// A call made while a request is pending returns at once, so this method starts only one
		// check at a time.
		if(redeemPending) {
			return;
		}

		redeemPending = true;
		this.progressView.setVisibility(View.VISIBLE);
		// Shows the spinner before sending; this method does not hide it again.
		HttpUtils2.queryRedeemCode("/app/checkredeem", "code", s, new RedeemCodeCallback(this, s), new RedeemCodeCallback(this, s));
	}


	/**
	 * 发起搜索
	 */
	public final void search(String s){
		//判断是否为兑换验证码
		String s1 = s.trim().toUpperCase();
		// The check uses the trimmed, upper-cased text: " ab12cd34 " becomes "AB12CD34", matches,
		// and that form goes to redeemCode. The search below still uses the unchanged s.
		Matcher matcher = REDEEM_CODE_PATTERN.matcher(s1);
		if(matcher.matches()){
			redeemCode(s1);
			return;
		}

		hotWordsContainer.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		// Removing the footer keeps it out of the list while results are shown.
		resultList.removeFooterView(footerButton);

		progressView.setVisibility(View.VISIBLE);
		resultPager.setVisibility(View.VISIBLE);
		resultContainer.setVisibility(View.VISIBLE);

		//设置searchInput显示搜索的文字,方便修改
		searchInput.setFocusable(true);
		searchInput.setText(s);

		((BaseView) searchPages.get(1)).update(s, "topic");
		((BaseView) searchPages.get(2)).update(s, "group");
		((BaseView) searchPages.get(3)).update(s, "user");
		((BaseView) searchPages.get(0)).update(s, "questions");

		// The duplicate scan uses the list from the last refreshHistory call; this method does not
		// reload it first.
		boolean duplicateRemoved = false;
		if (searchHistory != null) {
			for (int i = 0; i < searchHistory.size(); i++) {
				if (s.equals((((SearchHistory) searchHistory.get(i)).getKey()).toString())) {
					historyStore.removeHistory((((SearchHistory) searchHistory.get(i)).getId()));
					duplicateRemoved = true;
				}
			}
		}
		// Each entry whose key equals s was removed above, so a repeated search does not keep the
		// old entries beside this one.
		historyStore.addHistory(s);
		// The size is the count before this search's removals and add. At 6 with no duplicate
		// removed, entry 5 is removed so the store stays at 6.
		if (!duplicateRemoved && searchHistory != null && searchHistory.size() == 6) {
			historyStore.removeHistory((((SearchHistory) searchHistory.get(5)).getId()));
		}
	}

	/**
	 * Replaces the cached list only; the adapter is not notified here.
	 */
	public final void refreshHistory() {
		searchHistory = historyStore.loadHistory();
	}

	/**
	 * Finds the view with resourceId in the current layout, then its hot_word_text child, and sets
	 * that child's text. resourceId must name a view in the layout that contains such a child.
	 */
	public final TextView setItemText(int resourceId,String text){
		TextView textView = (TextView) findViewById(resourceId).findViewById(R.id.hot_word_text);
		textView.setText(text);
		return textView;
	}
}
