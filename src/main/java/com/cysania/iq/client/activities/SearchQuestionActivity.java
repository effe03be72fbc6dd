/*
 * Runs a question search screen whose one list shows recent searches from the searchHistory
 * preference, pages of keyword results, or a single question looked up by id. search sends a query
 * starting with # to loadQuestionById. Any other query is first recorded in the history and then
 * sent to searchQuestions. Each request goes to HttpHelper with a callback, and showQuestion or
 * showSearchResults renders the reply. searchAdapter doubles as page state: while it is null the
 * next successful reply counts as page one, otherwise its rows are appended to searchRoot. The
 * last three methods switch the footer between spinner, no-more text and hidden.
 */
package com.cysania.iq.client.activities;

import android.annotation.SuppressLint;
import androidx.appcompat.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseListView;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchQuesInfoRoot;
import com.cysania.iq.client.log.LogUtil;
import com.cysania.iq.client.net.HttpHelper;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.HtmlUtil;
import com.cysania.iq.client.utils.PreferenceUtil;
import com.cysania.iq.client.utils.UiUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class SearchQuestionActivity extends androidx.appcompat.app.AppCompatActivity implements SearchView.OnQueryTextListener {

    private RelativeLayout rootLayout;
    BaseListView listView;
    List<SearchQuesInfo> searchResults;
    SearchResultAdapter searchAdapter;
    String keyword;
    /**
     * Cleared at the end of showSearchResults, whatever the reply held.
     */
    boolean loading;
    /**
     * Stored history split on ##, newest first; SearchHistoryAdapter.getCount re-reads it on every
     * call.
     */
    String[] historyItems;
    SearchView searchView;
    Button clearButton;
    SearchHistoryAdapter historyAdapter;
    private CircularProgressView progressView;
    private RelativeLayout footView;
    private CircularProgressView footProgress;
    private TextView noMoreText;
    private int defaultPage = 1;
    /**
     * Updated only when a page comes back with status success.
     */
    int currentPage = defaultPage;
    /**
     * True while the current query is a #id lookup rather than a keyword search.
     */
    boolean searchById = false;
    /**
     * 是否无搜索结果
     */
    boolean noResult = false;
    /**
     * Set when an id lookup comes back without status success.
     */
    boolean questionMissing = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ques);
        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.bg_navbar_cover_transparent);
        ab.setBackgroundDrawable(new ColorDrawable(UiUtil.getColor(R.color.app_title)));
        rootLayout = (RelativeLayout) findViewById(R.id.ll_root);
        listView = (BaseListView) findViewById(R.id.lv_question);
        //--init clear button------
        UiUtil.dip2px(10.0f);
        clearButton = new Button(this);
        clearButton.setText("清除所有搜索记录");
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setVisibility(View.GONE);
        clearButton.setTextSize(16.0f);
        clearButton.setBackground(getResources().getDrawable(R.drawable.selector_lv_item));
        clearButton.setTextColor(getResources().getColor(R.color.text_color_search));
        // Footers show in the order added, so the clear button sits above the loading footer.
        listView.addFooterView(clearButton);
        //---  init foot view ----------------
        footView = (RelativeLayout) RelativeLayout.inflate(this, R.layout.item_footview_loading, null);
        footProgress = (CircularProgressView) footView.findViewById(R.id.progress_view);
        noMoreText = (TextView) footView.findViewById(R.id.tv_no_more);
        // Both footer indicators start hidden; showLoading or showNoMore reveals one later.
        hideFooter();
        listView.addFooterView(footView);
        progressView = (CircularProgressView) findViewById(R.id.progress_view1);
        progressView.setVisibility(View.INVISIBLE);
        //------  add listeners ---------------
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        listView.setOnScrollListener(new ResultScrollListener(this));
        listView.setOnItemClickListener(new ResultItemClickListener(this));
        listView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        String history = PreferenceUtil.getString("searchHistory", "");
        LogUtil.d("--onFocusChange--has focus:" + history);
        // With no history the stored string is empty and split gives one empty item, but the
        // history adapter's getCount checks for the empty string first, returns 0 and hides the
        // clear button.
        historyItems = history.split("##");
        historyAdapter = new SearchHistoryAdapter();
        listView.setAdapter(historyAdapter);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtil.d("--------onCreateOptionsMenu");
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        // searchView is only assigned inside this branch, and searchQuestions later calls
        // clearFocus on it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) { // API-11以上
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(this);
            searchView.setIconifiedByDefault(true);
            searchView.setFocusable(true);
            // Not iconified means the field opens expanded right away, with focus requested so
            // typing can start at once.
            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
            searchView.setQueryHint(Html.fromHtml("<font color = #96d7fd>搜索题目</font>"));
            // 通过反射隐藏搜索提示图标
            try {
                // Reads a private SearchView field by name to hide its hint icon; if the field is
                // absent or unreadable, the exception is printed and the icon stays.
                Field searchField = searchView.getClass().getDeclaredField("mCollapsedIcon");
                searchField.setAccessible(true);
                View searchIcon = (View) searchField.get(searchView);
                searchIcon.setVisibility(View.GONE);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            //--------------ad focus Listener
            searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 6));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == R.id.action_search) {
            Toast.makeText(this.getApplicationContext(), "search...", Toast.LENGTH_SHORT).show();
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        search(s);
        // Returning true tells SearchView the submit was handled here.
        return true;
    }

    final void search(String s) {
        // The list stays hidden and the central spinner shows until a reply is rendered; the
        // toggle call hides the soft keyboard.
        listView.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        progressView.setVisibility(View.VISIBLE);
        Toast.makeText(this, "搜索: " + s + "...", Toast.LENGTH_SHORT).show();
        keyword = s;
        // Dropping the adapter empties the old rows and makes the next successful reply count as
        // page one.
        if (this.searchAdapter != null) {
            searchResults.clear();
            searchAdapter.notifyDataSetChanged();
            searchAdapter = null; // 清除搜索结果
        }
        if (keyword.startsWith("#")) {
            searchById = true;
            loadQuestionById(keyword);
        } else {
            searchById = false;
            String oldHistory = PreferenceUtil.getString("searchHistory", "");
            // Only the first five stored entries are checked for a repeat, matching the five rows
            // the history list shows; older entries stay in the stored string.
            List<String> items = Arrays.asList(
                    oldHistory.split("##"));
            final int len = items.size() > 5 ? 5 : items.size();
            boolean hasItem = false;
            for (String item : items.subList(0, len)) {
                LogUtil.d("---" + item + ",--" + s);
                if (TextUtils.equals(item, s)) {
                    hasItem = true;
                    break;
                }
            }
            // A new query is put in front: history a##b plus query c becomes c##a##b. With empty
            // history the result is c##, and split drops the trailing empty item, giving just c.
            if (!hasItem) {
                String newHistory = s.concat(
                        "##").concat(oldHistory);
                PreferenceUtil.putString("searchHistory", newHistory);
            }
            // 搜索题目
            searchQuestions(s, defaultPage);
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An emptied query field brings back the history list and its clear button.
        if ("".equals(s)) {
            String history = PreferenceUtil.getString("searchHistory", "");
            LogUtil.d("--onFocusChange--has focus:" + history);
            historyItems = history.split("##");
            historyAdapter = new SearchHistoryAdapter();
            listView.setAdapter(historyAdapter);
            hideFooter();
            // --- show Button
            if (history != null && history.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
        // Returning false leaves the default handling of text changes to SearchView.
        return false;
    }

    private void loadQuestionById(String k) {
        // The leading # is dropped, so #123 becomes ?id=123, appended without URL encoding.
        String params = "?id=" + k.substring(1);
        String url = ApiUrls.QUESTION_BY_ID.concat(params);
        HttpHelper.request(this, url, new QuestionCallback(this));
    }

    protected void showQuestion(String content) {
        listView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        Type contentType = new QuestionTypeToken(this).getType();
        Gson gson = new Gson();
        QuestionInfo question = (QuestionInfo) gson.fromJson(content, contentType);
        // Only status success shows the question, in a one-row adapter that replaces the history
        // or results.
        if ("success".equals(question.getStatus())) {
            SingleQuestionAdapter adapter = new SingleQuestionAdapter(question);
            listView.setAdapter(adapter);
        } else {
            // On failure the list keeps its previous adapter and only a toast is shown.
            questionMissing = true;
            UiUtil.showToast("没有这道题目");
        }
    }

    void searchQuestions(String kw, int page) {
        // Marks the footer as loading and drops focus from the search field before the request.
        showLoading();
        searchView.clearFocus();
        try {
            // The keyword is percent-encoded as GBK bytes; if that encoding is unavailable, the
            // exception is printed and encodedKeyword keeps its earlier value.
            encodedKeyword = URLEncoder.encode(kw, "gbk");
            LogUtil.d("encodegbk:" + encodedKeyword);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For keyword abc and page 2 this gives &type=question&k=abc&page=2&pagesize=20;
        // showSearchResults compares against the same page size of 20 to tell the last page.
        String params = "&type=question&k=" + encodedKeyword + "&page=" + page + "&pagesize=20";
        String url = ApiUrls.SEARCH.concat(params);
        LogUtil.d("++++++url+++++++" + url);
        // The callback is built with the page and the raw keyword, the same values
        // showSearchResults takes.
        HttpHelper.request(this, url, new SearchCallback(this, page, kw));
    }

    private String encodedKeyword;

    /**
     * A reply that fails to parse shows an error toast and leaves status empty, so it takes the
     * no-result branch.
     */
    protected void showSearchResults(String content, int page, String q) {
        listView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        progressView.setVisibility(View.INVISIBLE);
        JSONObject jo = null;
        try {
            jo = (JSONObject) JSONObject.parse(content);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtil.showToast("出现错误");
        }
        String status = "";
        if (jo != null) {
            status = (String) jo.get("status");
        }
        if ("success".equals(status)) {
            noResult = false;
            currentPage = page;
            if (searchAdapter == null) {

                /* 先把第一页内容存起来,以备其他页码叠加 */
                searchRoot = JSONObject.parseObject(content, SearchQuesInfoRoot.class);
                searchResults = searchRoot.getData();
                searchAdapter = new SearchResultAdapter();
                listView.setAdapter(searchAdapter);
                // A first page with fewer than 20 rows means there is nothing more to load.
                if (searchResults.size() < 20) {
                    showNoMore();
                }
            } else {
                /* 将新页内容叠加显示 */
                SearchQuesInfoRoot temp = JSONObject.parseObject(content, SearchQuesInfoRoot.class);
                List<SearchQuesInfo> newResults = temp.getData(); //新的一页内容
                // New rows are appended to the list held by searchRoot, and searchResults points
                // at that same list, so the adapter sees the longer list. For example, 20 rows
                // then 7 gives 27 rows and the no-more text.
                searchRoot.getData().addAll(newResults);
                searchResults = searchRoot.getData();
                searchAdapter.notifyDataSetChanged();
                if (newResults.size() < 20) {
                    showNoMore();
                }
            }
        } else { // 搜索无结果
            // Any non-success reply, even for a later page, shows the no-more text and leaves
            // currentPage and the rows already shown unchanged.
            showNoMore();
            noResult = true;
            UiUtil.showToast("找不到与您的查询 " + q + " 相符的内容或信息。");
        }
        loading = false;
    }

    private SearchQuesInfoRoot searchRoot;

    class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return getResult(position);
        }

        public SearchQuesInfo getResult(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchQuesInfo itemData = searchResults.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchQuestionActivity.this, R.layout.item_search_question, null);
                holder.idView = (TextView) convertView.findViewById(R.id.tv_q_iq);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_q_content);
                holder.rankView = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.idView.setText("#" + itemData.getQ_id());
            String temp = HtmlUtil.format(itemData.getQc_context());
            holder.contentView.setText(Html.fromHtml(temp));
            // right_ratio must be an integer string, or valueOf throws.
            int raiting2 = Integer.valueOf(itemData.getRight_ratio());
            // A higher right ratio gives a lower value: 45 gives 5 - ceil(2.25) = 2, 0 gives 5 and
            // 100 gives 0.
            int rating = (int) (5 - Math.ceil(raiting2 / 20.0));
            holder.rankView.setProgress(rating);
            return convertView;
        }
    }

    /**
     * Always one row, whatever the position, built from the question it was given.
     */
    class SingleQuestionAdapter extends BaseAdapter {

        private QuestionInfo question;

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        SingleQuestionAdapter(QuestionInfo question) {
            this.question = question;
        }

        @Override
        public int getCount() {
            return 1;
        }

        public QuestionInfo getQuestion(int position) {
            return question;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchQuestionActivity.this, R.layout.item_search_question, null);
                holder.idView = (TextView) convertView.findViewById(R.id.tv_q_iq);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_q_content);
                holder.rankView = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.idView.setText("#" + question.getQ_id());
            String temp = HtmlUtil.format(question.getQc_context());
            holder.contentView.setText(Html.fromHtml(temp));
            int raiting2 = Integer.valueOf(question.getRight_ratio());
            int rating = (int) (5 - Math.ceil(raiting2 / 20.0));
            holder.rankView.setProgress(rating);
            return convertView;
        }
    }

    /**
     * Holds a row's subviews in its tag, so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView idView;
        TextView contentView;
        RatingBar rankView;
    }

    class SearchHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Re-reads preferences on each call and refreshes historyItems, so getView always
            // indexes the latest split; at most five rows are shown, and empty history hides the
            // clear button.
            String historyContent = PreferenceUtil.getString("searchHistory", "");
            int count = 0;
            if (historyContent.equals("")) {
                clearButton.setVisibility(View.GONE);
            } else {
                historyItems = historyContent.split("##");
                count = historyItems.length < 5 ? historyItems.length : 5;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getHistoryItem(position);
        }

        public String getHistoryItem(int position) {
            // position must be below the count from getCount, which caps at five rows.
            return historyItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew, ignoring convertView, and its click listeners are bound
            // to that row's position.
            convertView = RelativeLayout.inflate(SearchQuestionActivity.this, R.layout.item_search_history, null);
            TextView historyView = (TextView) convertView.findViewById(R.id.tv_history);
            ImageView clearView = (ImageView) convertView.findViewById(R.id.bt_delete);
            historyView.setText(historyItems[position]);
            clearView.setOnClickListener(new HistoryDeleteClickListener(this, position));
            convertView.setOnClickListener(new HistoryItemClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Shown once the last page is reached or a search finds nothing.
     */
    public void showNoMore() {
        noMoreText.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
    }

    /**
     * Shown while a keyword search request is pending.
     */
    public void showLoading() {
        noMoreText.setVisibility(View.GONE);
        footProgress.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        noMoreText.setVisibility(View.GONE);
        footProgress.setVisibility(View.GONE);
    }
}
