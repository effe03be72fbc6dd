/*
 * Shows a refreshable topic list of one type, given by the subclass's getType, under a banner
 * header and a four-entry group strip, with a loading footer below. loadData asks once for page 1
 * of both topics and groups. loadTopics hands its reply to a ResponseHandler and loadGroups to a
 * GroupListLoader, and a pull to refresh also goes to a GroupListLoader. Both loaders spend the
 * shared retryCount, and a page-1 request first drops that type's cached list. Tapping a strip
 * entry opens that group's topics through openGroupTopics, which does nothing while groupRoot is
 * null.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.TopicListAdapter;
import compat.ColorUtils;
import app.common.util.CacheUtils;
import app.listener.ScrollToTopListener;
import toast.ToastUtil;
import app.transport.ClientHelper;
import app.ui.ResponseHandler;
import app.util3.NetworkUtil;
import com.cysania.iq.client.activities.ItemClickRouter;
import com.cysania.iq.client.activities.ScrollDispatcher;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.ChoiceTopicRoot;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.domain.GetGroupRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;
import com.umeng.analytics.pro.a0_2;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;

import java.util.List;

public abstract class ChoicePager extends BasePager implements ScrollToTopListener
{
    public View emptyView;
    public RelativeLayout footerLayout;
    public CircularProgressView footerProgress;
    public TextView footerText;
    public int pageCount;
    /**
     * pageIndex and requestTag hold the page and tag of the latest topic request that loadTopics
     * actually sent; a call stopped by retryCount leaves them unchanged.
     */
    public int pageIndex;
    public String requestTag;
    /**
     * Shared budget for loadTopics and loadGroups: each call spends one, and once it drops below
     * zero the call sends nothing.
     */
    public int retryCount;
    public String groupType;
    public View headerInfo;
    /**
     * groupPage and groupTag mirror pageIndex and requestTag for the latest group request.
     */
    public int groupPage;
    public String groupTag;
    public boolean forceReload;
    /** 翻页请求发出后置 true，挡住重复请求；ResponseHandler 收到一页后置回 false */
    public boolean loaded;
    public ListView listView;
    public View headerView;
    public TopicListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ChoiceTopicRoot topicRoot;
    public GetGroupRoot groupRoot;
    public ViewGroupSetter skinSetter;
    public List groups;
    public ImageView headerImage1, headerImage2, headerImage3, headerImage4;
    public TextView headerText1, headerText2, headerText3, headerText4;
    public TextView statText1, statText2, statText3, statText4;
    public LinearLayout menuItem1, menuItem2, menuItem3, menuItem4;

    /**
     * BasePager's constructor calls createView before this body runs; createView reads only
     * context, which is already set, and does not call getType.
     */
    public ChoicePager(BaseActivity context)
    {
        super(context);
    }

    @Override
    public final void scrollToTop()
    {
        // Position 0 is the banner header, so this scrolls past every row to the very top.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public final void loadData()
    {
        // A non-null adapter means the list was already filled, so coming back to the page does
        // not fetch again.
        if (adapter != null)
            return;
        loadTopics(1, "yizhi");
        loadGroups(1, "yizhi");
    }

    @Override
    public final View createView()
    {
        final BaseActivity context = this.context;
        View view = View.inflate(context, R.layout.pager_choice, null);
        listView = (ListView)view.findViewById(R.id.lv_topics);
        emptyView = view.findViewById(R.id.emptyView);
        headerView = View.inflate(context, R.layout.header_choice, null);
        headerInfo = View.inflate(context, R.layout.header_choice_info, null);
        // The headers and footer are added before any adapter is set, which older ListView
        // versions require; headers count in list positions, so the first topic row is at position
        // 2.
        listView.addHeaderView(headerView);
        listView.addHeaderView(headerInfo);

        headerImage1 = (ImageView)headerInfo.findViewById(R.id.iv_info1);
        headerImage2 = (ImageView)headerInfo.findViewById(R.id.iv_info2);
        headerImage3 = (ImageView)headerInfo.findViewById(R.id.iv_info3);
        headerImage4 = (ImageView)headerInfo.findViewById(R.id.iv_info4);
        headerText1 = (TextView)headerInfo.findViewById(R.id.tv_info1);
        headerText2 = (TextView)headerInfo.findViewById(R.id.tv_info2);
        headerText3 = (TextView)headerInfo.findViewById(R.id.tv_info3);
        headerText4 = (TextView)headerInfo.findViewById(R.id.tv_info4);
        statText1 = (TextView)headerInfo.findViewById(R.id.tv_stat1);
        statText2 = (TextView)headerInfo.findViewById(R.id.tv_stat2);
        statText3 = (TextView)headerInfo.findViewById(R.id.tv_stat3);
        statText4 = (TextView)headerInfo.findViewById(R.id.tv_stat4);
        menuItem1 = (LinearLayout)headerInfo.findViewById(R.id.ll_group_item1);
        menuItem2 = (LinearLayout)headerInfo.findViewById(R.id.ll_group_item2);
        menuItem3 = (LinearLayout)headerInfo.findViewById(R.id.ll_group_item3);
        menuItem4 = (LinearLayout)headerInfo.findViewById(R.id.ll_group_item4);
        footerLayout = (RelativeLayout)View.inflate(context, R.layout.footer_rank_loading, null);
        footerProgress = (CircularProgressView)footerLayout.findViewById(R.id.cpv_progress);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView)footerLayout.findViewById(R.id.tv_no_more);
        // The "no more" text stays hidden until the last page is reached.
        footerText.setVisibility(View.GONE);
        listView.addFooterView(footerLayout);
        // The four strip entries pass indexes 0 to 3 to the same listener type, and the banner
        // header below passes 4.
        menuItem1.setOnClickListener(new ChoiceTabClickListener(this, 0));
        menuItem2.setOnClickListener(new ChoiceTabClickListener(this, 1));
        menuItem3.setOnClickListener(new ChoiceTabClickListener(this, 2));
        menuItem4.setOnClickListener(new ChoiceTabClickListener(this, 3));
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // A pull to refresh goes to a GroupListLoader, the same class that receives group replies
        // in loadGroups.
        refreshLayout.setOnRefreshListener(new GroupListLoader(this));
        headerView.setOnClickListener(new ChoiceTabClickListener(this, 4));
        listView.setOnItemClickListener(new ItemClickRouter(4, this));
        listView.setOnScrollListener(new ScrollDispatcher(26, this));
        // skinSetter maps theme colors onto row child views by id, and the Colorful builder below
        // does the same for the two headers and the bottom bar.
        skinSetter = new ViewGroupSetter(listView);
        skinSetter.childViewBgDrawable(R.id.rl_topic, 2130903671)
        .childViewTextColor(R.id.tv_topic_title_with_bg, 2130903640)
        .childViewTextColor(R.id.tv_topic_group_type, 2130903353)
        .childViewBgDrawable(R.id.tv_topic_group_type, 2130903579)
        .childViewTextColor(R.id.tv_topic_title, 2130903575)
        .childViewTextColor(R.id.tv_from, 2130903159);
        new Colorful.Builder(context)
        .backgroundColor(R.id.ll_choice_header, 2130903161, headerView)
        .textColor(R.id.tv_ding, 2130903639, headerView)
        .textColor(R.id.tv_ding_num, 2130903639, headerView)

        .backgroundColor(R.id.li_recom_layout, 2130903161, headerInfo)
        .textColor(R.id.tv_stat1, 2130903706, headerInfo)
        .textColor(R.id.tv_info1, 2130903639, headerInfo)

        .textColor(R.id.tv_stat2, 2130903706, headerInfo)
        .textColor(R.id.tv_info2, 2130903639, headerInfo)

        .textColor(R.id.tv_stat3, 2130903706, headerInfo)
        .textColor(R.id.tv_info3, 2130903639, headerInfo)

        .textColor(R.id.tv_stat4, 2130903706, headerInfo)
        .textColor(R.id.tv_info4, 2130903639, headerInfo)

        .backgroundColor(R.id.menu_bottom_bar_layout, 2130903161, view)

        .setter(skinSetter)
        .create();
        return view;
    }

    /**
     * 跳转到相应的帖子列表
     */
    public final void openGroupTopics(int groupIndex)
    {
        Context context = this.context;
        // The network check comes first, so an offline tap shows a message even before groups have
        // loaded; online with no groupRoot yet, the tap is ignored.
        if (!NetworkUtil.isNetworkAvailable())
        {
            ToastUtil.show(context.getString(R.string.str_1643));
            return;
        }
        if (groupRoot == null)
            return;
        // groupIndex comes from the strip entry, 0 to 3, and must be below the size of the loaded
        // group list or get throws.
        GetGroup group = groupRoot.getGetGroup().get(groupIndex);
        Intent intent = new Intent(context, TopicsInGroupActivity.class);
        // Only the group id goes to TopicsInGroupActivity, under the extra key gj_g_id.
        intent.putExtra("gj_g_id", group.getId());
        context.startActivity(intent);
    }

    /* 加载更多圈子 */
    public final void loadGroups(int page, String tag)
    {
        // On page 1 the cached group list for this type is removed before the retry check, so even
        // a request that is then skipped clears the cache.
        if (page == 1)
        {
            CacheUtils.remove("choicesGroups_".concat(getType()));
        }
        // The budget is shared with loadTopics: e.g. with retryCount 1, loadData's topic request
        // is sent, and its group request sees -1 and returns.
        if (--retryCount < 0)
            return;
        groupPage = page;
        groupTag = tag;
        ApiClient.findGroup(androidx.fragment.app.a.h(page, ""), "4", getType(), new GroupListLoader(this), new ClientHelper(14));
    }

    /* 加载更多新鲜事 */
    public final void loadTopics(int page, String tag)
    {
        if (page == 1)
        {
            // As in loadGroups, the page-1 cache removal happens whether or not the request is
            // then sent.
            CacheUtils.remove("choicesTopics_".concat(getType()));
        }
        if (--retryCount < 0)
            return;
        pageIndex = page;
        requestTag = tag;
        String pageText = androidx.fragment.app.a.h(page, "");
        String pageSizeText = a0_2.l(new StringBuilder(), pageSize, "");
        String type = getType();
        // The handler is given this pager and the page number asked for.
        ResponseHandler responseHandler = new ResponseHandler(this, page, 22);
        ClientHelper helper = new ClientHelper(15);
        // charset is a static field of ApiClient, so setting it here also holds for every later
        // request that reads it.
        ApiClient.charset = "utf-8";
        String url = a0_2.q("/group/findtopic/?p=1&page=", pageText, "&pagesize=", pageSizeText, "&type=").append(type).toString();
        ApiClient.getRequest(url, responseHandler, helper);
        // The refresh spinner stops as soon as getRequest returns, not when the reply arrives.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 获取 groupType
     */
    public abstract String getType();

}
