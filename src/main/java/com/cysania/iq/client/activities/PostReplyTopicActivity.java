/*
 * Lists the user's topics, replies or posts depending on the type extra, with pull-to-refresh,
 * paging and a footer. loadPage first replays the cached page-1 response, then requests the page
 * from ApiClient.myGroup. The reply goes to handleTopicsResponse, which caches page 1, builds or
 * updates the TopicListAdapter, and switches the footer to its no-more text when a page holds
 * fewer than 20 items. The loading flag is cleared there once a page has been applied.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.JoinedGroupTopicRoot;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.List;
import app.adapter.TopicListAdapter;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.ui.ResponseHandler;
import app.common.util.CacheUtils;
import app.listener.ScrollToTopListener;
import compat.ColorUtils;
import titlebar.TitleBarUtils;

public class PostReplyTopicActivity extends BaseActivity implements ScrollToTopListener {
    public ListView listView;
    public View emptyView;
    public SwipeRefreshLayout refreshLayout;
    public TopicListAdapter adapter;
    public CircularProgressView topLoading;
    public RelativeLayout footerLayout;
    public CircularProgressView footerLoading;
    public TextView footerText;
    public List topics;
    public String replyType;
    public int page;
    public boolean loading;
    public final String pageSize;
    public final int firstPage;

    public PostReplyTopicActivity() {
        // Sent as the page size. The checks for fewer than 20 items in handleTopicsResponse match
        // this value.
        pageSize = "20";
        firstPage = 1;
    }

    @Override
    public final void scrollToTop() {
        ListView listView = this.listView;
        listView.smoothScrollToPosition(0);
    }

    @Override
    public final void readIntent() {
        // Read before initView, which uses it to pick the title and the empty-state texts.
        String intentFlag = getIntent().getStringExtra("type");
        this.replyType = intentFlag;
    }

    @Override
    public final void initData() {
        loadPage(firstPage);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_post_reply_topic);
        this.listView = (ListView) findViewById(R.id.lv_topic_discovery);
        this.emptyView = findViewById(R.id.no_data);
        this.topLoading = (CircularProgressView) findViewById(R.id.progress_view1);
        this.topLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        this.footerLayout = (RelativeLayout) View.inflate(this, R.layout.footer_rank_loading, null);
        // The footer is added before any adapter is set; the adapter arrives with the first
        // response.
        listView.addFooterView(footerLayout);
        this.footerLoading = (CircularProgressView) footerLayout.findViewById(R.id.progress_view);
        this.footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.footerText = (TextView) footerLayout.findViewById(R.id.tv_no_more);
        this.footerText.setVisibility(View.GONE);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_nodata);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.iv_nodata_bg);
        // Only "myreply" gets the string-resource texts. Every other type, including null, gets
        // the posts texts.
        if ("myreply".equals(replyType)) {
            TitleBarUtils.setupTitleBar(this, getString(R.string.str_1296));
            emptyImage.setImageResource(R.drawable.bg_notopic);
            emptyText.setText(getString(R.string.str_1297));
        } else {
            TitleBarUtils.setupTitleBar(this, "我的发表");
            emptyImage.setImageResource(R.drawable.bg_notopic);
            emptyText.setText("你还没有发表过话题");
        }
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // The refresh and scroll handlers come from the shared dispatcher classes, told apart by
        // codes 29 and 13.
        refreshLayout.setOnRefreshListener(new ActivityEventDispatcher(29, this));
        listView.setOnScrollListener(new ScrollDispatcher(13, this));
        listView.setOnItemClickListener(new ActivityItemClickListener(this, 16));
    }

    public final void loadPage(int pageIndex) {
        // Show the cached first page before the network response arrives
        if (pageIndex == 1) {
            // The cache key includes the type, so replies and posts keep separate caches. A cached
            // response goes through the same handler as a live one, so page 1 can be applied
            // twice.
            String cacheStr = CacheUtils.readCache("postreply_" + this.replyType);
            if (cacheStr != null) {
                handleTopicsResponse(pageIndex, cacheStr);
            }
        }
        String pageStr = androidx.fragment.app.a.h(pageIndex, "");
        String replyResponseData = this.replyType;
        ResponseHandler responseHandlerBuffer = new ResponseHandler(this, pageIndex, 7);
        ErrorCallback3 errorResponse2 = new ErrorCallback3(11);
        // Sends the page number as a string, the fixed page size and the type.
        ApiClient.myGroup(pageStr, pageSize, replyResponseData, responseHandlerBuffer, errorResponse2);
    }

    /**
     * hasTopics is true only when status is "success" and nummax is either Boolean true or a
     * numeric string above zero. Example: nummax "0" or false leaves hasTopics false and shows the
     * empty view. A non-numeric string makes Integer.valueOf throw.
     */
    public final void handleTopicsResponse(int page, String data) {
        JSONObject pair = (JSONObject) JSON.parse(data);
        boolean hasTopics;
        if (TextUtils.equals(pair.getString("status"), "success")) {
            Object nummax = pair.get("nummax");
            if (nummax instanceof Boolean) {
                hasTopics = (Boolean) nummax;
            } else if (nummax instanceof String && Integer.valueOf(nummax.toString()).intValue() > 0) {
                hasTopics = true;
            } else {
                hasTopics = false;
            }
        } else {
            hasTopics = false;
        }

        if (hasTopics) {
            // A Boolean groupTopic means there are no further items. Only the footer changes, and
            // the method returns before page, cache and adapter are touched.
            if (pair.get("groupTopic") instanceof Boolean) {
                footerText.setVisibility(View.VISIBLE);
                footerLoading.setVisibility(View.GONE);
                return;
            }
            // page is set before the branches, so this.page == 1 below means the same as page ==
            // 1.
            this.page = page;
            if (page == 1) {
                // Only the first page is cached, stored as the raw response string.
                CacheUtils.writeCache(data, "postreply_" + replyType);
            }
            if (adapter == null) {
                topics = JSON.parseObject(data, JoinedGroupTopicRoot.class).getGroupTopic();
                topics.size();
                if (topics.size() < 20) {
                    footerText.setVisibility(View.VISIBLE);
                    footerLoading.setVisibility(View.GONE);
                }
                TopicListAdapter layoutHandler = adapter = new TopicListAdapter(this, topics);
                listView.setAdapter(layoutHandler);
            } else if (this.page == 1) {
                topics = JSON.parseObject(data, JoinedGroupTopicRoot.class).getGroupTopic();
                topics.size();
                if (topics.size() < 20) {
                    footerText.setVisibility(View.VISIBLE);
                    footerLoading.setVisibility(View.GONE);
                }
                adapter.updateList(topics);
            } else {
                List<JoinedGroupTopics> groupTopic = JSON.parseObject(data, JoinedGroupTopicRoot.class).getGroupTopic();
                if (groupTopic.size() < 20) {
                    footerText.setVisibility(View.VISIBLE);
                    footerLoading.setVisibility(View.GONE);
                }
                topics.addAll(groupTopic);
                topics.size();
                adapter.updateList(topics);
            }
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            // No topics: both footer parts are hidden and the empty view is shown.
            footerText.setVisibility(View.GONE);
            footerLoading.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Both outcomes stop the refresh spinner and clear loading.
        refreshLayout.setRefreshing(false);
        loading = false;
    }
}
