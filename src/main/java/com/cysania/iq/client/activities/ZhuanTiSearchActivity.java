/*
 * Runs the topic search screen. It keeps a per-user history of up to ten keywords in preferences,
 * shows up to ten hot keywords, and performs paged searches. readIntent must run before
 * loadSearchHistory, which clears the list it creates, and initView must run before initData,
 * which uses resultList and moreButton. search records the keyword, hides the other panels, resets
 * paging and calls requestPage, which sends a GBK-encoded request for 24 items.
 * SearchResultCallback handles the replies, told by mode 1 for hot keywords, 2 for a page and 0
 * for failure. Click listeners receive int codes so one class can serve many controls.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.text.watcher.TextWatcherDispatcher;
import app.util4.KeyboardUtils;
import app.listener.ScrollToTopListener;
import compat.ColorUtils;
import net.ellazo.ApiClient;

public class ZhuanTiSearchActivity extends BaseActivity implements ScrollToTopListener {
	public EditText searchInput;
	public ImageView clearButton;
	public ImageView searchButton;
	public LinearLayout keywordLayout;
	public TextView keyword1View;
	public TextView keyword2View;
	public TextView keyword3View;
	public TextView keyword4View;
	public TextView keyword5View;
	public TextView keyword6View;
	public TextView keyword7View;
	public TextView keyword8View;
	public TextView keyword9View;
	public TextView keyword10View;
	public ListView resultList;
	public ListView suggestionList;
	public LinearLayout historyLayout;
	public CircularProgressView loadingView;
	public RelativeLayout loadMoreFooter;
	public TextView footerText;
	public CircularProgressView footerProgress;
	/**
	 * Both paging fields are reset by search. requestPage sets currentPage before sending, so the
	 * callback can read the page that was asked for.
	 */
	public boolean hasMore;
	public int currentPage;
	public String keyword;
	public ZhuanTiSearchAdapter resultAdapter;
	public ZhuanTiSearchAdapter historyAdapter;
	public Button moreButton;
	/**
	 * search keeps this list most-recent-first, with no repeats and at most ten entries.
	 */
	public ArrayList searchHistory;
	public List resultItems;

	/**
	 * The null check allows this to be called before initView has bound suggestionList.
	 */
	@Override
	public final void scrollToTop(){
		if (suggestionList != null) {
			suggestionList.smoothScrollToPosition(0);
		}
	}

	@Override
	public final void readIntent() {
		// Created here because loadSearchHistory and search both assume a non-null list.
		searchHistory = new ArrayList();
	}

	@Override
	public final void initData() {
			loadSearchHistory();
			// The history panel appears only when at least one entry was loaded. In that case the
			// show-more button is added as a footer and made visible.
			if(searchHistory != null && searchHistory.size() > 0) {
					historyAdapter = new ZhuanTiSearchAdapter(this, 0);
					resultList.setAdapter(historyAdapter);
					resultList.addFooterView(moreButton);
					moreButton.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
			}
	}


	@Override
	public final void initView() {
			setContentView(R.layout.zhuanti_search_view);
			searchInput = (EditText)findViewById(R.id.search_input);
			clearButton = (ImageView)findViewById(R.id.clear);
			searchButton = (ImageView)findViewById(R.id.search);
			resultList = (ListView)findViewById(R.id.search_result);
			suggestionList = (ListView)findViewById(R.id.listView);
			historyLayout = (LinearLayout)findViewById(R.id.history);
			loadingView = (CircularProgressView)findViewById(R.id.progress);
			loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
			loadingView.setVisibility(View.GONE);

			KeyboardUtils.showKeyboard(searchInput);

			// The load-more footer is inflated without a parent. Its progress indicator starts
			// visible and its text hidden.
			loadMoreFooter = (RelativeLayout)View.inflate(this, R.layout.pull_to_refresh_footer, null);
			footerProgress = (CircularProgressView)loadMoreFooter.findViewById(R.id.progress);
			footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
			footerText = (TextView)loadMoreFooter.findViewById(R.id.text);
			footerText.setVisibility(View.GONE);
			suggestionList.addFooterView(loadMoreFooter);

			// The night-mode preference chooses both the hint colour and the search icon.
			// moreButton's background below follows the same preference.
			if(HttpUtils2.getBooleanPref("toggleViewNight", false)) {
					searchInput.setHint(Html.fromHtml("<font color = #7D7D7D>"+ "搜索专题" +"</font>"));
					searchButton.setImageResource(R.drawable.button_search_night);
			} else {
					searchInput.setHint(Html.fromHtml("<font color = #96d7fd>"+ "搜索专题" +"</font>"));
					searchButton.setImageResource(R.drawable.button_search);
			}
			// Code 7 belongs to the clear button, 11 to search and 12 to show-more. Because of
			// this, keyword slots 1–7 use codes 0–6 and slots 8–10 use codes 8–10.
			clearButton.setOnClickListener(new ZhuanTiSearchClickListener(this, 7));
			searchButton.setOnClickListener(new ZhuanTiSearchClickListener(this, 11));
			searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 5));
			searchInput.addTextChangedListener(new TextWatcherDispatcher(this, 17));
			searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 5));
			suggestionList.setOnScrollListener(new ScrollDispatcher(24, this));
			moreButton = new Button(this);
			moreButton.setText(getString(R.string.show_more));
			moreButton.setGravity(Gravity.CENTER);
			moreButton.setVisibility(View.GONE);
			moreButton.setTextSize(16);
			if(HttpUtils2.getBooleanPref("toggleViewNight", false)) {
					moreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_footer_night));
			} else {
					moreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_footer_day));
			}
			moreButton.setTextColor(getResources().getColor(R.color.color_c2));
			moreButton.setOnClickListener(new ZhuanTiSearchClickListener(this, 12));

			resultList.setOnItemClickListener(new ItemClickRouter(1, this));

			keywordLayout = (LinearLayout)findViewById(R.id.hot_keywords);
			keywordLayout.setVisibility(View.GONE);
			// The cached value is JSON whose "key" field holds comma-separated keywords.
			String sfHotKeywords = HttpUtils2.getStringPref("hotKeywordsZhuanti", "");
			if(!TextUtils.isEmpty(sfHotKeywords)) {
					boolean parseFlag = true;
					try {
							//解析数据，有异常则重新获取数据
							JSONObject jsonObject = JSON.parseObject(sfHotKeywords);
							String decodeJsonKeywords = jsonObject.getString("key");
							if(!TextUtils.isEmpty(decodeJsonKeywords)) {
									showKeywords(decodeJsonKeywords);
							}
					} catch (Exception e) {
							parseFlag = false;
					}
					// Only a parse exception triggers a refetch. Valid JSON with an empty "key"
					// leaves the keyword panel hidden and sends no request.
					if(!parseFlag) {
							SearchResultCallback keywordsCallback = new SearchResultCallback(this, 1);
							CallbackHandler failedHandler = new CallbackHandler(20);
							// ApiClient.charset is shared static state, so it is set immediately
							// before each request.
							ApiClient.charset = "gbk";
							ApiClient.getRequest("/app/getsearchhot?type=".concat("zhuanti"), keywordsCallback, failedHandler);
					}
			}else{
					SearchResultCallback keywordsCallback = new SearchResultCallback(this, 1);
					CallbackHandler failedHandler = new CallbackHandler(20);
					ApiClient.charset = "gbk";
					ApiClient.getRequest("/app/getsearchhot?type=".concat("zhuanti"), keywordsCallback, failedHandler);
			}
	}

	/**
	 * History is stored per user, under user id "0" when nobody is logged in.
	 */
	public final void loadSearchHistory() {
			String userId = "0";
			if(AppConstants.loginUserInfo != null) {
					userId = AppConstants.loginUserInfo.getUser_id();
			}
			String key = "zhuantiSearchHistory" + userId;
			String history = HttpUtils2.getStringPref(key, "");
			searchHistory.clear();
			if(!TextUtils.isEmpty(history)) {
					// The pipes are escaped because "|" means alternation in a regex. Empty pieces
					// are skipped, so "a|||b|||" loads as [a, b].
					String[] historyArray = history.split("\\|\\|\\|");
					for(String s : historyArray) {
							if(!TextUtils.isEmpty(s)) {
									searchHistory.add(s);
							}
					}
			}
	}

	/**
	 * Encodes the keyword in GBK and falls back to the raw keyword if that charset is unsupported.
	 * For example, "x y" is sent as "x+y".
	 */
	public final void requestPage(int pageIndex) {
			currentPage = pageIndex;
			String encodeK;
			try {
				encodeK = URLEncoder.encode(keyword, "gbk");
			} catch (UnsupportedEncodingException e) {
				encodeK = keyword;
			}
			String page = String.valueOf(pageIndex);
			SearchResultCallback pageCallback = new SearchResultCallback(this, 2);
			SearchResultCallback failedCallback = new SearchResultCallback(this, 0);
			ApiClient.charset = "gbk";
			ApiClient.getRequest("/zhuanti/index?p=1&k=" + encodeK + "&page=" + page + "&pagesize=24",
					pageCallback, failedCallback);
	}

	public final void search(String keyword) {
			this.keyword = keyword;

			String userId = "0";
			if(AppConstants.loginUserInfo != null) {
					userId = AppConstants.loginUserInfo.getUser_id();
			}
			String key = "zhuantiSearchHistory" + userId;

			// Removing before inserting at index 0 both removes a duplicate and moves the keyword
			// to the front.
			searchHistory.remove(keyword);
			searchHistory.add(0, keyword);
			// With ten stored entries plus a new one the size is 11, so the oldest entry is
			// dropped. Rebuilding from subList also leaves an independent list.
			if(searchHistory.size() > 10) {
					searchHistory = new ArrayList<String>(searchHistory.subList(0, 10));
			}
			// Every entry is followed by "|||", so [b, a] is saved as "b|||a|||". A keyword that
			// itself contains "|||" would load back as several entries.
			StringBuilder sb = new StringBuilder();
			for(Object s : searchHistory) {
					sb.append(s+"");
					sb.append("|||");
			}
			HttpUtils2.putStringPref(key, sb.toString());


			KeyboardUtils.hideKeyboard(searchInput);
			searchInput.clearFocus();

			// All other panels are hidden and the spinner is shown until the first page arrives.
			resultList.setVisibility(View.GONE);
			keywordLayout.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);

			// Clearing the items and adapter lets the first page start a fresh list. The footer is
			// reset to show progress rather than text.
			resultItems = null;
			resultAdapter = null;
			currentPage = 1;
			hasMore = false;
			footerText.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);

			requestPage(currentPage);
	}

	/**
	 * At most ten words are shown, and any beyond the tenth are ignored. Slots past the word count
	 * are not touched and keep whatever visibility they already have.
	 */
	public final void showKeywords(String result) {
			String[] words = result.split(",");
			int len = words.length;
			// Zero words occur only when the input is all commas. For example, ",,," splits to an
			// empty array because trailing empty strings are dropped, which hides the panel. By
			// contrast, "a,b" fills the first two slots.
			if(len < 1) {
					keywordLayout.setVisibility(View.GONE);
					return;
			} else {
					keywordLayout.setVisibility(View.VISIBLE);
			}

			if(len > 0) {
					keyword1View = bindKeywordView(R.id.keyword1, words[0]);
					keyword1View.setVisibility(View.VISIBLE);
					keyword1View.setOnClickListener(new ZhuanTiSearchClickListener(this, 0));
			}
			if(len > 1) {
					keyword2View = bindKeywordView(R.id.keyword2, words[1]);
					keyword2View.setVisibility(View.VISIBLE);
					keyword2View.setOnClickListener(new ZhuanTiSearchClickListener(this, 1));
			}
			if(len > 2) {
					keyword3View = bindKeywordView(R.id.keyword3, words[2]);
					keyword3View.setVisibility(View.VISIBLE);
					keyword3View.setOnClickListener(new ZhuanTiSearchClickListener(this, 2));
			}
			if(len > 3) {
					keyword4View = bindKeywordView(R.id.keyword4, words[3]);
					keyword4View.setVisibility(View.VISIBLE);
					keyword4View.setOnClickListener(new ZhuanTiSearchClickListener(this, 3));
			}
			if(len > 4) {
					keyword5View = bindKeywordView(R.id.keyword5, words[4]);
					keyword5View.setVisibility(View.VISIBLE);
					keyword5View.setOnClickListener(new ZhuanTiSearchClickListener(this, 4));
			}
			if(len > 5) {
					keyword6View = bindKeywordView(R.id.keyword6, words[5]);
					keyword6View.setVisibility(View.VISIBLE);
					keyword6View.setOnClickListener(new ZhuanTiSearchClickListener(this, 5));
			}
			if(len > 6) {
					keyword7View = bindKeywordView(R.id.keyword7, words[6]);
					keyword7View.setVisibility(View.VISIBLE);
					keyword7View.setOnClickListener(new ZhuanTiSearchClickListener(this, 6));
			}
			if(len > 7) {
					keyword8View = bindKeywordView(R.id.keyword8, words[7]);
					keyword8View.setVisibility(View.VISIBLE);
					keyword8View.setOnClickListener(new ZhuanTiSearchClickListener(this, 8));
			}
			if(len > 8) {
					keyword9View = bindKeywordView(R.id.keyword9, words[8]);
					keyword9View.setVisibility(View.VISIBLE);
					keyword9View.setOnClickListener(new ZhuanTiSearchClickListener(this, 9));
			}
			if(len > 9) {
					keyword10View = bindKeywordView(R.id.keyword10, words[9]);
					keyword10View.setVisibility(View.VISIBLE);
					keyword10View.setOnClickListener(new ZhuanTiSearchClickListener(this, 10));
			}
	}

	/**
	 * Each keyword slot is a container, and the text is written to its child view with id name.
	 */
	public final TextView bindKeywordView(int viewId, String keyword) {
			View rootView = findViewById(viewId);
			TextView keywordView = (TextView)rootView.findViewById(R.id.name);
			keywordView.setText(keyword);
			return keywordView;
	}

	/**
	 * Shortens by digit count rather than numeric value. For example, "999" stays "999", "34567"
	 * becomes "3w+", and any six or more characters become "10w+". A null or empty count returns
	 * "0".
	 */
	public static String formatCount(ZhuanTiSearchActivity activity, String count) {
			if(TextUtils.isEmpty(count)) {
					return "0";
			}
			if(count.length() >= 6) {
					return "10w+";
			} else if(count.length() == 5) {
					return count.substring(0, 1) + "w+";
			} else {
					return count;
			}
	}

	/**
	 * Hides the hot keywords, history list and show-more button, copies the keyword into the
	 * input, and then runs a full search.
	 */
	public static void startSearch(ZhuanTiSearchActivity activity, String keyword) {
			activity.keywordLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.GONE);
			activity.moreButton.setVisibility(View.GONE);
			activity.searchInput.setText(keyword);
			activity.search(keyword);
	}
}
