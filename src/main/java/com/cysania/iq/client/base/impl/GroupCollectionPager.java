/*
 * Shows the signed-in user's favorited topics as a paged list, with pull-to-refresh and load-more
 * when the user scrolls to the bottom. initData first fills the list from a per-user cache, then
 * requests page 1. The scroll and refresh listeners call loadData, which records the page and
 * requests 20 items. A successful reply goes through parseData to bindData, which replaces or
 * appends to the shared userFavorite list depending on currentPage and the reFresh flag. The
 * loading, reFresh and isFirst flags carry state between these callbacks.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.adapter.TopicAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.TopicCollectRoot;
import com.cysania.iq.client.domain.UserFavoriteTopic;
import com.cysania.iq.client.global.G;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.util.List;

/**
 * 圈子=收藏页
 *
 */
public class GroupCollectionPager extends BasePager implements ScrollUpListener {
    private ListView lvTopic;
    private LinearLayout llNoData;
    /**
     * The same list object is handed to the adapter. It is replaced on a page-1 bind, appended to
     * for later pages and cleared when a refresh result arrives.
     */
    private List<UserFavoriteTopic> userFavorite;
    private TopicCollectRoot topicCollectRoot;
    private View loadingView;
    /**
     * One-based number of the page last requested.
     */
    private int currentPage;
    private boolean loading = false;//防止请求不到数据，加载多次
    /**
     * Set to true once the adapter exists. After that, an empty reply shows the "no more" footer
     * instead of the empty-data view.
     */
    private boolean isFirst = false;//是否是本地缓存/第一次加载
    private RelativeLayout mprogress;
    private TextView noMore;
    private CircularProgressView circularProgressView;
    /**
     * Set by pull-to-refresh and read by bindData to clear the current list before the new page is
     * applied.
     */
    private boolean reFresh;
    private SwipeRefreshLayout swipeLayout;
    private TopicAdapter adapter;


