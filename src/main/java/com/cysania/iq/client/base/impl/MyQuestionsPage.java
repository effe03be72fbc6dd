/*
 * Shows one of three lists of the user's submitted questions, chosen by type: declined, passed, or
 * not yet reviewed. createView builds the list with a loading footer, and loadData calls
 * bindListeners, which attaches the scroll and click handlers for that type and requests page 1
 * while no adapter is set. Each load method records currentPage, posts a paged request of 20 items
 * and hands the reply to a callback class that adds to questions and sets lastPage. The scroll
 * listener reads lastPage and currentPage to ask for the next page.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cysania.iq.client.activities.ShowMyQuesActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import net.ellazo.SessionHttpClient;
import app.config.AppConstants;
import app.base.BaseActivity;
import app.base.BasePager;
import compat.ColorUtils;

/**
 *	"已通过/未被审核/审核不通过"问题校审列表
 */
public final class MyQuestionsPage
	extends BasePager
{	
	//问题类型(0:审核不通过, 1:已审核问题, 其他:未被审核问题)
	public final int type;
	
	//列表内容视图
	public ListView  listView;
	/**
	 * While this is null, bindListeners treats the page as not yet loaded and fetches page 1
	 * again.
	 */
	public BaseAdapter adapter;
	public RelativeLayout emptyView;
	
	public RelativeLayout footerLayout;
	public CircularProgressView footerLoading;
	public TextView footerText;
	
	//加载圆圈
	public CircularProgressView loadingView;
	
	//请求加载
	@Override
	public final void  loadData() {
		bindListeners();
	}
	
	@Override
	public final View createView()
	{
		View view = View.inflate(context, R.layout.my_questions_page, null);
		loadingView = (CircularProgressView) view.findViewById(R.id.list_view_footer_loading);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		listView = (ListView) view.findViewById(R.id.question_listview);
		emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);
		
		footerLayout = (RelativeLayout) View.inflate(context, R.layout.list_view_footer, null);
		listView.addFooterView(footerLayout);
		footerLoading = (CircularProgressView) footerLayout.findViewById(R.id.list_view_footer_loading);
		footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerText = (TextView) footerLayout.findViewById(R.id.list_view_footer_text);
		footerText.setVisibility(View.GONE);
		
		return view;
	}

	/**
	 * Type 0 uses scroll kind 3 with the declined loader and is the only type with a long-click
	 * listener. Type 1 uses kind 4 with loadMyQuestions. Every other type uses kind 5 with
	 * loadUninspectedQuestions.
	 */
	public final void bindListeners() {
		switch (type) {
		case 0:
			listView.setOnScrollListener(new PagingScrollListener(3, this));
			listView.setOnItemClickListener(new ListItemClickHandler(5, this));
			listView.setOnItemLongClickListener(new PopupDismissListener(this, 1));
			if(adapter == null) {
				loadDeclinedQuestions(1);
			}
			break;
		case 1:
			listView.setOnScrollListener(new PagingScrollListener(4, this));
			listView.setOnItemClickListener(new ListItemClickHandler(6, this));
			if(adapter == null) {
				loadMyQuestions(1);
			}
			break;
		default:
			listView.setOnScrollListener(new PagingScrollListener(5, this));
			listView.setOnItemClickListener(new ListItemClickHandler(7, this));
			if(adapter == null) {
				loadUninspectedQuestions(1);
			}
			break;
		}
	}

	public MyQuestionsPage(int type, BaseActivity activity)
	{
		super(activity);
	    this.type = type;
	}

	/**
	 * This flag marks the final page and also blocks further scroll loads while a request is out.
	 * The scroll listener sets it before each request. The callbacks clear it again unless the
	 * reply is the last page or its status is not success.
	 */
	public boolean lastPage = false;
	public int currentPage;
	/**
	 * Filled by the callbacks: a null value is replaced by the reply's array, and a non-null one
	 * has the reply appended.
	 */
	public JSONArray questions;
	
	public void loadDeclinedQuestions(int page) {
		// currentPage is stored before the request. A failed request steps it back, so the next
		// scroll asks for the same page again.
		currentPage = page;
		String url = AppConstants.myQuestionsUrl;
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("pagesize", "20");
		params.addBodyParameter("showquery", "decline");
		// Success and failure get separate QuestionListCallback objects. Mode 0 parses the list,
		// and error handling ignores the mode.
		SessionHttpClient.postRequest(url, params, new QuestionListCallback(this, 0), new QuestionListCallback(this, 1));
	}

	public void loadMyQuestions(int page) {
		currentPage = page;
		BaseActivity ctx = this.context;
		String targetUserId = null;
		// A target user id is only read when the host activity is ShowMyQuesActivity. With any
		// other host, or with an empty id, the pass query on myQuestionsUrl is used.
		if(ctx instanceof ShowMyQuesActivity) {
			ShowMyQuesActivity quesActivity = (ShowMyQuesActivity) context;
			targetUserId = quesActivity.targetUserId;
		}
		String url;
		RequestParams params;
		params = new RequestParams();
		// With a target id, the request goes to a per-user path made of the base path plus the id
		// and a trailing slash, so id 42 ends in question/42/. No showquery field is sent.
		if(!TextUtils.isEmpty(targetUserId)){
			//按指定用户ID查询已审核问题
			StringBuilder builder = new StringBuilder("https://www.puzzles.example/member/question/");
			url = com.umeng.analytics.pro.StringBuilderUtils.concat(builder, targetUserId, "/");
			params.addBodyParameter("p", 1 + "");
			params.addBodyParameter("page", page + "");
			params.addBodyParameter("pagesize", "20");
		} else {
			url = AppConstants.myQuestionsUrl;
			params.addBodyParameter("page", page + "");
			params.addBodyParameter("pagesize", "20");
			params.addBodyParameter("showquery", "pass");
		}
		
		// Both outcomes go to new PassedQuestionsCallback instances bound to this page.
		SessionHttpClient.postRequest(url, params, new PassedQuestionsCallback(this), new PassedQuestionsCallback(this));
	}

	public void loadUninspectedQuestions(int page) {
		currentPage = page;
		String url = AppConstants.myQuestionsUrl;
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("pagesize", "20");
		params.addBodyParameter("showquery", "uninspect");
		SessionHttpClient.postRequest(url, params, new UninspectedQuestionsCallback(this), new UninspectedQuestionsCallback(this));
	}
}
