/*
 * Runs a paged user search shown in a list, built the same way as the topic search. createView
 * inflates the list with a central spinner and an empty view, adds a footer with its own spinner
 * and "no more" text, and attaches click and paging-scroll handlers. update resets the footer and
 * either clears the results for keywords like "#123" or asks loadPage for page 1. loadPage
 * GBK-encodes the keyword, logs an analytics event and calls ApiClient.search with the fixed type
 * "user" and a ResponseHandler bound to the page number. createView must run before update.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.MultiModeListAdapter;
import app.base.BaseView;
import app.ui.ResponseHandler;
import compat.ColorUtils;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索用户界面控制器
 */
public final class UserSearchController extends BaseView {
    public final Activity hostActivity;

    public MultiModeListAdapter adapter;
    public View contentView;
    public ListView listView;
    public LinearLayout emptyView;
    /**
     * Central spinner in the content layout, separate from footerProgress at the bottom of the
     * list.
     */
    public CircularProgressView progressView;
    public RelativeLayout footerView;
    public TextView footerText;
    /**
     * Footer spinner shown while a page is loading.
     */
    public CircularProgressView footerProgress;

    public boolean loading = false;
    public int pageIndex;
    public String keyword;
    public String encodedKeyword;
    public List items;

    public UserSearchController(Activity activity) {
        super(activity);
        hostActivity = activity;
    }

    /**
     * 更新用户列表
     *
     * @param key 搜索关键字
     */
    @Override
    public final void update(String key, String type /* unused argument */) {
        // The footer is reset before either branch, so a "no more" text left from an earlier
        // search does not carry over.
        footerText.setVisibility(View.GONE);
        footerProgress.setVisibility(View.VISIBLE);
        loading = false;
        emptyView.setVisibility(View.INVISIBLE);
        this.keyword = key;

        // 用户搜索，即#123456这种类型的
        boolean isUserSearch = java.util.regex.Pattern.matches("^#[0-9]+", key);
        if (isUserSearch) {
            emptyView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            // There are results to clear only once an adapter exists.
            if (adapter != null) {
                items = null;
                adapter.items = null;
                adapter.notifyDataSetChanged();
                footerProgress.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        } else {
            // A new keyword always starts again from page 1.
            loadPage(1, key);// 查询用户
        }
    }

    @Override
    public final View createView() {
        contentView = View.inflate(activity, R.layout.search_user_list, null);
        listView = (ListView) contentView.findViewById(R.id.lv_users);

        progressView = (CircularProgressView) contentView.findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        emptyView = (LinearLayout) contentView.findViewById(R.id.ll_no_user);
        // Kept invisible until a search finishes, so nothing is shown before the first query;
        // setEmptyView then lets ListView show it when the adapter has no rows.
        emptyView.setVisibility(View.INVISIBLE);
        listView.setEmptyView(emptyView);

        // 创建列表底部提示控件
        footerView = (RelativeLayout) View.inflate(activity, R.layout.footer_rank_loading, null);
        footerProgress = (CircularProgressView) footerView.findViewById(R.id.progress_view);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView) footerView.findViewById(R.id.tv_no_more);
        footerText.setVisibility(View.GONE);
        // Added before any adapter is set, as ListView required on older Android versions.
        listView.addFooterView(footerView);

        // 设置列表点击和滚动事件
        listView.setOnItemClickListener(new ListItemClickHandler(12, this));
        listView.setOnScrollListener(new PagingScrollListener(10, this));
        return contentView;
    }

    /**
     * 加载列表
     *
     * @param pageIndex 页码
     */
    public final void loadPage(int pageIndex, String key) {

        // 编码关键字
        try {
            // If GBK is unavailable, encodedKeyword keeps its earlier value, which is null on the
            // first search.
            encodedKeyword = URLEncoder.encode(key, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 统计搜索次数
        HashMap map = new HashMap(java.util.Collections.singletonMap("key", key));
        // The analytics event records the raw keyword, not the encoded one.
        MobclickAgent.onEvent(activity, "33iq_search", map);

        // 向服务器请求数据
        ApiClient.search("user", encodedKeyword, String.valueOf(pageIndex),
                new ResponseHandler(this, pageIndex, 17), new ResultDispatcher(9, this));
    }
}
