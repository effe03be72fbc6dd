/*
 * Shows the signed-in user's collected questions as an endless list, filtered by a question tag,
 * ten per page. Each load first renders any cached JSON stored under the user's email and a
 * "quesColl_<page>_<tag>" key. It then posts the page, the page size and, except for the
 * all-questions tag, the tag to the collection URL. A successful reply is test-parsed, written
 * back to that cache and handed to parseData, which creates, replaces or extends the shared
 * mQuestions list that QuestionAdapter draws from. The loading flag and currentPage tie the scroll
 * listener to these callbacks, so the next page is requested only after the previous reply is
 * parsed, and only while full pages keep arriving.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.CollectQuesInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.global.G;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.http.RequestParams;
import com.luhuiguo.chinese.ChineseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Also implements ScrollUpListener so the host can scroll the list back to the top through up().
 */
public class QuestionCollectionPager extends BasePager implements ScrollUpListener {


    /**
     * Currently selected tag, stored as the caller passed it; replies whose request tag no longer
     * matches this value are dropped, and the all-questions value sends no tag to the server.
     */
    private String q_tag = "全部题目";
    private String REQ_URL = GlobalConstants.QUESTION_COLLECTION_URL;
    /**
     * Rows drawn by QuestionAdapter; replaced on page 1, appended to on later pages, and null
     * until the first parse.
     */
    private List<Questions> mQuestions;
    private ListView lvQuestion;
    private QuestionAdapter adapter;
    private CollectQuesInfo mCollectQuesInfo;
    private TextView noMore;
    private LinearLayout llNoData;
    private CircularProgressView circularProgressView;
    private CircularProgressView mainProgressview;
    private RelativeLayout mprogress;
    private List<Questions> mQuestionsLocal;
    /**
     * Always 1 here, so every tag change and the initial load start from the first page.
     */
    private int startPage = 1;
    private boolean isGetCache = false;
    /**
     * Page of the last parsed reply; the scroll listener requests currentPage + 1.
     */
    private int currentPage;
    /**
     * Blocks further load-more requests while a page is in flight, or after a short page has
     * marked the end of the list.
     */
    private boolean loading = false;
    private View loadingView;
    /**
     * Becomes true on the first parseData call, letting the reply-validation path tell an empty
     * first load from a failed later page.
     */
    private boolean isFirst = false;

    public QuestionCollectionPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        L.v("1.QuestionCollectionPager--initViews");

        View view = View.inflate(mActivity, R.layout.pager_collection_question, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lvQuestion = (ListView) view.findViewById(R.id.lv_collect_question);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        loadingView = view.findViewById(R.id.loading);
        // Full-screen loading view stays visible until the first server reply or error hides it.
        loadingView.setVisibility(View.VISIBLE);

        //初始化加载更多的布局
        mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
        circularProgressView = (CircularProgressView) mprogress.findViewById(R.id.progress_view);
        circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
        //加载圆圈
        mainProgressview = (CircularProgressView) view.findViewById(R.id.progress_view);
        mainProgressview.setColor(UIUtils.getColor(R.color.app_title));
        mainProgressview.setVisibility(View.VISIBLE);
        noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);

        noMore.setVisibility(View.GONE);
        // Because the footer is part of the list, getCount() and item positions count it as one
        // extra row after the questions.
        lvQuestion.addFooterView(mprogress);

