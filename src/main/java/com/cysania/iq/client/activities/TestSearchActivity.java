/*
 * Searches the quiz bank and draws on three sources: the per-user search history saved in
 * preferences, a row of up to ten hot keywords, and paged results from the server. readIntent
 * creates the history list, initView builds the views and shows cached hot keywords or requests
 * them, and initData loads the history from preferences. search moves the keyword to the front of
 * the history, saves it, hides the idle panels and requests page 1 through loadResults. Every
 * request encodes the keyword in GBK and sets HttpClient's shared static charset to match.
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
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import compat.ColorUtils;
import config.AppConfig;
import app.util4.KeyboardUtils;
import app.listener.ScrollToTopListener;
import network.HttpClient;
import prefs.AppPrefs;
import app.text.watcher.TextWatcherDispatcher;

/**
 * 题库搜索。
 */
public class TestSearchActivity extends BaseActivity implements ScrollToTopListener {

    public LinearLayout historyContainer;
    public EditText searchInput;
    public ImageView clearButton;
    public ImageView themeIcon;
    public ListView resultListView;
    public LinearLayout hotKeywordsContainer;
    public TextView hotKeywordView0;
    public TextView hotKeywordView1;
    public TextView hotKeywordView2;
    public TextView hotKeywordView3;
    public TextView hotKeywordView4;
    public TextView hotKeywordView5;
    public TextView hotKeywordView6;
    public TextView hotKeywordView7;
    public TextView hotKeywordView9;
    public TextView hotKeywordView8;
    public ListView historyListView;
    public Button moreButton;
    public CircularProgressView loadingIndicator;
    public CircularProgressView footerLoadingIndicator;
    public TextView footerEmptyText;
    /**
     * Last searched keyword. loadResults reads it, so search must set it before any page is
     * requested.
     */
    public String keyword;
    /**
     * Set by loadResults to the page it requests, and reset to 1 by search.
     */
    public int currentPage;
    /**
     * Set to false by search at the start of each new keyword.
     */
    public boolean hasMore;
    /**
     * Most-recent-first, with at most ten entries after search. A trim replaces the list with a
     * new one, so don't keep references to the old list.
     */
    public ArrayList<String> searchHistory;
    /**
     * Set to null by search, so nothing from the previous keyword stays attached to a new query.
     */
    public List searchResults;
    public SearchHistoryAdapter historyAdapter;
    public SearchHistoryAdapter resultAdapter;
    public RelativeLayout footerView;

    @Override
    public final void readIntent() {
        // Created here because loadSearchHistory clears and refills it during initData.
        searchHistory = new ArrayList<>();
    }

