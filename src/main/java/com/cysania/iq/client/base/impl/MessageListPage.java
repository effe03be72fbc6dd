package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.ContactsNoSortActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.domain.MessageRoot;
import com.cysania.iq.client.domain.Messages;
import com.lidroid.xutils.http.RequestParams;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.BitmapHelper;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.util.AppHelper;

import java.util.List;

public final class MessageListPage extends BasePager implements View.OnClickListener {
	public String url;

	public List messages;

	public ListView listView;

	public ActivityListAdapter adapter;

	public View emptyView;

	public SwipeRefreshLayout refreshLayout;

	public Colorful theme;

	public RelativeLayout guestPanel;

	public TextView unreadBadge;
	public TextView atMeBadge;
	public TextView fansBadge;

	public MainActivity mainActivity;

	public View expView;
	public View atMeView;
	public View headerView;
	public View titleBar;

	public MessageListPage(BaseActivity context) {
		super(context);
	}

	@Override
	public View createView() {
		mainActivity = (MainActivity) context;

		// The cache key is an md5 of stateFlag plus inboxUrl, so each stateFlag value reads and
		// writes its own cached inbox.
		url = CommonUtil.md5(AppConstants.stateFlag + AppConstants.inboxUrl+"message");
		view = View.inflate(context, R.layout.page_message_list, null);
		// 标题栏
		titleBar = view.findViewById(R.id.title);
		TextView titleText = (TextView) titleBar.findViewById(R.id.tv_title_desc);
		
		titleText.setText(mainActivity.getString(R.string.str_584));
		
		TextView actionMenu = (TextView) view.findViewById(R.id.btn_right_title);
		actionMenu.setVisibility(View.VISIBLE);
		actionMenu.setText(mainActivity.getString(R.string.str_585));
		actionMenu.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.lv_message);
		emptyView = view.findViewById(R.id.loading);