        lvQuestion.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if (scrollState == SCROLL_STATE_IDLE) {
                    // With 10 questions plus the footer, getCount() is 11, so this holds only when
                    // the last visible position is 10, the footer itself; the loading flag stops a
                    // second request for the same page.
                    if (lvQuestion.getLastVisiblePosition() > lvQuestion.getCount() - 2 && !loading) {
                        L.v("加载更多" + currentPage);

                        //上一页+1
                        int nextPage = currentPage + 1;
                        loading = true;
                        // q_tag is stored unconverted, so it is turned into simplified characters
                        // here; the name remapping happens inside getDataFromServer.
                        getDataFromServer(nextPage, ChineseUtils.toSimplified(q_tag));
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (!UIUtils.isNetAvailable()) {
                    return;
                }
                // Ignores taps on the footer row, whose position equals the number of questions.
                if (position >= adapter.getCount()) {
                    return;
                }
                Questions item = adapter.getItem(position);
                L.v(item.getQc_context());
                Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
                intent.putExtra("from_collect_q_id", item.getQ_id());
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Switches the list to a new tag: empties the current rows, resets the footer and no-data
     * views, shows the cached first page for the tag if there is one, then requests page 1 from
     * the server.
     */
    public void selectQues(String tag) {
        q_tag = tag;
        // Clearing the list and notifying the adapter blanks the screen at once instead of leaving
        // the previous tag's rows until the new reply arrives.
        if (adapter != null) {
            if (mQuestions != null)
                mQuestions.clear();
            adapter.notifyDataSetChanged();
        }
        lvQuestion.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        noMore.setVisibility(View.GONE);
        if (!UIUtils.isNetAvailable()) {
            circularProgressView.setVisibility(View.GONE);
        } else {
            circularProgressView.setVisibility(View.VISIBLE);
        }

        // The tag is converted to simplified characters and two display names are mapped to the
        // names sent to the server, so the cache key is built from the same form of the tag that
        // getDataFromServer sends.
        tag = ChineseUtils.toSimplified(tag);
        if (TextUtils.equals("侦探谜语", tag)) {
            tag = "侦探推理";
        }
        if (TextUtils.equals("猜谜大全", tag)) {
            tag = "谜语大全";
        }
        //拿缓存
        String saveJson = CacheUtils.readData(G.userEmail, "quesColl_" + startPage + "_" + tag);
        if (saveJson != null) {

            parseData(saveJson, startPage, false);
        }

        // Runs even when a cached page was found, so the server's page 1 replaces the cached rows.
        getDataFromServer(startPage, tag);

    }

    /**
     * Initial load for the default tag: cached page 1 first, then the server request; unlike
     * selectQues, the tag is used without conversion or remapping.
     */
    @Override
    public void initData() {
        L.v("QuestionCollectionPager--initData");

        //拿缓存
        String saveJson = CacheUtils.readData(G.userEmail, "quesColl_" + startPage + "_" + q_tag);
        if (saveJson != null) {
            parseData(saveJson, startPage, false);
        }

        //联网请求服务器数据
        getDataFromServer(startPage, q_tag);
    }

    /**
     * Tag last sent to the server, also used to build the cache key when the reply arrives; in the
     * all-questions case it holds that tag even though no tag parameter is sent.
     */
    String questionTag;

    private void getDataFromServer(final int page, String tag) {

        if (!UIUtils.isNetAvailable()) {
            circularProgressView.setVisibility(View.GONE);
        } else {
            circularProgressView.setVisibility(View.VISIBLE);
        }

        noMore.setVisibility(View.GONE);
        L.v("getDataFromServer--" + tag);
        // The body is encoded as GBK and always asks for ten items, the same size parseData
        // compares against to detect the last page.
        RequestParams params = new RequestParams("gbk");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pagesize", "10");
        if (tag.equals("全部题目")) {
            questionTag = "全部题目";
        } else {
            try {
                if (TextUtils.equals("侦探谜语", tag)) {
                    tag = "侦探推理";
                }
                if (TextUtils.equals("猜谜大全", tag)) {
                    tag = "谜语大全";
                }
                // URLDecoder turns any percent escapes into characters using GBK; text without
                // escapes passes through unchanged apart from '+' becoming a space. On
                // UnsupportedEncodingException the tag parameter is left out and questionTag keeps
                // its previous value.
                questionTag = URLDecoder.decode(tag, "gbk");
                params.addBodyParameter("tag", questionTag);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Captured at send time so that a reply arriving after selectQues has switched tags can be
        // recognised and ignored.
        final String reqTag = q_tag;
        final String cacheTag = questionTag;
        XUtilsHelper.post(mActivity, REQ_URL, params, new SuccessResult() {
            @Override
            public void result(String result) {
                if (!TextUtils.equals(reqTag, q_tag)) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                circularProgressView.setVisibility(View.GONE);
                L.v("网络数据result" + result);

                try {
                    // Only checks that the reply parses into CollectQuesInfo; if parsing or
                    // getQuestions throws, the reply is neither cached nor parsed.
                    JSONObject.parseObject(result, CollectQuesInfo.class).getQuestions();
                } catch (Exception e) {

                    // Before any parse has succeeded there is nothing to show, so the no-data
                    // panel replaces the list; after that the failure is treated as the end of the
                    // list, and the panel appears only if the list is empty.
                    if (!isFirst) {
                        llNoData.setVisibility(View.VISIBLE);
                        lvQuestion.setVisibility(View.GONE);
                    } else {
                        circularProgressView.setVisibility(View.GONE);
                        noMore.setVisibility(View.VISIBLE);
                        if (mQuestions.isEmpty()) {
                            llNoData.setVisibility(View.VISIBLE);
                            lvQuestion.setVisibility(View.GONE);
                        }
                    }
                    e.printStackTrace();
                    return;
                }

                //写缓存
                CacheUtils.writeData(result, G.userEmail, "quesColl_" + page + "_" + cacheTag);

                //解析数据
                parseData(result, page, false);
            }
        }, new ErrorResult() {
            @Override
            public void result(String ex) {
                circularProgressView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // Reset only for later pages, so a failed load-more can be retried by scrolling to
                // the footer again; for page 1 the flag is left as it was.
                if (page != 1) {
                    loading = false;
                }
            }
        });
    }

    /**
     * Applies one page of JSON, whether cached or from the server: the first call builds and
     * attaches the adapter, page 1 replaces mQuestions, and later pages are appended.
     */
    private void parseData(String result, int page, boolean isLoadMore) {
        circularProgressView.setVisibility(View.GONE);
        isFirst = true;
        // Each parse first reopens load-more; a page of fewer than ten items then sets loading
        // again so the scroll listener stops requesting.
        loading = false;
        // A cached page 1 followed by the server's page 1 both set this to 1, so the next scroll
        // asks for page 2.
        currentPage = page;
        try {
            if (adapter == null) {
                //设置适配器
                mQuestions = JSONObject.parseObject(result, CollectQuesInfo.class).getQuestions();
                adapter = new QuestionAdapter();
                lvQuestion.setAdapter(adapter);
                // A short page, such as 7 items, means no further pages exist: the footer switches
                // to the no-more text and loading stays true.
                if (mQuestions.size() < 10) {
                    circularProgressView.setVisibility(View.GONE);
                    noMore.setVisibility(View.VISIBLE);
                    loading = true;
                }

            } else if (page != 1) {
                List<Questions> questions = JSONObject.parseObject(result, CollectQuesInfo.class).getQuestions();
                L.v("---1" + mQuestions.size());
                mQuestions.addAll(questions);
                L.v("---2" + mQuestions.size());
                adapter.notifyDataSetChanged();
                // Only the new items are compared with ten, so pages of 10, 10 and 4 rows end
                // load-more after the third page.
                if (questions.size() < 10) {
                    circularProgressView.setVisibility(View.GONE);
                    noMore.setVisibility(View.VISIBLE);
                    loading = true;
                }
            } else {
                // The adapter reads the outer field on every call, so assigning a new list here
                // takes effect once the adapter is notified.
                mQuestions = JSONObject.parseObject(result, CollectQuesInfo.class).getQuestions();
                adapter.notifyDataSetChanged();
                if (mQuestions.size() < 10) {
                    circularProgressView.setVisibility(View.GONE);
                    noMore.setVisibility(View.VISIBLE);
                    loading = true;
                }
            }
            L.v("现在Adapter的size" + adapter.getCount());
        } catch (Exception e) {
            UIUtils.showToast("没有更多数据了");
            e.printStackTrace();
        }
        circularProgressView.setVisibility(View.GONE);
    }

    /**
     * 实现返回顶部的方法
     */
    @Override
    public void up() {
        // The list is null until initViews has run, so calling up() earlier does nothing.
        if (lvQuestion != null) {
            //控制列表回到滑动到第0个位置
            lvQuestion.smoothScrollToPosition(0);
        }
    }

    /*
         * 适配器
         */
    class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returning 0 before the first parse lets the list show as empty.
            if (mQuestions == null) return 0;

            return mQuestions.size();
        }

        @Override
        public Questions getItem(int position) {
            return mQuestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, so every visible property is set on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Questions questions = mQuestions.get(position);

            View view;
            ViewHolder holder;

            // ViewHolder keeps the child views so findViewById runs only when a row is first
            // inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(mActivity, R.layout.item_collection_question, null);
                holder.tvQid = (TextView) view.findViewById(R.id.tv_q_iq);
                holder.tvQContenet = (TextView) view.findViewById(R.id.tv_q_content);
                holder.rbQRank = (RatingBar) view.findViewById(R.id.rb_q_rank);
                holder.llPic = (LinearLayout) view.findViewById(R.id.ll_pic);
                holder.ivQPic1 = (ImageView) view.findViewById(R.id.iv_q_pic1);
                holder.ivQPic2 = (ImageView) view.findViewById(R.id.iv_q_pic2);
                holder.ivQPic3 = (ImageView) view.findViewById(R.id.iv_q_pic3);
                holder.tvMainCategory = (TextView) view.findViewById(R.id.tv_main_category);
                holder.tvSubCategory = (TextView) view.findViewById(R.id.tv_sub_category);
                holder.tvPraiseNum = (TextView) view.findViewById(R.id.tv_praise_num);
                holder.tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            //默认图片全部隐藏
            holder.ivQPic1.setVisibility(View.GONE);
            // All picture views are hidden first because a recycled row may still show the picture
            // of the question it displayed before.
            holder.ivQPic2.setVisibility(View.GONE);
            holder.ivQPic3.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            String fpic = questions.getFpic();
            //非空才显示图片，非gif才显示
            if (fpic != null && !"".equals(fpic) && !fpic.endsWith(".gif")) {
                // Only a non-empty, non-GIF picture is shown, and only in the first image slot;
                // its URL goes through URLUtils.addHttps and replaceImage2Big before display.
                String imageurl = URLUtils.addHttps(fpic);
                //替换为大图地址
                imageurl = URLUtils.replaceImage2Big(imageurl);
                L.v("---imageurl-----777" + imageurl);

                utils.display(holder.ivQPic1, imageurl);
                //显示默认加载图片
                utils.configDefaultLoadingImage(R.drawable.img_loading);
                //显示错误加载的图片
                utils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                holder.ivQPic1.setVisibility(View.VISIBLE);
                holder.llPic.setVisibility(View.VISIBLE);
            }

            holder.tvPraiseNum.setText(questions.getPraise() + "点赞");
            holder.tvCommentNum.setText(questions.getTaolun() + "评论");
            //一级二级分类
            List<String> tag_micro = questions.getTag_micro();
            // The first tag_micro entry is shown as the main category and the second as the
            // subcategory; each label is hidden when its entry is missing.
            if (tag_micro.size() > 0) {
                holder.tvMainCategory.setText(tag_micro.get(0));
                holder.tvMainCategory.setVisibility(View.VISIBLE);
            } else {
                holder.tvMainCategory.setVisibility(View.GONE);
            }
            if (tag_micro.size() > 1) {
                holder.tvSubCategory.setVisibility(View.VISIBLE);
                holder.tvSubCategory.setText(tag_micro.get(1));
                // Five known subcategory names are replaced by string resources; any other name
                // keeps the text set just above.
                switch (tag_micro.get(1)) {
                    case "英语脑筋急转弯":
                        holder.tvSubCategory.setText(UIUtils.getString(R.string.str_804));
                        break;
                    case "益智脑筋急转弯":
                        holder.tvSubCategory.setText(UIUtils.getString(R.string.str_802));
                        break;
                    case "成人脑筋急转弯":
                        holder.tvSubCategory.setText(UIUtils.getString(R.string.str_803));
                        break;
                    case "搞笑脑筋急转弯":
                        holder.tvSubCategory.setText(UIUtils.getString(R.string.str_801));
                        break;
                    case "整人脑筋急转弯":
                        holder.tvSubCategory.setText(UIUtils.getString(R.string.str_805));
                        break;
                }
            } else {
                holder.tvSubCategory.setVisibility(View.GONE);
            }

            holder.tvQid.setText("#" + questions.getQ_id());
            String qc_context1 = questions.getQc_context();
            // Content is filtered with HtmlUtils before Html.fromHtml renders the remaining markup
            // as styled text.
            String qc_context = HtmlUtils.filterHtmlTagForSearchQues(qc_context1);

            holder.tvQContenet.setText(Html.fromHtml(qc_context));
            // parseInt throws NumberFormatException when the ratio string is not a plain integer.
            int rightRatio = Integer.parseInt(questions.getRight_ratio());
            // Math.ceil rounds rightRatio / 20.0 up. For example, 57 gives 3 and a progress of 2,
            // and 100 gives a progress of 0, so a higher right ratio shows fewer stars.
            int ratioLevel = (int) Math.ceil(rightRatio / 20.0);
            float stars = 5 - (float) ratioLevel;

            int progress = (int) stars;
            holder.rbQRank.setProgress(progress);
            return view;
        }
    }

    /**
     * Static holder with no behaviour; one instance is stored as the tag of each inflated row.
     */
    static class ViewHolder {
        TextView tvQid;
        TextView tvQContenet;
        RatingBar rbQRank;
        LinearLayout llPic;
        ImageView ivQPic1;
        ImageView ivQPic2;
        ImageView ivQPic3;
        TextView tvMainCategory;
        TextView tvSubCategory;
        TextView tvPraiseNum;
        TextView tvCommentNum;

    }
}