    @Override
    public final void initData() {
        // Relies on initView having already created resultListView and moreButton.
        loadSearchHistory();
        if (null != searchHistory && searchHistory.size() > 0) {
            historyAdapter = new SearchHistoryAdapter(this, 0);
            // The saved history is shown in resultListView with moreButton as its footer; with no
            // history, nothing is shown.
            resultListView.setAdapter(historyAdapter);
            resultListView.addFooterView(moreButton);
            moreButton.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void scrollToTop() {
        // historyListView is only set in initView, hence the null check.
        if (null != historyListView) {
            historyListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_test_search);
        searchInput = (EditText) findViewById(R.id.searchInput);
        clearButton = (ImageView) findViewById(R.id.clearButton);
        themeIcon = (ImageView) findViewById(R.id.themeIcon);
        resultListView = (ListView) findViewById(R.id.resultListView);
        historyListView = (ListView) findViewById(R.id.historyListView);
        historyContainer = (LinearLayout) findViewById(R.id.historyContainer);
        loadingIndicator = (CircularProgressView) findViewById(R.id.progressbar);
        loadingIndicator.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        loadingIndicator.setVisibility(View.GONE);

        KeyboardUtils.showKeyboard(searchInput);

        // A footer with a spinner and an empty-state text is added to historyListView. The text
        // starts hidden, and search hides it again and shows the spinner for each new query.
        footerView = (RelativeLayout) View.inflate(this, R.layout.searcher_information_listview_item, null);
        footerLoadingIndicator = (CircularProgressView) footerView.findViewById(R.id.progressbar);
        footerLoadingIndicator.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerEmptyText = (TextView) footerView.findViewById(R.id.content_footer);
        footerEmptyText.setVisibility(View.GONE);
        historyListView.addFooterView(footerView);

        // 昼夜切换
        if(AppPrefs.getBooleanPref("toggleViewNight", false)) {
            searchInput.setHint(Html.fromHtml("<font color = #7D7D7D>搜索测试</font>"));
            themeIcon.setImageResource(R.drawable.light_menu_ic);
        } else {
            searchInput.setHint(Html.fromHtml("<font color = #96d7fd>搜索测试</font>"));
            themeIcon.setImageResource(R.drawable.night_menu_ic);
        }
        // Each TestSearchClickListener gets its own code: 7 and 11 here, 12 for moreButton, and
        // 0-6 and 8-10 for the hot keyword slots.
        clearButton.setOnClickListener(new TestSearchClickListener(this, 7));
        themeIcon.setOnClickListener(new TestSearchClickListener(this, 11));

        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 3));

        searchInput.addTextChangedListener(new TextWatcherDispatcher(this, 15));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
        historyListView.setOnScrollListener(new ScrollDispatcher(19, this));

        // moreButton is created only here, so initData and search, which use it, must run after
        // initView.
        moreButton = new Button(this);
        moreButton.setText(getString(R.string.load_data_more));
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setVisibility(View.GONE);
        moreButton.setTextSize(16f);
        if (AppPrefs.getBooleanPref("toggleViewNight", false)) {
            moreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.good_list_more_bg_night));
        } else {
            moreButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.good_list_more_bg));
        }
        moreButton.setTextColor(getResources().getColor(R.color.app_text_color_gray));
        moreButton.setOnClickListener(new TestSearchClickListener(this, 12));

        resultListView.setOnItemClickListener(new ActivityItemClickListener(this, 26));

        // 热门关键字。
        hotKeywordsContainer = (LinearLayout) findViewById(R.id.hot_keywords_container);
        hotKeywordsContainer.setVisibility(View.GONE);
        // The cached hot keywords are a JSON object whose "key" field is a comma-separated list.
        // For example, {"key":"a,b"} shows two keywords.
        String keyword = AppPrefs.getStringPref("hotKeywordsQuiz", "");
        if (!TextUtils.isEmpty(keyword)) {
            try {
                JSONObject json = JSON.parseObject(keyword);
                keyword = json.getString("key");
                if (!TextUtils.isEmpty(keyword)) {
                    showHotKeywords(keyword);
                }
                // A cache that parses returns here even when its key is empty; the container stays
                // hidden and no request is sent.
                return;
            } catch (Exception ex) {
                QuizSearchCallback callback = new QuizSearchCallback(this, 1);
                CallbackHandler handler = new CallbackHandler(4);
                HttpClient.charset = "gbk";
                // Requests the hot keywords for type "quiz", with callback code 1.
                HttpClient.requestBy1get("/app/getsearchhot?type=".concat("quiz"), callback, handler);
                return;
            }
        }
        QuizSearchCallback callback = new QuizSearchCallback(this, 1);
        CallbackHandler handler = new CallbackHandler(4);
        HttpClient.charset = "gbk";
        HttpClient.requestBy1get("/app/getsearchhot?type=".concat("quiz"), callback, handler);
    }

    public final void showHotKeywords(String keywordsString) {
        // split drops trailing empty strings, so an input of only commas, such as ",,", gives zero
        // parts and hides the container.
        String[] keywords = keywordsString.split(",");
        int count = keywords.length;
        if (count < 1) {
            hotKeywordsContainer.setVisibility(View.GONE);
            return;
        }
        hotKeywordsContainer.setVisibility(View.VISIBLE);

        // Up to ten slots are filled in order. Parts beyond the tenth are ignored, and slots
        // without a part keep their layout state. Listener codes follow the slot index up to 6,
        // then become 8, 9 and 10 for slots 7 to 9.
        if (count > 0) {
            hotKeywordView0 = createHotKeywordView(R.id.hotKeywordView0, keywords[0]);
            hotKeywordView0.setVisibility(View.VISIBLE);
            hotKeywordView0.setOnClickListener(new TestSearchClickListener(this, 0));
        }
        if (count > 1) {
            hotKeywordView1 = createHotKeywordView(R.id.hotKeywordView1, keywords[1]);
            hotKeywordView1.setVisibility(View.VISIBLE);
            hotKeywordView1.setOnClickListener(new TestSearchClickListener(this, 1));
        }
        if (count > 2) {
            hotKeywordView2 = createHotKeywordView(R.id.hotKeywordView2, keywords[2]);
            hotKeywordView2.setVisibility(View.VISIBLE);
            hotKeywordView2.setOnClickListener(new TestSearchClickListener(this, 2));
        }
        if (count > 3) {
            hotKeywordView3 = createHotKeywordView(R.id.hotKeywordView3, keywords[3]);
            hotKeywordView3.setVisibility(View.VISIBLE);
            hotKeywordView3.setOnClickListener(new TestSearchClickListener(this, 3));
        }
        if (count > 4) {
            hotKeywordView4 = createHotKeywordView(R.id.hotKeywordView4, keywords[4]);
            hotKeywordView4.setVisibility(View.VISIBLE);
            hotKeywordView4.setOnClickListener(new TestSearchClickListener(this, 4));
        }
        if (count > 5) {
            hotKeywordView5 = createHotKeywordView(R.id.hotKeywordView5, keywords[5]);
            hotKeywordView5.setVisibility(View.VISIBLE);
            hotKeywordView5.setOnClickListener(new TestSearchClickListener(this, 5));
        }
        if (count > 6) {
            hotKeywordView6 = createHotKeywordView(R.id.hotKeywordView6, keywords[6]);
            hotKeywordView6.setVisibility(View.VISIBLE);
            hotKeywordView6.setOnClickListener(new TestSearchClickListener(this, 6));
        }
        if (count > 7) {
            hotKeywordView7 = createHotKeywordView(R.id.hotKeywordView7, keywords[7]);
            hotKeywordView7.setVisibility(View.VISIBLE);
            hotKeywordView7.setOnClickListener(new TestSearchClickListener(this, 8));
        }
        if (count > 8) {
            hotKeywordView8 = createHotKeywordView(R.id.hotKeywordView8, keywords[8]);
            hotKeywordView8.setVisibility(View.VISIBLE);
            hotKeywordView8.setOnClickListener(new TestSearchClickListener(this, 9));
        }
        if (count > 9) {
            hotKeywordView9 = createHotKeywordView(R.id.hotKeywordView9, keywords[9]);
            hotKeywordView9.setVisibility(View.VISIBLE);
            hotKeywordView9.setOnClickListener(new TestSearchClickListener(this, 10));
        }
    }

    /**
     * Returns the label_text child inside the slot view rather than the slot itself, so callers
     * set visibility and clicks on the label.
     */
    public final TextView createHotKeywordView(int id, String keyword) {
        View hotKeyword = findViewById(id);
        TextView textView = (TextView) hotKeyword.findViewById(R.id.label_text);
        textView.setText(keyword);
        return textView;
    }

    public final void loadSearchHistory() {
        LoginUserInfo userInfo = AppConfig.loginUserInfo;
        // History is stored per user. With no logged-in user the id "0" is used, giving the key
        // "testSearchHistory0".
        String userId = null == userInfo ? "0" : userInfo.getUser_id();
        String historyString = AppPrefs.getStringPref("testSearchHistory" + userId, "");
        // Clearing first lets this run repeatedly without duplicating entries.
        searchHistory.clear();
        if (!TextUtils.isEmpty(historyString)) {
            // The pipes are escaped because split takes a regex. Empty pieces from doubled
            // separators are skipped.
            String[] histories = historyString.split("\\|\\|\\|");
            for (String history : histories) {
                if (!TextUtils.isEmpty(history)) {
                    searchHistory.add(history);
                }
            }
        }
    }

    /**
     * Shortens a count by its length alone. Empty or null gives "0", "9999" stays "9999", "12345"
     * gives "1w+", and six or more characters give "10w+".
     */
    public static String formatCount(TestSearchActivity activity, String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "0";
        }

        String result;
        if (raw.length() >= 6) {
            result = "10w+";
        } else if (raw.length() == 5) {
            result = raw.substring(0, 1) + "w+";
        } else {
            result = raw;
        }
        return result;
    }

    /**
     * Hides the idle panels, writes keyword into the input field and runs search with it.
     */
    public static void searchKeyword(TestSearchActivity activity, String keyword) {
        activity.hotKeywordsContainer.setVisibility(View.GONE);
        activity.resultListView.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.GONE);
        activity.searchInput.setText(keyword);
        activity.search(keyword);
    }

    public final void search(String newKeyword) {
        keyword = newKeyword;
        LoginUserInfo userInfo = AppConfig.loginUserInfo;
        String userId = null == userInfo ? "0" : userInfo.getUser_id();
        String history = "testSearchHistory" + userId;

        // Removing first keeps entries unique and moves a repeated keyword to the front: [a, b, c]
        // searched with b gives [b, a, c]. An eleventh entry is cut off by the trim below.
        searchHistory.remove(newKeyword);
        searchHistory.add(0, newKeyword);
        if (searchHistory.size() > 10) {
            searchHistory = new ArrayList<>(searchHistory.subList(0, 10));
        }
        // Every entry, including the last, is followed by "|||", for example "b|||a|||c|||". The
        // split in loadSearchHistory drops the trailing empty piece.
        StringBuilder builder = new StringBuilder();
        for (String item : searchHistory) {
            builder.append(item);
            builder.append("|||");
        }
        AppPrefs.putStringPref(history, builder.toString());

        // The history is saved before the request is sent, so the keyword is recorded even if the
        // search fails.
        KeyboardUtils.hideKeyboard(searchInput);
        searchInput.clearFocus();
        resultListView.setVisibility(View.GONE);
        hotKeywordsContainer.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        historyListView.setVisibility(View.GONE);
        // Old results and adapter are discarded, so nothing from the previous keyword stays
        // attached to this search.
        searchResults = null;
        resultAdapter = null;

        // 搜索。
        int page = 1;
        currentPage = page;
        hasMore = false;
        footerEmptyText.setVisibility(View.GONE);
        footerLoadingIndicator.setVisibility(View.VISIBLE);
        loadResults(page);
    }

    /**
     * 加载指定页的搜索结果。
     */
    public final void loadResults(int page) {
        // currentPage is updated before the request is sent.
        currentPage = page;
        String encodedKeyword;
        try {
            // Encodes the keyword in GBK to match the charset set below; if that encoding is
            // unavailable, the raw keyword is sent.
            encodedKeyword = URLEncoder.encode(keyword, "gbk");
        } catch (UnsupportedEncodingException ex) {
            encodedKeyword = keyword;
        }
        String pageString = String.valueOf(page);
        QuizSearchCallback successCallback = new QuizSearchCallback(this, 2);
        QuizSearchCallback failCallback = new QuizSearchCallback(this, 0);
        HttpClient.charset = "gbk";
        // Asks for 20 results per page; p stays 1 while page carries the page number. Success goes
        // to callback code 2 and failure to code 0.
        HttpClient.requestBy1get("/quiz/?k=" + encodedKeyword + "&p=1&page=" + pageString + "&pagesize=20",
                successCallback, failCallback);
    }
}
