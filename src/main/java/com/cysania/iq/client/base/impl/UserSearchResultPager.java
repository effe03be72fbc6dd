/*
 * Shows user search results in a paged list, requesting type "user" 20 at a time. initData resets
 * state and either shows the empty view for a key that is '#' plus digits, or calls loadingData.
 * loadingData encodes the key in GBK, logs an analytics event and sends the request. parse records
 * the reply's page, checks its status field, and then builds the adapter, replaces the list for
 * page 1, or appends a later page. Unlike the topic pager, currentPage is set when a reply is
 * handled, not when a request is sent. Tapping a row opens that user's profile.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.adapter.SearchUserAdapter;
import com.cysania.iq.client.base.BaseSearchTopicGroupPager;
import com.cysania.iq.client.domain.SearchUserRoot;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSearchResultPager extends BaseSearchTopicGroupPager {
	private View view;
	private ListView lvUsers;
	private SearchUserRoot mSearchUserRoot;
	private List<SearchUsers> mSearchUsers;
	private SearchUserAdapter adapter;
	/**
	 * Spinner in the page body for the first load; any reply or failure hides it.
	 */
	private CircularProgressView progressView;
	private LinearLayout ll_no_user;
	private String key;

	private CircularProgressView circularProgressView;
	private RelativeLayout mprogress;
	private TextView noMore;
	/**
	 * Page of the last reply handled, set in parse. While a request is in flight it still holds
	 * the previous page.
	 */
	private int currentPage;
	/**
	 * Guards the scroll listener; it is set before a next-page request and cleared by any reply or
	 * failure.
	 */
	private boolean loading = false;
	private Activity activity;
	public UserSearchResultPager(Activity activity) {
		super(activity);
		this.activity=activity;
	}

	@Override
	public View initViews() {
		view = View.inflate(mActivity, R.layout.pager_user_search, null);
		
		lvUsers = (ListView) view.findViewById(R.id.lv_users);
		progressView = (CircularProgressView) view.findViewById(R.id.progress_view);
		progressView.setColor(UIUtils.getColor(R.color.app_title));
		ll_no_user = (LinearLayout) view.findViewById(R.id.ll_no_user);
		ll_no_user.setVisibility(View.INVISIBLE);
		// The same view is also shown and hidden directly by initData and parse.
		lvUsers.setEmptyView(ll_no_user);
		
		mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
		circularProgressView = (CircularProgressView) mprogress
				.findViewById(R.id.progress_view);
		circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
		noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
		noMore.setVisibility(View.GONE);
		lvUsers.addFooterView(mprogress);

		lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Skips taps on the footer row, whose position equals the list size.
				if (mSearchUsers == null || position >= mSearchUsers.size()) {
					return;
				}
				String to_user_id = mSearchUsers.get(position).getUser_id();
				// The user id and the name returned by HtmlUtils.delHTMLTag are handed to
				// OtherUserInfoActivity as a map through ActivityManager.
				String to_user_name = HtmlUtils.delHTMLTag(mSearchUsers.get(position).getUsername(), false);
				Map<String, String> map = new HashMap<String, String>();
				map.put("to_user_id", to_user_id);
				map.put("to_username", to_user_name);
				ActivityManager.StartActivity(UserSearchResultPager.this.activity,
						OtherUserInfoActivity.class, false, map);
			}
		});
		lvUsers.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					L.v("SCROLL_STATE_IDLE");
					int lastPosition = lvUsers.getLastVisiblePosition();
					L.v("lastPosition:"+lastPosition+"--"+lvUsers.getCount());
					// The footer must be visible: 20 users plus the footer give a count of 21, so
					// position 20 qualifies. loading is set before the request to block repeat
					// triggers.
					if (lastPosition > lvUsers.getCount() - 2 && !loading) {
						L.v("加载更多");
						int nextpage = currentPage + 1;
						loading = true;
						loadingData(nextpage,key);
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
	public void initData(int page,String key,String searchType) {
		noMore.setVisibility(View.GONE);
		circularProgressView.setVisibility(View.VISIBLE);
		loading = false;
		ll_no_user.setVisibility(View.INVISIBLE);
		this.key = key;
		Pattern pattern = Pattern.compile("^#[0-9]+");
		Matcher matcher = pattern.matcher(key);
		// Keys made only of '#' plus digits skip the request; if results are shown they are
		// cleared from the adapter.
		if (matcher.matches()) {
			ll_no_user.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			noMore.setVisibility(View.GONE);
			if(adapter != null){
				mSearchUsers = null;
				adapter.updateListView(mSearchUsers);
				circularProgressView.setVisibility(View.GONE);
				noMore.setVisibility(View.GONE);
			}
		} else {
			loadingData(page,key);
		}
	}
	private String encodegbk;
	private void loadingData(int page,String key){
		try {
			encodegbk = URLEncoder.encode(key, "gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		MobclickAgent.onEvent(mActivity,"33iq_search",map);//计数
		// Page size 20 matches parse's size < 20 check for the last page.
		AllRequestUtils.Search("user",encodegbk, page + "", "20", new OnSuccess(){

			@Override
			public void result(JSONObject jsonobj, String result) {
				// Only a finishing activity drops the reply; page and key are not compared, so
				// each reply reaching here is handled in arrival order.
				if(mActivity.isFinishing()){
					return;
				}
				L.v("UserSearch:2 " + result);
				parse(result,page);
			}}, new OnFailure() {
					
				@Override
				public void error(int code, String msg) {
					// Clears loading so a later idle scroll can retry, and hides the body spinner.
					loading = false;
					progressView.setVisibility(View.GONE);
				}
			});
	}
	protected void parse(String result,int page) {
		// The reply's page becomes currentPage, which picks the branch below: page 1 replaces the
		// list, later pages append.
		currentPage = page;
		L.v(result+"+++UserSearchResultPager");
		progressView.setVisibility(View.GONE);
		JSONObject  json = null;
		try {
			// A generic parse reads the status field before the typed mapping. A malformed body
			// releases loading and shows the empty view if nothing is displayed yet.
			json = (JSONObject) JSONObject.parse(result);
		} catch (Exception e) {
			loading = false;
			if (adapter == null) {
				ll_no_user.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);
				noMore.setVisibility(View.GONE);
			}
			return;
		}
		if("success".equals((String)json.get("status"))){
			loading = false;
			if (adapter == null) {
				try {
					mSearchUserRoot = JSONObject.parseObject(result, SearchUserRoot.class);
				} catch (Exception e) {
					loading = false;
					if (adapter == null) {
						ll_no_user.setVisibility(View.VISIBLE);
						progressView.setVisibility(View.GONE);
						noMore.setVisibility(View.GONE);
					}
					return;
				}
				mSearchUsers = mSearchUserRoot.getData();
				adapter = new SearchUserAdapter(activity,mSearchUsers);
				lvUsers.setAdapter(adapter);
				// Fewer than 20 users on the first page means there is nothing more to load.
				if(mSearchUsers.size()<20){
					noMore.setVisibility(View.VISIBLE);
					circularProgressView.setVisibility(View.GONE);
				}
			} else {
				if (currentPage == 1) {
					mSearchUserRoot = JSONObject.parseObject(result, SearchUserRoot.class);
					mSearchUsers = mSearchUserRoot.getData();
					adapter.updateListView(mSearchUsers);
					if(mSearchUsers.size()<20){
						noMore.setVisibility(View.VISIBLE);
						circularProgressView.setVisibility(View.GONE);
					}
					// Posted so the jump to the top runs after the list has taken the new data.
					lvUsers.post(new Runnable() {

						@Override
						public void run() {
							lvUsers.setSelection(0); // 滚动到第一行
						}
					});
				} else {
					// Later pages are appended without a size check. The footer switches to "no
					// more" only when a later reply has a non-success status.
					List<SearchUsers> moreUser = JSONObject.parseObject(result, SearchUserRoot.class).getData();
					mSearchUsers.addAll(moreUser);
					adapter.updateListView(mSearchUsers);
				}
			}
		}else{
			// A non-success status ends paging. With no adapter the empty view shows. On page 1
			// the list is cleared and the empty view shows. With an adapter the footer always ends
			// on "no more".
			loading = false;
			if (adapter == null) {
				ll_no_user.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);
				noMore.setVisibility(View.GONE);
			}else{
				if(currentPage == 1){
					mSearchUsers = null;
					ll_no_user.setVisibility(View.VISIBLE);
					progressView.setVisibility(View.GONE);
					noMore.setVisibility(View.GONE);
					adapter.updateListView(mSearchUsers);
				}
				noMore.setVisibility(View.VISIBLE);
				circularProgressView.setVisibility(View.GONE);
			}
		}
	}
}
