/*
 * Shows the user's declined questions as a paged list. getData wires the scroll, tap and
 * long-press listeners and requests page 1. getDataFromServer posts a page request and stores or
 * appends the returned rows in mQuestions. bindData hands that array to QuestionAdapter, which
 * renders each row with its text, first picture, tags, counts and decline reason. The scroll
 * listener and the request callbacks share loading and currentPage, so the next page is requested
 * only near the end of the list while loading is false. updata and a successful delQues clear the
 * array and reload from page 1.
 */
package com.cysania.iq.client.base.impl;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.current.net.HttpServletUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.RefuseQuesActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseMyQuestionsPage;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.http.RequestParams;

public class QuesDeclinePage extends BaseMyQuestionsPage {

	/**
	 * Rows collected from every loaded page, in order; null means nothing is loaded yet, and the
	 * adapter and listeners read it directly.
	 */
	private JSONArray mQuestions;
	private QuestionAdapter adapter;
	/**
	 * Page most recently requested; the failure callback rolls it back by one so the same page is
	 * tried again.
	 */
	private int currentPage;
	private boolean loading = false;// 为 true 时不再触发加载更多(正在加载或已到最后一页)

	public QuesDeclinePage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected void getData() {
		// Listeners are set again on each getData call, replacing earlier ones.
		lvQues.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int lastPosition = lvQues.getLastVisiblePosition();
				L.v("lastPosition:" + lastPosition + "--"
						+ lvQues.getCount());
				L.v("+++++++++loading+++++++++++++++" + loading);
				// Loads the next page on a scroll state change when the last visible row is at
				// index count-1. For example, with 20 items row 19 qualifies because 19 > 18; the
				// loading flag stops duplicate requests.
				if (lastPosition > lvQues.getCount() - 2 && !loading) {
					// 尝试加载下一页
					int page = currentPage + 1;
					L.v("加载更多,加载第几页？" + page);
					// 先置位, 无网络时失败回调会同步清除它
					loading = true;
					getDataFromServer(page);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		lvQues.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mQuestions == null) {
					return;
				}
				// A missing entry yields "-2" instead of a null dereference; the null test below
				// then skips it anyway.
				String status = mQuestions.getJSONObject(position) == null ? "-2"
						: mQuestions.getJSONObject(position).getString(
								"status");
				// Taps on these statuses, or on a missing entry, are ignored.
				if (mQuestions.getJSONObject(position) == null
						|| "forbid".equals(status)
						|| "notexist".equals(status)
						|| "error".equals(status)
						|| "guest".equals(status)) {
					// 被禁言或者不存在,不响应
				} else {
					// Other statuses, including "-2", open the question detail with its id and
					// status.
					String qId = mQuestions.getJSONObject(position)
							.getString("q_id");
					RefuseQuesActivity.startActivity(qId, mActivity, status);
				}
			}
		});

		lvQues.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the handle dialog titled by str_1703 with the pressed row's position;
				// returning true consumes the long press so no item click follows.
				DialogManager.showHandleComment(mActivity,
						"null", mActivity
								.getString(R.string.str_1703), null, position);

				return true;
			}
		});

		// Only the first call fetches page 1; once an adapter exists, the loaded rows are kept.
		if (adapter == null) {
			getDataFromServer(1);
		} else {
			return;
		}
	}

	/**
	 * 绑定数据到列表
	 */
	protected void bindData() {
		// The first bind creates and attaches the adapter; later binds only notify it, since it
		// reads mQuestions itself.
		if (adapter == null) {
			adapter = new QuestionAdapter();
			lvQues.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void getDataFromServer(int page) {
		// Recorded before sending, so the scroll listener computes the next page from the page
		// requested, not the one received.
		currentPage = page;
		String url = GlobalConstants.SHOW_MY_QUESTION_URL;
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page + "");
		// Asks for 20 rows of the decline list, the same key getName returns.
		params.addBodyParameter("pagesize", "20");
		params.addBodyParameter("showquery", "decline");
		HttpServletUtils.sendPost(url, params, new OnSuccess() {
			@Override
			public void result(JSONObject jo, String jsonStr) {
				circularProgressView.setVisibility(View.GONE);
				// 解析
				String myquestions = jo.getString("myquestions");
				// A non-success status shows the empty view and returns before loading is updated.
				if (!"success".equals(jo.getString("status"))) {
					lvQues.setVisibility(View.GONE);
					rlEmpty.setVisibility(View.VISIBLE);
					return;
				}
				if ("false".equals(myquestions)) {
					// 此时加载为空
					lvQues.setVisibility(View.GONE);
					rlEmpty.setVisibility(View.VISIBLE);
					return;
				}
				String currentPage = jo.getString("page");
				String maxPage = jo.getString("pagemax");
				// When the server's page equals pagemax, for example "3" and "3", loading stays
				// true so no further page is requested, and noMore replaces progressView; this
				// local currentPage shadows the field.
				if (TextUtils.equals(maxPage, currentPage)) {
					loading = true;
					progressView.setVisibility(View.GONE);
					noMore.setVisibility(View.VISIBLE);
				} else {
					loading = false;
				}
				lvQues.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
				// The first page becomes the array itself; later pages are appended, so rows stay
				// in page order.
				if (mQuestions == null) {
					mQuestions = jo.getJSONArray("myquestions");
					L.v("++size++" + mQuestions.size());
				} else {
					JSONArray ja = jo.getJSONArray("myquestions");
					mQuestions.addAll(ja);
				}
				// Binding is posted through runOnUiThread, which creates the adapter on the first
				// result.
				mActivity.runOnUiThread(() -> bindData());
			}
		}, new OnFailure() {

			@Override
			public void error(int statusCode, String strMsg) {
				circularProgressView.setVisibility(View.GONE);
				// The empty view appears only if nothing was loaded; rows already shown stay.
				if (mQuestions == null) {
					lvQues.setVisibility(View.GONE);
					rlEmpty.setVisibility(View.VISIBLE);
				}
				// 允许再次尝试加载同一页
				currentPage = page - 1;
				loading = false;
			}
		});
	}

	/**
	 * 清空数据并重新加载第一页
	 */
	public void updata() {
		// Nulling the array makes getCount return 0, so the notify empties the list before page 1
		// arrives and becomes the new array.
		mQuestions = null;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getDataFromServer(1);
	}

	/**
	 * position indexes mQuestions directly, so it must be a row index of the current list; an
	 * empty q_id sends nothing.
	 */
	public void delQues(int position) {
		if (mQuestions == null) {
			return;
		}
		String qId = mQuestions.getJSONObject(position).getString("q_id");
		if (TextUtils.isEmpty(qId)) {
			return;
		}
		AllRequestUtils.delQues(qId, new OnSuccess() {
			@Override
			public void result(JSONObject jo, String jsonStr) {
				// Only a success status reloads the list from page 1 and shows the toast; failures
				// are silent.
				if (TextUtils.equals("success", jo.getString("status"))) {
					updata();
					UIUtils.showToast("删除成功");
				}

			}
		}, new OnFailure() {

			@Override
			public void error(int statusCode, String strMsg) {
			}
		});
	}

	/**
	 * Serves rows straight from mQuestions, so it shows whatever pages have been appended without
	 * holding its own copy.
	 */
	class QuestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (mQuestions == null) {
				return 0;
			}
			return mQuestions.size();
		}

		@Override
		public JSONObject getItem(int position) {
			return mQuestions.getJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			JSONObject question = mQuestions.getJSONObject(position);
			// New rows look up their views once and keep them in a ViewHolder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				// 新建视图
				holder = new ViewHolder();
				convertView = View.inflate(mActivity,
						R.layout.item_my_question, null);
				holder.tvQid = (TextView) convertView
						.findViewById(R.id.tv_q_iq);// iq号
				holder.tvQContenet = (TextView) convertView
						.findViewById(R.id.tv_q_content);// 内容
				holder.tvQDesc = (TextView) convertView
						.findViewById(R.id.tv_q_desc);// 题目描述
				holder.tvForbit = (TextView) convertView
						.findViewById(R.id.tv_q_forbit);// 被禁言的标志
				holder.llPic = (LinearLayout) convertView
						.findViewById(R.id.ll_pic);// 图片容器
				holder.ivQPic1 = (ImageView) convertView
						.findViewById(R.id.iv_q_pic1);// 图片1
				holder.ivQPic2 = (ImageView) convertView
						.findViewById(R.id.iv_q_pic2);// 图片2
				holder.ivQPic3 = (ImageView) convertView
						.findViewById(R.id.iv_q_pic3);// 图片3
				holder.tvMainCategory = (TextView) convertView
						.findViewById(R.id.tv_main_category);// 父分类tag
				holder.tvSubCategory = (TextView) convertView
						.findViewById(R.id.tv_sub_category);// 子分类tag
				holder.tvPraiseNum = (TextView) convertView
						.findViewById(R.id.tv_praise_num);
				holder.tvCommentNum = (TextView) convertView
						.findViewById(R.id.tv_comment_num);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 设置数据
			holder.ivQPic1.setVisibility(View.GONE);
			holder.ivQPic2.setVisibility(View.GONE);
			holder.ivQPic3.setVisibility(View.GONE);
			holder.llPic.setVisibility(View.GONE);
			String pic_url = question.getString("fpic");// 图片地址url
			// 如果图片url为空 或者是gif图,就不显示这张图片
			if (pic_url != null && !"".equals(pic_url)
					&& !pic_url.endsWith(".gif")) {
				pic_url = URLUtils.addHttps(pic_url);
				pic_url = URLUtils.replaceImage2Big(pic_url);
				L.v("---imageurl-----777" + pic_url);
				utils.display(holder.ivQPic1, pic_url);
				utils.configDefaultLoadingImage(R.drawable.img_loading);
				utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
				holder.ivQPic1.setVisibility(View.VISIBLE);
				holder.llPic.setVisibility(View.VISIBLE);
			}// 显示图片1
			holder.tvPraiseNum.setText(question.getString("praise") + "点赞");
			holder.tvCommentNum.setText(question.getString("taolun") + "评论");

			// 类型标签中,最多只放2个,第一个为父分类标签,第二个为子分类
			JSONArray tag_ja = question.getJSONArray("tag_micro");
			// Each tag view is shown only when its entry exists, so an empty array hides both.
			if (tag_ja.size() > 0) {
				holder.tvMainCategory.setText(tag_ja.getString(0));
				holder.tvMainCategory.setVisibility(View.VISIBLE);
			} else {
				holder.tvMainCategory.setVisibility(View.GONE);
			}
			/**
			 * 配置分类
			 */
			if (tag_ja.size() > 1) {
				holder.tvSubCategory.setVisibility(View.VISIBLE);
				holder.tvSubCategory.setText(tag_ja.getString(1));
				// Five known sub category names are replaced by string resources; any other name
				// stays as the raw text set above.
				switch (tag_ja.getString(1)) {
					case "益智脑筋急转弯":
						holder.tvSubCategory
								.setText(UIUtils.getString(R.string.str_802));
						break;
					case "英语脑筋急转弯":
						holder.tvSubCategory
								.setText(UIUtils.getString(R.string.str_804));
						break;
					case "整人脑筋急转弯":
						holder.tvSubCategory
								.setText(UIUtils.getString(R.string.str_805));
						break;
					case "搞笑脑筋急转弯":
						holder.tvSubCategory
								.setText(UIUtils.getString(R.string.str_801));
						break;
					case "成人脑筋急转弯":
						holder.tvSubCategory
								.setText(UIUtils.getString(R.string.str_803));
						break;
				}
			} else {
				holder.tvSubCategory.setVisibility(View.GONE);
			}
			holder.tvQid.setText("#" + question.getString("q_id"));
			// 设置题目名称
			String quest_content = question.getString("qc_context");
			// Tags are filtered out before Html.fromHtml renders what remains.
			quest_content = HtmlUtils.filterHtmlTagForSearchQues(quest_content);
			holder.tvQContenet.setText(Html.fromHtml(quest_content));
			String reason = question.getString("inspect_reason");
			// str_1706 is the default and is shared with reason "2", so unknown reason codes show
			// it.
			String declineTips = mActivity.getString(R.string.str_1706);
			switch (reason) {
				case "1":
					declineTips = mActivity.getString(R.string.str_1705);
					break;
				case "2":
					declineTips = mActivity.getString(R.string.str_1706);
					break;
				case "3":
					declineTips = mActivity.getString(R.string.str_1707);
					break;
				case "4":
					declineTips = mActivity.getString(R.string.str_1708);
					break;
				case "5":
					declineTips = mActivity.getString(R.string.str_1709);
					break;
				case "6":
					declineTips = mActivity.getString(R.string.str_1710);
					break;
				case "7":
					declineTips = mActivity.getString(R.string.str_1711);
					break;
				case "8":
					declineTips = mActivity.getString(R.string.str_1712);
					break;
				case "9":
					declineTips = mActivity.getString(R.string.str_1712_1);
					break;
				case "10":
					declineTips = mActivity.getString(R.string.str_1712_2);
					break;
			}
			holder.tvQDesc.setText(declineTips);
			// Status "-2" shows the forbid marker; any other status hides it, which matters for
			// recycled rows.
			if ("-2".equals(question.getString("status"))) {
				holder.tvForbit.setVisibility(View.VISIBLE);
			} else {
				holder.tvForbit.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	/**
	 * Holds one row's looked-up views; only ivQPic1 is ever made visible by getView.
	 */
	static class ViewHolder {
		TextView tvQid;// 问题id
		TextView tvQContenet;// 问题内容
		TextView tvForbit;
		TextView tvQDesc;
		LinearLayout llPic;// 图片容器
		ImageView ivQPic1;// 图片1
		ImageView ivQPic2;// 图片2
		ImageView ivQPic3;// 图片3
		TextView tvMainCategory;
		TextView tvSubCategory;
		TextView tvPraiseNum;
		TextView tvCommentNum;

	}

	/**
	 * Returns the same key that getDataFromServer sends as showquery.
	 */
	@Override
	protected String getName() {
		return "decline";
	}
}
