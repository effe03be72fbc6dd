/*
 * Shows one group topic and lets the user act on it. readIntent picks the topic id, the session
 * flag and any list item passed in, and initView wires the views and the WebView. initData then
 * fills the header from that item and from cached group data before loadTopic asks the server for
 * the full topic. Requests hand their replies to callback objects built with small integer codes
 * and a reference to this activity, and the public fields such as topicContent, groupInfo and the
 * status flags are what onClick, the popup menu and shareTopic read. Guests go to registration
 * through requireLogin before any gated action. onResume takes a comment handed over in
 * AppConstants.userSignature and reloads the topic.
 */
package com.cysania.iq.client.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.GroupInfo;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.TopicContentBean;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;
import com.cysania.iq.client.ui.NestedListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.base.BaseActivity;
import app.adapter.CommentAdapter;
import app.callbacks.ResultHandler;
import compat.ColorUtils;
import app.common.util.BitmapHelper;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import text.TextUtilsHelper;
import titlebar.TitleBarHelper;
import app.ui.CountUpdater;
import app.util3.CommonUtil;
import app.util4.AppUtils;
import net.ellazo.SessionHttpClient;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements the click listener for every view wired with this, and ScrollToTopListener so a
 * caller can move the content back to the top; the lint suppression covers the bridge object that
 * initView adds to the WebView.
 */
@SuppressLint("JavascriptInterface")
public class TopicContentActivity extends BaseActivity implements View.OnClickListener, ScrollToTopListener {
    public static final int DEFAULT_VALUE = 0;

    public TextView userName;
    public TextView memberInfo;
    public Button detailBtn;
    public Button membershipButton;
    public CircularImage userAvatar;
    public RelativeLayout replyLayout;
    public RelativeLayout praiseLayout;
    public Button likeButton;
    /**
     * Boxed flag read as !replyEnabled in onClick, so it must stay non-null; while it is FALSE the
     * load-more comments button does nothing.
     */
    public Boolean replyEnabled = Boolean.FALSE;
    public TextView countText;
    public TextView groupName2;
    /**
     * Page address built in initView: the topic id replaces the {gt_id} placeholder and
     * contentMode becomes the night flag, so id 42 in night mode gives a path ending in 42 with
     * isnight=1.
     */
    public String contentUrlTemp;
    public String groupCreatorId;
    public String messageString;
    public TopicImagePreviewDialog imagePreviewDialog; // 图像预览对话框
    public JoinedGroupTopics joinedGroupTopics;
    public LinearLayout titleLayout;
    public TopicsInGroup topicsInGroup;
    public String groupName;
    public String groupPicId;
    /**
     * Written by updateJoinButton and loadGroupInfo; decides whether the reply row opens the
     * comment writer or only shows a toast, and is passed on to CommentActivity.
     */
    public boolean isGroupMember;
    public RelativeLayout joinLayout;
    public Button joinBtn;
    /**
     * While true, updateJoinButton still restyles membershipButton but leaves the visibility and
     * state of joinLayout and replyLayout as they are.
     */
    public boolean joinStateLocked = false;
    // 圈子ID
    public String groupID;
    public CircularProgressView progressView;
    public ScrollView scrollView;
    public WebView webView;
    public String topicId;
    public boolean keepSession;
    /**
     * Group id from the groupIdTopicIn extra; initData uses it as the prefix of the cached
     * group-info preference keys.
     */
    public String groupIdNew;
    public View bottomBar;
    public NestedListView listView;
    public RelativeLayout actionLayout;
    public CommentAdapter commentAdapter;
    public Button actionButton;
    /**
     * Raw list of Comments; onResume puts a freshly posted comment at index 0, and while the list
     * is null it refetches the hot comments instead.
     */
    public List comments;
    public Button newCommentButton;
    public TextView authorText;
    public TextView timeText;
    /**
     * "1" in night mode and "0" otherwise; initView sets it just before building contentUrlTemp
     * from it.
     */
    public String contentMode;
    public TextView topicTitle;
    public BitmapUtils bitmapUtils1;
    public ImageView popupMenu;
    /**
     * Title text last taken by applyTitle from a real source, before any tag, icon or reward is
     * added; shareTopic uses it as the share title and in the plain share text.
     */
    public String info;
    public PopupWindow popupWindow;
    /**
     * Description given to the four web-card shares built in shareTopic.
     */
    public String shareDescription;
    public View titleBar;
    /**
     * When true the popup menu shows the top, best, delete, edit and reward entries, the last one
     * subject to permissionRelaxed and boostEnabled.
     */
    public boolean isModerator;
    public TopicContentBean topicContent;
    /**
     * True only when the parsed group's buy_rewards equals "1"; without it a moderator never sees
     * the reward entry.
     */
    public boolean permissionRelaxed;
    public GroupInfo groupInfo;
    public TextView rewardText;
    public View commentPanel;
    public View joinPanel;
    public ImageView groupAvatarSmall;
    public ImageView vipIcon;
    public ImageView expandArrow;
    public ImageView extraIcon;
    public TextView groupNameText;
    public ImageView avatarSmall;
    public ImageView collapseArrow;
    public boolean isUserPage = false;
    /**
     * Either flag makes applyTitle add a fixed tag to the title and set isLocked; isRemoved also
     * hides the bottom bar.
     */
    public boolean isDeleted = false;
    public boolean isRemoved = false;
    /**
     * applyTitle only ever sets isGood and isTop to true, never back to false; the popup reads
     * them to choose each entry's label.
     */
    public boolean isGood = false;
    public boolean isTop = false;
    /**
     * Set by applyTitle on every call: false for a live topic and true once it is deleted or
     * removed; it picks the label of the lock entry.
     */
    public boolean isLocked = false;
    /**
     * Hides the reward entry for a moderator even when permissionRelaxed is true.
     */
    public boolean boostEnabled = false;
    public boolean allowAnonymous = false;
    // 以下状态由 TopicContentCallback / MultiResultCallback 按服务器回复写入
    public String cacheKey;
    public boolean hasReward;
    public boolean rewardedByMe;
    public boolean closedFlag;
    public boolean ownTopic;
    public boolean otherTopic;
    public boolean commentsLoaded;
    public boolean commentsDisabled;
    public boolean isFollowed;
    public boolean actionDone;

