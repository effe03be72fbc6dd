/*
 * Shows topic search results in a paged list and loads 20 items per request. initData resets the
 * paging state for a new key, then either shows the empty view at once or calls loadData. loadData
 * records the page, logs an analytics event and sends the request. The success callback drops
 * stale replies and hands the rest to parseFindTopicInfo. That method builds the adapter on the
 * first reply, replaces the list after a new search, or appends a scrolled-in page. The loading
 * and serachAgain flags, shared by the scroll listener and the callbacks, decide whether another
 * page may be requested and how it is merged.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.adapter.TopicAdapter;
import com.cysania.iq.client.base.BaseListView;
import com.cysania.iq.client.base.BaseSearchTopicGroupPager;
import com.cysania.iq.client.domain.FindTopicRoot;
import com.cysania.iq.client.domain.FindTopics;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Description:话题搜索
 * </p>
 */

public class TopicSearchResultPager extends BaseSearchTopicGroupPager {
	private View view;
	private BaseListView lvTopics;
	private FindTopicRoot mTopicRoot;
	private TopicAdapter adapter;
	private List<FindTopics> mFindTopics;
	private String searchKey;
	private LinearLayout llNoDataView;
	private CircularProgressView circularProgressView;
	private RelativeLayout mprogress;
	private TextView noMore;
	private String searchType;

	/**
	 * Page of the latest request sent. loadData sets it before sending, and the success callback
	 * compares it to drop replies to older requests.
	 */
	private int currentPage;
	/**
	 * While true, idle scrolling requests no page. It is set when a page is requested or the last
	 * page is reached. It is cleared by a new search, a failure or a full page of 20.
	 */
	private boolean loading = false;
	/**
	 * True after initData and false after a scroll-triggered request, so parseFindTopicInfo
	 * replaces the list for a new search and appends for a later page.
	 */
	private boolean serachAgain = false;
	private Activity activity;
	
	public TopicSearchResultPager(Activity activity) {
		super(activity);
		this.activity=activity;
	}

