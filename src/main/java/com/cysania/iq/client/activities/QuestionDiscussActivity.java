/*
 * Lists replies to a question or post, one page of 20 at a time, sorted by votes or by time, with
 * a popup to change the order. readIntent reads the question id and layer number, picks the
 * starting order and asks for page 1. Listeners and a result callback with type codes then drive
 * loading, sorting, replying and reporting through the public fields. A comment left in
 * AppConstants.userAvatarUrl by another screen is added to the top of the list in onResumeHook.
 * cleanHtml is a static helper that reduces stored comment HTML to its last paragraph, with line
 * breaks.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.domain.QuestionDiscussRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.DiscussAdapter;
import app.base.BaseActivity;
import app.common.util.ViewUtils;
import compat.ColorUtils;
import app.config.AppConstants;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import com.cysania.iq.client.utils.TimeUtils;

/** 帖子回复列表,问题回复列表 */
public class QuestionDiscussActivity extends BaseActivity implements ScrollToTopListener{

    /**
     * Matches a paragraph opening tag with or without attributes, such as "<p>" or "<p
     * class=\"x\">".
     */
    public static final Pattern PARAGRAPH_PATTERN = Pattern.compile("<p[^>]*>");
    /**
     * orderType 1 means vote order and 2 means time order. lastOrderType is the type last applied,
     * so sort can tell whether it changed.
     */
    public int page, orderType = 1, lastOrderType = orderType;
    /**
     * orderKey is the order chosen in the popup, currentOrder the one applied last, and sortBy the
     * direction sent with each request.
     */
    public String questionId, layerNum, currentOrder = "vote", orderKey = currentOrder, sortBy = "desc";
    public ListView listView;
    /**
     * A raw list of QuestionDisCussInfo items. onResumeHook and reportComment cast its elements to
     * that type.
     */
    public List items;
    public DiscussAdapter adapter;
    public CircularProgressView progressView;
    public RelativeLayout emptyView, writeLayout, footerView;
    public Button replyButton;
    public TextView footerText, orderText;
    public boolean loading;
    public CircularProgressView footerProgress;
    public QuestionDiscussRoot discussRoot;
    public LinearLayout filterLayout;
    public View anchorView; // 排序弹窗的锚点view
    public PopupWindow sortPopup;// 排序弹出的popupwindow
    public ImageView sortImage;
    public RadioButton hotRadio, newRadio;
    public Button confirmButton;
    /**
     * layerNumber stays -1 unless the intent carries a layer other than "-1".
     */
    public int startPage = 1, layerNumber = -1;
    public String writeText = "";

    @Override
    public final void readIntent() {

        questionId = getIntent().getStringExtra("q_id");
        writeText = getIntent().getStringExtra("btWrite");
        layerNum = getIntent().getStringExtra("layernum");
        // layernum must be "-1" or a decimal integer. Anything else, null included, goes to the
        // else branch, where parseInt throws.
        if ("-1".equals(layerNum)) {
            startPage = 1;
        } else { /** layernum不为-1时按时间排序 */
            layerNumber = Integer.parseInt(layerNum);
            currentOrder = "ctime";/** 按时间排序 */
            orderKey = currentOrder;
            sortBy = "desc";
            orderType = 2;
            lastOrderType = orderType;
            startPage = 1;
        }
        /** 设置按时间排序 */
        int index = getIntent().getIntExtra("setOrder", 0);
        if (index != 0) {
            currentOrder = "ctime";
            orderKey = currentOrder;
            sortBy = "desc";
            orderType = 2;
            lastOrderType = orderType;
        }
        // Cleared before the first load so a comment left from an earlier screen is not inserted
        // on resume.
        AppConstants.userAvatarUrl = null;
        loadPage(startPage);

    }


    @Override
    public final void initData() {

    }