    public GroupCollectionPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        L.v("2.GroupCollectionPager--initViews");
        View view = View.inflate(mActivity, R.layout.pager_collection_topic, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lvTopic = (ListView) view.findViewById(R.id.lv_topic);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        loadingView = view.findViewById(R.id.loading);
        //创建底部加载更多布局
        mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
        circularProgressView = (CircularProgressView) mprogress.findViewById(R.id.progress_view);
        circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
        noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
        noMore.setVisibility(View.GONE);
        // The footer is added before any adapter is set, which older ListView versions require for
        // footers.
        lvTopic.addFooterView(mprogress);

        //下拉刷新
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Makes the next bindData drop the existing items, so page 1 is not appended to
                // stale data.
                reFresh = true;
                loadData(1);
                lvTopic.setSelection(0);
                // The footer spinner is hidden offline because no reply is expected to replace it.
                if (!UIUtils.isNetAvailable()) {
                    circularProgressView.setVisibility(View.GONE);
                } else {
                    circularProgressView.setVisibility(View.VISIBLE);
                }
                noMore.setVisibility(View.GONE);
            }
        });
        //监听下拉刷新和上拉加载更多
        lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    L.v("SCROLL_STATE_IDLE");
                    // Fires once the last visible row is past index count-2, i.e. the footer is on
                    // screen. With 20 topics plus the footer, count is 21 and index 20 triggers.
                    // The loading flag blocks repeat requests until bindData or a failed request clears it.
                    if (lvTopic.getLastVisiblePosition() > lvTopic.getCount() - 2 && !loading) {
                        int nextPage = currentPage + 1;
                        L.v("加载更多,加载第几页？" + nextPage);
                        loading = true;
                        loadData(nextPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only when the top row is visible, so a downward drag mid-list
                // scrolls instead of refreshing.
                if (firstVisibleItem != 0) {
                    swipeLayout.setEnabled(false);
                } else {
                    swipeLayout.setEnabled(true);
                }
            }
        });
        //ListView item的点击事件
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UIUtils.isNetAvailable()) return;
                // the footer view is clickable too and has no topic behind it
                if (userFavorite == null || position >= userFavorite.size()) return;
                // Position maps straight to a list index because the list has no header views.
                String gt_id = userFavorite.get(position).getGt_id();
                Intent intent = new Intent(mActivity, TopicContentActivity.class);
                intent.putExtra("gt_id", gt_id);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        L.v("GroupCollectionPager--initData");
        // The cache is keyed by user email, so each account sees only its own saved page.
        String readData = CacheUtils.readData(G.userEmail, "topicColl");
        if (readData != null) {//缓存，有数据，填充
            parseData(readData);
        }
        // Page 1 is always requested, even after a cache hit, so cached data is soon replaced.
        loadData(1);
    }

    private void loadData(final int page) {
        // bindData reads currentPage to choose between replacing and appending, so it must be set
        // before the request. A failed request sets it back, so the same page is asked for again.
        this.currentPage = page;
        // Page and size are sent as strings; for example, the third load-more request sends "3"
        // and "20".
        AllRequestUtils.ShowFavorite(currentPage + "", "20", "topic", new OnSuccess() {
            @Override
            public void result(JSONObject responMsg, String json) {
                L.v("topics collect---" + json);
                // The initial loading view is hidden only on success, so it stays up after a
                // failed first request.
                loadingView.setVisibility(View.GONE);
                parseData(json);
            }
        }, new OnFailure() {
            @Override
            public void error(int responCode, String msg) {
                UIUtils.showToast(msg);
                circularProgressView.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                currentPage = page - 1;
                loading = false;
            }
        });
    }

    /**
     * Both the cache path and the network path come here. The refresh spinner is stopped even when
     * bindData returns early.
     */
    protected void parseData(String json) {
        bindData(json);
        swipeLayout.setRefreshing(false);
    }

    private void bindData(String json) {
        circularProgressView.setVisibility(View.GONE);
        JSONObject object = null;
        try {
            // A reply that cannot be parsed is ignored without changing the list.
            object = JSONObject.parseObject(json);
            if (object == null) return;
        } catch (Exception e) {
            return;
        }

        String num = object.getString("nummax");
        // Read as a plain Object because an empty reply may carry a boolean here instead of an
        // array.
        Object userFavoriteObj = object.get("userFavorite");
        if (reFresh) {
            L.v("refresh+++++++" + reFresh);
            // When there is no list yet, reFresh stays true and the clear happens on a later bind.
            if (userFavorite != null) {
                userFavorite.clear();
                reFresh = false;
            }
        }

        // An empty result is recognised either by nummax "0" or by userFavorite being a boolean.
        if (TextUtils.equals(num, "0") || userFavoriteObj instanceof Boolean) {
            // With no adapter yet, the whole list is swapped for the empty view. Later, for
            // example on an empty page 3, the existing rows stay and only the footer text changes.
            if (!isFirst) {
                L.v("++++++++++isFirst+++++++++");
                //无数据标签
                llNoData.setVisibility(View.VISIBLE);
                lvTopic.setVisibility(View.GONE);
            } else {
                //显示没有更多
                circularProgressView.setVisibility(View.GONE);
                noMore.setVisibility(View.VISIBLE);
            }
            if (adapter == null) return;
            // Pushes the current list back to the adapter, which is empty after a refresh has
            // cleared it.
            adapter.updateUserFavoriteTopicListAdapter(userFavorite);
        } else {
            topicCollectRoot = JSONObject.parseObject(json, TopicCollectRoot.class);
            llNoData.setVisibility(View.GONE);
            lvTopic.setVisibility(View.VISIBLE);
            // The first successful bind, from cache or network, creates the adapter. The response
            // is written to the cache here and for page 1 afterwards; later pages are not cached.
            if (adapter == null) {//缓存第一次加载，
                isFirst = true;
                userFavorite = topicCollectRoot.getUserFavorite();
                L.v("userFavorite++++++" + userFavorite.size());
                CacheUtils.writeData(json, G.userEmail, "topicColl");
                adapter = new TopicAdapter(userFavorite, mActivity, utils);
                lvTopic.setAdapter(adapter);
                // A first page shorter than the page size means no further pages. For example, 7
                // items show "no more" at once.
                if (userFavorite.size() < 20) {
                    circularProgressView.setVisibility(View.GONE);
                    noMore.setVisibility(View.VISIBLE);
                }
            } else {//加载更多
                // Page 1 with an adapter already in place comes from a pull-to-refresh or from
                // initData's network reply after a cache hit. Both replace the list.
                if (currentPage == 1) {//刷新
                    userFavorite = topicCollectRoot.getUserFavorite();
                    CacheUtils.writeData(json, G.userEmail, "topicColl");
                } else {
                    List<UserFavoriteTopic> addDatas = topicCollectRoot.getUserFavorite();
                    // Extends the shared list in place; for example, 20 items plus a second page
                    // of 20 gives 40.
                    userFavorite.addAll(addDatas);
                }
                L.v("++++++++++userFavorite++++++" + userFavorite.size());
                adapter.updateUserFavoriteTopicListAdapter(userFavorite);
            }
        }
        // Loading is cleared here and on a failed request. Early returns above (unparsable JSON,
        // empty result before an adapter exists) leave it set.
        loading = false;
    }

    @Override
    public void up() {
        // The null check covers a call made before initViews has built the list.
        if (lvTopic != null) lvTopic.smoothScrollToPosition(0);
    }

}