		RelativeLayout loginTip = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);
		loginTip.setOnClickListener(new MultiClickListener(19, this, new long[2]));
		guestPanel = (RelativeLayout) view.findViewById(R.id.rl_visitor);
		((Button) view.findViewById(R.id.bt_login)).setOnClickListener(new NavClickListener(this, 0));
		expView = View.inflate(context, R.layout.header_message_remain, null);
		atMeView = View.inflate(context, R.layout.header_message_at, null);
		// The action menu and the exp and @me rows are shown only when isGuest is unset,
		// a user is logged in, and getExpLeast is not "0". Every other case hides them.
		if (AppConstants.isGuest) {
			actionMenu.setVisibility(View.GONE);
			expView.setVisibility(View.GONE);
			atMeView.setVisibility(View.GONE);
		} else if (AppConstants.loginUserInfo != null) {
			if ("0".equals(AppConstants.loginUserInfo.getExpLeast())) {
				actionMenu.setVisibility(View.GONE);
				expView.setVisibility(View.GONE);
				atMeView.setVisibility(View.GONE);
			} else {
				actionMenu.setVisibility(View.VISIBLE);
				expView.setVisibility(View.VISIBLE);
				atMeView.setVisibility(View.VISIBLE);
			}
		}else{
			actionMenu.setVisibility(View.GONE);
			expView.setVisibility(View.GONE);
			atMeView.setVisibility(View.GONE);
		}
		headerView = View.inflate(mainActivity, R.layout.header_message_praise, null);
		fansBadge = (TextView) headerView.findViewById(R.id.tv_praise_me_num);
		((TextView) atMeView.findViewById(R.id.tv_atme)).setText("@我");
		atMeBadge= (TextView) atMeView.findViewById(R.id.tv_atme_num);
		unreadBadge= (TextView) expView.findViewById(R.id.tv_metion_num);
		// The header rows are added under the same condition that makes them visible. ListView
		// item positions count these headers, so item listeners see rows shifted by up to three.
		if(!AppConstants.isGuest && AppConstants.loginUserInfo!=null){
			if(!"0".equals(AppConstants.loginUserInfo.getExpLeast())){
				listView.addHeaderView(expView, null, true);
				listView.addHeaderView(atMeView, null, true);
			}
		}
		// headerView is always added, after any exp and @me rows.
		listView.addHeaderView(headerView, null, true);
		
		expView.setOnClickListener(new NavClickListener(this, 1));
		atMeView.setOnClickListener(new NavClickListener(this, 2));
		headerView.setOnClickListener(new NavClickListener(this, 3));
		listView.setOnItemClickListener(new ListItemClickHandler(4, this));
		// 长按单个条目监听
		listView.setOnItemLongClickListener(new PopupDismissListener(this, 0));
		// 下拉刷新监听
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new RefreshCallback(this, 2)::onRefreshRequested);

		ViewGroupSetter viewGroupSetter = new ViewGroupSetter(listView);
		viewGroupSetter.childViewTextColor(R.id.tv_message_sendname, 2130903640);
		viewGroupSetter.childViewTextColor(R.id.tv_message_context,
				2130903640);
		viewGroupSetter.childViewTextColor(R.id.tv_message_time,
				2130903575);
		viewGroupSetter.childViewBgDrawable(R.id.item_left,
				2130903671);
		viewGroupSetter.childViewTextColor(R.id.tv_message_num,
				2130903706);

		theme = new Colorful.Builder(context).setter(viewGroupSetter)
				.backgroundColor(R.id.root_view, 2130903161, view)
				.backgroundDrawable(R.id.item_message_adapter, 2130903671, view)
				.backgroundDrawable(R.id.item_message_at, 2130903671, view)
				.backgroundDrawable(R.id.item_message_praise, 2130903671, view)
				.textColor(R.id.tv_remain, 2130903640, expView)
				.textColor(R.id.tv_atme, 2130903640, atMeView)
				.textColor(R.id.tv_praise, 2130903640, headerView)
				.textColor(R.id.tv_metion_num, 2130903706, view)
				.textColor(R.id.tv_atme_num, 2130903706, view)
				.textColor(R.id.tv_praise_me_num, 2130903706, view)
				.backgroundColor(R.id.title, 2130903086, view)
				.textColor(R.id.tv_title_desc, 2130903087, titleBar)
				.backgroundDrawable(R.id.iv_search, 2130903562,
						titleBar)
				.backgroundColor(R.id.app_title_rl_bg, 2130903086, titleBar)
				.textColor(R.id.tv_title_desc, 2130903087, titleBar)
				.textColor(R.id.btn_right_title, 2130903087, titleBar).create();
		this.bitmapUtils = BitmapHelper.getInstance();
		return view;
	}

	/**
	 * Unparseable data returns with the UI unchanged. A non-"success" status only hides the empty
	 * view.
	 */
	public void bindMessages(String data) {
		JSONObject jo = null;
		try {
			jo = JSON.parseObject(data);
		} catch (Exception e) {
			return;
		}
		String status = jo.getString("status");
		if (!TextUtils.equals(status, "success")) {
			emptyView.setVisibility(View.GONE);
			return;
		}
		// nummax must be a numeric String, or the cast or valueOf throws.
		int nummax = Integer.valueOf((String) jo.get("nummax"));
		emptyView.setVisibility(View.GONE);
		if (nummax > 0) {
			MessageRoot data1 = JSON.parseObject(data, MessageRoot.class);
			messages = data1.getMessages();
			if (messages != null && messages.size() > 0) {
				messages.size();
				((Messages) messages.get(0)).toString();
			}
			// The adapter is created once. Later binds with messages only notify it of the new
			// list.
			if (adapter == null) {
				adapter = new ActivityListAdapter(26,this);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			// With nummax 0 or less, the message list is not reparsed and a new adapter is
			// installed.
			adapter = new ActivityListAdapter(26,this);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * This returns early when isGuest is set. Otherwise it first asks MainActivity to
	 * load home data, then posts the inbox request.
	 */
	public void loadRemoteData() {
		if(!AppConstants.isGuest){
			mainActivity.loadHomeData();
		}else{
			return;
		}
		RequestParams params = new RequestParams("GBK");
		// A page size of Integer.MAX_VALUE (2147483647) asks for the whole inbox in one response.
		params.addBodyParameter("pagesize",String.valueOf(Integer.MAX_VALUE));
		NetworkHelper.sendPost(context, AppConstants.inboxUrl, params, new RefreshCallback(this, 0), new RefreshCallback(this,1));
		
		// atNum must be numeric. The @me badge shows the count, shows "99+" above 99, and
		// goes INVISIBLE (4) at 0 or less, keeping its layout space.
		if(AppConstants.atNum!=null && this.atMeBadge!=null){
			Integer atMeCount = Integer.valueOf(AppConstants.atNum);
			if (atMeCount.intValue() > 0) {
				this.atMeBadge.setVisibility(View.VISIBLE);
				this.atMeBadge.setText(new StringBuilder("")
						.append(atMeCount).toString());
				if (atMeCount.intValue() > 99) {
					this.atMeBadge.setText("99+");
				}
			} else {
				this.atMeBadge.setVisibility(View.INVISIBLE);
			}
		}
		
		// unpraiseNum must be numeric. A positive value shows the fans badge with empty text.
		if(AppConstants.unpraiseNum!=null && this.fansBadge!=null){
			Integer fansCount = Integer.valueOf(AppConstants.unpraiseNum);
			if(fansCount.intValue()>0){
				this.fansBadge.setVisibility(View.VISIBLE);
				this.fansBadge.setText("");
			}else{
				this.fansBadge.setVisibility(View.INVISIBLE);
			}
		}
		
	}

	/**
	 * The new tab count is msgNum + tixinNum minus the tapped item's unread count, e.g. 5 + 3 -
	 * 2 = 6. A null list or out-of-range position returns silently.
	 */
	public static void updateTabBadge(MessageListPage page, int position) {
		String unread = null;
		try {
			unread = ((Messages) page.messages.get(position)).getMl_unread();
		} catch (Exception e) {
			return;
		}
		// Items whose unread value is "0" leave the badge unchanged.
		if (AppConstants.msgNum != null
				&& AppConstants.tixinNum != null
				&& !"0".equals(unread)) {
			int num = Integer.valueOf(AppConstants.msgNum).intValue()
					+ Integer.valueOf(AppConstants.tixinNum).intValue()
					- Integer.valueOf(unread).intValue();
			page.mainActivity.updateBadgeCount(num);
		}
	}
	
	/**
	 * 读取本地数据缓存, 并载入远程数据
	 */
	@Override
	public void loadData() {
		// The spinner starts before the cached inbox is read under the md5 key.
		refreshLayout.setRefreshing(true);
		String data = HttpUtils2.getStringPref(this.url, null);
		
		// This shows the guest panel in place of the list. The code below still runs.
		if(AppConstants.isGuest){
			emptyView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			guestPanel.setVisibility(View.VISIBLE);
		}
		
		// This uses the same badge rule as @me: the count, "99+" above 99, INVISIBLE at 0 or less.
		if(AppConstants.tixinNum!=null && this.unreadBadge!=null){
			Integer unreadCount = Integer.valueOf(AppConstants.tixinNum);
			if (unreadCount.intValue() > 0) {
				this.unreadBadge.setVisibility(View.VISIBLE);
				this.unreadBadge.setText(new StringBuilder("")
						.append(unreadCount).toString());
				if (unreadCount.intValue() > 99) {
					this.unreadBadge.setText("99+");
				}
			} else {
				this.unreadBadge.setVisibility(View.INVISIBLE);
			}
		}
		
		// Cached data is bound first for immediate display. The remote load runs in both branches.
		if (data != null) {
			this.bindMessages(data);
			this.loadRemoteData();
		} else {
			this.loadRemoteData();
		}
	}

	@Override
	public void onClick(View v) {
		// When isGuest is set, any click opens RegisterPhoneActivity instead of its
		// target.
		if (AppConstants.isGuest) {
			Intent intent = new Intent(context, RegisterPhoneActivity.class);
			intent.putExtra("addAccount", true);
			context.startActivity(intent);
			return;
		}
		switch (v.getId()) {
		// This is the actionMenu id wired in createView.
		case R.id.btn_right_title:
			AppHelper.launch(context, ContactsNoSortActivity.class, false);
			break;

		}
	}
}
