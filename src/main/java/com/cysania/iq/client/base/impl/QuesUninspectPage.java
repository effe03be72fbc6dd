/*
 * Shows the user's questions that are still under review in a paged list, fetched 20 at a time
 * with "showquery" set to "uninspect". getData attaches the listeners and loads page 1 only while
 * no adapter exists. Each successful reply stores or appends its page in mQuestions, and bindData
 * creates or refreshes the adapter that reads mQuestions. The loading flag controls paging, and
 * replies are applied in the order they arrive. Each row shows a review progress figure computed
 * from its vote and devote counts, and a click hands the question id to RefuseQuesActivity.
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
import com.cysania.current.net.HttpServletUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.RefuseQuesActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseMyQuestionsPage;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * @Package com.cysania.iq.client.base.impl
 * @call 未审核通过的问题管理
 */
public class QuesUninspectPage extends BaseMyQuestionsPage {
    /**
     * Created on the first successful bind and kept from then on; while it exists, getData does
     * not fetch page 1 again.
     */
    private QuestionAdapter adapter;
    /**
     * Number of the page last requested; the next scroll asks for currentPage + 1, and a failure
     * rolls it back by one.
     */
    private int currentPage;
    /**
     * True while a request is outstanding or once the last page has arrived; the scroll listener
     * only requests a page when it is false.
     */
    private boolean loading = false;
    /**
     * Every row loaded so far, in page order; null until the first successful reply and again
     * right after updata.
     */
    private JSONArray mQuestions;

    public QuesUninspectPage(BaseActivity mActivity) {
        super(mActivity);
    }

