/*
 * Page that lists the groups the user has joined, with two rows above the list, an empty-state
 * block and a loading footer. createView inflates the layout, wires the click, item and scroll
 * listeners and registers theme colours. loadData then requests the groups of groupId at page
 * pageIndex and the user info. Replies are handed to ResponseHandler and ResultDispatcher objects
 * that receive this page.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.activities.TopicGroupChoiceActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.JoinedGroupsRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.ui.ResponseHandler;

import net.ellazo.ApiClient;

import compat.ColorUtils;

import app.listener.ScrollToTopListener;

import java.util.List;

public final class JoinedGroupsPage extends BasePager implements ScrollToTopListener {

    public TopicGroupChoiceActivity activity;

    public RelativeLayout createRow;
    public RelativeLayout joinRow;
    public ListView listView;
    public TextView titleView;
    public TextView countView;
    public View headerView;
    public boolean loaded;
    /**
     * pageIndex and groupId are sent as decimal strings with every group request; type 1 also
     * records the joinedGroupOfGroup event.
     */
    public int pageIndex;
    public int type;
    public int groupId;
    public TextView footerText;
    public RelativeLayout footerLayout;
    public com.cysania.iq.client.activities.ContentListAdapter adapter;
    public CircularProgressView loadingIndicator;
    public List groups;
    public JoinedGroupsRoot joinedGroups;
    public ViewGroupSetter colorSetter;

    public JoinedGroupsPage(BaseActivity context) {
        super(context);
    }

    @Override
    public final void scrollToTop() {
        // Animates the list back to its first row.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public final void loadData() {
        // The group request and the user info request are sent independently, so their replies may
        // arrive in either order.
        loadGroups(groupId);
        CacheUtils.recordEvent("replyAndPost");
        ApiClient.getRequest("/app/userinfo?unuseful=1", new ResultDispatcher(4, this), new CallbackHandler(29));
    }

    @Override
    public final View createView() {
        BaseActivity ctx = this.context;
        View view = View.inflate(ctx, R.layout.pager_joined_groups, null);
        createRow = view.findViewById(R.id.rl_mypost);
        joinRow = view.findViewById(R.id.rl_myreply);
        titleView = view.findViewById(R.id.tv_mypost);
        countView = view.findViewById(R.id.tv_myreply);
        // headerView holds the no-data block; its image, text and find button are filled in here.
        headerView = view.findViewById(R.id.no_data);
        ((ImageView) headerView.findViewById(R.id.iv_nodata_bg)).setImageResource(R.drawable.bg_nogroup);
        ((TextView) headerView.findViewById(R.id.tv_nodata)).setText(ctx.getString(R.string.str_594));
        ((Button) headerView.findViewById(R.id.bt_find)).setOnClickListener(new TopicClickListener(this, 0));
        (listView = view.findViewById(R.id.lv_group_discovery)).setVerticalScrollBarEnabled(false);
        footerLayout = (RelativeLayout) View.inflate(ctx, R.layout.footer_rank_loading, null);
        // On older Android versions addFooterView must be called before setAdapter, so the footer
        // is attached while the view is being built.
        listView.addFooterView(footerLayout);
        loadingIndicator = footerLayout.findViewById(R.id.progress_view);
        loadingIndicator.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = footerLayout.findViewById(R.id.tv_no_more);
        // The footer starts with the spinner shown and the no-more text removed from layout.
        footerText.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new ListItemClickHandler(2, this));
        listView.setOnScrollListener(new PagingScrollListener(1, this));
        createRow.setOnClickListener(new TopicClickListener(this, 1));
        joinRow.setOnClickListener(new TopicClickListener(this, 2));
        // colorSetter recolours child views of each list row by id and is registered with the
        // builder below, so theme changes reach the rows too.
        colorSetter = new ViewGroupSetter(listView);
        colorSetter.childViewTextColor(R.id.tv_group_name, 2130903640).childViewBgColor(R.id.ll_group_item, 2130903161).childViewBgDrawable(R.id.ll_item, 2130903671);
        (new Colorful.Builder(ctx)).backgroundDrawable(R.id.rl_mypost, 2130903671, view).textColor(R.id.tv_mypost, 2130903639, view).backgroundColor(R.id.divide_view, 2130903217, view).backgroundDrawable(R.id.rl_myreply, 2130903671, view).textColor(R.id.tv_myreply, 2130903639, view).backgroundColor(R.id.tv_tips, 2130903161, view).backgroundColor(R.id.ll_group_dis_root, 2130903161, view).setter(colorSetter).create();
        return view;
    }

    public final void loadGroups(int id) {
        // Nothing is requested while AppConstants.isGuest is true.
        if (AppConstants.isGuest)
            return;
        if (type == 1)
            CacheUtils.recordEvent("joinedGroupOfGroup");
        // Ids become strings by concatenation, so groupId 7 on page 0 is sent as "7" and "0".
        ApiClient.myGroup("" + id, "" + pageIndex, "showgroup", new ResponseHandler(this, id, 13), new OpenIdProvider(0));
    }
}
