/*
 * Shows another user's profile screen. onCreate gets the target user id from the launch intent or
 * from saved state, binds the header, the labeled info rows and a WebView that loads a bundled day
 * or night page, then requests the data through ApiClient.showProfile with two
 * OtherUserProfileCallback instances. Taps go through OtherUserMenuListener objects; each one
 * holds this activity and its own integer code. Follow and unfollow replies come back through
 * handleFollowResult, which shows a toast and calls updateFollowButton. That method keeps followed
 * and isMutual in step with the button and writes a state code to AppConfig.maxItems.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.common.util.AppUtils;
import app.common.util.BitmapHelper;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import titlebar.TitleBarUtils;
import app.util3.CommonUtil;

public class OtherUserInfoActivity extends BaseActivity {
    /**
     * Target user's id. onCreate sets it from the "to_user_id" extra or from the "user_id" key
     * that addSaveState writes. It is compared with AppConfig.stateFlag to detect the viewer's own
     * profile.
     */
    public String userId;
    /**
     * Profile data read by canShowAction; mode "4" dereferences it without a null check.
     */
    public SpecificUserInfo userInfo;
    public Button actionButton;
    public LinearLayout bottomBar;
    public long lastClickTime = 0L;
    public CircularProgressView loadingView;
    public TextView iqView;
    public TextView nicknameView;
    public TextView birthdayView;
    public TextView universityView;
    public TextView jobView;
    public TextView challengeView;
    public TextView situationGuessView;
    public TextView visitCountView;
    public TextView lastLoginView;
    public TextView ipLocationView;
    public TextView questionsAskedView;
    public TextView checkInCountView;
    public TextView studyCountView;
    public TextView achievementView;
    public View titleBar;
    public LinearLayout fansLayout;
    public ImageView rightIcon;
    public Button blacklistButton;
    public ScrollView contentScrollView;
    public LinearLayout followLayout;
    public PopupWindow popupWindow;
    public TextView questionSetCountView;
    public ImageView vipIcon;
    public WebView webView;
    public ImageView moreButton;
    public BitmapUtils bitmapUtils;
    public CircularImage avatarImage;
    public TextView nameView;
    public TextView answerCountView;
    public TextView levelView;
    public TextView followingCountView;
    public TextView fansCountView;
    public TextView blackText;
    public ImageView sexIcon;
    public TextView signatureView;
    public TextView introView;
    public TextView cityView;
    public ImagePreviewDialog dialog;
    public String omId;
    /**
     * Filled in onCreate with i^3 + 2i for i = 0..100. The largest entry, 1,000,000 + 200 =
     * 1,000,200, fits in an int.
     */
    public final int[] cubicTable = new int[101];
    /**
     * Boxed flag that starts FALSE. handleFollowResult reads it to tell an unfollow reply from a
     * follow reply, and updateFollowButton overwrites it.
     */
    public Boolean followed = Boolean.FALSE;
    /**
     * When non-null, this URL is loaded into the WebView on every onResume.
     */
    public String pendingUrl;
    public int tabIndex = 0;
    public static final int defaultFlag;

    public final String[] categoryNames;
    public final String[] categoryColors;
    public final int[] categoryCounts;
    public boolean isMutual = false;
    public TextView accuracyView;

    static {
        int flag = 0;
        defaultFlag = flag;
    }

    public OtherUserInfoActivity() {
        String tempFilePath = AppConfig.tempFilePath;
        // The three arrays are index-aligned: entry i of each describes the same category. They
        // must keep the same length and order, and the counts all start at zero.
        this.categoryNames = new String[]{"计算", "想象", "知识", "思维", "观察"};
        this.categoryColors = new String[]{"#FD9D2F", "#ED84D8", "#F49B89", "#FFDE66", "#88D08E"};
        this.categoryCounts = new int[]{ 0, 0, 0, 0, 0 };
    }

    /**
     * Handles the server reply to a follow or unfollow request. If the reply fails to parse, only
     * the stack trace is printed: no toast appears and no state changes.
     */
    public static void handleFollowResult(OtherUserInfoActivity activity, String response) {
        JSONObject object;
        try {
            object = (JSONObject) JSON.parse(response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String status;
        // A null parse result is treated as status "success".
        if (object != null) {
            status = object.get("status").toString();
        } else {
            status = "success";
        }
        // This check runs before the follow state is read, so a follow-self reply gets the same
        // toast whichever way the request went.
        if ("followself".equals(status)) {
            CommonUtil.showToast(activity.getString(R.string.str_661));
            return;
        }
        // Already following: the response is for an unfollow request
        if (activity.followed) {
            if ("success".equals(status)) {
                CommonUtil.showToast(activity.getString(R.string.str_662));
                activity.updateFollowButton(false, activity.isMutual);
                return;
            }
            CommonUtil.showToast(activity.getString(R.string.str_663));
            return;
        }
        // Follow path. Both "success" and "successmutual" count as done. "overlimit" gets its own
        // toast, and every other status gets the generic failure toast.
        if (!"success".equals(status) && !"successmutual".equals(status)) {
            if ("overlimit".equals(status)) {
                // The server's maxfollow value is appended to the message. For example, maxfollow
                // 500 shows str_665 followed by "500".
                CommonUtil.showToast(activity.getString(R.string.str_665) + object.get("maxfollow").toString());
                return;
            }
            CommonUtil.showToast(activity.getString(R.string.str_666));
            return;
        }
        CommonUtil.showToast(activity.getString(R.string.str_664));
        // isMutual is passed through unchanged, so the new button style uses the mutual flag
        // already held.
        activity.updateFollowButton(true, activity.isMutual);
    }

    /**
     * Builds a four-character placeholder "icon" and replaces its whole range with the icon_otf_s
     * drawable. The drawable is drawn at its intrinsic size and aligned to the text baseline.
     */
    public static SpannableString buildIconSpan() {
        Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.icon_otf_s);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        SpannableString sps = new SpannableString("icon"); sps.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sps;
    }

    /**
     * Starts this screen for the given user. The extra key must match the one onCreate reads.
     */
    public static void launch(BaseActivity context, String userId) {
        Intent i = new Intent(context, OtherUserInfoActivity.class);
        String key = "to_user_id";
        String str2 = userId;
        i.putExtra(key, str2);
        context.startActivity(i);
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final Bundle addSaveState(Bundle state) {
        // Saves only the user id. onCreate restores it from this key whenever savedInstanceState
        // is non-null.
        Bundle bundle = state;
        bundle.putString("user_id", this.userId);
        return bundle;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below; otherwise they find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_info);
        TitleBarUtils.setupTitleBar(this, "");
        this.bitmapUtils = BitmapHelper.getBitmapUtils();
        if (savedInstanceState == null) {
            userId = getIntent().getStringExtra("to_user_id");
        } else {
            userId = savedInstanceState.getString("user_id");
        }
        // Precompute i^3 + 2i for every index of the table
        int i = 0;
        do {
            if (i >= cubicTable.length) {
                break;
            }
            // Example: i = 3 gives 2*3 + 27 = 33; i = 0 gives 0.
            cubicTable[i] = (int) ((2.0D * i) + Math.pow(i, 3.0D));
            i += 1;
        } while (true);
        this.contentScrollView = (ScrollView) findViewById(R.id.sl_more);
        // Content stays invisible while the loading spinner below is shown.
        contentScrollView.setVisibility(View.INVISIBLE);
        this.vipIcon = (ImageView) findViewById(R.id.iv_vip);
        this.actionButton = (Button) findViewById(R.id.btn_follow);
        this.bottomBar = (LinearLayout) findViewById(R.id.ll_choice);

        this.achievementView = (TextView) findViewById(R.id.tv_prise);
        this.fansLayout = (LinearLayout) findViewById(R.id.ll_fans);
        this.followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        this.loadingView = (CircularProgressView) findViewById(R.id.progress_view);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        this.loadingView.setVisibility(View.VISIBLE);
        // findInfoRow writes the label into each row and returns the row's value TextView, so
        // these fields are the views that later receive server values.
        this.iqView = findInfoRow(R.id.layout_iq, "智商");
        this.questionSetCountView = findInfoRow(R.id.layout_album, "题集总数");
        nicknameView = (TextView) findViewById(R.id.tv_look_info);
        birthdayView = findInfoRow(R.id.layout_birthday, "生日");
        universityView = findInfoRow(R.id.layout_university, "大学");
        jobView = findInfoRow(R.id.layout_job, "工作");
        studyCountView = findInfoRow(R.id.layout_score, "学识数");
        challengeView = findInfoRow(R.id.layout_match, "智力闯关");
        situationGuessView = findInfoRow(R.id.layout_puzzle, "情境猜谜");
        visitCountView = findInfoRow(R.id.layout_visitor, "来访总数");
        lastLoginView = findInfoRow(R.id.layout_login, "最后登录时间");
        ipLocationView = findInfoRow(R.id.layout_ip, "IP属地");
        questionsAskedView = findInfoRow(R.id.layout_provid_ques, "出题总数");
        checkInCountView = findInfoRow(R.id.layout_check, "签到总数");
        HttpUtils2.isNightMode();
        questionSetCountView.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
        // Each listener gets this activity and its own code: 7 and 8 for the two counts drawn in
        // the title color, 9 IQ, 10 fans, 11 follows, 12 gift icon, 13 more button, and later 0
        // avatar, 1 send message, 2 add friend.
        questionSetCountView.setOnClickListener(new OtherUserMenuListener(this, 7));
        questionsAskedView.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
        questionsAskedView.setOnClickListener(new OtherUserMenuListener(this, 8));
        iqView.setOnClickListener(new OtherUserMenuListener(this, 9));
        this.fansLayout.setOnClickListener(new OtherUserMenuListener(this, 10));
        followLayout.setOnClickListener(new OtherUserMenuListener(this, 11));
        this.rightIcon = (ImageView) findViewById(R.id.iv_gift);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_gift));
        rightIcon.setOnClickListener(new OtherUserMenuListener(this, 12));
        blacklistButton = (Button) findViewById(R.id.btn_right_title);
        blacklistButton.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        this.titleBar = findViewById(com.viewpagerindicator.R.id.title);
        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(new OtherUserMenuListener(this, 13));
        this.webView = (WebView) findViewById(com.umeng.socialize.core.R.id.webView);
        webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.other_user_web_bg));
        // JavaScript is enabled before the AppUtils helpers run and before any page is loaded into
        // the view.
        webView.getSettings().setJavaScriptEnabled(true);
        AppUtils.restrictWebView(webView);
        AppUtils.wrapWebViewClient(webView);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.requestFocus();
        // The bundled page follows the stored toggleViewNight preference. When the preference is
        // absent, the day page loads.
        if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
            webView.loadUrl("file:///android_asset/other_user_data_night.html");
        } else {
            webView.loadUrl("file:///android_asset/other_user_data.html");
        }
        webView.setOnTouchListener(new ActivityTouchListener(0, this));
        View headerView = findViewById(R.id.include_head);
        findViewById(R.id.include_content);
        this.avatarImage = (CircularImage) headerView.findViewById(R.id.civ_other_portrait);
        this.nameView = (TextView) headerView.findViewById(R.id.tv_username);
        this.levelView = (TextView) headerView.findViewById(R.id.tv_level);
        this.followingCountView = (TextView) headerView.findViewById(R.id.tv_follows);
        this.fansCountView = (TextView) headerView.findViewById(R.id.tv_fans);
        this.sexIcon = (ImageView) headerView.findViewById(R.id.iv_sex);
        this.signatureView = findInfoRow(R.id.layout_signature, "个性签名");
        this.introView = findInfoRow(R.id.layout_introduce, "个人介绍");
        this.cityView = findInfoRow(R.id.layout_city, "城市");
        this.answerCountView = findInfoRow(R.id.layout_ans_ques, "答题总数");
        this.accuracyView = findInfoRow(R.id.layout_accuracy, "正确率");
        avatarImage.setOnClickListener(new OtherUserMenuListener(this, 0));
        View sendMsgLayout = (FrameLayout) findViewById(R.id.rl_send_msg);
        View addFriendLayout = (FrameLayout) findViewById(R.id.rl_add_friend);
        // The send-message entry is visible only for a logged-in user whose getExpLeast value is
        // not "0". Guests and a null loginUserInfo get it hidden.
        if (AppConfig.isGuest) {
            sendMsgLayout.setVisibility(View.GONE);
        } else {
            LoginUserInfo userInfoTmp = AppConfig.loginUserInfo;
            if (userInfoTmp != null) {
                String leastPointStr = userInfoTmp.getExpLeast();
                if ("0".equals(leastPointStr)) {
                    sendMsgLayout.setVisibility(View.GONE);
                } else {
                    sendMsgLayout.setVisibility(View.VISIBLE);
                }
            } else {
                sendMsgLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are attached even when the layout is GONE, so the entry works again if it is
        // made visible.
        sendMsgLayout.setOnClickListener(new OtherUserMenuListener(this, 1));
        addFriendLayout.setOnClickListener(new OtherUserMenuListener(this, 2));
        // Viewing one's own profile: hide the follow bar and the more button
        if (TextUtils.equals(userId, AppConfig.stateFlag)) {
            // INVISIBLE, so the hidden views still take up layout space.
            bottomBar.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.INVISIBLE);
        }
        // The profile request is sent last, after every view it may fill has been looked up.
        ApiClient.showProfile(userId, new OtherUserProfileCallback(this, 4), new OtherUserProfileCallback(this, 7));
    }

    @Override
    public final void onDestroy() {
        // The WebView is handed to AppUtils.destroyWebView before super.onDestroy runs.
        AppUtils.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // pendingUrl is not cleared here, so it is reloaded on every resume until some other code
        // resets it.
        String url = pendingUrl;
        if (url != null) {
            webView.loadUrl(url);
        }
        super.onResume();
    }

    // Follow state codes kept in AppConfig.maxItems: 2 mutual, 1 not followed, 0 followed
    public final void updateFollowButton(boolean followed, boolean isMutual) {
        this.followed = followed;
        this.isMutual = isMutual;
        Drawable followIcon;
        if (followed && isMutual) {
            followIcon = getResources().getDrawable(R.drawable.icon_friend_followeach2);
            actionButton.setText(getString(R.string.str_1275));
            actionButton.setTextColor(getResources().getColor(com.viewpagerindicator.R.color.app_title));
            AppConfig.maxItems = 2;
        } else if (!followed && !isMutual) {
            followIcon = getResources().getDrawable(R.drawable.icon_friend_follow2);
            actionButton.setText(getString(R.string.str_1276));
            actionButton.setTextColor(getResources().getColor(R.color.follow_text_normal));
            AppConfig.maxItems = 1;
        } else if (followed && !isMutual) {
            followIcon = getResources().getDrawable(R.drawable.icon_friend_following2);
            actionButton.setText(getString(R.string.str_1277));
            actionButton.setTextColor(getResources().getColor(R.color.p6_state_gray));
            AppConfig.maxItems = 0;
        } else {
            followIcon = null;
        }
        // Covers the one flag pair the chain above leaves without an icon, so followIcon is
        // non-null when its bounds are set below.
        if (!followed && isMutual) {
            followIcon = getResources().getDrawable(R.drawable.icon_friend_follow2);
            actionButton.setText(getString(R.string.str_1276));
            actionButton.setTextColor(getResources().getColor(R.color.follow_text_normal));
            AppConfig.maxItems = 1;
        }

        // Bounds come from the drawable's minimum size. setCompoundDrawables draws with the bounds
        // already set, so they must be set first.
        int boundWidth = followIcon.getMinimumWidth();
        int boundHeight = followIcon.getMinimumHeight();
        followIcon.setBounds(0, 0, boundWidth, boundHeight);
        this.actionButton.setCompoundDrawables(followIcon, null, null, null);
    }

    /**
     * Decides by mode. Null counts as "1". Mode "3" allows when no profile is loaded or when
     * isfollow is "1". Mode "4" allows only when the shown user id equals AppConfig.stateFlag. Any
     * other mode allows.
     */
    public final boolean canShowAction(String mode) {
        if (mode == null) {
            mode = "1";
        }
        if (!mode.equals("3")) {
            if (!mode.equals("4")) {
                return true;
            }
            // userInfo is read without a null check, so mode "4" expects the profile to be loaded
            // already.
            if (TextUtils.equals(this.userInfo.getUser_id(), AppConfig.stateFlag)) {
                return true;
            }
            return false;
        }
        SpecificUserInfo info = this.userInfo;
        if (info == null) {
            return true;
        }
        if (TextUtils.equals(info.getIsfollow(), "1")) {
            return true;
        }
        return false;
    }

    public final void showConfirmDialog() {
        String title = getString(R.string.str_1278);
        // The two message strings are joined with an HTML "<br>" tag.
        String message = getString(R.string.str_1289) + "<br>" + getString(R.string.str_1290);
        String descText = "";
        String confirmText = getString(R.string.str_1281);
        String cancelText = getString(R.string.str_1282);
        OtherUserProfileCallback followHandler = new OtherUserProfileCallback(this, 6);
        // Cancel text goes before confirm text, and the dialog gets OtherUserProfileCallback code
        // 6 plus a null second handler.
        DialogHelper.showConfirmDialog(this, title, message, descText, cancelText, confirmText, followHandler, null);
    }

    /**
     * Each row layout must contain tv_title and tv_content. If the row or either child is missing,
     * the lookups return null and the setText or return value fails.
     */
    public final TextView findInfoRow(int layoutId, String label) {
        View row = findViewById(layoutId);
        TextView labelView = (TextView) row.findViewById(R.id.tv_title);
        labelView.setText(label);
        TextView valueView = (TextView) row.findViewById(R.id.tv_content);
        return valueView;
    }
}
