/*
 * Lists the topics of one topic tag, paged and sortable. launch passes the tag id and name as
 * intent extras, and readIntent reads them back. initView builds the list with a loading footer
 * and two sort tabs, and initData requests page 1 sorted "new". loadTopics issues each page
 * request, while refresh clears the shown items and restarts from page 1 with the current
 * sortOrder.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.resolve.AppUtils;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import compat.ColorUtils;

import java.util.ArrayList;

/**
 * 某个相关主题相关的话题
 */
public class TopicTagActivity extends BaseActivity {

	public static final int START_PAGE = 0;

	/**
	 * Set from the "gtt_id" extra; it forms the path segment of every topic request.
	 */
	public String topicId;
	public String topicName;

	// 话题摘要列表及其相关视图
	public ArrayList topicItems;
	public ListView topicListView;
	public LinearLayout emptyView;
	public ResultListAdapter adapter;

	// 当前载入的话题列表的页码
	public int currentPage;
	// 是否处理载入数据状态的标识
	public boolean loading;
	public RelativeLayout footerView;
	public CircularProgressView footerLoading;
	public CircularProgressView loadingProgress;
	public TextView footerText;

	public TextView firstSortTab;
	public TextView secondSortTab;

	/**
	 * Sort key appended to each request. It starts as "new", matching the first load in initData,
	 * and refresh reuses whatever value it holds.
	 */
	public String sortOrder = "new";

	/**
	 * Starts this screen for a tag; the two extra keys must match those read in readIntent.
	 */
	public static void launch(Activity context, String topicId, String topicName) {
		Intent intent = new Intent(context, TopicTagActivity.class);

		intent.putExtra("gtt_id", topicId);
		intent.putExtra("gtt_name", topicName);

		context.startActivity(intent);
	}

	@Override
	public final void readIntent() {
		Intent launchIntent = getIntent();
		topicId = launchIntent.getStringExtra("gtt_id");
		topicName = launchIntent.getStringExtra("gtt_name");
	}

	@Override
	public final void initData() {
		// 默认按照最新排序
		loadTopics(1, "new");
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_topic_tag);

		String title = "标签";
		// Falls back to the fixed title when the tag name extra is missing or empty.
		if(topicName != null && !"".equals(topicName)) {
			title = topicName;
		}
		AppUtils.setupTitleBar(this, title);

		topicListView = (ListView) findViewById(R.id.topics_list_view);

		loadingProgress = (CircularProgressView) findViewById(R.id.progress_loading_view);
		loadingProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		emptyView.setVisibility(View.GONE);

		// 初始化排序Tab
		firstSortTab = (TextView) findViewById(R.id.first_sort_tab);
		secondSortTab = (TextView) findViewById(R.id.second_sort_tab);

		firstSortTab.setOnClickListener(new TopicTagTabListener(this, 0));
		secondSortTab.setOnClickListener(new TopicTagTabListener(this, 1));

		footerView = (RelativeLayout) View.inflate(this, R.layout.list_item_ptr_footer, null);
		footerLoading = (CircularProgressView) footerView.findViewById(R.id.progress_view);
		footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerText = (TextView) footerView.findViewById(R.id.text_listview_ptr_footer);
		footerText.setVisibility(View.GONE);
		topicListView.addFooterView(footerView);
		
		topicListView.setOnScrollListener(new ScrollDispatcher(20, this));
		topicListView.setOnItemClickListener(new ActivityItemClickListener(this, 28));
	}

	/**
	 * Records the requested page in currentPage before sending, then issues one GET for that page.
	 * The path is built from the tag id, the page number as text and the sort order, with a fixed
	 * page size of 30. The error handler receives the same page and order.
	 */
	public final void loadTopics(int startPage, String order) {
		// 载入话题摘要
		this.currentPage = startPage;

		String tagID = this.topicId;
		String pageString = androidx.fragment.app.a.h(startPage, "");
		MultiResultCallback handler = new MultiResultCallback(13, this);
		ModePage errorHandler = new ModePage(this, startPage, order, 1);

		ApiClient.getRequest(com.umeng.analytics.pro.a0_2.q("/topic/", tagID, "/?isjson=1&page=", pageString,
				"&pagesize=30&sort=").append(order).toString(), handler, errorHandler);
	}

	/**
	 * Resets the screen to its first-load state: items cleared and the adapter notified, list
	 * shown, empty view and footer text hidden, loading flag cleared and spinner shown. topicItems
	 * and adapter are not assigned in this class, so both are null-checked before use.
	 */
	public static void refresh(TopicTagActivity topicTagActivity) {
		if(topicTagActivity.topicItems != null) {
			topicTagActivity.topicItems.clear();
		}

		if(topicTagActivity.adapter != null) {
			topicTagActivity.adapter.notifyDataSetChanged();
		}

		topicTagActivity.topicListView.setVisibility(View.VISIBLE);
		topicTagActivity.emptyView.setVisibility(View.GONE);
		topicTagActivity.footerText.setVisibility(View.GONE);
		topicTagActivity.loading = false;
		topicTagActivity.loadingProgress.setVisibility(View.VISIBLE);

		// 重新载入第一页的话题列表
		topicTagActivity.loadTopics(1, topicTagActivity.sortOrder);
	}
}
