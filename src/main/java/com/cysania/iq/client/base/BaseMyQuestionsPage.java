/*
 * Base for a list page that inflates one layout holding a ListView, an empty view and a first-load
 * spinner, then appends a footer with its own spinner and a hidden text. BasePager drives it:
 * initViews builds and returns the views, and initData hands off to the subclass's getData, which
 * fills the list.
 */
package com.cysania.iq.client.base;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.ui.CircularProgressView;

/**
 * "我的出题"三个列表页(已通过/待审核/未通过)的基类: 列表、空视图、加载圆圈和"没有更多"底栏
 */
public abstract class BaseMyQuestionsPage extends BasePager {
	protected ListView lvQues;
	protected RelativeLayout rlEmpty;
	// 首次加载的圆圈
	protected CircularProgressView circularProgressView;
	// 底栏: 加载更多的圆圈和"没有更多"
	protected CircularProgressView progressView;
	protected TextView noMore;

	public BaseMyQuestionsPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.my_questions_page, null);
		lvQues = (ListView) view.findViewById(R.id.question_listview);
		rlEmpty = (RelativeLayout) view.findViewById(R.id.empty_view);
		// Same id as the footer's spinner, but looked up in the page layout, so this is a
		// different view from progressView.
		circularProgressView = (CircularProgressView) view.findViewById(R.id.list_view_footer_loading);
		View footer = View.inflate(mActivity, R.layout.list_view_footer, null);
		lvQues.addFooterView(footer);
		progressView = (CircularProgressView) footer.findViewById(R.id.list_view_footer_loading);
		noMore = (TextView) footer.findViewById(R.id.list_view_footer_text);
		noMore.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void initData() {
		getData();
	}

	protected abstract void getData();

	protected abstract String getName();

}
