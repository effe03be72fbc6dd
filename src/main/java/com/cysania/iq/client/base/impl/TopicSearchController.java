/*
 * Runs a paged topic search shown in a list. createView inflates the list, adds a footer holding a
 * spinner and a "no more" text, and attaches click and paging-scroll handlers that are given this
 * controller. update resets the flags and views, then either clears the results for keywords
 * shaped like "#123" or asks loadPage for page 1. loadPage GBK-encodes the keyword, logs an
 * analytics event and calls ApiClient.search with a ResultDispatcher bound to the page number.
 * createView must run before update, because update uses the views it creates.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.TopicListAdapter;
import app.base.BaseView;
import compat.ColorUtils;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.BaseListView;
import com.cysania.iq.client.domain.FindTopicRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索问题界面控制器
 */
public final class TopicSearchController extends BaseView {
    /**
     * Kept so update can tell which search activity hosts this view and show or hide that
     * activity's own spinner.
     */
    public final Activity hostActivity;

    public TopicListAdapter adapter;
    public View contentView;
    public BaseListView listView;
    public LinearLayout emptyView;
    public CircularProgressView progressView;
    public RelativeLayout footerView;
    public TextView footerText;

    /**
     * Reset to false by every update.
     */
    public boolean loading = false;
    /**
     * Set to true once any search has been requested through update.
     */
    public boolean active = false;
    /**
     * Page of the most recent request, set before the request is sent.
     */
    public int pageIndex;
    public String keyword;
    public String keywordExtra;
    /**
     * Keyword as sent to the server; if encoding fails, it keeps its previous value, which is null
     * before the first successful encoding.
     */
    public String encodedKeyword;

    public List items;
    public FindTopicRoot topicRoot;

    public TopicSearchController(Activity activity) {
        super(activity);

        hostActivity = activity;
    }

    /**
     * 更新问题列表
     *
     * @param key 搜索关键字
     * @param chioce 搜索类型
     */
    @Override
    public final void update(String key, String chioce) {
    	
    	// Each host type has its own spinner; a host that is none of these three types gets no
    	// spinner change.
    	if (hostActivity instanceof SearchTopicGroupActivity) {
    		 ((SearchTopicGroupActivity) hostActivity).progressView.setVisibility(View.VISIBLE);
    	}
    	if (hostActivity instanceof SearchAllActivity) {
   		 	((SearchAllActivity) hostActivity).progressView.setVisibility(View.VISIBLE);
        }
    	if (hostActivity instanceof SearchAllActivity2) {
  		 	((SearchAllActivity2) hostActivity).progressView.setVisibility(View.VISIBLE);
       }
        this.keyword = key;
        this.keywordExtra = chioce;

        active = true;
        loading = false;
        emptyView.setVisibility(View.INVISIBLE);
        footerText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        // 用户搜索
        boolean isUserSearch = Pattern.compile("^#[0-9]+")
                .matcher(key).matches();
        // No topic request is made for such keywords: the empty view is shown and every spinner is
        // hidden.
        if (isUserSearch) {
            emptyView.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        	if (hostActivity instanceof SearchTopicGroupActivity) {
           		 ((SearchTopicGroupActivity) hostActivity).progressView.setVisibility(View.GONE);
           	    }
        	if (hostActivity instanceof SearchAllActivity) {
          		 ((SearchAllActivity) hostActivity).progressView.setVisibility(View.GONE);
          	}	    
        	if (hostActivity instanceof SearchAllActivity2) {
         		 ((SearchAllActivity2) hostActivity).progressView.setVisibility(View.GONE);
         	}	    
            // The adapter is null until the first results arrive, so only then are there old
            // results to clear.
            if (adapter != null) {
                items = null;
                adapter.findTopics = null;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                progressView.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
            }
        } else {
            // A new keyword always starts again from page 1.
            loadPage(1, key, chioce);
        }
    }

    @Override
    public final View createView() {
        contentView = View.inflate(activity, R.layout.search_topic_list, null);
        listView = (BaseListView) contentView.findViewById(R.id.lv_topics);
        emptyView = (LinearLayout) contentView.findViewById(R.id.ll_no_data);

        // 创建列表底部提示控件
        footerView = (RelativeLayout) View.inflate(activity, R.layout.footer_rank_loading, null);
        progressView = (CircularProgressView) footerView
                .findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView) footerView
                .findViewById(R.id.tv_no_more);
        footerText.setVisibility(View.GONE);
        // The footer is added before any adapter is set, which ListView required on older Android
        // versions.
        listView.addFooterView(footerView);

        // 设置列表点击和滚动事件
        listView.setOnItemClickListener(new ListItemClickHandler(11,
                this));
        listView.setOnScrollListener(new PagingScrollListener(9,
                this));

        return contentView;
    }

    /**
     * 加载列表
     *
     * @param pageIndex 页码
     */
    public final void loadPage(int pageIndex, String key, String chioce) {
        // Stored before the request so the paging handler can compute the next page from it.
        this.pageIndex = pageIndex;

        try {
            // GBK is used for the server's keyword encoding; for example "a b" becomes "a+b".
            encodedKeyword = URLEncoder.encode(key, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 统计搜索次数
        HashMap map = new HashMap(java.util.Collections.singletonMap("key", key));
        MobclickAgent.onEvent(activity, "33iq_search",
                map);

        // chioce selects the search type on the server, and the page goes as a decimal string such
        // as "1".
        ApiClient.search(chioce, encodedKeyword,
                String.valueOf(pageIndex),
                new ResultDispatcher(this, pageIndex),
                new action.DismissAction(5));
    }
}