    /**
     * 加载数据
     */
    @Override
    protected void getData() {
        lvQues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当我们滑到列表的最后一条时, 加载下一页数据
                int lastPosition = lvQues.getLastVisiblePosition();

                L.v("lastPosition:" + lastPosition + "--" + lvQues.getCount());
                L.v("+++++++++loading+++++++++++++++" + loading);
                // True only when the last row is visible: with 20 rows and no header or footer,
                // position 19 must be on screen.
                if (lastPosition > lvQues.getCount() - 2 && !loading) {
                    // 需要加载列表的下一页数据
                    int nextPage = currentPage + 1;
                    L.v("加载更多,加载第几页？" + nextPage);
                    // Set before the request is sent so that further scroll-state changes ask for
                    // nothing until a response clears the flag, and so that a failure reported at
                    // once (no network) can clear it. It stays true once the last page has arrived.
                    loading = true;
                    getDataFromServer(nextPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {

            }
        });
        lvQues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mQuestions directly.
                JSONObject questionJsonObject = mQuestions.getJSONObject(position);
                String question_ID = questionJsonObject.getString("q_id");
                // The question id and the two fixed strings are passed to the activity's static
                // starter.
                RefuseQuesActivity.startActivity(question_ID, mActivity, "success", "checking");
            }
        });

        // The listeners are set again on every call, which replaces the old ones; loaded rows are
        // kept, and nothing is fetched when the page is shown again.
        if (adapter != null)
            return;
        getDataFromServer(1);
    }

    private void getDataFromServer(int page) {
        // Set before sending so that a following scroll requests the next page number.
        currentPage = page;
        String url = GlobalConstants.SHOW_MY_QUESTION_URL; // 完整接口地址
        RequestParams params = new RequestParams(); // 封装请求参数
        params.addBodyParameter("page", page + "");
        // The page size is fixed at 20, and "uninspect" selects questions under review.
        params.addBodyParameter("pagesize","20");
        params.addBodyParameter("showquery", "uninspect");

        HttpServletUtils.sendPost(url, params, new OnSuccess() {
            @Override
            public void result(JSONObject jsonObject, String msg) {
                circularProgressView.setVisibility(View.GONE);
                // Read as a string first because the field can hold false instead of an array, and
                // that value means the user has no such questions.
                String myQuestions = jsonObject.getString("myquestions");
                String status = jsonObject.getString("status");
                // When the reply does not report success, the empty view is shown and mQuestions
                // is left as it was.
                if (!"success".equals(status)) { // 列表页获取失败
                    lvQues.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                if ("false".equals(myQuestions)) {
                    lvQues.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                String page = jsonObject.getString("page");
                String pageMax = jsonObject.getString("pagemax");
                // The page numbers are compared as text: page "2" with pagemax "2" marks the last
                // page, so loading stays true to stop further requests, and the footer spinner is
                // swapped for the no-more view.
                if (TextUtils.equals(pageMax, page)) {
                    loading = true;
                    progressView.setVisibility(View.GONE);
                    noMore.setVisibility(View.VISIBLE);
                } else {
                    loading = false;
                }

                lvQues.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                // The first page replaces the list, either on first load or after updata cleared
                // it; later pages are appended.
                if (mQuestions == null) {
                    mQuestions = jsonObject.getJSONArray("myquestions");
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("myquestions");
                    mQuestions.addAll(jsonArray);
                }

                // The adapter is created or refreshed on the UI thread.
                mActivity.runOnUiThread(() -> {
                    bindData();
                });
            }
        }, new OnFailure() {
            @Override
            public void error(int statusCode, String msg) {
                circularProgressView.setVisibility(View.GONE);
                // Rolls back the page number and clears loading so the next scroll retries the
                // same page; rows already shown stay, and no empty view is shown.
                currentPage = page - 1;
                loading = false;
            }
        });
    }

    /**
     * The first call creates and attaches the adapter; later calls only notify it, because it
     * reads the shared mQuestions.
     */
    protected void bindData() {
        if (adapter == null) {
            adapter = new QuestionAdapter();
            lvQues.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新数据
     */
    public void updata() {
        /**
         * 记得置空！！
         */
        mQuestions = null;
        getDataFromServer(1);
    }

    @Override
    protected String getName() {
        return "uninspect";
    }

    /**
     * Holds no copy of the data: every method reads the page's mQuestions, so appending to it and
     * notifying is enough to show new rows.
     */
    class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mQuestions == null ? 0 : mQuestions.size();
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
            // Row views are recycled through a ViewHolder stored in the view's tag, so
            // findViewById runs only when a view is first inflated.
            JSONObject questionJsonObject = mQuestions.getJSONObject(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.item_my_question, null);
                viewHolder.tvQid = (TextView) convertView.findViewById(R.id.tv_q_iq);
                viewHolder.tvQContenet = (TextView) convertView.findViewById(R.id.tv_q_content);
                viewHolder.tvQDesc = (TextView) convertView.findViewById(R.id.tv_q_desc);
                viewHolder.llPic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
                viewHolder.ivQPic1 = (ImageView) convertView.findViewById(R.id.iv_q_pic1);
                viewHolder.ivQPic2 = (ImageView) convertView.findViewById(R.id.iv_q_pic2);
                viewHolder.ivQPic3 = (ImageView) convertView.findViewById(R.id.iv_q_pic3);
                viewHolder.tvMainCategory = (TextView) convertView.findViewById(R.id.tv_main_category);
                viewHolder.tvSubCategory = (TextView) convertView.findViewById(R.id.tv_sub_category);
                viewHolder.tvPraiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
                viewHolder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A recycled view keeps the previous row's visibility, so all picture views are hidden
            // first; only the first image can be shown again below.
            viewHolder.ivQPic1.setVisibility(View.GONE);
            viewHolder.ivQPic2.setVisibility(View.GONE);
            viewHolder.ivQPic3.setVisibility(View.GONE);
            viewHolder.llPic.setVisibility(View.GONE);

            // 显示首张图片（gif 除外）
            String fpic = questionJsonObject.getString("fpic");
            // Missing, empty and .gif pictures leave the whole picture area hidden.
            if (fpic == null || "".equals(fpic) || fpic.endsWith(".gif")) {

            } else {
                String imageurl = URLUtils.replaceImage2Big(URLUtils.addHttps(fpic));
                L.v("---imageurl-----777" + imageurl);
                // 显示图片
                utils.display(viewHolder.ivQPic1, imageurl);
                utils.configDefaultLoadingImage(R.drawable.img_loading);
                utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                viewHolder.ivQPic1.setVisibility(View.VISIBLE);
                viewHolder.llPic.setVisibility(View.VISIBLE);
            }

            viewHolder.tvPraiseNum.setText(questionJsonObject.getString("praise") + "点赞");
            viewHolder.tvCommentNum.setText(questionJsonObject.getString("taolun") + "评论");
            // 1, 获取标签
            JSONArray qTagsArray = questionJsonObject.getJSONArray("tag_micro");
            // The first tag fills the main category and the second fills the subcategory; a row
            // with fewer tags hides the view it lacks.
            if (qTagsArray.size() > 0) {
                // 主标签
                viewHolder.tvMainCategory.setText(qTagsArray.getString(0));
                viewHolder.tvMainCategory.setVisibility(View.VISIBLE);
            } else {
                // 没有标签
                viewHolder.tvMainCategory.setVisibility(View.GONE);
            }
            if (qTagsArray.size() > 1) {
                // 子标签
                viewHolder.tvSubCategory.setVisibility(View.VISIBLE);
                viewHolder.tvSubCategory.setText(qTagsArray.getString(1));
                // Five known subcategory values are shown with string resources instead; any other
                // value keeps the server text set just above.
                switch (qTagsArray.getString(1)) {
                    case "益智脑筋急转弯":
                        viewHolder.tvSubCategory.setText(UIUtils.getString(R.string.str_802));
                        break;
                    case "成人脑筋急转弯":
                        viewHolder.tvSubCategory.setText(UIUtils.getString(R.string.str_803));
                        break;
                    case "英语脑筋急转弯":
                        viewHolder.tvSubCategory.setText(UIUtils.getString(R.string.str_804));
                        break;
                    case "搞笑脑筋急转弯":
                        viewHolder.tvSubCategory.setText(UIUtils.getString(R.string.str_801));
                        break;
                    case "整人脑筋急转弯":
                        viewHolder.tvSubCategory.setText(UIUtils.getString(R.string.str_805));
                        break;
                }
            } else {
                // 没有标签
                viewHolder.tvSubCategory.setVisibility(View.GONE);
            }

            viewHolder.tvQid.setText("#" + questionJsonObject.getString("q_id"));

            String rawQContent = questionJsonObject.getString("qc_context");
            /**
             * 过滤内容中的 HTML 标签
             */
            rawQContent = HtmlUtils.filterHtmlTagForSearchQues(rawQContent);
            viewHolder.tvQContenet.setText(Html.fromHtml(rawQContent));

            // 审核进度: (vote + devote) 满 20 票即为 100%, 之后等待管理员处理
            final int vote = Integer.parseInt(questionJsonObject.getString("vote"));
            final int devote = Integer.parseInt(questionJsonObject.getString("devote"));
            // Integer division rounds down: vote 7 and devote 4 give 11 * 100 / 20 = 55, shown as
            // the progress label followed by "55%"; 20 or more votes give 100 or more.
            final int persent = (vote + devote) * 100 / 20;
            // From 100 upward the row shows the waiting-for-admin text instead of a percentage, so
            // totals above 20 never show more than 100%.
            if (persent >= 100) {
                viewHolder.tvQDesc.setText(mActivity.getString(R.string.inspect_waitadmin));
            } else {
                viewHolder.tvQDesc.setText(mActivity.getString(R.string.inspect_jindu) + persent + "%");
            }
            return convertView;
        }
    }

    /**
     * Caches the child views of one inflated row; it is stored in that row's tag.
     */
    static class ViewHolder {
        TextView tvQid, tvQContenet, tvQDesc, tvMainCategory, tvSubCategory, tvPraiseNum, tvCommentNum;
        LinearLayout llPic;
        ImageView ivQPic1, ivQPic2, ivQPic3;
    }
}