    @Override
    public final void initView() {

        setContentView(R.layout.activity_question_discuss);
        AppUtils.setupTitleBar(this, getString(R.string.str_1341));
        listView = (ListView) findViewById(R.id.lv_reply_listview);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        writeLayout = (RelativeLayout) findViewById(R.id.layout_write);
        Button writeButton = (Button) findViewById(R.id.btn_write_reply);
        orderText = (TextView) findViewById(R.id.order_txt);
        replyButton = (Button) findViewById(R.id.btn_reply1);
        filterLayout = (LinearLayout) findViewById(R.id.layout_filter);
        // The filter bar is hidden here, and nothing in this class shows it again.
        filterLayout.setVisibility(View.GONE);

        listView.setOnItemClickListener(new ActivityItemClickListener(this, 18));
        // The extra reply button shows only when a layer number other than "-1" was passed.
        if (!"-1".equals(layerNum)) {
            replyButton.setVisibility(View.VISIBLE);
            replyButton.setText(this.getString(R.string.str_1342));
            replyButton.setOnClickListener(new QuestionDiscussListener(this, 1));
        }
        orderText.setOnClickListener(new QuestionDiscussListener(this, 2));
        if (!TextUtils.isEmpty(writeText)) {
            writeButton.setText(writeText);
        }
        // The footer carries both the load-more progress view and the footer text. sort switches
        // between them before reloading.
        footerView = (RelativeLayout) View.inflate(this, R.layout.footer_rank_loading, null);
        sortImage = (ImageView) findViewById(R.id.sort_image);
        sortImage.setVisibility(View.VISIBLE);
        listView.addFooterView(footerView);
        footerProgress = (CircularProgressView) footerView.findViewById(R.id.progress_view);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView) footerView.findViewById(R.id.footer_txt);
        footerText.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyView.setEnabled(false);
        writeLayout.setVisibility(View.VISIBLE);
        writeLayout.setOnClickListener(new QuestionDiscussListener(this, 3));
        // Code 15 picks the scroll behavior for this activity in the shared dispatcher.
        listView.setOnScrollListener(new ScrollDispatcher(15, this));
        anchorView = findViewById(R.id.v_anchor);
        anchorView.setOnClickListener(new QuestionDiscussListener(this, 4));
        sortImage.setOnClickListener(new QuestionDiscussListener(this, 5));

    }


    @Override
    public final void onResumeHook() {
        if (AppConstants.syncPending) {
            AppConstants.syncPending = false;
        }
        // Holds JSON text that is parsed into one QuestionDisCussInfo and added to the top of the
        // list.
        if (AppConstants.userAvatarUrl != null) {
            // With no list loaded yet, page 1 is fetched in full, which already includes the new
            // comment, so nothing is inserted.
            if (items == null) {
                loadPage(1);
                AppConstants.userAvatarUrl = null;
                return;
            }
            try {
                QuestionDisCussInfo aspirin = JSON.parseObject(new String(AppConstants.userAvatarUrl.toString()), QuestionDisCussInfo.class);
                // ctime arrives as epoch seconds and is turned into display text before it reaches
                // the adapter.
                aspirin.setCtime(TimeUtils.formatEpochSeconds(aspirin.getCtime()));
                items.add(0, aspirin);//将数据添加到第一的位置上
                aspirin.getC_id();
                adapter.notifyDataSetChanged();
                listView.setSelection(0);//回到第一位置
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether the insert worked or failed, so each pending comment is handled only
            // once.
            AppConstants.userAvatarUrl = null;
        }
    }

    @Override
    public final void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    /**
     * Saves the page number and posts the request with the current order and direction. For
     * example, loadPage(2) in vote order sends order=vote, by=desc, page=2, pagesize=20,
     * imgjson=1.
     */
    public final void loadPage(int i) {
        this.page = i;
        RequestParams params = androidx.fragment.app.a.f("utf-8", "action", "show");
        params.addBodyParameter("id", questionId);
        params.addBodyParameter("order", orderKey);
        params.addBodyParameter("by", sortBy);
        params.addBodyParameter("page", i + "");
        params.addBodyParameter("pagesize", 20 + "");
        params.addBodyParameter("imgjson", 1 + "");
        NetworkHelper.postAsync(this, AppConstants.commentUrl, params,
                new QuestionDiscussResultCallback(this, 1));
    }


    /** 根据时间或投票排序 */
    public static void sort(QuestionDiscussActivity activity) {
        if (!activity.currentOrder.equals(activity.orderKey) && (activity.orderType != activity.lastOrderType)) {
            activity.currentOrder = activity.orderKey;
            activity.lastOrderType = activity.orderType;
            if (activity.items != null) {
                activity.items.clear();
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.footerText.setVisibility(View.GONE);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.loadPage(1);
            activity.sortPopup.dismiss();
        } else {
            activity.sortPopup.dismiss();
        }
    }

    /**
     * Acts as a toggle: a second tap while the popup is showing closes it without building a new
     * one.
     */
    public static void showSortPopup(QuestionDiscussActivity activity) { // 显示排序弹出窗口
        if (activity.sortPopup != null && activity.sortPopup.isShowing()) {
            activity.sortPopup.dismiss();
            return;
        }
        View popupView = View.inflate(activity, R.layout.popup_discuss_sort, null);
        if (HttpUtils2.isNightMode()) {
            popupView.setBackgroundResource(R.drawable.bg_navbar_shadow_dark);
        } else {
            popupView.setBackgroundResource(R.drawable.bg_bottom_shadow);
        }
        activity.hotRadio = (RadioButton) popupView.findViewById(R.id.rb_hot);
        activity.newRadio = (RadioButton) popupView.findViewById(R.id.rb_new);
        activity.confirmButton = (Button) popupView.findViewById(R.id.btn_confirm);
        QuestionDiscussListener listener = new QuestionDiscussListener(activity, 6);
        activity.hotRadio.setOnClickListener(listener);
        activity.newRadio.setOnClickListener(listener);
        // The radio button matching the pending orderType is checked, so reopening the popup shows
        // the last choice.
        if (activity.orderType == 1) {
            activity.hotRadio.setChecked(true);
        } else if (activity.orderType == 2) {
            activity.newRadio.setChecked(true);
        }
        activity.confirmButton.setOnClickListener(new QuestionDiscussListener(activity, 0));
        // A background drawable is set so that touches outside the popup can dismiss it.
        activity.sortPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.sortPopup.setBackgroundDrawable(new BitmapDrawable());
        activity.sortPopup.setOutsideTouchable(true);
        activity.sortPopup.setOnDismissListener(new DismissListener(2, activity));
        // The arrow turns when the popup opens, and the DismissListener with code 2 handles its
        // close.
        ViewUtils.rotateArrow(activity.sortImage, false);
        activity.sortPopup.showAsDropDown(activity.anchorView);
    }

    /**
     * position indexes items directly, so it must be a valid index into that list and not a
     * list-view position that counts header rows. loginUserInfo must be set.
     */
    public final void reportComment(final int reason, final int position, final String text) { // 举报评论
        final String index = AppConstants.tempFilePath;
        final String url = "https://www.quizsite.example/question/" + questionId + ".html?comment=" + ((QuestionDisCussInfo) items.get(position)).getC_id();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", AppConstants.loginUserInfo.getUser_id());
        params.addBodyParameter("url", url);
        // The "comment_id" parameter gets the comment's layer value, while the report URL uses its
        // c_id.
        params.addBodyParameter("comment_id", ((QuestionDisCussInfo) items.get(position)).getLayer());
        params.addBodyParameter("type", reason + "");
        params.addBodyParameter("text", text);
        NetworkHelper.postAsync(this, AppConstants.reportSubmitUrl, params,
                new QuestionDiscussResultCallback(this, 0));
    }

    /**
     * Keeps only the text from the last plain "<p>" onward, removes paragraph tags, turns closing
     * tags into "<br>", and strips leading and trailing breaks. For example,
     * "<p>a</p><p>b<br></p>" becomes "<p>b<br></p>", then "b<br><br>", then "b".
     */
    public static String cleanHtml(String html) {
        String cleanedHtml = html;
        int position = cleanedHtml.lastIndexOf("<p>");
        if (position != -1) {// 从最后一个<p>开始截取
            cleanedHtml = cleanedHtml.substring(position).toString();
        }
        Matcher matcher = PARAGRAPH_PATTERN.matcher(cleanedHtml);// 替换掉所有的<p>标签
        cleanedHtml = matcher.replaceAll("");
        cleanedHtml = cleanedHtml.replace("</p>", "<br>");
        while (cleanedHtml.startsWith("<br />")) {// 去掉所有前部<br />标签
            cleanedHtml = cleanedHtml.substring("<br />".length());
        }
        while (cleanedHtml.startsWith("<br>")) {// 去掉所有前部<br>标签
            cleanedHtml = cleanedHtml.substring("<br>".length());
        }
        // The trim runs between the leading and trailing passes, so whitespace in front of
        // trailing breaks is removed first.
        cleanedHtml = cleanedHtml.trim();
        while (cleanedHtml.endsWith("<br />")) {// 去掉所有尾部<br />标签
            cleanedHtml = cleanedHtml.substring(0, cleanedHtml.lastIndexOf("<br />"));
        }
        while (cleanedHtml.endsWith("<br>")) {// 去掉所有尾部<br>标签
            cleanedHtml = cleanedHtml.substring(0, cleanedHtml.lastIndexOf("<br>"));
        }
        cleanedHtml = cleanedHtml.replace("class=\"emotion\"", "");
        return cleanedHtml;
    }


    /**
     * Passes only the question id and layer. Time order therefore depends on split not being "-1".
     */
    public static void start(Context context, String question_id, String split) {
        Intent intent = new Intent(context, QuestionDiscussActivity.class);

        intent.putExtra("q_id", question_id);
        intent.putExtra("layernum", split);

        context.startActivity(intent);
    }

    /** 返回到顶部 */
    @Override
    public final void scrollToTop(){

        // listView is null until initView runs, so a call before that does nothing.
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    };

}