	@Override
	public View initViews() {
		view = View.inflate(mActivity, R.layout.pager_topic_search, null);
		lvTopics = (BaseListView) view.findViewById(R.id.lv_topics);
		llNoDataView = (LinearLayout) view.findViewById(R.id.ll_no_data);
		// The footer row holds a spinner and the "no more" text, and every paging branch switches
		// between the two. It is added here, before parseFindTopicInfo sets any adapter.
		mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
		circularProgressView = (CircularProgressView) mprogress
				.findViewById(R.id.progress_view);
		circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
		noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
		noMore.setVisibility(View.GONE);
		lvTopics.addFooterView(mprogress);
		lvTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer counts as a row, so its position equals the list size. With 20 topics
				// a footer click has position 20 and returns here.
				if (mFindTopics == null || position >= mFindTopics.size()) {
					return;
				}
				String gt_id = mFindTopics.get(position).getGt_id();
				Intent intent = new Intent(mActivity, TopicContentActivity.class);
				intent.putExtra("gt_id", gt_id);
				mActivity.startActivity(intent);
			}
		});
		lvTopics.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 空闲状态
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					int lastPosition = lvTopics.getLastVisiblePosition();
					L.v("lastPosition:"+lastPosition+"--"+lvTopics.getCount());
					// getCount includes the footer, so this fires only when the footer is visible.
					// With 20 topics the count is 21, and a last visible position of 20 (> 19)
					// asks for currentPage + 1.
					if (lastPosition > lvTopics.getCount() - 2 && !loading) {
						int nextPage = currentPage + 1;
						L.v("加载更多,加载第几页？"+nextPage);
						loadData(searchKey, nextPage,searchType);
						// Set right after the call; the reply arrives later through the callback.
						// Clearing serachAgain makes the reply append rather than replace.
						loading = true;
						serachAgain = false;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		return view;
	}

	@Override
	public void initData(int page, String searchKey, String searchType) {
		L.v("find topic ...");
		// Only these three host activity types have their progressView shown; with any other host
		// only this pager's own footer spinner changes.
		if(activity instanceof SearchTopicGroupActivity){
			((SearchTopicGroupActivity) activity).progressView.setVisibility(View.VISIBLE);
		}
		if(activity instanceof SearchAllActivity){
			((SearchAllActivity) activity).progressView.setVisibility(View.VISIBLE);
		}
		if(activity instanceof SearchAllActivity2){
			((SearchAllActivity2) activity).progressView.setVisibility(View.VISIBLE);
		}
		this.searchKey = searchKey;
		this.searchType = searchType;
		serachAgain = true;
		loading = false;
		llNoDataView.setVisibility(View.INVISIBLE);
		noMore.setVisibility(View.GONE);
		circularProgressView.setVisibility(View.VISIBLE);
		// matches() needs the whole key to be '#' plus digits: "#123" matches and "#12a" does not.
		// Such keys send no request; loading stays true so scrolling cannot page, and the empty
		// view is shown.
		Pattern pattern = Pattern.compile("^#[0-9]+");
		Matcher matcher = pattern.matcher(searchKey);
		if (matcher.matches()) {
			loading = true;
			llNoDataView.setVisibility(View.VISIBLE);
			noMore.setVisibility(View.GONE);
			circularProgressView.setVisibility(View.GONE);
			if(activity instanceof SearchTopicGroupActivity){
				((SearchTopicGroupActivity) activity).progressView.setVisibility(View.GONE);
			}
			if(activity instanceof SearchAllActivity){
				((SearchAllActivity) activity).progressView.setVisibility(View.GONE);
			}
			if(activity instanceof SearchAllActivity2){
				((SearchAllActivity2) activity).progressView.setVisibility(View.GONE);
			}
			// An adapter exists only after a first successful reply; if there is one, the old
			// results are cleared from the list.
			if (adapter != null) {
				mFindTopics = null;
				adapter.updateFindTopicListAdapter(mFindTopics);
				adapter.notifyDataSetChanged();
				circularProgressView.setVisibility(View.GONE);
				noMore.setVisibility(View.GONE);
			}
		} else {
			loadData(searchKey, page, searchType);
		}
	}

	/**
	 * Holds the GBK form of the last key sent, shared by every request from this pager.
	 */
	private String encodegbk;
	/**
	 * 搜索关键字
	 * 
	 * @param key
	 * @param page
	 */
	private void loadData(String key, int page, String type) {
		// Stored before the request is sent, so a reply for an earlier page no longer equals it
		// and is dropped.
		currentPage = page;
		L.v("++++++++page++++++++"+page);
		try {
			// The query sends the GBK-encoded key, while the analytics event below gets the raw
			// key.
			encodegbk = URLEncoder.encode(key, "gbk");
			L.v("encodegbk:"+encodegbk);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		MobclickAgent.onEvent(mActivity,"33iq_search",map);//计数
		// The page size "20" is the limit that parseFindTopicInfo's size < 20 checks treat as the
		// last page.
		AllRequestUtils.Search(type,encodegbk, page+"", "20", new OnSuccess() {

			@Override
			public void result(JSONObject jsonobj, String result) {
				// Results that arrive after the activity has started finishing, or that belong to a
				// request other than the latest one, are dropped, so no views are touched.
				if (mActivity.isFinishing() || page != currentPage
						|| !TextUtils.equals(key, searchKey) || !TextUtils.equals(type, searchType)) {
					return;
				}
				parseFindTopicInfo(result,page);
				L.v("+++++TopicSearchResultPager++++++"+result);
			}
		}, new OnFailure() {

			@Override
			public void error(int code, String msg) {
				// Clears loading so a later idle scroll can request again. currentPage already
				// holds the failed page number.
				UIUtils.showToast(msg);
				if(activity instanceof SearchTopicGroupActivity){
					((SearchTopicGroupActivity) activity).progressView.setVisibility(View.GONE);
				}
				if(activity instanceof SearchAllActivity){
					((SearchAllActivity) activity).progressView.setVisibility(View.GONE);
				}
				if(activity instanceof SearchAllActivity2){
					((SearchAllActivity2) activity).progressView.setVisibility(View.GONE);
				}
				loading = false;
			}
		});
	}
	/** 解析数据 */
	protected void parseFindTopicInfo(String result, int page) {
		L.v("=====" + result);
		if(activity instanceof SearchTopicGroupActivity){
			((SearchTopicGroupActivity) activity).progressView.setVisibility(View.GONE);
		}
		if(activity instanceof SearchAllActivity){
			((SearchAllActivity) activity).progressView.setVisibility(View.GONE);
		}
		if(activity instanceof SearchAllActivity2){
			((SearchAllActivity2) activity).progressView.setVisibility(View.GONE);
		}
		try {
			// If the reply cannot be parsed, the method returns with the footer spinner and
			// loading left as they were.
			mTopicRoot = JSONObject.parseObject(result, FindTopicRoot.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// An "error" status turns the footer into "no more" and then falls through to the no-data
		// branch below.
		if("error".equals(mTopicRoot.getStatus())){
			noMore.setVisibility(View.VISIBLE);
			circularProgressView.setVisibility(View.GONE);
		}
		if (!"error".equals(mTopicRoot.getStatus())
				&& mTopicRoot.getData() != null) {
			// The first usable reply creates the adapter, using the constructor for whichever host
			// activity type applies.
			if (adapter == null) {
				mFindTopics = mTopicRoot.getData();
				L.v("---mFindTopics"+mFindTopics.size());
				if(activity instanceof SearchTopicGroupActivity){
					adapter = new TopicAdapter(mFindTopics,(SearchTopicGroupActivity)mActivity,utils);
				}
				if(activity instanceof SearchAllActivity){
					adapter = new TopicAdapter(mFindTopics,(SearchAllActivity)mActivity,utils);
				}
				if(activity instanceof SearchAllActivity2){
					adapter = new TopicAdapter(mFindTopics,(SearchAllActivity2)mActivity,utils);
				}
				lvTopics.setAdapter(adapter);
				// A page shorter than 20 is the last one, so the spinner gives way to "no more".
				if(mFindTopics.size()<20){
					noMore.setVisibility(View.VISIBLE);
					circularProgressView.setVisibility(View.GONE);
				}
			} else {
				// After a new search the reply replaces the whole list. The scroll to the top is
				// posted so it runs after the list has laid out its new data.
				if (serachAgain) {
					mFindTopics = mTopicRoot.getData();
					adapter.updateFindTopicListAdapter(mFindTopics);
					if(mFindTopics.size()<20){
						noMore.setVisibility(View.VISIBLE);
						circularProgressView.setVisibility(View.GONE);
					}
					lvTopics.post(new Runnable() {

						@Override
						public void run() {
							lvTopics.setSelection(0); // 滚动到第一行
						}
					});
				} else {
					// Append path for a scroll-triggered page.
					List<FindTopics> moreTopics = mTopicRoot.getData();
					if(moreTopics == null){
						noMore.setVisibility(View.VISIBLE);
						circularProgressView.setVisibility(View.GONE);
						loading = true;
						return;
					}
					
					// A short page ends paging: loading stays true, so the scroll listener stops
					// asking.
					if(moreTopics.size()<20){
						noMore.setVisibility(View.VISIBLE);
						circularProgressView.setVisibility(View.GONE);
						loading = true;
					}else{
						if(moreTopics.size()==0){
							return;
						}
						loading = false;
					}
					
					mFindTopics.addAll(moreTopics);
					adapter.updateFindTopicListAdapter(mFindTopics);
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			// Reached on an "error" status or null data. If a page request is in flight or paging
			// has ended, the shown list is kept. Only a new search, which cleared loading, shows
			// the empty view.
			if (loading) {
				return;
			}
			llNoDataView.setVisibility(View.VISIBLE);
			noMore.setVisibility(View.GONE);
			circularProgressView.setVisibility(View.GONE);
			// Clears the shown results when a new search returns nothing.
			if (mFindTopics != null) {
				mFindTopics.clear();
				adapter.updateFindTopicListAdapter(mFindTopics);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
