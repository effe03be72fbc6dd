/*
 * Base for one paged topic list, where subclasses supply the category through getChoiceType.
 * initViews wires the list, its footer and the refresh gestures to loadData, which requests one
 * page from AllRequestUtils.FindGroup and hands a success to showPage. showPage either creates the
 * adapter, replaces the topics on page 1, or appends later pages, and switches the footer between
 * its spinner and the no-more text. The loading flag is set only by the scroll trigger and cleared
 * by every reply, so a second load-more cannot start while one is pending. Taps open
 * TopicContentActivity, and up scrolls back to the top.
 */
package com.cysania.iq.client.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.adapter.TopicAdapter;
import com.cysania.iq.client.domain.ChoiceTopicRoot;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.interfaces.DayNightChangeListener;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.simple.colorful.Colorful;

import java.util.List;

/**
 * One tab of ChoiceDiscoveryPager: the topics of the category getChoiceType() names, page by page
 * (pull down reloads page 1, scrolling to the end loads the next page); a tap opens the topic.
 */
public abstract class BaseChoicePager extends BasePager implements DayNightChangeListener, ScrollUpListener {

	private ListView lvTopic;
	private TextView noDataView;
	private View loadingView;
	private CircularProgressView footerProgress;
	private TextView noMore;
	private SwipeRefreshLayout swipeLayout;
	private Colorful mColorful;
	/** Last page that returned topics; "load more" asks for currentPage + 1. */
	private int currentPage = 1;
	/**
	 * True while a load-more request is pending; pull-to-refresh neither checks nor sets it.
	 */
	private boolean loading;
	/**
	 * The adapter's data. Page 1 replaces the reference, and later pages append to it in place.
	 */
	private List<JoinedGroupTopics> topics;
	private TopicAdapter adapter;

	public BaseChoicePager(BaseActivity activity) {
		super(activity);
	}

	/** The category key sent to the server as type. */
	public abstract String getChoiceType();

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.pager_choice_topics, null);
		lvTopic = (ListView) view.findViewById(R.id.lv_topic_discovery);
		noDataView = (TextView) view.findViewById(R.id.tv_nodata);
		loadingView = view.findViewById(R.id.loading);
		RelativeLayout footer = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
		footerProgress = (CircularProgressView) footer.findViewById(R.id.progress_view);
		footerProgress.setColor(UIUtils.getColor(R.color.app_title));
		noMore = (TextView) footer.findViewById(R.id.tv_no_more);
		noMore.setVisibility(View.GONE);
		lvTopic.addFooterView(footer);

		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData(1);
			}
		});
		lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// at the end of the list the next page is loaded, one request at a time
				if (scrollState == SCROLL_STATE_IDLE && adapter != null && !loading
						&& lvTopic.getLastVisiblePosition() > lvTopic.getCount() - 2) {
					loading = true;
					loadData(currentPage + 1);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer's position equals topics.size(), so this check also makes taps on the
				// footer do nothing.
				if (topics == null || position >= topics.size()) {
					return;
				}
				if (!UIUtils.isNetAvailable()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1751));
					return;
				}
				JoinedGroupTopics topic = topics.get(position);
				Intent intent = new Intent(mActivity, TopicContentActivity.class);
				// The topic travels twice: its gt_id as a plain extra and the whole serializable
				// object inside a bundle.
				intent.putExtra("gt_id", topic.getGt_id());
				Bundle bundle = new Bundle();
				bundle.putSerializable("joinTopics", topic);
				intent.putExtra("joinTopicsBundle", bundle);
				mActivity.startActivity(intent);
			}
		});
		mColorful = new Colorful.Builder(mActivity)
				.backgroundColor(R.id.ll_topic_root, R.attr.common_use_gray, view)
				.create();
		return view;
	}

	@Override
	public void initData() {
		// loaded once; coming back to the tab keeps the list
		if (adapter == null) {
			loadData(1);
		}
	}

	private void loadData(final int page) {
		// The page number and pageSize are sent as strings together with the subclass's type.
		AllRequestUtils.FindGroup("" + page, "" + pageSize, getChoiceType(), new OnSuccess() {
			@Override
			public void result(JSONObject root, String result) {
				showPage(result, page);
			}
		}, new OnFailure() {
			@Override
			public void error(int code, String message) {
				// A failure stops both spinners and clears the loading flag, so pulling or
				// scrolling can try again. currentPage is unchanged, so the next scroll asks for
				// the same page.
				loadingView.setVisibility(View.GONE);
				swipeLayout.setRefreshing(false);
				loading = false;
				UIUtils.showToast(message);
			}
		});
	}

	private void showPage(String result, int page) {
		loadingView.setVisibility(View.GONE);
		swipeLayout.setRefreshing(false);
		// These resets run before parsing, so a reply that fails to parse still stops the spinners
		// and allows load-more again.
		loading = false;
		JSONObject object;
		try {
			object = JSONObject.parseObject(result);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A null object, a reply without data according to haveData, or a groupTopic that is not a
		// list all count as an empty page.
		if (object == null || !haveData(object) || !(object.get("groupTopic") instanceof List)) {
			if (page == 1) {
				noDataView.setVisibility(View.VISIBLE);
			}
			// a later page without topics: the list has reached its end
			footerProgress.setVisibility(View.GONE);
			noMore.setVisibility(View.VISIBLE);
			return;
		}
		noDataView.setVisibility(View.INVISIBLE);
		// The same string is parsed a second time, now into ChoiceTopicRoot, to get typed topics.
		List<JoinedGroupTopics> pageTopics = JSONObject.parseObject(result, ChoiceTopicRoot.class).getGroupTopic();
		// currentPage moves only when a page actually had topics, so after an empty later page the
		// next request keeps the same number.
		currentPage = page;
		if (adapter == null) {
			topics = pageTopics;
			// The first reply with topics creates the adapter. This marks the pager as loaded for
			// initData and enables the scroll trigger, which needs a non-null adapter.
			adapter = new TopicAdapter(topics, mActivity, utils);
			lvTopic.setAdapter(adapter);
		} else if (page == 1) {
			topics = pageTopics;
			adapter.updateListAdapter(topics);
			// A refresh brings back the spinner footer in case an earlier page had switched it to
			// the no-more text.
			footerProgress.setVisibility(View.VISIBLE);
			noMore.setVisibility(View.GONE);
		} else {
			topics.addAll(pageTopics);
			adapter.updateListAdapter(topics);
		}
		// A short page marks the end. With a page size of 20, a page of 12 switches the footer to
		// no-more, while a full page of 20 keeps the spinner and allows another request.
		if (pageTopics.size() < pageSize) {
			footerProgress.setVisibility(View.GONE);
			noMore.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onChangeDayNight() {
		// The theme follows the stored night-mode flag each time a change is announced.
		if (SharedPreUtils.getNightMode()) {
			mColorful.setTheme(R.style.NightMode);
		} else {
			mColorful.setTheme(R.style.LightMode);
		}
	}

	@Override
	public void up() {
		// lvTopic is null until initViews runs, so up can be called before that without effect.
		if (lvTopic != null) {
			lvTopic.smoothScrollToPosition(0);
		}
	}
}
