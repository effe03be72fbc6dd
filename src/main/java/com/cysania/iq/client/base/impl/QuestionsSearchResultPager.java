/*
 * Shows question search results in a list and opens AnswerQuestionActivity with the chosen
 * question's id. initData picks one of two modes. A key starting with "#" fetches a single
 * question by id and shows it through QuestionAdapter. Any other key runs a GBK-encoded keyword
 * search of twenty rows per page, shown through QuesInfosAdapter, which reads the shared
 * mSearchQuesInfos list that page 1 replaces and later pages append to. Scrolling to the footer
 * while idle asks for the next page, and currentPage and isloading tie each request to its reply.
 * initViews must run before initData, because initData uses the footer views that initViews
 * creates.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.base.BaseSearchTopicGroupPager;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchQuesInfoRoot;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

/**
 * 问题搜索结果页面
 */
public class QuestionsSearchResultPager extends BaseSearchTopicGroupPager
{
	private View view;

	private ListView lvQues;

	private String key;// 搜索关键字

	/**
	 * Key after GBK URL encoding, placed in the k parameter of the search URL.
	 */
	private String encodegbk;

	private SearchQuesInfoRoot mQuesInfoRoot;

	/**
	 * Rows behind QuesInfosAdapter. Null counts as empty, page 1 replaces the list and later pages
	 * are appended to it.
	 */
	private List<SearchQuesInfo> mSearchQuesInfos;// 普通问答搜索

	/**
	 * Stays null until the first successful keyword reply; parseSearchInfos uses that null to tell
	 * the first load from later ones.
	 */
	private QuesInfosAdapter adapter = null;

	private Activity activity;

	private RelativeLayout mprogress;

	private TextView noMore;

	private LinearLayout llNodata;// 没有数据

	private boolean isSearchSomeQues = false;// 判断搜索类型 false 关键字搜索、true #获取单个问题

	private CircularProgressView circularProgressView;// 加载更多

	/**
	 * Set before a further page is requested so repeated idle scroll events do not send the same
	 * request twice; reset by initData and by a successful reply.
	 */
	private boolean isloading = false;// 是否加载中

	/**
	 * Page most recently requested; the loadData callback drops replies for any other page.
	 */
	private int currentPage;

	public QuestionsSearchResultPager(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}

