/*
 * Runs a two-page version of the action-bar search: one query goes to a topic page (index 0) and a
 * group page (index 1) in a ViewPager, and past queries are kept in a HistoryStore. onCreate
 * builds the views, the history list with its footer and searchPages, and onCreateOptionsMenu
 * attaches and configures the SearchView. Submitting hides the keyboard, swaps the history for the
 * results, updates both pages and rewrites history; clearing the text shows the history again.
 */
package com.cysania.iq.client.activities;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.cysania.iq.client.base.impl.TopicSearchController;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import history.HistoryStore;
import layout.LayoutUtil;
import prefs.PrefUtils;
import app.ui.ParentActivity;
import app.ui.ViewActionClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchTopicGroupActivity extends ParentActivity implements
		SearchView.OnQueryTextListener, View.OnClickListener {

	public RadioButton topicTab, groupTab;

	public int screenWidth;
	public View tabBar;

	public SearchView searchView;
	public ArrayList searchPages;
	public ViewPager resultPager;
	public CircularProgressView progressView;
	public FrameLayout resultContainer;

	public ListView historyList;
	public ActivityListAdapter adapter;
	public List searchHistory;
	public HistoryStore historyStore;
	public boolean searchStarted = false;

	public Button footerButton;;

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Hides the keyboard on submit. No redeem-code check is made here, so any submitted text
		// is searched.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		progressView.setVisibility(View.VISIBLE);
		historyList.setVisibility(View.GONE);
		resultPager.setVisibility(View.VISIBLE);
		resultContainer.setVisibility(View.VISIBLE);
		((BaseView) searchPages.get(0)).update(query, "topic");
		((BaseView) searchPages.get(1)).update(query, "group");
		searchStarted = true;
		// Reloads from the store so the duplicate scan sees current entries.
		refreshHistory();
		// 刷新历史记录HistoryList
		boolean duplicateRemoved = false;
		if (searchHistory != null) {
			// Each entry whose key equals the query is removed before addHistory, so a repeated
			// search does not keep the old entries beside the new one.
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
		// The size is that of the list loaded before this search's removal and add. At 6 with no
		// duplicate removed, entry 5 is dropped to keep 6.
		if (!duplicateRemoved && searchHistory != null && searchHistory.size() == 6) {
			historyStore.removeHistory((((SearchHistory) searchHistory
					.get(5)).getId()));
		}
		// Returning false lets SearchView carry on with its own submit handling.
		return false;
	}

	public final void refreshHistory() {
		searchHistory = historyStore.loadHistory();
	}

	@Override
	public final boolean onQueryTextChange(String newText) {

		// Only an empty box brings back the history, and the footer is then shown whether or not
		// any entries exist.
		if ("".equals(newText)) {
			refreshHistory();
			// The adapter is created here only if it is still null; otherwise the existing one is
			// told its data changed.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new ActivityListAdapter(17,
						this);
				historyList.setAdapter(adapter);
			}
			historyList.setVisibility(View.VISIBLE);
			resultPager.setVisibility(View.INVISIBLE);
			footerButton.setVisibility(View.VISIBLE);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// The topic tab selects page 0 and the group tab page 1, matching the add order of
		// searchPages.
		switch (v.getId()) {
		case R.id.search_topic_tab:
			resultPager.setCurrentItem(0);
			break;
		case R.id.search_group_tab:
			resultPager.setCurrentItem(1);
			break;
		case R.id.search_user_tab:
			resultPager.setCurrentItem(2);
			break;
		case R.id.search_questions_tab:
			resultPager.setCurrentItem(3);
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is chosen before setContentView so the inflated views pick it up.
		if (PrefUtils.getBooleanPref("toggleViewNight", false)) {
			setTheme(R.style.SearchNightMode);
		} else {
			setTheme(R.style.SearchLightMode);
		}

		setContentView(R.layout.activity_search_topic_group);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The up indicator is the same in both modes; only the bar colour follows the night
		// preference.
		actionBar.setHomeAsUpIndicator(R.drawable.bg_navbar_cover_transparent);
		if (PrefUtils.getBooleanPref("toggleViewNight", false)) {
			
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
		// History is loaded before the footer check below, which shows the footer only with at
		// least one entry.
		refreshHistory();
		historyList.setVisibility(View.VISIBLE);
		adapter = new ActivityListAdapter(17,
				this);
		footerButton = new Button(this);
		footerButton.setText(getString(R.string.str_811));
		footerButton.setGravity(Gravity.CENTER);
		footerButton.setVisibility(View.GONE);
		footerButton.setTextSize(16f);
		if (PrefUtils.getBooleanPref("toggleViewNight", false)){
			footerButton.setBackground(getResources().getDrawable(
					R.drawable.selector_popwindow_night));
		}else{
			footerButton.setBackground(getResources().getDrawable(
					R.drawable.selector_popwindow_light));
		}
		footerButton.setTextColor(getResources().getColor(R.color.p11_history_footer_text));
		if (searchHistory != null && searchHistory.size() > 0)
			footerButton.setVisibility(View.VISIBLE);
		// The footer is added before setAdapter, because older Android versions allowed footers
		// only before an adapter was set.
		historyList.addFooterView(footerButton);
		historyList.setAdapter(adapter);
		footerButton.setOnClickListener(new ViewActionClickListener(19, this));
		historyList.setOnItemClickListener(new ActivityItemClickListener(this,23));

		// Topic page first, group page second; onQueryTextSubmit and onClick rely on these
		// indices.
		searchPages = new ArrayList();
		searchPages.add(new TopicSearchController(this));
		searchPages.add(new SearchFragment(this));
		resultPager.setAdapter(new MultiPageAdapter(10, this));
		resultPager.setOnPageChangeListener(new PageChangeListener(this, 9));
		topicTab.setOnClickListener(this);
		groupTab.setOnClickListener(this);
		// Two tabs share the width, so a 720-pixel screen gives a 360-pixel cursor.
		LayoutUtil.setWidth(tabBar, screenWidth / 2);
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
					+ getString(R.string.str_812) + "</font>"));
		} else {
			searchView.setQueryHint(Html.fromHtml("<font color = #96d7fd>"
					+ getString(R.string.str_812) + "</font>"));
		}
		// setIconified(false) expands the SearchView at once and requestFocusFromTouch gives it
		// focus, so typing can start when the menu appears.
		searchView.setIconifiedByDefault(true);
		searchView.setFocusable(true);
		searchView.setIconified(false);
		searchView.requestFocusFromTouch();
		// Hides SearchView's hint icon through its private mCollapsedIcon field. getDeclaredField
		// only looks at the runtime class, so if the field is missing the exception is logged and
		// the icon stays.
		try {
			Field searchTextField;
			searchTextField = searchView.getClass().getDeclaredField("mCollapsedIcon");
			searchTextField.setAccessible(true);
			View fieldView = (View) searchTextField.get(searchView);
			fieldView.setVisibility(View.GONE);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		// Submit and text changes come to this activity; focus changes go to a separate listener.
		searchView.setOnQueryTextListener(this);
		searchView
				.setOnQueryTextFocusChangeListener(new SearchFocusListener(this,2));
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
