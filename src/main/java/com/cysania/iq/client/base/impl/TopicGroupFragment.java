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

/**
 * Pager listing a group's topics. It has a header that leads to group choice, a paging footer, and
 * theme colors applied through Colorful.
 */
public final class TopicGroupFragment extends BasePager
    implements ScrollToTopListener
{

    public View emptyView;
    public View headerView;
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
        // listView is null until createView has run.
        if (listView != null)
        {
            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void loadData()
    {
        // Once topics are bound, showing the page again only hides emptyView and sends no new
        // request.
        if (adapter != null)
        {
            emptyView.setVisibility(8);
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
        View view = View.inflate(context, 2131427676, null);
        listView = (ListView)view.findViewById(2131231725);
        headerView = view.findViewById(2131231740);
        emptyView = view.findViewById(2131231685);
        emptyView.setVisibility(8);
        TextView textView = (TextView)headerView.findViewById(2131232421);
        Button button = (Button)headerView.findViewById(2131230928);
        ImageView imageView = (ImageView)headerView.findViewById(2131231321);
        footerLayout = (RelativeLayout)View.inflate(context, 2131427598, null);
        footerProgress = (CircularProgressView)footerLayout.findViewById(2131231781);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView)footerLayout.findViewById(2131232419);
        footerText.setVisibility(8);
        listView.addFooterView(footerLayout);
        imageView.setImageResource(2131165328);
        textView.setText(context.getString(2131625868));
        button.setText(context.getString(2131625869));
        // Action 3 falls into the default branch of ActionClickListener. That branch moves
        // choiceActivity to page 2 when it is set.
        button.setOnClickListener(new ActionClickListener(3, this));
        refreshLayout = (SwipeRefreshLayout)view.findViewById(2131232118);
        refreshLayout.setColorScheme(2131034223, 2131034227, 2131034229, 2131034232);
        refreshLayout.setOnRefreshListener(new ResultDispatcher(7, this));
        listView.setOnScrollListener(new PagingScrollListener(8, this));
        listView.setOnItemClickListener(new ListItemClickHandler(10, this));
        colorSetter = new ViewGroupSetter(listView);
        // Each call pairs a child view id with a theme attribute, so list rows follow the current
        // theme.
        colorSetter.childViewBgDrawable(2131231953, 2130903671).childViewTextColor(2131232667, 2130903640).childViewTextColor(2131232331, 2130903353).childViewBgDrawable(2131232331, 2130903579).childViewTextColor(2131232666, 2130903575).childViewTextColor(2131232261, 2130903159);
        (new Colorful.Builder(context)).backgroundColor(2131231670, 2130903161, view).setter(colorSetter).create();
        return view;
    }

    public final void loadTopics(int i)
    {
        if (AppConstants.networkAvailable)
        {
            return;
        }
        if (type == 1)
        {
            // Type 1 drops the cached "topicsOfGroup" entry before fetching.
            CacheUtils.clearCache("topicsOfGroup");
        }
        String page = androidx.fragment.app.a.h(i, "");
        String group = com.umeng.analytics.pro.a0_2.l(new StringBuilder(), groupId, "");
        String order = "newreply";
        // Topics are requested sorted by "newreply", and the handler receives page i.
        ApiClient.myGroup(page, group, order, new ResponseHandler(this, i, 16), new OpenIdProvider(4));
    }
}
