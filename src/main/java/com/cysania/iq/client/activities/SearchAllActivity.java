/*
 * Hosts an action-bar SearchView that runs one query across four result pages in a ViewPager and
 * lists past queries kept in a HistoryStore. onCreate builds the views, the history list with its
 * footer button, and searchPages, whose order (questions, topic, group, user) the tab clicks and
 * update calls depend on; onCreateOptionsMenu then attaches the SearchView. A submitted query that
 * matches REDEEM_CODE_PATTERN becomes a redeem request instead of a search. Any other submit hides
 * the keyboard, swaps the history list for the pager, updates every page and rewrites history, and
 * clearing the text swaps back.
 */
package com.cysania.iq.client.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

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
import layout.LayoutUtil;
import app.net2.HttpUtils2;
import prefs.PrefUtils;
import app.ui.ParentActivity;
import app.ui.ViewActionClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAllActivity extends ParentActivity implements
		SearchView.OnQueryTextListener, View.OnClickListener {

	/**
	 * Found in onCreate; a click moves resultPager to the page at the matching searchPages index.
	 */
	public RadioButton topicTab, userTab, groupTab, questionsTab;

	/**
	 * Display width in pixels, read in onCreate and used to size the tab cursor.
	 */
	public int screenWidth;
	public View tabBar;

	public SearchView searchView;
	/**
	 * Four BaseView pages in fixed order: index 0 questions, 1 topic, 2 group, 3 user. Searches
	 * and tab clicks index into it directly, so reordering the adds in onCreate changes which page
	 * gets which search type.
	 */
	public ArrayList searchPages;
	public ViewPager resultPager;
	public CircularProgressView progressView;
	public FrameLayout resultContainer;

	public ListView historyList;
	public ActivityListAdapter adapter;
	/**
	 * Entries from the last refreshHistory call; may be null, which every size and loop check
	 * guards against.
	 */
	public List searchHistory;
	public HistoryStore historyStore;
	public boolean searchStarted = false;

	public Button footerButton;
	/**
	 * Set when a redeem request starts; while it is true, another code submit returns without
	 * sending a request.
	 */
	public boolean redeemPending = false;
	/**
	 * Matches 8 to 10 upper-case letters or digits. Queries are upper-cased before matching, so
	 * "ab12cd34" qualifies, while "ab12" is too short and "ab-12cd34" contains a dash.
	 */
	public static final Pattern REDEEM_CODE_PATTERN = Pattern
			.compile("^[A-Z0-9]{8,10}$");

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// The match runs on the upper-cased query, and the upper-cased form s1 is also what is
		// sent, so the letter case the user types does not matter.
		Matcher matcher = REDEEM_CODE_PATTERN.matcher(query.toUpperCase());
		if (matcher.matches()) {
			String s1 = query.toUpperCase();
			if (redeemPending) {
				return true;
			}

			redeemPending = true;
			this.progressView.setVisibility(View.VISIBLE);
			HttpUtils2.queryRedeemCode("/app/checkredeem", "code", s1, new SearchRedeemCallback(this, s1), new SearchRedeemCallback(this, s1));
			
			// Returning true marks the submit as handled, so no search runs and history is not
			// touched.
			return true;
		} else {
			// Hides the soft keyboard and keeps it hidden when the window regains focus, so the
			// results are not covered.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			progressView.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.GONE);
			resultPager.setVisibility(View.VISIBLE);
			resultContainer.setVisibility(View.VISIBLE);
			
			((BaseView) searchPages.get(1)).update(query, "topic");
			((BaseView) searchPages.get(2)).update(query, "group");
			((BaseView) searchPages.get(3)).update(query, "user");
			((BaseView) searchPages.get(0)).update(query, "questions");
			searchStarted = true;
			// Reloads history from the store so the duplicate scan below sees current entries
			// rather than those loaded in onCreate.
			refreshHistory();
			boolean duplicateRemoved = false;
			// 刷新历史记录HistoryList
			if (searchHistory != null) {
				// Each entry whose key equals the query is removed before addHistory, so repeating
				// a search does not keep the old entries beside the new one.
				for (int i = 0; i < searchHistory.size(); i++) {
					if (query.equals((((SearchHistory) searchHistory.get(i))
							.getKey()).toString())) {
						historyStore.removeHistory((((SearchHistory) searchHistory
								.get(i)).getId()));
						duplicateRemoved = true;
					}
				}
			}
			historyStore.addHistory(query);
			// The size is the count loaded before the removals and the add. With 6 entries and no
			// duplicate, the add makes 7 and index 5 of the loaded list is removed to bring it
			// back to 6; when a duplicate was removed the count did not grow, so nothing more is
			// dropped.
			if (!duplicateRemoved && searchHistory != null && searchHistory.size() == 6) {
				historyStore.removeHistory((((SearchHistory) searchHistory
						.get(5)).getId()));
			}
			// Returning false lets SearchView carry on with its own submit handling.
			return false;
		}
	}

	/**
	 * Replaces the cached list only; the adapter is not notified here, so callers that show the
	 * list call notifyDataSetChanged themselves.
	 */
	public final void refreshHistory() {
		searchHistory = historyStore.loadHistory();
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Only an emptied query box brings back the history; other edits leave the current results
		// on screen.
		if ("".equals(newText)) {
			refreshHistory();
			// The adapter is created here only if it is still null; otherwise the existing one is
			// told its data changed.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new ActivityListAdapter(15,
						this);
				historyList.setAdapter(adapter);
			}
			historyList.setVisibility(View.VISIBLE);
			resultPager.setVisibility(View.INVISIBLE);
			footerButton.setVisibility(View.VISIBLE);
			// The footer is shown first and hidden again when the reloaded history is null or
			// empty, so it appears only with at least one entry.
			if (searchHistory != null && searchHistory.size() != 0) {
			} else {
				footerButton.setVisibility(View.INVISIBLE);
			}
		}
		return false;
	}
	
	/**
	 * Static search entry for callers that hold the activity. It shows the result views but
	 * updates only the user page (index 3) and the questions page (index 0), then applies the same
	 * duplicate removal and six-entry cap as onQueryTextSubmit.
	 */
	public static void runSearch(SearchAllActivity searchAllActivity, String s)
    {
			searchAllActivity.progressView.setVisibility(View.VISIBLE);
			searchAllActivity.historyList.setVisibility(View.GONE);
			searchAllActivity.resultPager.setVisibility(View.VISIBLE);
			searchAllActivity.resultContainer.setVisibility(View.VISIBLE);
			((BaseView)searchAllActivity.searchPages.get(3)).update(s, "user");
			((BaseView)searchAllActivity.searchPages.get(0)).update(s, "questions");
			searchAllActivity.searchStarted = true;
			searchAllActivity.refreshHistory();
			boolean duplicateRemoved = false;
			if (searchAllActivity.searchHistory != null)
			{
			  for (int i = 0; i < searchAllActivity.searchHistory.size(); i++)
			  {
			    if (s.equals((((SearchHistory)searchAllActivity.searchHistory.get(i)).getKey()).toString())) {
			      searchAllActivity.historyStore.removeHistory((((SearchHistory)searchAllActivity.searchHistory.get(i)).getId()));
			      duplicateRemoved = true;
			    }
			  }
			}
			searchAllActivity.historyStore.addHistory(s);
			if (!duplicateRemoved && (searchAllActivity.searchHistory != null) && (searchAllActivity.searchHistory.size() == 6)) {
			  searchAllActivity.historyStore.removeHistory(((SearchHistory)searchAllActivity.searchHistory.get(5)).getId());
			}
    }

	@Override
	public void onClick(View v) {
		// Tab ids map onto searchPages indices; the questions tab is index 0 because
		// SearchResultPage is added first.
		switch (v.getId()) {
		case R.id.search_topic_tab:
			resultPager.setCurrentItem(1);
			break;
		case R.id.search_group_tab:
			resultPager.setCurrentItem(2);
			break;
		case R.id.search_user_tab:
			resultPager.setCurrentItem(3);
			break;
		case R.id.search_questions_tab:
			resultPager.setCurrentItem(0);
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks portrait, then picks the theme; setTheme has to run before setContentView so the
		// inflated views use it.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (PrefUtils.getBooleanPref("toggleViewNight", false)) {
			setTheme(R.style.SearchNightMode);
		} else {
			setTheme(R.style.SearchLightMode);
		}
		setContentView(R.layout.activity_search_all);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The up indicator and icon follow PrefUtils.isNightMode(), while the bar colour and the
		// other styling follow the toggleViewNight preference.
		if (PrefUtils.isNightMode()) {
			actionBar.setHomeAsUpIndicator(R.drawable.bg_navbar_cover_transparent);
			actionBar.setIcon(R.drawable.btn_back_dark);
		} else {
			actionBar.setHomeAsUpIndicator(R.drawable.bg_navbar_cover);
			actionBar.setIcon(R.drawable.btn_back);
		}
		
		if (PrefUtils.getBooleanPref("toggleViewNight", false)){
			ColorDrawable colorDrawable = new ColorDrawable(
					getResources().getColor(R.color.p5_otf_row_night));
			actionBar.setBackgroundDrawable(colorDrawable);
		}else{
			ColorDrawable colorDrawable = new ColorDrawable(
					getResources().getColor(R.color.app_title));
			actionBar.setBackgroundDrawable(colorDrawable);
		}

		topicTab = (RadioButton) findViewById(R.id.search_topic_tab);
		groupTab = (RadioButton) findViewById(R.id.search_group_tab);
		userTab = (RadioButton) findViewById(R.id.search_user_tab);
		questionsTab = (RadioButton) findViewById(R.id.search_questions_tab);

		tabBar = findViewById(R.id.search_tab_cursor);
		resultPager = (ViewPager) findViewById(R.id.search_result_pager);
		historyList = (ListView) findViewById(R.id.history_list);

		resultContainer = (FrameLayout) findViewById(R.id.result);
		progressView = (CircularProgressView) findViewById(R.id.progress);
		progressView.setColor(ColorUtils.getColor(BaseApplication.instance,
				R.color.app_title));
		// Spinner and result area start hidden, so only the history list shows until a search
		// runs.
		progressView.setVisibility(View.GONE);
		resultContainer.setVisibility(View.GONE);
		// 历史记录显示
		historyStore = new HistoryStore(BaseApplication.instance);
		// History is loaded before the footer check below, which shows the footer only when at
		// least one entry is stored.
		refreshHistory();
		historyList.setVisibility(View.VISIBLE);
		adapter = new ActivityListAdapter(15,
				this);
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
		historyList.addFooterView(footerButton);
		historyList.setAdapter(adapter);
		footerButton.setOnClickListener(new ViewActionClickListener(18, this));
		historyList.setOnItemClickListener(new ActivityItemClickListener(this,21));
		
		// The add order fixes the page indices used by searches and tabs: 0 questions, 1 topic, 2
		// group, 3 user.
		searchPages = new ArrayList();
		searchPages.add(new SearchResultPage(this));
		searchPages.add(new TopicSearchController(this));
		searchPages.add(new SearchFragment(this));
		searchPages.add(new UserSearchController(this));
		resultPager.setAdapter(new MultiPageAdapter(8, this));
		resultPager
				.setOnPageChangeListener(new PageChangeListener(this, 7));
		topicTab.setOnClickListener(this);
		groupTab.setOnClickListener(this);
		questionsTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		// Four tabs share the width, so a 1080-pixel screen gives a 270-pixel cursor.
		LayoutUtil.setWidth(tabBar, screenWidth / 4);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.p11_search, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		searchView = (SearchView) searchItem.getActionView();
		// The hint colour follows the night preference and is applied through an HTML font tag
		// around the string resource.
		if (PrefUtils.getBooleanPref("toggleViewNight", false)) {
			searchView.setQueryHint(Html.fromHtml("<font color = #7D7D7D>"
					+ getString(R.string.str_810) + "</font>"));
		} else {
			searchView.setQueryHint(Html.fromHtml("<font color = #96d7fd>"
					+ getString(R.string.str_810) + "</font>"));
		}
		// setIconified(false) expands the SearchView at once and requestFocusFromTouch gives it
		// focus, so typing can start as soon as the menu is built.
		searchView.setIconifiedByDefault(true);
		searchView.setFocusable(true);
		searchView.setIconified(false);
		searchView.requestFocusFromTouch();
		// Submit and text changes come to this activity; focus changes go to a separate listener.
		searchView.setOnQueryTextListener(this);
		searchView
				.setOnQueryTextFocusChangeListener(new SearchFocusListener(this,0));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar up button closes the activity; any other item goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		switch (item.getItemId()) {

		}
		return super.onOptionsItemSelected(item);
	}
}