    /**
     * Unless autoLogin or nightMode is set, clears the stored return target and opens MainActivity
     * first; in every case the activity finishes and the back press is reported as handled.
     */
    @Override
    public final boolean isBackHandled() {
        if (!AppConstants.autoLogin && !AppConstants.nightMode) {
            AppConstants.returnActivity = null;
            AppConstants.returnId = null;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        return true;
    }

    /**
     * Collects the topic id from gt_id, keepSession (default true) and an optional list item,
     * either a JoinedGroupTopics or a TopicsInGroup with its group picture and name. When extras
     * exist it then judges the login state from the saved session id and may start a profile
     * request.
     */
    @Override
    public final void readIntent() {
        Intent intent = this.getIntent();
        topicId = intent.getStringExtra("gt_id");
        keepSession = intent.getBooleanExtra("keepSession", true);
        groupIdNew = getIntent().getStringExtra("groupIdTopicIn");
        Bundle b = this.getIntent().getBundleExtra("joinTopicsBundle");
        if (b != null) {
            Serializable object = b.getSerializable("joinTopics");
            // The instanceof test also rejects a value of another serialized type, leaving the
            // field null so initData skips that prefill branch.
            if (object != null && object instanceof JoinedGroupTopics) {
                joinedGroupTopics = (JoinedGroupTopics) object;
            }
        }
        Bundle b2 = this.getIntent().getBundleExtra("topicsInGroupBundle");
        if (b2 != null) {
            Serializable object = b2.getSerializable("topicsInGroup");
            if (object != null && object instanceof TopicsInGroup) {
                topicsInGroup = (TopicsInGroup) object;
                // Group picture id and name are read only together with a TopicsInGroup, because
                // initData uses them only in its topicsInGroup branch.
                groupPicId = getIntent().getStringExtra("groupImageId");
                groupName = getIntent().getStringExtra("groupName");
            }
        }
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String session = SessionHelper.getSavedSessionId();
            // Only the literal text "null" counts as no session here; any other saved value takes
            // this branch.
            if (!TextUtils.equals(session, "null")) {
                // Both the gt_id and the id key overwrite topicId and clear isUserPage; if both
                // keys are present, the one the loop visits last wins.
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (key.equals("gt_id")) {
                        topicId = value;
                        isUserPage = false;
                    }
                    if (key.equals("id")) {
                        topicId = value;
                        isUserPage = false;
                    }
                }
                // Only when no profile is loaded yet: the session is saved again and the profile
                // is fetched with handler code 6.
                if (AppConstants.loginUserInfo == null) {
                    SessionHelper.saveSession(session);
                    NetworkHelper.getAsync(this, AppConstants.userInfoUrl, new CallbackHandler(6));
                }
            } else {
                // No stored user name and no uid: the id is taken from extras, and
                // isGuest is set. requireLogin and openImage treat that flag as the guest
                // state, so every gated action goes to registration.
                if ("".equals(HttpUtils2.getStringPref("currentUserName", ""))
                        && "".equals(HttpUtils2.getStringPref("uid", ""))) {
                    // Same key scan as in the session branch above, so gt_id or id still sets the
                    // topic for a guest.
                    for (String key : extras.keySet()) {
                        String value = extras.getString(key);
                        if (key.equals("gt_id")) {
                            topicId = value;
                            isUserPage = false;
                        }
                        if (key.equals("id")) {
                            topicId = value;
                            isUserPage = false;
                        }
                    }
                    AppConstants.isGuest = true;
                } else {
                    // A stored name or uid without a session fetches the profile with handler code
                    // 9 and leaves isGuest unchanged.
                    NetworkHelper.getAsync(this, AppConstants.userInfoUrl, new CallbackHandler(9));
                }
            }
        }
    }

    /**
     * Binds every view, wires the clicks, configures the WebView and builds contentUrlTemp. It
     * reads isGuest and loginUserInfo as they stand when it runs, so the bottom bar reflects the
     * login state at that moment.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.activity_topic_content);
        // 设置标题栏
        TitleBarHelper.setupTitleBar(this, "\u8bdd\u9898");
        // The title bar is looked up with an id from another package's R class; the more button is
        // found inside it rather than on the activity.
        titleBar = findViewById(com.viewpagerindicator.R.id.title);
        popupMenu = (ImageView) titleBar.findViewById(R.id.iv_more);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        popupMenu.setVisibility(View.VISIBLE);
        titleLayout = (LinearLayout) findViewById(R.id.ll_cat_more_comments);
        countText = (TextView) findViewById(R.id.tv_hot_comments);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        likeButton = (Button) findViewById(R.id.bt_praise_topic);
        praiseLayout = (RelativeLayout) findViewById(R.id.rl_praise_topic);
        replyLayout = (RelativeLayout) findViewById(R.id.rl_comment_topic);
        newCommentButton = (Button) findViewById(R.id.bt_load_more_comments);
        listView = (NestedListView) findViewById(R.id.lv_topic_comment);
        authorText = (TextView) findViewById(R.id.tv_topic_create_name);
        timeText = (TextView) findViewById(R.id.tv_topic_create_time);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        topicTitle = (TextView) findViewById(R.id.tv_topic_title);
        bottomBar = findViewById(R.id.ll_bottom);
        extraIcon = (ImageView) findViewById(R.id.iv_otf);
        joinLayout = (RelativeLayout) findViewById(R.id.rl_need_apply);
        joinBtn = (Button) findViewById(R.id.bt_need_apply);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        actionLayout = (RelativeLayout) findViewById(R.id.rl_all_comment);
        actionButton = (Button) findViewById(R.id.bt_all_comment);
        // The bottom bar is shown only for a known user whose getExpLeast is not "0". Guests and
        // missing profiles never see it.
        if (AppConstants.isGuest) {
            bottomBar.setVisibility(View.GONE);
        } else {
            LoginUserInfo user = AppConstants.loginUserInfo;
            if (user != null) {
                if ("0".equals(user.getExpLeast())) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
        praiseLayout.setVisibility(View.GONE);
        // Comment rows and the all-comments row go to shared listener classes chosen by code, not
        // to onClick.
        listView.setOnItemClickListener(new ActivityItemClickListener(this, 27));
        actionLayout.setOnClickListener(new TopicMenuClickListener(this, 7));
        joinLayout.setOnClickListener(this);

        // 圈子面板（收起/展开）
        commentPanel = findViewById(R.id.headview1);
        // headview1 and headview2 each contain an iv_group_portrait and a tv_group_name, so those
        // lookups are made on the panel to get the right copy.
        joinPanel = findViewById(R.id.headview2);
        groupAvatarSmall = (ImageView) commentPanel.findViewById(R.id.iv_group_portrait);
        expandArrow = (ImageView) commentPanel.findViewById(R.id.iv_arrow_1);
        groupNameText = (TextView) commentPanel.findViewById(R.id.tv_group_name);
        userAvatar = (CircularImage) findViewById(R.id.iv_topic_create_portrait);
        avatarSmall = (ImageView) joinPanel.findViewById(R.id.iv_group_portrait);
        collapseArrow = (ImageView) joinPanel.findViewById(R.id.iv_arrow_2);
        userName = (TextView) joinPanel.findViewById(R.id.tv_group_creater);
        memberInfo = (TextView) joinPanel.findViewById(R.id.tv_group_member);
        groupName2 = (TextView) joinPanel.findViewById(R.id.tv_group_name);
        detailBtn = (Button) joinPanel.findViewById(R.id.bt_group_introduce);
        membershipButton = (Button) joinPanel.findViewById(R.id.bt_exit_introduce);

        webView = (WebView) findViewById(R.id.wv);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus();

        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Exposes JavascriptInterface.openImage to page script under the name imagelistner, which
        // is how a tapped picture reaches the preview dialog.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        // The WebView client is a shared class chosen by code 0.
        webView.setWebViewClient(new MultiModeWebViewClient(this, 0));

        app.common.util.AppUtils.restrictWebView(webView);
        app.common.util.AppUtils.wrapWebViewClient(webView);
        // Maps the stored text-size choice (default 2) to a WebView size: 1 larger, 2 normal, 3
        // smaller, 4 or 5 largest, and any other value normal.
        switch (HttpUtils2.getIntPref("textSize", 2)) {
            case 1:
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 2:
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 4:
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            case 5:
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
        }

        if (HttpUtils2.isNightMode()) {
            // Night mode sets dark body colours through script and a night background colour on
            // the view; day mode only sets a white background.
            webView.evaluateJavascript("document.body.style.backgroundColor=\"#262626\";"
                    + "document.body.style.color=\"#888888\";", null);
            webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.p7_web_bg_night));
        } else {
            webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.white));
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        if (HttpUtils2.isNightMode()) {
            contentMode = "1";
        } else {
            contentMode = "0";
        }
        //初始话内容的URL会做一定的修改
        contentUrlTemp = "https://www.33iq.com/group/topic/{gt_id}?iswebview=1&isnight=" + contentMode;
        // A null topicId is replaced by an empty string because String.replace throws on a null
        // argument.
        String topicIdTemp = topicId;
        if (topicIdTemp == null) {
            topicIdTemp = "";
        }
        contentUrlTemp = contentUrlTemp.replace("{gt_id}", topicIdTemp);

        // avatarSmall and groupName2 in the expanded card go to onClick, while the strip's copies
        // with the same ids use coded listeners; so the iv_group_portrait and tv_group_name cases
        // in onClick serve the card.
        avatarSmall.setOnClickListener(this);
        groupAvatarSmall.setOnClickListener(new TopicMenuClickListener(this, 8));
        groupName2.setOnClickListener(this);
        groupNameText.setOnClickListener(new TopicMenuClickListener(this, 9));
        commentPanel.setOnClickListener(new TopicMenuClickListener(this, 10));
        userName.setOnClickListener(new TopicMenuClickListener(this, 11));
        popupMenu.setOnClickListener(this);
        membershipButton.setOnClickListener(this);
        newCommentButton.setOnClickListener(this);
        detailBtn.setOnClickListener(this);
        collapseArrow.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        userAvatar.setOnClickListener(this);

        // Draws the unliked icon with no animation before any like state is known.
        updateLikeButton(0, "0");

        bitmapUtils1 = BitmapHelper.create();

        ((FrameLayout) findViewById(R.id.fl_ads)).post(new StartupTask(4));
    }

    /**
     * Fills the header from whatever is already at hand, then requests the topic and sets up
     * cookies. The group panel comes from the preference cache, and title, time, author and like
     * count from the list item passed in, so the screen shows content before loadTopic replies.
     */
    @Override
    public final void initData() {
        if (groupIdNew != null) {
            // Only a group not marked joined under this key is restored from the cached JSON; an
            // empty cached string makes loadGroupInfo return at once.
            if (!HttpUtils2.getBooleanPref(groupIdNew + "_isJoined_TopicContent", false)) {
                String info = HttpUtils2.getStringPref(groupIdNew + "_groupInfo_TopicContent",
                        "");
                loadGroupInfo(info);
            }
        }

        if (joinedGroupTopics != null) {
            String name = joinedGroupTopics.getName();
            groupNameText.setText(name);
            BaseActivity.bitmapUtils.display(groupAvatarSmall, ImageUrlHelper.getAvatarUrl(joinedGroupTopics.getPic_url()));
            String time = joinedGroupTopics.getGt_create_time();
            time = AppUtils.formatRelativeTime(time);
            timeText.setText(time);
            authorText.setText(joinedGroupTopics.getUsername());
            applyTitle(null, null, joinedGroupTopics);
            String image = joinedGroupTopics.getImage_id();
            bitmapUtils1.display(userAvatar, ImageUrlHelper.getImageUrl(image));
            String likeNum = joinedGroupTopics.getGt_like_num();
            // A count of "0" shows the plain label; any other count is passed through formatCount
            // and the like label is appended to the result.
            if ("0".equals(likeNum)) {
                likeButton.setText((getString(R.string.str_1451)));
            } else {
                String like = getString(R.string.str_1452);
                StringBuilder builder = TextUtilsHelper.formatCount(likeNum);
                builder.append(like);
                String text = builder.toString();
                likeButton.setText(text);
            }
        }

        if (topicsInGroup != null) {
            groupNameText.setText(groupName);
            BaseActivity.bitmapUtils.display(groupAvatarSmall, ImageUrlHelper.getAvatarUrl(groupPicId));
            String time = topicsInGroup.getGt_create_time();
            time = AppUtils.formatRelativeTime(time);
            timeText.setText(time);
            authorText.setText(topicsInGroup.getUsername());
            applyTitle(null, topicsInGroup, null);
            String image = topicsInGroup.getImage_id();
            bitmapUtils1.display(userAvatar, ImageUrlHelper.getImageUrl(image));

            String likeCount = topicsInGroup.getGt_like_num();
            String isPraised = topicsInGroup.getIsPraise();
            if ("0".equals(likeCount)) {
                likeButton.setText((getString(R.string.str_1451)));
            } else {
                String like = getString(R.string.str_1452);
                StringBuilder builder = TextUtilsHelper.formatCount(likeCount);
                builder.append(like);
                String text = builder.toString();
                likeButton.setText(text);
            }

            // The list item's isPraise picks the like icon and colour; flag 0 means no animation.
            updateLikeButton(0, isPraised);
        }
        // Requested after the prefill so the server reply can replace what was shown; handler code
        // 1 takes the reply.
        loadTopic();
        // 激活手机Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // keepSession defaults to true, so unless the caller passes false the session cookies are
        // removed.
        if (keepSession) {
            cookieManager.removeSessionCookie();
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // The cookie manager is handed to a task that runs 500 ms later through the shared delayed
        // runner.
        CommonUtil.runDelayed(new MultiTaskRunnable(1, this, cookieManager), 500L);
    }

    /**
     * Builds one plain share with an image and text, and four web-card shares for the same link,
     * then hands all five to the share dialog. topicContent must be non-null, and groupInfo must
     * be non-null whenever the topic has no usable first picture.
     */
    public final void shareTopic() {
        String imgUrl;

        ShareAction shareAction = new ShareAction(this);
        ShareAction shareActionTemp = new ShareAction(this);
        ShareAction shareActionTg = new ShareAction(this);
        ShareAction shareActionXe = new ShareAction(this);
        ShareAction shareActionOx = new ShareAction(this);

        String host = AppConstants.host;
        // 分享链接
        String ariticleUrl = TextUtilsHelper.appendQuery("https://www.33iq.com/group/topic/" + topicId, "?rruID=")
                + AppConstants.stateFlag + "&source=ard";

        // A non-empty first entry of getPic gives the picture URL and is also attached to the
        // plain share; an empty first entry or no list falls back to the group avatar.
        List<String> list = topicContent.getPic();
        if (list != null && list.size() > 0) {
            String img = list.get(0);
            if (!"".equals(img)) {
                imgUrl = ImageUrlHelper.getPicUrl(img);
                shareAction.withMedia(new UMImage(this, imgUrl));
            } else {
                imgUrl = ImageUrlHelper.getAvatarUrl(groupInfo.getPic_url());
            }
        } else {
            imgUrl = ImageUrlHelper.getAvatarUrl(groupInfo.getPic_url());
        }

        // info and shareDescription must already be filled, because they become the titles and
        // descriptions of the cards below.
        String title = info;
        String description = shareDescription;

        BaseMediaObject web = new UMWeb(ariticleUrl);
        UMWeb web2 = new UMWeb(ariticleUrl);
        UMWeb web3 = new UMWeb(ariticleUrl);
        UMWeb web4 = new UMWeb(ariticleUrl);
        UMWeb web5 = new UMWeb(ariticleUrl);
        web.setDescription(title);
        web4.setDescription(description);
        web5.setDescription(description);
        web3.setDescription(description);
        web2.setDescription(description);
        web.setTitle(" ");
        web4.setTitle(title);
        web5.setTitle(title);
        web3.setTitle(title);
        web2.setTitle(title);

        // The plain share gets the chosen image, and the four card shares each get the title, the
        // description and a thumbnail made from the same URL.
        UMImage image = new UMImage(this, imgUrl);

        web4.setThumb(new UMImage(this, imgUrl));
        web5.setThumb(new UMImage(this, imgUrl));
        web3.setThumb(new UMImage(this, imgUrl));
        web2.setThumb(new UMImage(this, imgUrl));

        shareAction.withMedia(image);
        // The plain share's text is the title, a space, then the share link.
        shareAction.withText(title + " " + ariticleUrl);
        shareActionOx.withMedia(web2);
        shareActionXe.withMedia(web3);
        shareActionTemp.withMedia(web4);
        shareActionTg.withMedia(web5);
        // Dialog arguments go in the order plain, Temp, Tg, Xe, Ox, followed by two empty strings.
        DialogHelper.showShareDialog(this, shareAction, shareActionTemp, shareActionTg, shareActionXe, shareActionOx, "", "");
    }

    /**
     * Renders topicTitle from the first non-null source in the order content, list item, joined
     * item, and updates the status flags. For example goodFlag "1" with status "2" puts the top
     * icon and the best icon before the title, status "2" alone gives only the top icon, and
     * goodFlag "1" alone gives only the best icon. A reward such as "5" then appends a bold orange
     * "[+5]"; an empty or "0" reward adds nothing.
     */
    public final void applyTitle(TopicContentBean content, TopicsInGroup topicsInGroup, JoinedGroupTopics joinedGroupTopics) {
        String goodFlag;
        String fontTime;
        String title;
        String reward;

        if (content != null) {
            goodFlag = content.getGt_isgood();
            fontTime = content.getGt_status();
            title = content.getGt_title();
            // Only a real source updates info; with all three sources null the previous info is
            // kept and the title renders empty.
            info = content.getGt_title();
            reward = content.getGt_reward();
        } else if (topicsInGroup != null) {
            goodFlag = topicsInGroup.getGt_isgood();
            fontTime = topicsInGroup.getGt_status();
            title = topicsInGroup.getGt_title();
            info = topicsInGroup.getGt_title();
            reward = topicsInGroup.getGt_reward();
        } else if (joinedGroupTopics != null) {
            goodFlag = joinedGroupTopics.getGt_isgood();
            fontTime = joinedGroupTopics.getGt_status();
            title = joinedGroupTopics.getGt_title();
            info = joinedGroupTopics.getGt_title();
            reward = joinedGroupTopics.getGt_reward();
        } else {
            goodFlag = "";
            fontTime = "";
            title = "";
            reward = "";
        }

        // A live topic clears isLocked; a deleted or removed one gets a fixed tag around its title
        // through withTag and is marked locked.
        if (!isDeleted && !isRemoved) {
            isLocked = false;
        } else {
            title = TextUtilsHelper.withTag(title, "\u3010\u5df2\u88ab\u5220\u9664\u3011");
            if (isRemoved) {
                bottomBar.setVisibility(View.GONE);
            }
            isLocked = true;
        }

        // Each icon is an ImageSpan over the four placeholder characters of "icon", bounded to the
        // drawable's own size and aligned to the text baseline.
        if ("1".equals(goodFlag) && "2".equals(fontTime)) {
            isGood = true;
            isTop = true;
            Drawable stickDrawable = BaseApplication.instance.getDrawable(R.drawable.icon_topic_top2);
            stickDrawable.setBounds(0, 0, stickDrawable.getIntrinsicWidth(), stickDrawable.getIntrinsicHeight());
            ImageSpan isSpan = new ImageSpan(stickDrawable, ImageSpan.ALIGN_BASELINE);
            SpannableString ossString = new SpannableString("icon");
            ossString.setSpan(isSpan, 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable goodDrawable = BaseApplication.instance.getDrawable(R.drawable.icon_topic_best2);
            goodDrawable.setBounds(0, 0, goodDrawable.getIntrinsicWidth(), goodDrawable.getIntrinsicHeight());
            ImageSpan igSpan = new ImageSpan(goodDrawable, ImageSpan.ALIGN_BASELINE);
            SpannableString osgString = new SpannableString("icon");
            osgString.setSpan(igSpan, 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 标题中添加图标
            topicTitle.setText(ossString);
            topicTitle.append(osgString);
            // The title goes through Html.fromHtml, so markup inside it is rendered rather than
            // shown as text.
            topicTitle.append(Html.fromHtml(title));

        } else if (!"1".equals(goodFlag) && "2".equals(fontTime)) {

            isTop = true;
            Drawable stickDrawable = BaseApplication.instance.getDrawable(R.drawable.icon_topic_top2);
            stickDrawable.setBounds(0, 0, stickDrawable.getIntrinsicWidth(), stickDrawable.getIntrinsicHeight());
            ImageSpan isSpan = new ImageSpan(stickDrawable, ImageSpan.ALIGN_BASELINE);
            SpannableString ossString = new SpannableString("icon");
            ossString.setSpan(isSpan, 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            topicTitle.setText(ossString);
            topicTitle.append(Html.fromHtml(title));
        } else if ("1".equals(goodFlag) && !"2".equals(fontTime)) {
            isGood = true;
            Drawable goodDrawable = BaseApplication.instance.getDrawable(R.drawable.icon_topic_best2);
            goodDrawable.setBounds(0, 0, goodDrawable.getIntrinsicWidth(), goodDrawable.getIntrinsicHeight());
            ImageSpan igSpan = new ImageSpan(goodDrawable, ImageSpan.ALIGN_BASELINE);
            SpannableString osgString = new SpannableString("icon");
            osgString.setSpan(igSpan, 0, 4, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 标题中添加图标

            topicTitle.setText(osgString);
            // Appended after the icon span, so the icon stays in front of the title text.
            topicTitle.append(Html.fromHtml(title));
        } else {
            topicTitle.setText(Html.fromHtml(title));
        }
        // 悬赏
        if (!TextUtils.isEmpty(reward)) {
            if (!TextUtils.equals("0", reward)) {
                reward = "<font color=\"#FF9D17\"><b>[+" + reward + "]</b></font>";
                topicTitle.append(Html.fromHtml(reward));
            }
        }
    }

    /**
     * Forwards every result to the share API after the base handling, so results of share flows
     * started from shareTopic reach the share library.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches clicks of the views wired with this. Gated cases call requireLogin first and
     * break out for guests. Several cases read topicContent or groupInfo directly, so they assume
     * the topic and group replies have already arrived.
     */
    @Override
    public void onClick(View arg0) {
        // Default collected state; the popup branch replaces it with topicContent.getCollected().
        String isCollected = "0";
        switch (arg0.getId()) {
            // 加入/申请加入圈子
            case R.id.bt_exit_introduce:
                // A guest is sent to registration; without parsed group info nothing happens.
                if (!requireLogin()) {
                    if (groupInfo == null) {
                        break;
                    }
                    String applyType = groupInfo.getApply_type();
                    // gj_status "1" goes straight to joinGroup; otherwise apply_type "1" opens the
                    // application dialog for the group id, and any other value joins directly.
                    if ("1".equals(groupInfo.getGj_status())) {
                        joinGroup();
                        return;
                    }
                    if ("1".equals(applyType)) {
                        //需要验证
                        DialogHelper.showEditDialog(this, groupInfo.getId());
                        return;
                    }
                    //加入圈子
                    joinGroup();
                }
                break;

            // 圈子介绍
            case R.id.bt_group_introduce: {
                // A missing group or description is passed on as an empty string.
                String detailInfo = "";
                if (groupInfo != null) {
                    if (groupInfo.getDescription() != null) {
                        detailInfo = groupInfo.getDescription();
                    }
                }
                Intent intent = new Intent(getApplicationContext(), GroupIntroduceActivity.class);
                intent.putExtra("g_id", groupID);
                intent.putExtra("description", detailInfo);
                startActivity(intent);
                return;
            }

            // 回复列表
            case R.id.bt_load_more_comments: {
                // Needs a non-guest user and replyEnabled TRUE; the intent then reads topicContent
                // and groupInfo, which must both be non-null.
                if (requireLogin() || !replyEnabled) {
                    break;
                }
                Intent i = new Intent(getApplicationContext(), CommentActivity.class);
                i.putExtra("gt_id", topicId);
                i.putExtra("groupId", topicContent.getGroupId());
                i.putExtra("applyType", groupInfo.getApply_type());
                i.putExtra("isGroupMember", isGroupMember);
                i.putExtra("getGj_status", groupInfo.getGj_status());
                startActivity(i);
                return;
            }

            // 展开圈子面板
            case R.id.iv_arrow_1:
                // Expanding hides the strip and its arrow, shows the card, scrolls to the top and
                // moves focus onto the card.
                commentPanel.setVisibility(View.GONE);
                joinPanel.setVisibility(View.VISIBLE);
                expandArrow.setVisibility(View.INVISIBLE);
                scrollView.scrollTo(0, 0);
                focusVisiblePanel();
                return;
            // 收起圈子面板
            case R.id.iv_arrow_2:
                // Collapsing reverses the expand case, bringing back the strip and its arrow
                // before scrolling and refocusing the same way.
                joinPanel.setVisibility(View.GONE);
                commentPanel.setVisibility(View.VISIBLE);
                expandArrow.setVisibility(View.VISIBLE);
                scrollView.scrollTo(0, 0);
                focusVisiblePanel();
                return;

            // 圈子图标
            case R.id.iv_group_portrait: {
                // Reached from avatarSmall in the expanded card and opens the group's topic list.
                if (requireLogin()) {
                    break;
                }
                Intent intent = new Intent(this, TopicsInGroupActivity.class);
                intent.putExtra("gj_g_id", groupID);
                startActivity(intent);
                return;
            }

            // 标题栏右上角菜单
            case R.id.iv_more:
                // Opens only after the topic has loaded and when it is not removed; a second tap
                // while the popup shows dismisses it.
                if (topicContent != null && !isRemoved) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return;
                    }
                    // A fresh popup view is inflated on every opening, so labels and visibility
                    // always follow the current flags.
                    View popupView = View.inflate(this, R.layout.popup_topic_menu, null);

                    //添加日间和夜间模式
                    if (HttpUtils2.isNightMode()) {
                        popupView.setBackgroundResource(R.drawable.bg_more_dark);
                    } else {
                        popupView.setBackgroundResource(R.drawable.bg_more);
                    }
                    LinearLayout shareLayout = (LinearLayout) popupView.findViewById(R.id.ll_share_topic);
                    LinearLayout collectLayout = (LinearLayout) popupView.findViewById(R.id.ll_collect_topic);
                    LinearLayout wrongLayout = (LinearLayout) popupView.findViewById(R.id.ll_wrong_topic);
                    View topLayout = popupView.findViewById(R.id.ll_topic_top);
                    View jingLayout = popupView.findViewById(R.id.ll_topic_jing);
                    View deleteLayout = popupView.findViewById(R.id.ll_delete_topic);
                    View rewardLayout = popupView.findViewById(R.id.ll_reward_topic);
                    View editLayout = popupView.findViewById(R.id.ll_edit_topic);

                    TextView btnStick = (TextView) popupView.findViewById(R.id.tv_zhiding);
                    TextView btnGood = (TextView) popupView.findViewById(R.id.tv_jiajing);
                    TextView btnLock = (TextView) popupView.findViewById(R.id.tv_shanchu);
                    //添加“置顶”“加精”“加锁”的判断
                    if (!isTop) {
                        // Each label follows its flag; for example isTop true chooses str_1458 and
                        // false chooses str_1457.
                        String comment = getString(R.string.str_1457);
                        btnStick.setText(comment);
                    } else {
                        String comment = getString(R.string.str_1458);
                        btnStick.setText(comment);
                    }
                    if (!isGood) {
                        String comment = getString(R.string.str_1459);
                        btnGood.setText(comment);
                    } else {
                        String comment = getString(R.string.str_1460);
                        btnGood.setText(comment);
                    }
                    if (!isLocked) {
                        String comment = getString(R.string.str_1461);
                        btnLock.setText(comment);
                    } else {
                        String comment = getString(R.string.str_1462);
                        btnLock.setText(comment);
                    }

                    // Moderators see all admin entries. rewardLayout appears only when the
                    // group's buy_rewards was "1" and boostEnabled is false.
                    if (isModerator) {
                        topLayout.setVisibility(View.VISIBLE);
                        jingLayout.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.VISIBLE);
                        rewardLayout.setVisibility(View.VISIBLE);
                        editLayout.setVisibility(View.VISIBLE);
                        if (permissionRelaxed) {
                            rewardLayout.setVisibility(View.VISIBLE);
                            if (boostEnabled) {
                                rewardLayout.setVisibility(View.GONE);
                            } else {
                                rewardLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rewardLayout.setVisibility(View.GONE);
                        }

                    } else {
                        topLayout.setVisibility(View.GONE);
                        jingLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.GONE);
                        rewardLayout.setVisibility(View.GONE);
                        editLayout.setVisibility(View.GONE);
                    }
                    // Authorship is judged by comparing the trimmed author TextView text with the
                    // login user name, so it depends on what initData or the topic reply wrote
                    // into authorText.
                    String accountCode = authorText.getText().toString().trim();

                    // 作者本人
                    LoginUserInfo loginUser = AppConstants.loginUserInfo;
                    // The author always gets deleteLayout and editLayout, moderator or not, and
                    // never rewardLayout.
                    if (loginUser != null && TextUtils.equals(accountCode, loginUser.getUsername())) {
                        deleteLayout.setVisibility(View.VISIBLE);
                        editLayout.setVisibility(View.VISIBLE);
                        rewardLayout.setVisibility(View.GONE);
                    }

                    // Codes 0 to 4 select the admin action inside TopicMenuClickListener; share
                    // and report below use codes 5 and 6.
                    topLayout.setOnClickListener(new TopicMenuClickListener(this, 0));
                    jingLayout.setOnClickListener(new TopicMenuClickListener(this, 1));
                    deleteLayout.setOnClickListener(new TopicMenuClickListener(this, 2));
                    rewardLayout.setOnClickListener(new TopicMenuClickListener(this, 3));
                    editLayout.setOnClickListener(new TopicMenuClickListener(this, 4));
                    ImageView btnCollectIcon = (ImageView) popupView.findViewById(R.id.iv_collect);
                    // Any exception while reading the collected flag resets it to "0" on
                    // topicContent, and isCollected keeps its "0" default.
                    try {
                        isCollected = topicContent.getCollected();
                    } catch (Exception e2) {
                        topicContent.setCollected("0");
                        e2.printStackTrace();
                    }
                    if ("1".equals(isCollected)) {
                        btnCollectIcon.setImageResource(R.drawable.icon_collcet_press);
                    } else {
                        btnCollectIcon.setImageResource(R.drawable.icon_collect_nomal);
                    }

                    shareLayout.setOnClickListener(new TopicMenuClickListener(this, 5));
                    // The collect handler is given the icon so it can change the icon in place.
                    MultiClickListener l1 = new MultiClickListener(10, this, btnCollectIcon);
                    collectLayout.setOnClickListener(l1);
                    wrongLayout.setOnClickListener(new TopicMenuClickListener(this, 6));

                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Focusable with a transparent background drawable, so a touch outside or the
                    // back key dismisses the popup.
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent)));
                    //弹窗显示的位置
                    try {
                        // Shown at the top-right of the title bar's window, 25 dp down from the
                        // top; any exception from showing it is ignored.
                        int top = CommonUtil.dp(25.0F);

                        popupWindow.showAtLocation(titleBar, Gravity.TOP | Gravity.RIGHT, 0, top);
                    } catch (Exception e) {
                    }
                }
                break;

            //作者头像
            case R.id.iv_topic_create_portrait: {
                if (requireLogin()) {
                    break;
                }
                // Opens the author's profile only when the loaded topic carries a creator id;
                // otherwise nothing happens.
                Intent intent = new Intent(this, OtherUserInfoActivity.class);
                if (topicContent != null && topicContent.getGt_create_userid() != null) {
                    intent.putExtra("to_user_id", topicContent.getGt_create_userid());
                    startActivity(intent);
                    return;
                }
                break;
            }

            // 写回复
            case R.id.rl_comment_topic:
                if (requireLogin()) {
                    break;
                }
                // Members open the comment writer for this topic id; everyone else gets the
                // str_696 toast.
                if (isGroupMember) {
                    NewWriteComment.open(this, "0", topicContent.getGt_id(), "", "", "", "");
                    return;
                }
                CommonUtil.showToast(getString(R.string.str_696));
                return;

            //点击加入/申请事件
            case R.id.rl_need_apply: {
                if (requireLogin()) {
                    break;
                }
                // Same flow as bt_exit_introduce except that groupInfo must be non-null here, and
                // the member path also sets gj_status to "0" locally.
                String apply = groupInfo.getApply_type();
                if ("1".equals(groupInfo.getGj_status())) {
                    joinGroup();
                    groupInfo.setGj_status("0");
                    return;
                }
                if ("1".equals(apply)) {
                    //需要验证
                    DialogHelper.showEditDialog(this, groupInfo.getId());
                    return;
                }
                //加入圈子
                joinGroup();
                return;
            }

            // 点赞
            case R.id.rl_praise_topic:
                if (requireLogin()) {
                    break;
                }
                // Sends the like request; it does nothing until the topic has loaded.
                loadPraise();
                return;

            // 圈子名
            case R.id.tv_group_name: {
                // Reached from groupName2 in the expanded card and opens the group's topic list.
                if (requireLogin()) {
                    break;
                }
                Intent intent = new Intent(this, TopicsInGroupActivity.class);
                intent.putExtra("gj_g_id", groupID);
                startActivity(intent);
                return;
            }

            default:
                break;
        }
    }

    /**
     * The WebView is torn down through the helper before the base class runs, followed by a
     * garbage-collection hint.
     */
    @Override
    public final void onDestroy() {
        app.common.util.AppUtils.destroyWebView(webView);
        System.gc();
        super.onDestroy();
    }

    /**
     * Back behaves as in isBackHandled: return to MainActivity unless autoLogin or nightMode is
     * set, then finish; other keys go to the base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppConstants.autoLogin && !AppConstants.nightMode) {
                AppConstants.returnActivity = null;
                AppConstants.returnId = null;

                Intent intent = new Intent(TopicContentActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Consumes a comment handed over in AppConstants.userSignature once, then refreshes.
     * pendingSync reruns initData, which itself calls loadTopic, and is then cleared; otherwise
     * only loadTopic runs, so the topic is requested again on each resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppConstants.userSignature != null) {
            // With no list yet, the hot comments are fetched again rather than inserting the
            // comment.
            if (comments == null) {
                loadHotComments("1");
                AppConstants.userSignature = null;
            } else {
                try {
                    // The handed-over value is turned into a String and parsed as one Comments;
                    // its ctime is converted from epoch seconds before it goes to the top of the
                    // list, and a parse failure is logged and the comment dropped.
                    Comments comment = JSON.parseObject(new String(AppConstants.userSignature), Comments.class);
                    String publishTime = comment.getCtime();
                    publishTime = AppUtils.formatEpochSeconds(publishTime);
                    comment.setCtime(publishTime);
                    comments.add(0, comment);
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared in both branches so the same comment is not added again on the next
                // resume.
                AppConstants.userSignature = null;
            }
        }
        if (AppConstants.pendingSync) {
            initData();
            AppConstants.pendingSync = false;
        } else {
            loadTopic();
        }
    }

    @Override
    public final void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Bridge object registered under imagelistner in initView; the Context argument is not kept.
     */
    public class JavascriptInterface {
        public JavascriptInterface(Context c) {
        }

        /**
         * Receives the tapped picture's address from page script. Guests and null are ignored, the
         * address is printed to standard output, and a preview dialog is built from it and the
         * current topic.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String arg) {

            if (AppConstants.isGuest || arg == null) {
                return;
            }
            if (arg.endsWith(".gif")) {

            } else if (arg.endsWith(".jpg")) {

            }
            System.out.println(arg);
            TopicContentActivity activity = TopicContentActivity.this;
            // The topic is read when the call arrives, before the UI task is posted.
            TopicContentBean topic = activity.topicContent;
            // The page script calls this on the bridge thread; the dialog and its handler are
            // built on the UI thread.
            activity.runOnUiThread(() -> {
                // The new dialog also replaces imagePreviewDialog, so the field always refers to
                // the latest preview.
                TopicImagePreviewDialog dialog = new TopicImagePreviewDialog(activity, R.style.ImageViewDialogStyle);
                CountUpdater handler = new CountUpdater(13);
                // The update handler holds the dialog only through a weak reference, so it does
                // not keep a dismissed dialog reachable.
                handler.target = new WeakReference<>(dialog);
                dialog.handler = handler;
                dialog.context = activity;
                dialog.rawUrl = arg;
                dialog.topic = topic;
                activity.imagePreviewDialog = dialog;
                activity.imagePreviewDialog.setCanceledOnTouchOutside(true);
                activity.imagePreviewDialog.show();
            });

        }


    }

    //更新话题状态(加精，置顶......)
    public final void postTopicAction(String action) {
        // Posts an admin action with the topic id; the action string is also given to
        // ResultHandler code 20 along with this activity, and CallbackHandler code 7 is passed as
        // the second handler.
        String host = AppConstants.host;

        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("action", action);
        params.addBodyParameter("id", topicId);
        SessionHttpClient.postRequest("https://www.33iq.com/group/topicadmin?p=1", params,
                new ResultHandler(20, this, action), new CallbackHandler(7));
    }

    //解析并显示圈子信息
    public final void loadGroupInfo(String data) {
        // Parses group JSON into groupInfo and fills both panels and the join button from it; an
        // empty string returns with no change. A member's cached JSON is cleared, while a
        // non-member's is stored with joined false so initData can restore it next time. Either
        // way the collapsed strip is shown.
        if ("".equals(data)) {
            return;
        }

        groupInfo = JSON.parseObject(data, GroupInfo.class);

        if (TextUtils.equals(groupInfo.getBuy_rewards(), "1")) {
            permissionRelaxed = true;
        } else {
            permissionRelaxed = false;
        }
        // Creator id stored for other code; only the creator's name is shown here.
        groupCreatorId = groupInfo.getCreate_userid();

        String author2 = groupInfo.getCreateUserName();
        userName.setText(author2 == null ? "" : author2);
        groupNameText.setText(groupInfo.getName());
        groupName2.setText("" + groupInfo.getName());

        BaseActivity.bitmapUtils.display(groupAvatarSmall, ImageUrlHelper
                .getAvatarUrl(groupInfo.getPic_url()));
        BaseActivity.bitmapUtils.display(avatarSmall, ImageUrlHelper
                .getAvatarUrl(groupInfo.getPic_url()));

        //设置圈主信息
        String summary = groupInfo.getNickname() + ":" + groupInfo.getJoin_num() + getString(R.string.group_info_member)
                + groupInfo.getScore_num() + getString(R.string.global_score);
        // Summary is nickname, colon, member count plus label, then score plus label; nickname
        // "A", 12 members and 30 points give "A:12", the member label, "30" and the score label.
        memberInfo.setText(summary);

        // Runs before the branch below, which then sets isGroupMember again to the same value.
        updateJoinButton(groupInfo.getGj_status());

        if ("1".equals(groupInfo.getGj_status())) {
            // For a member the flag goes under the bare group id and the cached JSON becomes
            // empty, so a later initData call passes "" and loadGroupInfo returns at once.
            HttpUtils2.putBooleanPref(groupInfo.getId(), true);
            HttpUtils2.putStringPref(groupInfo.getId() + "_groupInfo_TopicContent", "");
            joinPanel.setVisibility(View.GONE);
            commentPanel.setVisibility(View.VISIBLE);
            expandArrow.setVisibility(View.VISIBLE);
            isGroupMember = true;
            // DeferredAction 4 is queued on the strip's message queue and runs after this method
            // returns.
            commentPanel.post(new DeferredAction(4, this));
            return;
        }
        isGroupMember = false;
        // A non-member's JSON is cached with joined false, which is the pair of keys initData
        // checks before restoring the panel.
        HttpUtils2.putStringPref(
                groupInfo.getId() + "_groupInfo_TopicContent", data);
        HttpUtils2.putBooleanPref(groupInfo.getId() + "_isJoined_TopicContent",
                false);

        joinPanel.setVisibility(View.GONE);
        commentPanel.setVisibility(View.VISIBLE);
        expandArrow.setVisibility(View.VISIBLE);
    }

    //焦点控制
    public final void focusVisiblePanel() {
        // Makes the visible panel focusable in touch mode and requests focus for it, the strip
        // first; with neither panel visible nothing changes.
        if (commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setFocusable(true);
            commentPanel.setFocusableInTouchMode(true);
            commentPanel.requestFocus();
        } else if (joinPanel.getVisibility() == View.VISIBLE) {
            joinPanel.setFocusable(true);
            joinPanel.setFocusableInTouchMode(true);
            joinPanel.requestFocus();
        }
    }

    //根据组成员的状态更新界面
    public final void updateJoinButton(String mode) {
        // Restyles membershipButton for a gj_status value: "1" member with exit style, "2" pending
        // (join button text changed, membershipButton disabled, groupInfo marked "2"), and
        // anything else, null included, as not joined. Only "1" and the default case touch
        // joinLayout and replyLayout, and only while joinStateLocked is false.
        ColorStateList color;
        Drawable background;

        // Example: "1" gives the exit style with str_1476, hides the join row and shows the reply
        // row.
        if ("1".equals(mode)) {
            membershipButton.setText(getString(R.string.str_1476));
            background = getDrawable(R.drawable.selector_btn_exit_group);
            color = getResources().getColorStateList(R.drawable.selector_text_exit_group);
            isGroupMember = true;
            if (!joinStateLocked) {
                joinLayout.setEnabled(false);
                joinLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(mode)) {
            membershipButton.setText(getString(R.string.str_1477));
            background = getDrawable(R.drawable.selector_btn_exit_group);
            color = getResources().getColorStateList(R.drawable.selector_text_exit_group);
            joinBtn.setText(getString(R.string.str_1477));
            membershipButton.setEnabled(false);
            isGroupMember = false;
            // groupInfo must be non-null on this path.
            groupInfo.setGj_status("2");
        } else {
            isGroupMember = false;
            membershipButton.setText(getString(R.string.str_1478));
            background = getDrawable(R.drawable.selector_btn_join_group);
            color = getResources().getColorStateList(R.color.p7_join_text);

            if (!joinStateLocked) {
                joinLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                joinLayout.setEnabled(true);
                // The click listener is set again each time the join row is shown.
                joinLayout.setOnClickListener(this);
            }
        }

        membershipButton.setBackground(background);
        membershipButton.setTextColor(color);
    }

    //对喜欢按钮的更新
    public final void updateLikeButton(int flag, String state) {
        // State "1" draws the pressed icon in the title colour; anything else draws the night or
        // day unliked icon with matching text colour.
        Drawable drawable;
        if ("1".equals(state)) {
            drawable = getDrawable(R.drawable.icon_like_press);
            likeButton.setTextColor(ColorUtils.getColor(
                    BaseApplication.instance, com.viewpagerindicator.R.color.app_title));

        } else {
            if (HttpUtils2.isNightMode()) {
                drawable = getResources().getDrawable(R.drawable.icon_like_dark);
                likeButton.setTextColor(ColorUtils.getColor(this,
                        R.color.p3_count_text_night));
            } else {
                drawable = getDrawable(R.drawable.icon_like);
                likeButton.setTextColor(ColorUtils.getColor(this,
                        R.color.p6_state_gray));
            }
        }
        // setCompoundDrawables draws nothing without bounds, so bounds are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        likeButton.setCompoundDrawables(drawable, null, null, null);

        // Flag 1 adds a 500 ms pulse from 1.0 to 1.2 scale around the centre; fill-after is off,
        // so the button returns to its normal size when the pulse ends.
        if (flag == 1) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setDuration(500L);
            scaleAnimation.setFillAfter(false);
            likeButton.startAnimation(scaleAnimation);
        }
    }

    //游客需先注册
    public final boolean requireLogin() {
        // For a guest, returns true and opens phone registration in add-account mode, recording
        // this activity name and topic id as the return target; for anyone else it returns false
        // and does nothing.
        if (AppConstants.isGuest) {
            Intent intent = new Intent(this, RegisterPhoneActivity.class);
            intent.putExtra("addAccount", true);
            AppConstants.returnActivity = "TopicContentActivity";
            AppConstants.returnId = topicId;
            startActivity(intent);
            return true;
        }

        return false;
    }

    //加入组
    public final void joinGroup() {
        // Needs a loaded topic with a group id; it posts that id with an empty reason and handler
        // code 5 takes the reply, and otherwise nothing is sent.
        if (topicContent != null) {
            if (topicContent.getGroupId() != null) {
                RequestParams params = new RequestParams("utf-8");
                params.addBodyParameter("id", topicContent.getGroupId());
                params.addBodyParameter("reason", "");

                NetworkHelper.postAsync(this, AppConstants.joinGroupUrl, params,
                        new TopicContentCallback(this, 5));
            }
        }
    }

    //加载热门回复
    public final void loadHotComments(String orderType) {
        // Asks for the first five comments sorted by vote in descending order, with image data as
        // JSON; handler code 3 takes the reply.
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "show");
        params.addBodyParameter("id", topicId);
        params.addBodyParameter("order", "vote");
        params.addBodyParameter("by", "desc");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "5");
        params.addBodyParameter("imgjson", "1");
        NetworkHelper.postAsync(this, AppConstants.groupCommentUrl, params,
                new TopicContentCallback(this, 3));
    }

    //加载话题内容
    public final void loadTopic() {
        // Appends &id= and the topic id to groupTopicUrl, so that URL must already carry a query
        // string; handler code 1 takes the reply.
        NetworkHelper.getAsync(this, AppConstants.groupTopicUrl + "&id=" +
                topicId, new TopicContentCallback(this, 1));
    }

    //喜欢
    public final void loadPraise() {
        // Sends the topic id as q_id with type topic, and handler code 0 takes the reply; nothing
        // is sent before the topic has loaded.
        if (topicContent != null) {
            if (topicContent.getGt_id() != null) {
                if (topicContent.getGt_id() != null) {
                    RequestParams params = new RequestParams("utf-8");
                    //发送提交点赞请求
                    params.addBodyParameter("q_id", topicContent.getGt_id());
                    params.addBodyParameter("type", "topic");
                    NetworkHelper.postAsync(this, AppConstants.praiseUrl,
                            params, new TopicContentCallback(this, 0));
                }
            }
        }
    }

    // 取出最后一个段落的内容
    public static String extractLastParagraph(String html) {
        // Returns the body of the last <p> element: for "<p>a</p><p>b</p>" the last <p> is at 8,
        // the slice is "<p>b</p>", and stripping the tags gives "b". Text without <p> yields only
        // its last character, and a slice that does not both start with <p> and end with </p>
        // comes back unchanged, tags included.
        int index = html.lastIndexOf("<p>");
        if (index < 0) {
            index = html.length() - 1;
        }
        String data = html.substring(index);
        data = data.toString();
        if (data.startsWith("<p>") && data.endsWith("</p>")) {
            //去掉开始
            data = data.substring(3);
            //去掉结尾
            index = data.lastIndexOf("</p>");
            // Cuts at the last </p>, which the endsWith test guarantees is present.
            data = data.substring(0, index);
        }
        return data;
    }
}
