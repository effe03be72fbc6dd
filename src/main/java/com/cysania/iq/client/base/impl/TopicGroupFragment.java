/*
 * Shows a topic list for the user's groups. createView builds the list with a loading footer, an
 * empty-state block whose button moves the parent choice pager, pull-to-refresh, scroll paging and
 * theme color setters. loadData requests currentPage only while no adapter exists. loadTopics asks
 * ApiClient for one page, skipping guests, and passes the page number to a ResponseHandler. The
 * empty-state button has no effect while choiceActivity is null.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cysania.iq.client.activities.TopicGroupChoiceActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;
import com.viewpagerindicator.R;

import app.adapter.TopicListAdapter;
import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import compat.ColorUtils;
import app.ui.ResponseHandler;
import net.ellazo.ApiClient;

import java.util.List;

public final class TopicGroupFragment extends BasePager
    implements ScrollToTopListener
{

    public View emptyView;
    public View headerView;
    /**
     * When this is 1, the "topicsOfGroup" cache is cleared before each request.
     */
    public int type;
    public int currentPage;
    public TopicListAdapter adapter;
    public boolean loading;
    public List topics;
    public RelativeLayout footerLayout;
    public CircularProgressView footerProgress;
    public TextView footerText;
    public int groupId;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public ViewGroupSetter colorSetter;
    public TopicGroupChoiceActivity choiceActivity;

    public TopicGroupFragment(BaseActivity baseActivity)
    {
        super(baseActivity);
    }

    @Override
    public final void scrollToTop()
    {
        if (listView != null)
        {
            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void loadData()
    {
        // With an adapter already bound, only the loading view is hidden, and no request is made.
        if (adapter != null)
        {
            emptyView.setVisibility(View.GONE);
            return;
        } else
        {
            loadTopics(currentPage);
            return;
        }
    }

    @Override
    public final View createView()
    {
        View view = View.inflate(context, R.layout.pager_topic_group, null);
        listView = (ListView)view.findViewById(R.id.lv_topic_discovery);
        headerView = view.findViewById(R.id.no_data);
        emptyView = view.findViewById(R.id.loading);
        // Unlike the rank page, the loading view starts hidden here.
        emptyView.setVisibility(View.GONE);
        TextView textView = (TextView)headerView.findViewById(R.id.tv_nodata);
        Button button = (Button)headerView.findViewById(R.id.bt_find);
        ImageView imageView = (ImageView)headerView.findViewById(R.id.iv_nodata_bg);
        footerLayout = (RelativeLayout)View.inflate(context, R.layout.footer_rank_loading, null);
        footerProgress = (CircularProgressView)footerLayout.findViewById(R.id.progress_view);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView)footerLayout.findViewById(R.id.tv_no_more);
        footerText.setVisibility(View.GONE);
        // The footer is added before any adapter is set on the list.
        listView.addFooterView(footerLayout);
        imageView.setImageResource(R.drawable.bg_notopic);
        textView.setText(context.getString(R.string.str_591));
        button.setText(context.getString(R.string.str_592));
        // Action 3 takes ActionClickListener's default branch, which moves choiceActivity's pager
        // to item 2.
        button.setOnClickListener(new ActionClickListener(3, this));
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new ResultDispatcher(7, this));
        listView.setOnScrollListener(new PagingScrollListener(8, this));
        listView.setOnItemClickListener(new ListItemClickHandler(10, this));
        colorSetter = new ViewGroupSetter(listView);
        // Registers row children (item background, title, group name, time and comment count) so
        // the Colorful builder below also recolors list rows.
        colorSetter.childViewBgDrawable(R.id.rl_item, 2130903671).childViewTextColor(R.id.tv_topic_title, 2130903640).childViewTextColor(R.id.tv_group_name, 2130903353).childViewBgDrawable(R.id.tv_group_name, 2130903579).childViewTextColor(R.id.tv_topic_time, 2130903575).childViewTextColor(R.id.tv_comment_num, 2130903159);
        (new Colorful.Builder(context)).backgroundColor(R.id.ll_topic_root, 2130903161, view).setter(colorSetter).create();
        return view;
    }

    public final void loadTopics(int pageNo)
    {
        // Guests never request topics, so for them the list stays empty.
        if (AppConstants.isGuest)
        {
            return;
        }
        if (type == 1)
        {
            CacheUtils.clearCache("topicsOfGroup");
        }
        String page = androidx.fragment.app.a.h(pageNo, "");
        // groupId and pageNo are sent as strings, with topics sorted by the "newreply" order.
        String group = com.umeng.analytics.pro.a0_2.l(new StringBuilder(), groupId, "");
        String order = "newreply";
        // Topics are requested sorted by "newreply", and the handler receives pageNo.
        ApiClient.myGroup(page, group, order, new ResponseHandler(this, pageNo, 16), new OpenIdProvider(4));
    }
}
