/*
 * Shows a paged feed from "/app/showfeed" in a list with swipe-to-refresh. initData first restores
 * the state that onDestroy saved (the feed list, scroll position and page max). Without that state
 * it shows the cached first page and requests page 1 again. requestShows records the page it asks
 * for, and parseShows uses that page to decide whether to replace or extend feeds and whether to
 * cache the response, then notifies the adapter.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.FollowShow;
import com.cysania.iq.client.domain.FollowShowRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;

import java.util.List;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.resolve.AppUtils;
import app.listener.ScrollToTopListener;
import net.ellazo.ApiClient;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import toast.ToastUtil;

public class FollowShowActivity extends BaseActivity implements ScrollToTopListener {
    public static final int DEFAULT_INDEX;
    public String currentPage;
    public String pageMax;
    public BitmapUtils bitmapUtils;
    /**
     * The list that parseShows replaces or extends before it notifies the adapter; onDestroy saves
     * it as JSON.
     */
    public List feeds;
    /**
     * Set by requestShows before each request and read by parseShows: page 1 replaces feeds and is
     * cached, and any later page is appended.
     */
    public int requestPage;
    public FollowShowRoot root;
    public View emptyView;
    public RelativeLayout footerLayout;
    public TextView footerText;
    /**
     * Restored from saved state in initData and written back in onDestroy; it holds the list
     * position as text.
     */
    public String savedPosition;
    public ListView listView;
    public boolean isLastPage;
    public CircularProgressView loadingView;
    public CircularProgressView footerProgress;
    public BitmapUtils imageBitmapUtils;
    public Button retryButton;
    public RelativeLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public final int startPage;
    public ActivityListAdapter adapter;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Starts on page 1 with paging still open.
     */
    public FollowShowActivity() {
        super();
        startPage = 1;
        requestPage = 1;
        isLastPage = false;
    }

    @Override
    public final void scrollToTop() {
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
        // "mFollowShows" holds the feed list that onDestroy saved with saveState.
        String cache = CacheUtils.readCache(BitmapHelper.cacheDir, "mFollowShows", true);
        if (null != cache) {
            savedPosition = CacheUtils.readCache(BitmapHelper.cacheDir, "mFollowShowsPos", true);
            // If the saved list cannot be parsed, the restore is abandoned and page 1 is fetched
            // from the network.
            try {
                feeds = JSON.parseArray(cache, FollowShow.class);
            } catch (Exception e) {
                requestShows(startPage);
                return;
            }
            String pos = savedPosition;
            BaseAdapter listAdapter = this.adapter;
            if (listAdapter == null) {
                this.adapter = new ActivityListAdapter(6, this);
                listView.setAdapter(adapter);
                // For example, a saved "12" selects row 12; text that is not a number is logged
                // and ignored.
                if (pos != null) {
                    Integer index = null;
                    try {
                        index = Integer.valueOf(pos);
                        listView.setSelection(index);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                listAdapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            // pageMax is restored so that onDestroy can save it again.
            pageMax = CacheUtils.readCache(BitmapHelper.cacheDir, "mFollowShowsPageMax", true);
        } else {
            // Without saved state, the cached first page is shown at once and page 1 is still
            // requested for fresh data.
            String followShow = CacheUtils.readCache(BitmapHelper.cacheDir, "followShow", false);
            if (followShow != null) {
                parseShows(followShow);
            }
            requestShows(startPage);
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list);
        String title = getString(R.string.friends_circle);
        AppUtils.setupTitleBar(this, title);

        listView = (ListView) findViewById(R.id.lv_friends_circles);
        findViewById(R.id.title_bar_shadow);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        retryButton = (Button) findViewById(R.id.retry_btn);

        footerLayout = (RelativeLayout) View.inflate(this,
                R.layout.load_more_footer, null);
        listView.addFooterView(footerLayout);

        View titleTv = findViewById(R.id.title).findViewById(R.id.title_bar_go_top);
        titleTv.setOnClickListener(new TopClickListener(this, 0));

        footerProgress = (CircularProgressView) footerLayout
                .findViewById(R.id.loading);
        int color = ColorUtils.getColor(BaseApplication
                .instance, R.color.app_title);
        footerProgress.setColor(color);
        footerText = (TextView) footerLayout.findViewById(R.id.load_more);
        footerText.setVisibility(View.GONE);

        emptyView = findViewById(R.id.empty_view);
        loadingView = (CircularProgressView) findViewById(R.id.main_progress_view);
        color = ColorUtils.getColor(BaseApplication
                .instance, R.color.app_title);

        loadingView.setColor(color);
        loadingView.setVisibility(View.VISIBLE);

        retryButton.setOnClickListener(new TopClickListener(this, 1));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_swipe_layout);
        listView.setOnScrollListener(new ScrollDispatcher(7, this));
        int color1 = R.color.swipe_refresh_color1;
        int color2 = R.color.swipe_refresh_color2;
        int color3 = R.color.swipe_refresh_color3;
        int color4 = R.color.swipe_refresh_color4;
        // This call takes colour resource IDs rather than colour values.
        refreshLayout.setColorScheme(color1, color2, color3, color4);
        refreshLayout.setOnRefreshListener(new FollowShowCallback(this));

        listView.setOnItemClickListener(new ActivityItemClickListener(this, 11));

        this.bitmapUtils = BitmapHelper.createBitmapUtils();
        this.imageBitmapUtils = BitmapHelper.createImageBitmapUtils();
    }

    @Override
    public final void onDestroy() {
        // The feeds are saved only when the JSON conversion yields a value.
        Object tf = JSON.toJSON(feeds);
        if (tf != null) {
            tf.toString();
            CacheUtils.saveState(tf.toString(), "mFollowShows");
        }
        // The position and page max are saved only when set, and initData restores them under the
        // same keys.
        if (this.savedPosition != null) {
            CacheUtils.saveState(""
                    + this.savedPosition, "mFollowShowsPos");
        }
        String pageMax2 = this.pageMax;
        if (pageMax2 != null) {
            CacheUtils.saveState(pageMax2, "mFollowShowsPageMax");
        }
        super.onDestroy();
    }

    public final void parseShows(String followShow) {
        // The loading views are hidden first, so they also disappear when the response turns out
        // to be an error.
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        JSONObject jObj = JSON.parseObject(followShow);
        if (jObj == null) {
            ToastUtil.show("数据加载错误");
            return;
        }
        String status = jObj.getString("status");
        if ("success".equals(status)) {
            // "nummax" must be numeric text, or Integer.valueOf throws.
            int nummax = Integer.valueOf(jObj.getString("nummax"));
            if (nummax > 0) {
                String followsFeeds = jObj.getString("follows_feeds");
                // A "false" feed list marks the end of the data, so the footer switches to its end
                // text and the feeds are left unchanged.
                if ("false".equals(followsFeeds)) {
                    // 已经加载完所有信息
                    isLastPage = true;
                    this.footerProgress.setVisibility(View.GONE);
                    this.footerText.setVisibility(View.VISIBLE);
                    return;
                }

                root = JSON.parseObject(followShow, FollowShowRoot.class);
                // Only page 1 is cached, because initData shows it as the first page.
                if (requestPage == 1) {
                    CacheUtils.saveCache(followShow, BitmapHelper.cacheDir, "followShow");
                }
                currentPage = root.getPage();
                pageMax = root.getPagemax();
                // currentPage must be non-null here; when page and pagemax are equal, paging
                // stops.
                if (!currentPage.equals(pageMax)) {
                    isLastPage = false;
                } else {
                    // 已经加载完所有信息
                    isLastPage = true;
                    this.footerProgress.setVisibility(View.GONE);
                    this.footerText.setVisibility(View.VISIBLE);
                }
                // The first load or a page-1 refresh replaces the list and stops the refresh
                // spinner; any later page is added to the end, so page 2 adds its items after page
                // 1's.
                if (adapter == null) {
                    feeds = root.getFollows_feeds();
                } else {
                    if (requestPage == 1) {
                        feeds = root.getFollows_feeds();
                        this.refreshLayout.setRefreshing(false);
                    } else {
                        List feedsTemp = root.getFollows_feeds();
                        feeds.addAll(feedsTemp);
                    }
                }
                if (adapter == null) {
                    adapter = new ActivityListAdapter(6, this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A count of zero shows the empty layout and hides the list.
                isLastPage = true;
                this.refreshLayout.setRefreshing(false);
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            // Any status other than "success" stops paging and leaves the views as they are.
            isLastPage = true;
        }
    }

    public final void requestShows(final int page) {
        // The field is set before the request is sent, so parseShows can tell which page the
        // response belongs to.
        requestPage = page;
        String requestPage = String.valueOf(page);
        ApiClient.getRequest("/app/showfeed?page=" + requestPage + "&pagesize=20", new FollowShowCallback(this), new GenericRequestCallback(28));
    }
}