	@Override
	public View initViews()
	{
		view = View.inflate(mActivity, R.layout.pager_questions_search, null);
		lvQues = (ListView) view.findViewById(R.id.lv_question);
		llNodata = (LinearLayout) view.findViewById(R.id.ll_no_data);
		// The ListView shows llNodata itself whenever the adapter reports no rows.
		lvQues.setEmptyView(llNodata);
		mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
		circularProgressView = (CircularProgressView) mprogress.findViewById(R.id.progress_view);
		circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
		circularProgressView.setVisibility(View.GONE);
		noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
		noMore.setVisibility(View.GONE);
		// The footer carries the spinner and the no-more text, and it counts in getCount and in
		// positions, so the last index is always the footer.
		lvQues.addFooterView(mprogress);
		llNodata.setVisibility(View.INVISIBLE);
		lvQues.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					int lastVisiblePosition = lvQues.getLastVisiblePosition();
					L.v("lastPosition:" + lastVisiblePosition + "--" + lvQues.getCount());
					// True only when the footer is on screen: with 20 rows plus the footer
					// getCount is 21, and the condition needs a last visible position of 20.
					if (lastVisiblePosition > (lvQues.getCount() - 2))
					{
						if (!isloading && !isSearchSomeQues)// 正在加载、搜索单个问题 过滤
						{
							L.v("加载更多");
							isloading = true;
							// loadData stores this page in currentPage, so the next trigger asks
							// for the page after it.
							int page = currentPage + 1;
							loadData(key, page);
						}
						else
						{
							return;
						}
					}

				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount)
			{

			}
		});

		lvQues.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String from_q_id = null;
				// In single-question mode the list's adapter wraps QuestionAdapter because of the
				// footer, and getItem yields null at the footer position.
				if (isSearchSomeQues)
				{
					QuestionInfo qInfo;
					try
					{
						qInfo = (QuestionInfo) lvQues.getAdapter().getItem(position);
					}
					catch (Exception e)
					{
						return;
					}
					// 点击的是底部加载视图
					if (qInfo == null)
						return;
					from_q_id = qInfo.getQ_id();
				}
				else
				{
					// A position equal to the list size is the footer, so the click is ignored.
					if (mSearchQuesInfos == null || position >= mSearchQuesInfos.size())
						return;
					from_q_id = mSearchQuesInfos.get(position).getQ_id();
				}
				Intent mIntent = new Intent(activity, AnswerQuestionActivity.class);
				mIntent.putExtra("from_search_q_id", from_q_id);
				activity.startActivity(mIntent);
			}
		});
		return view;
	}

	@Override
	public void initData(int page, String key, String gcId)
	{
		// Resets the footer to show the spinner and clears any pending load before a new search
		// starts.
		noMore.setVisibility(View.GONE);
		circularProgressView.setVisibility(View.VISIBLE);
		isloading = false;
		currentPage = page;
		this.key = key;
		// key must not be null. A leading # means a question id rather than keywords.
		if (key.startsWith("#"))
		{
			// Removes every space, so "# 12 3" becomes "#123"; loadSomeQues then drops the leading
			// #.
			String resultKey = key.replace(" ", "");
			isSearchSomeQues = true;
			loadSomeQues(resultKey);
			// A single question has no further pages, so the footer switches to the no-more text
			// right away.
			noMore.setVisibility(View.VISIBLE);
			circularProgressView.setVisibility(View.GONE);
		}
		else
		{
			isSearchSomeQues = false;
			// Keyword searches always start from page 1, whatever page was passed in.
			loadData(key, 1);
		}
	}

	private void loadData(String key, int page)
	{
		// Set before the request so the reply check compares against the newest page asked for.
		currentPage = page;
		try
		{
			encodegbk = URLEncoder.encode(key, "gbk");
			L.v("encodegbk:" + encodegbk);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// The pagesize of 20 is the same threshold parseSearchInfos uses to decide that no further
		// page exists.
		String body = "&type=question&k=" + encodegbk + "&page=" + page + "&pagesize=20";
		String mRequestUrl = GlobalConstants.SEARCH_URL.concat(body);
		XUtilsHelper.get(activity, mRequestUrl, new SuccessResult() {
			@Override
			public void result(String success)
			{
				L.v(success);
				// Skips parsing once the screen is closing, so its views are not updated, and
				// skips a reply for a page that is no longer the current one.
				if (mActivity.isFinishing() || page != currentPage)
					return;
				parseSearchInfos(success, page, key);
			}
		});
	}

	protected void parseSearchInfos(String json, int page, String key)
	{
		JSONObject object;
		try
		{
			// Unparsable JSON leaves object null, which gives an empty status and takes the
			// failure branch.
			object = (JSONObject) JSONObject.parse(json);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			object = null;
		}

		String status = object != null ? (String) object.get("status") : "";
		if ("success".equals(status))
		{
			isloading = false;
			if (adapter == null)// 判断数据是否是只第一页
			{
				L.v("测试数据" + json);
				mQuesInfoRoot = JSONObject.parseObject(json, SearchQuesInfoRoot.class);
				mSearchQuesInfos = mQuesInfoRoot.getData();
				adapter = new QuesInfosAdapter();
				lvQues.setAdapter(adapter);

				// Fewer than 20 rows means this is the last page; for example 13 rows show the
				// no-more text and hide the spinner.
				if (mSearchQuesInfos.size() < 20)
				{
					noMore.setVisibility(View.VISIBLE);
					circularProgressView.setVisibility(View.GONE);
				}
			}
			else
			{

				// A new search with an existing adapter: the list field is replaced, and since the
				// adapter reads that field, a notify refreshes the rows.
				if (page == 1)
				{
					mQuesInfoRoot = JSONObject.parseObject(json, SearchQuesInfoRoot.class);
					mSearchQuesInfos = mQuesInfoRoot.getData();
					lvQues.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Posted so the selection is applied after the list has laid out the new rows.
					lvQues.post(new Runnable() {

						@Override
						public void run()
						{
							lvQues.setSelection(1);

						}
					});

					if (mSearchQuesInfos.size() < 20)
					{
						noMore.setVisibility(View.VISIBLE);
						circularProgressView.setVisibility(View.GONE);
					}
				}
				else
				{
					SearchQuesInfoRoot mSearchPostInfoRoot2 = JSONObject.parseObject(json,
							SearchQuesInfoRoot.class);
					List<SearchQuesInfo> listPost2 = mSearchPostInfoRoot2.getData();
					// Later pages append to the same list, so earlier rows keep their positions.
					mSearchQuesInfos.addAll(listPost2);
					adapter.notifyDataSetChanged();
				}
			}
		}
		else
		{
			// A failed first page clears the rows and shows the no-data view; a failed later page
			// only marks the end of results.
			if (currentPage == 1)
			{
				if (adapter != null)// 判断数据是否是只第一页
				{
					mSearchQuesInfos = null;
					lvQues.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				else
				{
					mSearchQuesInfos = null;
					adapter = new QuesInfosAdapter();
					lvQues.setAdapter(adapter);
				}
				noMore.setVisibility(View.GONE);
				circularProgressView.setVisibility(View.GONE);
				llNodata.setVisibility(View.VISIBLE);

			}
			else
			{
				noMore.setVisibility(View.VISIBLE);
				circularProgressView.setVisibility(View.GONE);
			}
		}

	}

	private void loadSomeQues(String key)
	{
		L.v(key);
		// Drops the leading # so only the id goes in the query; "#123" gives "?id=123".
		String body = "?id=" + key.substring(1);
		String mRequestUrl = GlobalConstants.SEARCH_SOME_QUESTION_URL.concat(body);
		XUtilsHelper.get(mActivity, mRequestUrl, new SuccessResult() {
			@Override
			public void result(String success)
			{
				L.v(success);
				parseSomeQues(success);
			}
		});
	}

	protected void parseSomeQues(String json)
	{
		Gson gson = new Gson();
		// The TypeToken names a plain QuestionInfo, so Gson reads the whole reply as one question
		// object.
		Type listType = new TypeToken<QuestionInfo>() {
		}.getType();
		QuestionInfo mQuestionInfo;
		try
		{
			mQuestionInfo = gson.fromJson(json, listType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mQuestionInfo = null;
		}
		QuestionAdapter questionAdapter;
		// A parse failure and a non-success status are treated alike: an adapter with no question,
		// so the list is empty and the no-data view shows.
		String status = mQuestionInfo != null ? mQuestionInfo.getStatus() : "";
		if ("success".equals(status))
		{
			questionAdapter = new QuestionAdapter(mQuestionInfo);
			lvQues.setAdapter(questionAdapter);
		}
		else
		{
			llNodata.setVisibility(View.VISIBLE);
			questionAdapter = new QuestionAdapter(null);
			lvQues.setAdapter(questionAdapter);
		}

	}

	/**
	 * Adapter for the single-question mode; it holds at most one row and returns that same
	 * question for every position.
	 */
	class QuestionAdapter extends BaseAdapter
	{
		private QuestionInfo mQuestionInfo;

		QuestionAdapter(QuestionInfo mQuestionInfo)
		{
			this.mQuestionInfo = mQuestionInfo;
		}

		@Override
		public int getCount()
		{
			if (mQuestionInfo == null)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}

		@Override
		public QuestionInfo getItem(int position)
		{
			return mQuestionInfo;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = View.inflate(mActivity, R.layout.item_search_question, null);
				holder.tvQid = (TextView) convertView.findViewById(R.id.tv_q_iq);
				holder.tvQContenet = (TextView) convertView.findViewById(R.id.tv_q_content);
				holder.rbQRank = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			QuestionInfo mSearchInfo = mQuestionInfo;
			holder.tvQid.setText("#" + mSearchInfo.getQ_id());
			String questionContent = HtmlUtils.filterHtmlTagForSearchQues(mSearchInfo.getQc_context());
			holder.tvQContenet.setText(Html.fromHtml(questionContent));
			Integer right_ratio = Integer.valueOf(mSearchInfo.getRight_ratio());
			// Math.ceil rounds the ratio / 20.0 up. A ratio of 45 gives 3, so progress is 2; a ratio
			// of 100 gives 0.
			int proress = (int) (5.0 - Math.ceil(right_ratio / 20.0));
			holder.rbQRank.setProgress(proress);

			return convertView;
		}
	}

	/**
	 * Row view cache shared by both adapters, which inflate the same item layout.
	 */
	static class ViewHolder
	{
		TextView tvQid;

		TextView tvQContenet;

		RatingBar rbQRank;
	}

	/**
	 * Reads the outer mSearchQuesInfos field on every call, so replacing or appending to that list
	 * changes what is shown once the adapter is notified.
	 */
	class QuesInfosAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			if (mSearchQuesInfos == null)
			{
				return 0;
			}
			else
			{
				return mSearchQuesInfos.size();
			}
		}

		@Override
		public SearchQuesInfo getItem(int position)
		{
			return mSearchQuesInfos.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			SearchQuesInfo mSearchInfo = mSearchQuesInfos.get(position);
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = View.inflate(mActivity, R.layout.item_search_question, null);
				holder.tvQid = (TextView) convertView.findViewById(R.id.tv_q_iq);
				holder.tvQContenet = (TextView) convertView.findViewById(R.id.tv_q_content);
				holder.rbQRank = (RatingBar) convertView.findViewById(R.id.rb_q_rank);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvQid.setText("#" + mSearchInfo.getQ_id());
			String questionContent = HtmlUtils.filterHtmlTagForSearchQues(mSearchInfo.getQc_context());
			holder.tvQContenet.setText(Html.fromHtml(questionContent));
			Integer right_ratio = Integer.valueOf(mSearchInfo.getRight_ratio());
			// Same mapping as QuestionAdapter: a ratio of 45 gives progress 2.
			int proress = (int) (5.0 - Math.ceil(right_ratio / 20.0));
			holder.rbQRank.setProgress(proress);

			return convertView;
		}

	}
}
