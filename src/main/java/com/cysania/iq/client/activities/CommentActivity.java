/*
 * Shows the comments of one group topic in a paged list and decides whether the reply bar or the
 * member bar is offered. initData reads the topic and group extras. It then either sets the reply
 * state and loads page 1 straight away, or first shows a title button and requests the topic info.
 * A comment placed in the static AppConstants.userSignature is inserted at the top on onResume and
 * the slot is cleared, while readIntent clears it on entry. submitComment retries the topic
 * request through retryCount until it drops below zero, and removeQuote trims the last HTML
 * paragraph of a string.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.CommentsRoot;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.adapter.CommentAdapter;
import app.base.BaseActivity;
import app.listener.ScrollToTopListener;
import app.callbacks.ResultHandler;
import vip.FreeDateChecker;
import compat.ColorUtils;
import app.config.AppConstants;
import app.resolve.AppUtils;
import net.ellazo.ApiClient;

import java.util.List;
import java.util.regex.Pattern;

public class CommentActivity extends BaseActivity implements ScrollToTopListener {
    public ListView commentList;
    public RelativeLayout replyLayout;
    public RelativeLayout footerLayout;
    public CircularProgressView loadingView;
    public CircularProgressView footerLoading;
    public TextView footerText;
    public CommentAdapter commentAdapter;
    public CommentsRoot commentsRoot;
    public List<Comments> comments;
    public String pendingText;
    /**
     * Topic status from the getGj_status extra; the value 2 disables replying in updateReplyState.
     */
    public String gjStatus;
    /**
     * Null becomes empty in updateReplyState. A non-empty value selects loadLatestComments and
     * must parse as an integer.
     */
    public String layer;
    public boolean isGroupMember;
    public RelativeLayout memberLayout;
    public Button replyButton;
    public TextView replyText;
    public Button topicButton;
    public String topicId;
    public String applyType;
    public String groupId;
    public int currentPage;
    /**
     * Sent as the pagesize parameter of both comment requests.
     */
    public final String pageSize;
    public boolean isLoading;
    /**
     * True after comments were requested through loadLatestComments, false after loadComments.
     */
    public boolean loadingMore;
    public boolean needLoadTopicInfo;
    /**
     * Matches an opening p tag with or without attributes, such as <p> or <p class="x">.
     */
    public static final Pattern PARAGRAPH_PATTERN = Pattern.compile("<p[^>]*>");
    public String extraText;
    /**
     * Budget for topic-info retries, starting at 10 in the constructor; loadTopicInfo makes no
     * request once it is below zero.
     */
    public int retryCount;
    
    public CommentActivity() {
        this.pageSize = "20";
        this.isLoading = false;
        this.loadingMore = false;
        final String tempPath = AppConstants.tempFilePath;
        this.retryCount = 10;
    }
    
    // Returns the last paragraph with <p> tags and leading/trailing line breaks removed
    public static String removeQuote(final String s) {
        // lastIndexOf looks for the exact text <p>, so a string whose paragraphs all carry
        // attributes returns an empty string.
        final int lastIndex = s.lastIndexOf("<p>");
        if (lastIndex < 0) {
            return "";
        }
        // Trace: <p>a</p><p>b<br></p> keeps <p>b<br></p>, the pattern removes the opening tag,
        // </p> becomes <br> giving b<br><br>, and the trailing-break loops leave b.
        String replaceAll = CommentActivity.PARAGRAPH_PATTERN.matcher(new StringBuilder().append(s.substring(lastIndex)).toString()).replaceAll("");
        final String s2 = "</p>";
        final String s3 = "<br>";
        String s4 = replaceAll = replaceAll.replace(s2, s3);
        while (s4.startsWith("<br />")) {
            s4 = s4.substring("<br />".length());
        }
        while (s4.startsWith("<br>")) {
            s4 = s4.substring("<br>".length());
        }
        String s5 = s4.trim();
        while (s5.endsWith("<br />")) {
            s5 = s5.substring(0, s5.lastIndexOf("<br />"));
        }
        while (s5.endsWith("<br>")) {
            s5 = s5.substring(0, s5.lastIndexOf("<br>"));
        }
        // Finally removes the class="emotion" attribute text wherever it appears, leaving the tag
        // itself.
        return s5.replace("class=\"emotion\"", "");
    }
    
    @Override
    public final void scrollToTop() {
        // commentList is null until initView runs, so an early call does nothing.
        if (this.commentList != null) {
            this.commentList.smoothScrollToPosition(0);
        }
    }
    
    @Override
    public final void readIntent() {
        // Clears any comment left in the shared slot, so the first onResume does not insert a
        // stale one.
        AppConstants.userSignature = null;
    }
    
    @Override
    public final void initData() {
        this.topicId = this.getIntent().getStringExtra("gt_id");
        this.isGroupMember = this.getIntent().getBooleanExtra("isGroupMember", false);
        this.needLoadTopicInfo = this.getIntent().getBooleanExtra("isNeedLoadTopicInfo", false);
        this.applyType = this.getIntent().getStringExtra("applyType");
        this.groupId = this.getIntent().getStringExtra("groupId");
        this.layer = this.getIntent().getStringExtra("layer");
        this.gjStatus = this.getIntent().getStringExtra("getGj_status");
        // Without the topic-info flag, the reply state and comment load start now. Otherwise the
        // title button appears, loadTopicInfo is called instead, and updateReplyState is not
        // called here.
        if (!this.needLoadTopicInfo) {
            this.updateReplyState();
        }
        else {
            this.topicButton.setText(this.getString(R.string.str_1088));
            this.topicButton.setVisibility(View.VISIBLE);
            this.topicButton.setOnClickListener(new CommentActivityClickListener(this, 3));
            this.loadTopicInfo();
        }
    }
    
    @Override
    public final void initView() {
    	setContentView(R.layout.activity_comment);
        AppUtils.setupTitleBar(this, this.getString(R.string.str_1085));
        this.commentList = (ListView)this.findViewById(R.id.lv_topic_content);
        this.topicButton = (Button)this.findViewById(R.id.btn_right_title);
        this.replyText = (TextView)this.findViewById(R.id.tv_advice_info);
        this.memberLayout = (RelativeLayout)this.findViewById(R.id.rl_comment_topic);
        this.footerLayout = (RelativeLayout)View.inflate(this, R.layout.footer_rank_loading, null);
        this.footerLoading = (CircularProgressView)this.footerLayout.findViewById(R.id.progress_view);
        this.footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        (this.footerText = (TextView)this.footerLayout.findViewById(R.id.tv_no_more)).setVisibility(View.GONE);
        this.commentList.addFooterView(this.footerLayout);
        this.replyLayout = (RelativeLayout)this.findViewById(R.id.rl_need_apply);
        this.replyButton = (Button)this.findViewById(R.id.bt_need_apply);
        (this.loadingView = (CircularProgressView)this.findViewById(R.id.progress_view1)).setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.memberLayout.setOnClickListener(new CommentActivityClickListener(this, 1));
        this.commentList.setOnItemClickListener(new ActivityItemClickListener(this, 7));
        this.replyText.setOnClickListener(new CommentActivityClickListener(this, 2));
        this.commentList.setOnScrollListener(new ScrollDispatcher(5, this));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        final String tempPath = AppConstants.tempFilePath;
        // Acts only when the shared slot is set. With no comments loaded yet, page 1 is requested.
        // Otherwise the value is parsed as a Comments JSON, its ctime is reformatted from epoch
        // seconds, and it is inserted at index 0 with the list scrolled to the top.
        if (AppConstants.userSignature != null) {
            if (this.comments == null) {
                this.loadComments("1");
            }
            else {
                try {
                    final Comments json = JSON.parseObject(new String(AppConstants.userSignature), Comments.class);
                    json.setCtime(app.util4.AppUtils.formatEpochSeconds(json.getCtime()));
                    this.comments.add(0, json);
                    this.commentAdapter.notifyDataSetChanged();
                    this.commentList.setSelection(0);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Cleared in both branches, so each value is consumed once.
            AppConstants.userSignature = null;
        }
    }
    
    public final void updateReplyState() {
        if (this.layer != null) {
            // The result is discarded, but a non-numeric layer makes this throw
            // NumberFormatException before anything loads.
            Integer.valueOf(this.layer);
        }
        else {
            this.layer = "";
        }
        // For example, layer "3" loads through loadLatestComments with loadingMore true, while a
        // null or empty layer loads through loadComments with loadingMore false.
        if (!"".equals(this.layer)) {
            this.loadingMore = true;
            this.loadLatestComments("1");
        }
        else {
            this.loadComments("1");
            this.loadingMore = false;
        }
        final LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
        // With no logged-in user, or when isExpired returns false for getSilent(), the bars follow
        // group membership. When it returns true, the reply bar is shown disabled with gray text.
        if ((loginUserInfo == null) ? true : !FreeDateChecker.isExpired(loginUserInfo.getSilent())) {
            if (this.isGroupMember) {
                this.replyLayout.setVisibility(View.GONE);
                this.memberLayout.setVisibility(View.VISIBLE);
            }
            else {
                this.replyLayout.setVisibility(View.VISIBLE);
                this.memberLayout.setVisibility(View.GONE);
            }
        }
        else {
            this.replyLayout.setVisibility(View.VISIBLE);
            this.memberLayout.setVisibility(View.GONE);
            this.replyButton.setText(this.getString(R.string.str_1089));
            this.replyButton.setTextColor(this.getResources().getColor(R.color.p6_state_gray));
            this.replyLayout.setEnabled(false);
        }
        // Status 2 is checked last, so it overrides either branch above and leaves the reply bar
        // disabled.
        if ("2".equals(this.gjStatus)) {
            this.replyLayout.setVisibility(View.VISIBLE);
            this.memberLayout.setVisibility(View.GONE);
            this.replyLayout.setEnabled(false);
            this.replyButton.setText(this.getString(R.string.str_1090));
        }
        // The listener is attached even when the bar is disabled.
        this.replyLayout.setOnClickListener(new CommentActivityClickListener(this, 0));
    }
    
    public final void updateReplyVisibility(final String s) {
        // "1" shows the member bar, "2" leaves the layout as it is, and any other value, null
        // included, shows an enabled reply bar.
        if ("1".equals(s)) {
            this.replyLayout.setEnabled(false);
            this.replyLayout.setVisibility(View.GONE);
            this.memberLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (!"2".equals(s)) {
            this.replyLayout.setVisibility(View.VISIBLE);
            this.memberLayout.setVisibility(View.GONE);
            this.replyLayout.setEnabled(true);
        }
    }
    
    public final void loadTopicInfo() {
        // Once retryCount is below zero, no further topic request is made.
        if (this.retryCount < 0) {
            return;
        }
        final String topicId = this.topicId;
        final CommentCallback callback = new CommentCallback(this, 4);
        final GenericRequestCallback errorCallback = new GenericRequestCallback(23);
        // charset is a static shared by all requests, so it is set immediately before each call.
        ApiClient.charset = "utf-8";
        ApiClient.getRequest("/group/topic?p=1&id=" + topicId, callback, errorCallback);
    }
    
    public final void loadComments(final String s) {
        // parseInt throws on a non-numeric page string; currentPage records the page being
        // requested.
        this.currentPage = Integer.parseInt(s);
        final String topicId = this.topicId;
        final CommentCallback callback = new CommentCallback(this, 0);
        final GenericRequestCallback errorCallback = new GenericRequestCallback(17);
        ApiClient.charset = "utf-8";
        // Ordered by ctime descending, so page 1 holds the newest comments.
        ApiClient.postSevenPairs("/group/comment?p=1", "action", "show", "id", topicId, "order", "ctime", "by", "desc", "page", s, "pagesize", this.pageSize, "imgjson", "1", callback, errorCallback);
    }
    
    public final void loadLatestComments(final String s) {
        this.currentPage = Integer.parseInt(s);
        final String topicId = this.topicId;
        final CommentCallback callback = new CommentCallback(this, 1);
        final GenericRequestCallback errorCallback = new GenericRequestCallback(18);
        ApiClient.charset = "utf-8";
        // Same parameters as loadComments; only the callback kinds, 1 versus 0, and the error
        // codes, 18 versus 17, differ.
        ApiClient.postSevenPairs("/group/comment?p=1", "action", "show", "id", topicId, "order", "ctime", "by", "desc", "page", s, "pagesize", this.pageSize, "imgjson", "1", callback, errorCallback);
    }
    
    public final void submitComment(final String s) {
        // A null argument means another topic-info attempt. loadTopicInfo runs before the
        // decrement, so starting from 10 there are 11 attempts, at 10 down to 0, before -1 stops
        // them.
        if (s == null) {
            this.loadTopicInfo();
            --this.retryCount;
        }
        else {
            if (this.retryCount < 0) {
                return;
            }
            // A non-null value is used as the request path itself and is also handed to the
            // ResultHandler.
            ApiClient.getRequest(s, new ResultHandler(11, this, s), new GenericRequestCallback(24));
        }
    }
}
