/*
 * Searches questions by keyword and shows the results in a list that is built in code and added to
 * the layout, and can switch that same list to one question's details. onCreate wires the scroll,
 * item-click, search-button and back listeners, each given this activity. searchQuestions sends a
 * GBK-encoded query through HttpHelper with a SearchCallback that carries the page and keyword,
 * and onSearchResult turns a successful reply into rows. The first success creates the adapter,
 * and later pages are appended to the same backing list. loadQuestionDetail and showQuestionDetail
 * swap in a one-row adapter, and both adapters fill rows through the shared ViewHolder.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseListView;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchQuesInfoRoot;
import com.cysania.iq.client.log.LogUtil;
import com.cysania.iq.client.net.HttpHelper;
import com.cysania.iq.client.utils.HtmlUtil;
import com.cysania.iq.client.utils.UiUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchQuestionLevelLowActivity extends Activity {

	private LinearLayout back;
	private LinearLayout rootLayout;
	EditText mEditText;
	private Button mButtonSearch;

	String lastKeyword;

	/**
	 * Holds the keyword as last encoded; if encoding throws, the older value is put in the URL, or
	 * null on the first call.
	 */
	private String encodegbk;

	BaseListView listView;

	/**
	 * Null until the first successful search, and onSearchResult uses that to choose between
	 * creating the adapter and appending.
	 */
	SearchResultAdapter searchAdapter;

	/**
	 * Points at root's data list, so items appended to that list show up in the adapter.
	 */
	List<SearchQuesInfo> searchQuestions;

	/**
	 * Set only when a page loads successfully.
	 */
	int currentPage = 1;

	private SearchQuesInfoRoot root;

	boolean loading = false;

	private int startPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_ques_level_low);

		this.mEditText = (EditText) this.findViewById(R.id.et_key);
		this.mButtonSearch = (Button) this.findViewById(R.id.bt_search);
		back = (LinearLayout) findViewById(R.id.ll_back);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);

		// Padded by 10dp on the left, top and right, with no bottom padding.
		listView = new BaseListView(this);
		int tenPadding = UiUtil.dip2px(10.0F);
		listView.setPadding(tenPadding, tenPadding, tenPadding, 0);
		rootLayout.addView(listView);

		listView.setOnScrollListener(new SearchScrollListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		mButtonSearch.setOnClickListener(new SearchButtonClickListener(this));
		back.setOnClickListener(new BackClickListener(this));
	}

	// the id starts with a leading character that is cut off before the request
	final void loadQuestionDetail(String id) {
		StringBuilder param = new StringBuilder();
		// For example, an id of "x123" gives "?id=123"; an empty id makes substring throw.
		param.append("?id=").append(id.substring(1));
		String api = ApiUrls.QUESTION_DETAIL_URL;
		api = api.concat(param.toString());

		HttpHelper.request(this, api, new QuestionDetailCallback(this));
	}

	final void searchQuestions(final String keyword, final int page) {
		try {
			// GBK turns each non-ASCII character into its GBK bytes, written as %XX escapes.
			encodegbk = URLEncoder.encode(keyword, "gbk");
			LogUtil.d("encodegbk:" + encodegbk);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder param = new StringBuilder();
		// Every parameter starts with '&', so SEARCH_URL must already end inside a query string;
		// the page size is fixed at 20.
		param.append("&type=question")
				.append("&k=")
				.append(encodegbk)
				.append("&page=")
				.append(page)
				.append("&pagesize=20");
		String url = ApiUrls.SEARCH_URL;
		url = url.concat(param.toString());

		// The callback keeps page and keyword so the reply can be matched to the page that was
		// asked for.
		HttpHelper.request(this, url, new SearchCallback(this, page, keyword));
	}

	protected void onSearchResult(String jsonString, int loadPage, String keyword) {
		JSONObject feedJsonObject = (JSONObject) JSONObject.parse(jsonString);
		// The cast throws ClassCastException if status is not a JSON string, and a missing status
		// goes to the no-result branch.
		String status = (String) feedJsonObject.get("status");
		if ("success".equals(status)) {
			currentPage = loadPage;
			if (null == searchAdapter) {
				// First page: root keeps the parsed reply, and its data list becomes the list
				// shared with the adapter.
				root = JSONObject.parseObject(jsonString,
						SearchQuesInfoRoot.class);
				searchQuestions = root.getData();
				searchAdapter = new SearchResultAdapter();
				listView.setAdapter(searchAdapter);

			} else {
				SearchQuesInfoRoot newRoot = JSONObject.parseObject(jsonString,
						SearchQuesInfoRoot.class);
				List<SearchQuesInfo> newQuestions = newRoot.getData();
				// Appends to the list that searchQuestions already references, so loading page 2
				// after page 1 gives 40 rows when each page has 20.
				root.getData().addAll(newQuestions);
				searchQuestions = root.getData();
				searchAdapter.notifyDataSetChanged();
			}
		} else {
			// no result
			UiUtil.showToast("找不到与您的查询 " + keyword + " 相符的内容或信息。");
		}
	}

	class SearchResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// searchQuestions is set before this adapter is created, so it is not null here.
			return searchQuestions.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public SearchQuesInfo getItemAt(int position) {
			return searchQuestions.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SearchQuesInfo questionInfo = searchQuestions.get(position);

			// 1.find view
			// 2.set data
			ViewHolder holder;
			// Rows are inflated only when there is no recycled view; reused rows get their holder
			// back from the tag.
			if (null == convertView) {
				// inflate layout
				holder = new ViewHolder();
				convertView = View.inflate(SearchQuestionLevelLowActivity.this,
						R.layout.item_search_question, null);
				holder.iqView = (TextView) convertView
						.findViewById(R.id.tv_q_iq);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_q_content);
				holder.rankView = (RatingBar) convertView
						.findViewById(R.id.rb_q_rank);
				convertView.setTag(holder);
			} else {
				// get ViewHolder
				holder = (ViewHolder) convertView.getTag();
			}
			LogUtil.d("----" + questionInfo.getQc_context());
			holder.iqView.setText("#" + questionInfo.getQ_id());
			String html = questionInfo.getQc_context();
			html = HtmlUtil.formatHtml(html);
			holder.contentView.setText(Html.fromHtml(html));
			// Integer.valueOf throws NumberFormatException if the right ratio is not a whole
			// number.
			int rightRatio = Integer.valueOf(questionInfo.getRight_ratio());
			// The division is on doubles, so Math.ceil rounds the quotient up. A right ratio of 45
			// gives 45 / 20.0 = 2.25 and a rank of 2, 100 gives 0, and 0 gives 5.
			float rank = (float) (5 - Math.ceil(rightRatio / 20.0));
			// Ratios from 0 to 100 give progress values from 5 down to 0.
			holder.rankView.setProgress((int) rank);

			return convertView;
		}
	}

	/**
	 * Has one row, so the list shows a single question.
	 */
	class SingleQuestionAdapter extends BaseAdapter {

		private QuestionInfo question;

		SingleQuestionAdapter(QuestionInfo question) {
			this.question = question;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public QuestionInfo getItemAt(int position) {
			// Returns the same question whatever the position.
			return question;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 1.find view
			// 2.set data
			ViewHolder holder;
			if (null == convertView) {
				// inflate layout
				holder = new ViewHolder();
				convertView = View.inflate(SearchQuestionLevelLowActivity.this,
						R.layout.item_search_question, null);
				holder.iqView = (TextView) convertView
						.findViewById(R.id.tv_q_iq);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_q_content);
				holder.rankView = (RatingBar) convertView
						.findViewById(R.id.rb_q_rank);
				convertView.setTag(holder);
			} else {
				// get ViewHolder
				holder = (ViewHolder) convertView.getTag();
			}
			holder.iqView.setText("#" + question.getQ_id());
			String html = question.getQc_context();
			html = HtmlUtil.formatHtml(html);
			// Unlike the search rows, this row shows plain text with markup stripped, and U+FFFD
			// replacement characters are removed next.
			String content = Html.fromHtml(html).toString();
			content = content.replaceAll("\ufffd", "");
			holder.contentView.setText(content);
			int rightRatio = Integer.valueOf(question.getRight_ratio());
			float rank = (float) (5 - Math.ceil(rightRatio / 20.0));
			holder.rankView.setProgress((int) rank);

			return convertView;
		}
	}

	/**
	 * Set on each row with setTag, so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView iqView;
		TextView contentView;
		RatingBar rankView;
	}

	protected void showQuestionDetail(String response) {
		// Gson reads the reply as a QuestionInfo using the type from QuestionInfoTypeToken.
		QuestionInfo questionInfo = (QuestionInfo) new com.google.gson.Gson().fromJson(response,
				new QuestionInfoTypeToken(this).getType());
		if ("success".equals(questionInfo.getStatus())) {
			SingleQuestionAdapter questionAdapter = new SingleQuestionAdapter(
					questionInfo);
			// Replaces the search adapter on the list, while the searchAdapter field keeps its
			// value.
			listView.setAdapter(questionAdapter);
		} else {
			UiUtil.showToast(getString(R.string.str_690));
		}
	}

}
