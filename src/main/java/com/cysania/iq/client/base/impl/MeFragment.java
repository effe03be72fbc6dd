/*
 * Builds and runs the profile ("me") page. createView inflates a header, a zoom area and a content
 * layout into a pull-to-zoom scroll view. It stores the widgets in fields, routes row taps to this
 * class and registers the theme bindings. loadData then fills the widgets in one of three ways:
 * with guest placeholders, with a cached profile followed by an async refresh, or from the offline
 * disk cache. Responses pass through handleResponse, which parses them, writes both caches and
 * calls bindUserInfo to draw the profile and start follow-up requests, while onClick opens other
 * screens or flips the three saved toggles.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccuracyActivity;
import com.cysania.iq.client.activities.AlbumActivity;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.CardActivity;
import com.cysania.iq.client.activities.CheckinActivity;
import com.cysania.iq.client.activities.CollectionActivity;
import com.cysania.iq.client.activities.ContactsNoSortActivity;
import com.cysania.iq.client.activities.FansActivity;
import com.cysania.iq.client.activities.InviteFriendActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MedalActivity;
import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.MyGrowUpActivity;
import com.cysania.iq.client.activities.MyWrongQuestionActivity;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.cysania.iq.client.activities.PersonalDataActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SettingActivity;
import com.cysania.iq.client.activities.TopRankActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.PullToZoomScrollViewEx;
import com.cysania.iq.client.ui.ToggleView;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.base.BasePager;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import helper.RankAppCallback;
import app.util.AppHelper;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import vip.FreeDateChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * One page object holds all widget references as fields, so createView has to run before loadData,
 * bindUserInfo or onClick touch them. It also serves as the single click listener for every row,
 * so onClick tells rows apart only by view id.
 */
public final class MeFragment extends BasePager implements View.OnClickListener {
    
    public View titleBar;
    public View headerView;
    public View zoomView;
    public View contentView;
    public ImageView vipBadge;
    public CircularImage avatar;
    public TextView usernameText;
    public TextView levelText;
    public TextView scoreText;
    public TextView rankText;
    public TextView rankChangeText;
    public ImageView rankArrow;
    public PullToZoomScrollViewEx zoomScrollView;
    public TextView expText;
    public SeekBar expProgress;
    public TextView answerCountText;
    public TextView rankTipText;
    public TextView followingCountText;
    public TextView followerCountText;
    /**
     * Stays null until a cached or network profile is parsed. For a signed-in user, onClick
     * ignores every tap while it is null, and bindUserInfo reads it without a null check.
     */
    public CurrentUserInfo userInfo;
    public LinearLayout userInfoLayout;
    public LinearLayout vipLayout;
    public LinearLayout rankLayout;
    public LinearLayout cardLayout;
    public LinearLayout accuracyLayout;
    public LinearLayout medalLayout;
    public LinearLayout albumLayout;
    public LinearLayout checkinLayout;
    public LinearLayout recentLayout;
    public LinearLayout growthLayout;
    public LinearLayout mistakesLayout;
    public LinearLayout wrongQuestionLayout;
    public LinearLayout nightLayout;
    public LinearLayout carefulLayout;
    public LinearLayout adLayout;
    public LinearLayout settingLayout;
    public LinearLayout followLayout;
    public LinearLayout fansLayout;
    public LinearLayout inviteLayout;
    public LinearLayout collectionLayout;
    public LinearLayout taskLayout;
    public LinearLayout buyCoinLayout;
    public ToggleView nightToggle;
    public ToggleView adToggle;
    public ToggleView carefulToggle;
    public TextView statusText;
    /**
     * Minimum experience for each level index, filled in createView as i cubed plus 2i. Index 0 is
     * 0, 1 is 3, 2 is 12, 3 is 33 and 4 is 72, so a value lies in level i when it is at least
     * entry i and below entry i + 1.
     */
    public int[] levelThresholds;
    /**
     * Built at the end of createView, where each listed view id, in the page root, the zoom view
     * or the title bar, is paired with a theme attribute for its text color, background color or
     * background drawable.
     */
    public Colorful colorful;
    /**
     * Serves both as the URL of the profile request and as part of the preference cache key. That
     * key is md5 of AppConstants.stateFlag followed by this value, so the read in loadData and the
     * write in handleResponse must build it the same way.
     */
    public final String cacheKeySuffix = AppConstants.userInfoUrl;
    
    public MeFragment(BaseActivity activity) {super(activity);}
    
    /**
     * Refreshes the page contents each time it is called, but does not inflate or look up views.
     * It depends on createView having set every widget field.
     */
    @Override
    public final void loadData() {
        
        // When AppConstants.isGuest is set, the page shows fixed placeholders and returns
        // early, so the cache and toggle restore below are skipped. onClick treats the same flag
        // as its own mode and sends most taps to RegisterPhoneActivity.
        if (AppConstants.isGuest) {
            answerCountText.setText("0");
            followingCountText.setText("0");
            followerCountText.setText("0");
            scoreText.setText("0");
            rankText.setText("0");
            rankArrow.setVisibility(View.GONE);
            rankChangeText.setVisibility(View.GONE);
            usernameText.setText(context.getString(R.string.str_1695));
            levelText.setVisibility(View.GONE);
            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.hottopic));
            // With a maximum of 25 and progress 1, the disabled bar shows a short filled part
            // instead of looking empty. bindUserInfo uses the same pair when experience is 0.
            expProgress.setMax(25);
            expProgress.setProgress(1);
            expProgress.setEnabled(false);
            expText.setText("0/0");
            usernameText.setOnClickListener(new ActionClickListener(2, MeFragment.this));
            return;
        }
        
        // When online, a cached profile is drawn at once and then replaced when the
        // ProfileCallback in mode 0 delivers a fresh response. Without a cache, the page waits for
        // that response.
        if (NetworkUtil.isNetworkAvailable()) {
            // get the cached profile with cacheKeySuffix
            String cacheKey=AppConstants.stateFlag + cacheKeySuffix;
            // Reads the string that handleResponse stores after its last successful response. A
            // null result means no such response has been cached under the current stateFlag.
            String cachedData = HttpUtils2.getStringPref(CommonUtil.md5(cacheKey), null);
            if (cachedData != null) {
                // not null, parse to UserInfo and bind to View
                userInfo = JSON.parseObject(cachedData, CurrentUserInfo.class);
                bindUserInfo();
                // send the up-to-date profile request
                if (!AppConstants.isGuest) {
                    NetworkHelper.getAsync(context, cacheKeySuffix, new ProfileCallback(this, 0));
                }
            } else {
                // is null send the up-to-date profile request
                if (!AppConstants.isGuest) {
                    NetworkHelper.getAsync(context, cacheKeySuffix, new ProfileCallback(this, 0));
                }
            }
            
        } else {
            // no network, get cached profile data
            String cacheCounter = CacheUtils.getCache(BitmapHelper.cacheDir, "MePagerInitData", false);
            // The disk entry "MePagerInitData" is written by handleResponse on success. Sending it
            // back through handleResponse re-runs the status check, rebinds the page and rewrites
            // both caches with the same text.
            if (cacheCounter != null) {
                handleResponse(cacheCounter);
            }
        }
        // records cached in local whether open thinking carefully mode
        carefulToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewCareful", false));
        // whether use night mode
        nightToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewNight", false));

        // The three toggles are restored from the same preference keys that onClick writes.
        // Repeating this here, and not only in createView, brings back changes saved after the
        // view was first built.
        adToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("showAd", false));
    }
    
    /**
     * Returns the page already held by the base class field when there is one. Otherwise it
     * inflates, wires and returns a new page; the local variable view shadows that field, and this
     * method does not assign it.
     */
    @Override
    public final View createView() {
        if (this.view != null) {
            return this.view;
        }
        View view = View.inflate(context, R.layout.fragment_me, null);
        // Holds 200 levels. The largest entry is 199 cubed plus 398 = 7880997, which fits in an
        // int, and the cast drops nothing because every entry is a whole number.
        levelThresholds = new int[200];
        for (int i = 0; i < levelThresholds.length; i++) {
            double exp = Math.pow(i, 3.0);
            levelThresholds[i] = (int) (exp + 2 * i);
        }

        zoomScrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.zoomScrollView);
        titleBar = view.findViewById(R.id.app_title);
        // repeated taps on the title bar are handled by MultiClickListener
        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);
        // MultiClickListener gets code 18, this page and a long array of two slots that it keeps
        // between taps on the title background.
        long[] clickTimes = new long[2];
        titleLayout.setOnClickListener(new MultiClickListener(18, this, clickTimes));
        ((TextView) titleBar.findViewById(R.id.titleText)).setText("我");
        
        // The three parts are inflated as separate trees. Later lookups must search the tree that
        // owns each id: headerView for the avatar and rank widgets, contentView for the rows and
        // toggles.
        headerView = View.inflate(context, R.layout.view_me_header, null);
        zoomView = View.inflate(context, R.layout.view_me_zoom, null);
        contentView = View.inflate(context, R.layout.view_me_content, null);
        zoomScrollView.setHeaderView(headerView);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setScrollContentView(contentView);
        zoomScrollView.setParallax(false);
        //获取当前屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenHeight = metrics.heightPixels;
        int mScreenWidth = metrics.widthPixels;
        // The header spans the full screen width, and its height is scaled from 337 out of a
        // 1280-pixel reference height. On a screen 1920 pixels tall that gives 1920 / 1280 × 337 =
        // 505.5, cast down to 505.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth,
                                             (int) (mScreenHeight / 1280.0F * 337.0F));
        zoomScrollView.setHeaderLayoutParams(headerParams);
        // The title bar found in the root layout is handed to the zoom view, and the same titleBar
        // is also the root used for the title theme bindings below.
        zoomScrollView.setAppTitle(titleBar);
        // init the headerview widget
        avatar = (CircularImage) headerView.findViewById(R.id.avatar);
        vipBadge = (ImageView) headerView.findViewById(R.id.vipBadge);
        
        userInfoLayout = (LinearLayout) headerView.findViewById(R.id.userInfoLayout);
        avatar.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        usernameText = (TextView) headerView.findViewById(R.id.username);
        levelText = (TextView) headerView.findViewById(R.id.level);
        scoreText = (TextView) headerView.findViewById(R.id.score);
        rankText = (TextView) headerView.findViewById(R.id.rank);
        rankChangeText = (TextView) headerView.findViewById(R.id.rankChange);
        rankArrow = (ImageView) headerView.findViewById(R.id.rankArrow);
        // init the contentView widget
        expText = (TextView) contentView.findViewById(R.id.expText);
        expProgress = (SeekBar) contentView.findViewById(R.id.expProgress);
        // Disabling the seek bar stops the user from dragging it, so only bindUserInfo and the
        // guest branch of loadData change its progress.
        expProgress.setEnabled(false);
     // init the general widget
        answerCountText = (TextView) contentView.findViewById(R.id.answerCount);
        followingCountText = (TextView) contentView.findViewById(R.id.followingCount);
        followerCountText = (TextView) contentView.findViewById(R.id.followerCount);
        // init the toprank widget
        rankTipText = (TextView) contentView.findViewById(R.id.rankTip);
        
        accuracyLayout = (LinearLayout) contentView.findViewById(R.id.accuracyLayout);
        inviteLayout = (LinearLayout) contentView.findViewById(R.id.inviteLayout);
        
        cardLayout = (LinearLayout) contentView.findViewById(R.id.cardLayout);
        
        medalLayout = (LinearLayout) contentView.findViewById(R.id.medalLayout);
        
        rankLayout = (LinearLayout) contentView.findViewById(R.id.rankLayout);
        
        followLayout = (LinearLayout) contentView.findViewById(R.id.followLayout);
        fansLayout = (LinearLayout) contentView.findViewById(R.id.fansLayout);
        statusText = (TextView) contentView.findViewById(R.id.statusText);
        
        taskLayout = (LinearLayout) contentView.findViewById(R.id.taskLayout);
        collectionLayout = (LinearLayout) contentView.findViewById(R.id.collectionLayout);
        
        growthLayout = (LinearLayout) contentView.findViewById(R.id.growthLayout);
        
        checkinLayout = (LinearLayout) contentView.findViewById(R.id.checkinLayout);
        
        vipLayout = (LinearLayout) contentView.findViewById(R.id.vipLayout);
        buyCoinLayout = (LinearLayout) contentView.findViewById(R.id.buyCoinLayout);
        nightLayout = (LinearLayout) contentView.findViewById(R.id.nightLayout);
        
        carefulLayout = (LinearLayout) contentView.findViewById(R.id.carefulLayout);
        
        adLayout = (LinearLayout) contentView.findViewById(R.id.adLayout);
        settingLayout = (LinearLayout) contentView.findViewById(R.id.settingLayout);
        
        wrongQuestionLayout = (LinearLayout) contentView.findViewById(R.id.wrongQuestionLayout);
        
        mistakesLayout = (LinearLayout) contentView.findViewById(R.id.mistakesLayout);
        
        recentLayout = (LinearLayout) contentView.findViewById(R.id.recentLayout);
        
        albumLayout = (LinearLayout) contentView.findViewById(R.id.albumLayout);
        // Only the rows that are given this listener reach onClick. userInfoLayout is also wired,
        // but onClick has no case for its id, so a tap on it does nothing there.
        wrongQuestionLayout.setOnClickListener(this);
        adLayout.setOnClickListener(this);
        
        // 夜间-白天
        nightToggle = (ToggleView) contentView.findViewById(R.id.toggleViewNight);
        // The toggles are shown as display only: taps are meant for the enclosing rows, whose
        // onClick cases flip the toggle state and save it.
        nightToggle.setClickable(false);
        nightToggle.setFocusable(false);

        // 广告开关
        adToggle = (ToggleView) contentView.findViewById(R.id.toggleAdShow);
        adToggle.setClickable(false);
        adToggle.setFocusable(false);

        // 思考检查
        carefulToggle = (ToggleView) contentView.findViewById(R.id.toggleViewCareful);
        carefulToggle.setClickable(false);
        carefulToggle.setFocusable(false);
        
        taskLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        growthLayout.setOnClickListener(this);
        checkinLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        buyCoinLayout.setOnClickListener(this);
        nightLayout.setOnClickListener(this);
        carefulLayout.setOnClickListener(this);
        nightToggle.setOnClickListener(this);
        carefulToggle.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        mistakesLayout.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        accuracyLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        // records cached in local whether open thinking carefully mode and night mode
        carefulToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewCareful", false));
        nightToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("toggleViewNight", false));
        adToggle.setCurrentToggleState(HttpUtils2.getBooleanPref("showAd", false));
        // init the Colorful
        colorful = new Colorful.Builder(context)
            .textColor(R.id.username, 2130903706, view)
            .textColor(R.id.score, 2130903706, view)
            .textColor(R.id.scoreHint, 2130903706, view)
            .textColor(R.id.rank, 2130903706, view)
            .textColor(R.id.rankHint, 2130903706, view)
            .textColor(R.id.answerHint, 2130903639, view)
            .textColor(R.id.answerCountHint, 2130903639, view)
            .textColor(R.id.expText, 2130903639, view)
            .textColor(R.id.expHint, 2130903639, view)
            .textColor(R.id.answerCount, 2130903640, view)
            .textColor(R.id.followingHint, 2130903639, view)
            .textColor(R.id.followingCount, 2130903640, view)
            .textColor(R.id.followerHint, 2130903639, view)
            .textColor(R.id.followerCount, 2130903640, view)
            .textColor(R.id.nightText, 2130903640, view)
            .textColor(R.id.rankTip, 2130903706, view)
            .textColor(R.id.taskText, 2130903640, view)
            .textColor(R.id.collectionText, 2130903640, view)
            .textColor(R.id.growthText, 2130903640, view)
            .textColor(R.id.checkinText, 2130903640, view)
            .textColor(R.id.vipText, 2130903640, view)
            .textColor(R.id.buyCoinText, 2130903640, view)
            .textColor(R.id.wrongQuestionText, 2130903640, view)
            .textColor(R.id.carefulText, 2130903640, view)
            .textColor(R.id.adText, 2130903640, view)
            .textColor(R.id.settingText, 2130903640, view)
            .textColor(R.id.inviteText, 2130903640, view)
            .textColor(R.id.recentText, 2130903640, view)
            .textColor(R.id.statusText, 2130903706, view)
            .textColor(R.id.followerCount, 2130903640, view)
            .textColor(R.id.tv_my_rank, 2130903640, view)
            .textColor(R.id.tv_my_medal, 2130903640, view)
            .textColor(R.id.tv_my_cad, 2130903640, view)
            .textColor(R.id.tv_wrong_ques, 2130903640, view)
            .textColor(R.id.tv_questionlist, 2130903640, view)
            .backgroundColor(R.id.ll_root_view, 2130903084, view)
            .backgroundColor(R.id.divide_1, 2130903217, view)
            .backgroundColor(R.id.divide_2, 2130903217, view)
            .backgroundColor(R.id.divide_3, 2130903217, view)
            .backgroundColor(R.id.divide_4, 2130903217, view)
            .backgroundColor(R.id.divide_5, 2130903217, view)
            .backgroundColor(R.id.divide_6, 2130903217, view)
            .backgroundColor(R.id.divide_7, 2130903217, view)
            .backgroundColor(R.id.divide_8, 2130903217, view)
            .backgroundColor(R.id.divide_9, 2130903217, view)
            .backgroundColor(R.id.divide_10, 2130903217, view)
            .backgroundColor(R.id.divide_11, 2130903217, view)
            .backgroundDrawable(R.id.accuracyLayout, 2130903671, view)
            .backgroundDrawable(R.id.followLayout, 2130903671, view)
            .backgroundDrawable(R.id.fansLayout, 2130903671, view)
            .backgroundDrawable(R.id.taskLayout, 2130903671, view)
            .backgroundDrawable(R.id.collectionLayout, 2130903671, view)
            .backgroundDrawable(R.id.growthLayout, 2130903671, view)
            .backgroundDrawable(R.id.checkinLayout, 2130903671, view)
            .backgroundDrawable(R.id.vipLayout, 2130903671, view)
            .backgroundDrawable(R.id.buyCoinLayout, 2130903671, view)
            .backgroundDrawable(R.id.wrongQuestionLayout, 2130903671, view)
            .backgroundDrawable(R.id.nightLayout, 2130903671, view)
            .backgroundDrawable(R.id.carefulLayout, 2130903671, view)
            .backgroundDrawable(R.id.adLayout, 2130903671, view)
            .backgroundDrawable(R.id.settingLayout, 2130903671, view)
            .backgroundDrawable(R.id.inviteLayout, 2130903671, view)
            .backgroundDrawable(R.id.recentLayout, 2130903671, view)
            .backgroundDrawable(R.id.mistakesLayout, 2130903671, view)
            .backgroundDrawable(R.id.albumLayout, 2130903671, view)
            .backgroundDrawable(R.id.rankLayout, 2130903671, view)
            .backgroundDrawable(R.id.cardLayout, 2130903671, view)
            .backgroundDrawable(R.id.medalLayout, 2130903671, view)
            .backgroundColor(R.id.iv_zoom, 2130903085, zoomView)
            .backgroundColor(R.id.app_title_rl_bg, 2130903086, titleBar)
            .textColor(R.id.titleText, 2130903087, titleBar)
          .create();
        // bitmapUtils is set here, before any bind, because bindUserInfo loads the avatar image
        // through it.
        bitmapUtils = BitmapHelper.getBitmapUtils();
        return view;
    }

    /**
     * Draws userInfo onto the header and content widgets and then starts two follow-up requests,
     * so each call, whether from the cache or the network, sends them again. It needs a non-null
     * userInfo and the fields set by createView, and it builds the avatar URL by changing "small"
     * to "big" in the image URL.
     */
    public final void bindUserInfo() {
        // compose the avatar url
        String imgUrl = ImageUrlHelper
            .getImageUrl(userInfo.getImage_id()).replace("small",
                                               "big");
        // The avatar tag holds the URL that was last requested. When the cached bind and the later
        // network bind carry the same image, the second display call is skipped and the image is
        // not loaded twice.
        if (!TextUtils.equals((String) avatar.getTag(), imgUrl)) {
            avatar.setTag(imgUrl);
            bitmapUtils.display(avatar, imgUrl);
        }
        // set the username
        usernameText.setText(userInfo.getUsername());
        // set the level
        String levelValue = "";
        // Scans the threshold pairs for the level that contains the experience. For example, 40
        // satisfies 33 <= 40 < 72 at index 3, so the level is 3. If the value is at or above the
        // last entry, no pair matches and levelValue stays empty.
        Integer currentExp = Integer.valueOf(userInfo.getExp());
        for (int i = 0; i < levelThresholds.length - 1; i++) {
            if (currentExp >= levelThresholds[i]
                && currentExp < levelThresholds[i + 1]) {
                levelValue = androidx.fragment.app.a.h(i, "");
                break;
            }
        }
        // The two trailing spaces separate the level text from the VIP icon that may be appended
        // next.
        levelText.setText("Lv." + levelValue + "  ");
        if ("vip".equals(userInfo.getType())) {
            Drawable d = BaseApplication.instance.getDrawable(R.drawable.__picker_vip);
            // ImageSpan draws the drawable inside its bounds, and a fresh drawable has empty
            // bounds. Setting them to the intrinsic size makes the icon visible at its natural
            // size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            SpannableString spannableString = androidx.fragment.app.a.e("icon",
                                                                                      new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            levelText.append(spannableString);
        }
        scoreText.setText(userInfo.getScore());
        rankText.setText(userInfo.getMy_rank());
        // if ranking ascend
        int changeValue = Integer.valueOf(userInfo.getMy_rank()).intValue()
            - Integer.valueOf(userInfo.getLastrank()).intValue();
        if (changeValue > 0) {
            rankArrow.setImageResource(R.drawable.up);
            rankChangeText.setTextColor(context.getResources()
                .getColor(R.color.tint_red));
            if (Math.abs(changeValue) > 10000) {
                rankChangeText.setText("9999+");
            } else {
                rankChangeText.setText("" + Math.abs(changeValue));
            }
        } else if (changeValue < 0) {
            rankArrow.setImageResource(R.drawable.down);
            rankChangeText.setTextColor(context.getResources()
                .getColor(R.color.color_so_green));
            if (Math.abs(changeValue) > 10000) {
                rankChangeText.setText("9999+");
            } else {
                rankChangeText.setText("" + Math.abs(changeValue));
            }
        }
        // A zero change hides both the arrow and the number. Any other value shows them again,
        // which also undoes the GONE set by the guest branch of loadData.
        if (changeValue == 0) {
            rankChangeText.setVisibility(View.GONE);
            rankArrow.setVisibility(View.GONE);
        } else {
            rankChangeText.setVisibility(View.VISIBLE);
            rankArrow.setVisibility(View.VISIBLE);
        }
        // The date is a yyyy-MM-dd string compared as text with today's date in the same format.
        // For dates of fixed width, text order matches date order. The two literal cases choose
        // between no badge and the permanent badge. A date before today hides the badge, and today
        // or later shows me_vip. A null value would make the String switch throw
        // NullPointerException.
        String see_answer_free_date = userInfo.getSee_answer_free_date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String str = formatter.format(curDate);
        switch (see_answer_free_date) {
        case "0000-00-00":
            vipBadge.setVisibility(View.GONE);
            break;
        case "2038-01-01":
            vipBadge.setVisibility(View.VISIBLE);
            vipBadge.setImageResource(R.drawable.me_vip_forever);
            break;
        default:
            if (see_answer_free_date.compareTo(str) < 0) {
                vipBadge.setVisibility(View.GONE);
            } else {
                vipBadge.setVisibility(View.VISIBLE);
                vipBadge.setImageResource(R.drawable.me_vip);
            }
            break;
        }
        // set the exp progress
        int currentLevelIndex = Integer.valueOf(levelValue).intValue();
        if (Integer.valueOf(userInfo.getExp()).intValue() == 0) {
            expProgress.setMax(25);
            expProgress.setProgress(1);
        } else {
            int nextExp = levelThresholds[currentLevelIndex + 1];
            int curExp = Integer.valueOf(userInfo.getExp()).intValue();
            expProgress.setMax(levelThresholds[currentLevelIndex + 1]);
            expProgress.setProgress(Integer.valueOf(userInfo.getExp())
                .intValue());
        }
        expText.setText(""
            + (levelThresholds[currentLevelIndex + 1]
                - Integer.valueOf(userInfo.getExp()).intValue()));
        // This second setText replaces the remaining-experience text set just above, so the label
        // shows current and next-level experience separated by a slash.
        expText.setText(userInfo.getExp() + "/"
            + levelThresholds[currentLevelIndex + 1]);
        // The answer count is correct plus wrong answers, for example 30 + 12 shows "42". Both
        // fields must hold decimal integers, or Integer.valueOf throws.
        int correct_num = Integer.valueOf(userInfo.getUa_correct_num())
            .intValue();
        int wrong_num = Integer.valueOf(userInfo.getUa_wrong_num()).intValue();
        answerCountText.setText("" + (correct_num + wrong_num));
        followingCountText.setText(userInfo.getFollow_num());
        followerCountText.setText(userInfo.getFollower_num());
        // request counter
        NetworkHelper.postAsync(context, AppConstants.loadNumUrl, null, new ProfileCallback(this, 1));
        // request the rank prompt once, at least three minutes after app start
        TextView tipView = rankTipText;
        ProfileCallback rankCallback = new ProfileCallback(this, 2);
        // Clears the rank dialog flag on every bind, before the rank prompt check below.
        DialogHelper.rankDialogShowing = false;
        boolean isRankApp = HttpUtils2.getBooleanPref("isRankApp", false);
        long currentTimeMillis = System.currentTimeMillis();
        // Opens the preference store if HttpUtils2 has not opened it yet, so the getLong below has
        // a store to read from.
        if (HttpUtils2.sharedPreferences == null) {
            HttpUtils2.sharedPreferences = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
        }
        // 180000 ms is three minutes since the saved AppStartTime, and a missing start time counts
        // as 0, which always passes. isRankApp is stored as true before the request is sent, so
        // while that preference stays set, later binds do not send it again. The callback receives
        // the value read before the write, which is false.
        if (currentTimeMillis - HttpUtils2.sharedPreferences.getLong("AppStartTime", 0L) >= 180000L && !isRankApp) {
            HttpUtils2.putBooleanPref("isRankApp", true);
            HttpUtils2.getBooleanPref("isRankApp", false);
            NetworkHelper.getWithTimestamp(AppConstants.rankAppUrl, new RankAppCallback(isRankApp, tipView, rankCallback), null);
        }
    }
    
    /**
     * Turns a raw profile response into page state. Text that cannot be parsed shows a toast and
     * stops, and text that parses to null stops without a message. Statuses other than "success"
     * and "guest" change nothing except the score copy.
     */
    public final void handleResponse(String response) {
        JSONObject jobj = null;
        try {
            jobj = JSON.parseObject(response);
        } catch (Exception e) {
            ToastUtil.show("数据错误");
            return;
        }
        if (jobj == null) {
            return;
        }
        // The score is copied to the login info before the status is checked, so this runs for
        // every parsed response that carries a score.
        String score = jobj.getString("score");
        LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
        if (loginUserInfo != null && score != null) {
            loginUserInfo.setScore(score);
        }
        // On success the full object is parsed into CurrentUserInfo and published as
        // AppConstants.currentUserInfo. It is saved to disk under "MePagerInitData", which offline
        // loadData reads, then bound to the page, and last stored in preferences under the md5
        // key, which online loadData reads.
        final String status = jobj.getString("status");
        if ("success".equals(status)) {
            try {
                userInfo = JSON.parseObject(response,
                                            CurrentUserInfo.class);
                AppConstants.currentUserInfo = userInfo;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("数据错误");
                return;
            }
            // 保存MePage界面所需要的数据:数据优先使用网络(更新)
            CacheUtils.putCache(response, BitmapHelper.cacheDir, "MePagerInitData");
            // bind the profile info to the screen
            bindUserInfo();
            // 保存总用户信息
            String mStateFlag = AppConstants.stateFlag;
            HttpUtils2.putStringPref(CommonUtil.md5(mStateFlag + cacheKeySuffix), response);
        } else if ("guest".equals(status)) {
            // The guest toast is skipped when the host activity is finishing, so a late response
            // does not show a message after the page has closed.
            final BaseActivity activity = context;
            if (!activity.isFinishing())
                ToastUtil.show(activity.getString(R.string.str_1696));
        }
    }
    
    /**
     * For a guest, only the night row and the settings row act directly, and every other wired row
     * opens RegisterPhoneActivity with addAccount set. For a signed-in user, taps are ignored
     * until userInfo exists. Each case returns, and ids with no case fall through and do nothing.
     */
    @Override
    public final void onClick(View view) {
        if (AppConstants.isGuest) {
        	switch (view.getId()) {
            case R.id.nightLayout:
                // The night row flips the toggle, redraws it, saves the new state and asks the
                // host to apply the theme. The cast requires the page to be hosted by
                // MainActivity.
                final boolean currentState = nightToggle.getCurrentToggleState();
                nightToggle.setCurrentToggleState(!currentState);
                nightToggle.invalidate();
                HttpUtils2.putBooleanPref("toggleViewNight", !currentState);
                ((MainActivity) context).applyTheme();
                return;
                
            case R.id.settingLayout:
                AppHelper.launch(context, SettingActivity.class, false);
                return;
            default:
            	Intent intent = new Intent(context, RegisterPhoneActivity.class);
                intent.putExtra("addAccount", true);
                context.startActivity(intent);
                return;
			}
        }
        if (userInfo == null) {
            return;
        }
        // One map per tap, holding the single key "mePage " with a value per row. It is sent as
        // the same analytics event with the numeric value 123 in each case that records one.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        switch (view.getId()) {
        case R.id.avatar:
            hashMap.put("mePage ", "gerenziliao");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent dataIntent = new Intent(context, PersonalDataActivity.class);
            dataIntent.putExtra("user_id", userInfo.getUser_id());
            context.startActivity(dataIntent);
            return;
            
        case R.id.vipLayout:
            hashMap.put("mePage ", "kaitonghuiyuan");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, BuyVIPActivity.class, false);
            return;
        case R.id.checkinLayout:
            hashMap.put("mePage ", "qiandao");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            // Check-in needs a score to pass along, so the tap is dropped when the profile carries
            // none.
            if (userInfo.getScore() == null) {
                return;
            }
            final Intent checkinIntent = new Intent(context, CheckinActivity.class);
            checkinIntent.putExtra("score", userInfo.getScore());
            context.startActivity(checkinIntent);
            return;
        case R.id.buyCoinLayout:
            hashMap.put("mePage ", "goumaixuwshi");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, BuyCoinActivity.class, false);
            return;
        case R.id.taskLayout:
            hashMap.put("mePage ", "renwu");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            int defaultTab = NewTaskActivity.DEFAULT_TAB;
            context.startActivity(new Intent(context, NewTaskActivity.class));
            return;
        case R.id.inviteLayout:
            hashMap.put("mePage ", "yaoqing");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, InviteFriendActivity.class, false);
            return;
            
        case R.id.rankLayout:
            hashMap.put("mePage ", "paiming");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, TopRankActivity.class, false);
            return;
        case R.id.growthLayout:
            hashMap.put("mePage ", "chengzhang");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent growupIntent = new Intent(context, MyGrowUpActivity.class);
            growupIntent.putExtra("user_id", userInfo.getUser_id());
            context.startActivity(growupIntent);
            return;
        case R.id.medalLayout:
            hashMap.put("mePage ", "xunzhang");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            int defaultIndex = MedalActivity.DEFAULT_INDEX;
            context.startActivity(new Intent(context, MedalActivity.class));
            return;
        case R.id.cardLayout:
            hashMap.put("mePage ", "daoju");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, CardActivity.class, false);
            return;
        case R.id.carefulLayout:
            // The careful row flips and saves its toggle, then sends the setting to the server
            // through editProfile as "ansconfirm". Turning it on sends "1" and shows a toast, and
            // turning it off sends "0" with no toast.
            final boolean currentStateCareful = carefulToggle.getCurrentToggleState();
            carefulToggle.setCurrentToggleState(!currentStateCareful);
            carefulToggle.invalidate();
            HttpUtils2.putBooleanPref("toggleViewCareful", !currentStateCareful);
            if (!currentStateCareful) {
                ToastUtil.show(context.getString(R.string.toast_carefully));
                ApiClient.editProfile("ansconfirm", "1", null, null);
            } else {
                ApiClient.editProfile("ansconfirm", "0", null, null);
            }
            return;
        case R.id.accuracyLayout:
            hashMap.put("mePage ", "datishu");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            Bundle bundle = new Bundle();
            // The whole profile object is passed as a Serializable extra, so CurrentUserInfo must
            // stay serializable for this screen to open.
            bundle.putSerializable("mCurrentUserInfo", userInfo);
            final Intent accuracyIntent = new Intent(context, AccuracyActivity.class);
            accuracyIntent.putExtras(bundle);
            context.startActivity(accuracyIntent);
            return;
            
        case R.id.collectionLayout:
            hashMap.put("mePage ", "shoucang");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, CollectionActivity.class, false);
            return;
        case R.id.mistakesLayout:
            hashMap.put("mePage ", "cuoti");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            // A VIP state of 0 shows a join-VIP dialog whose confirm goes to ProfileCallback mode
            // 4. Any other state opens MyWrongQuestionActivity with type "1". The recent row below
            // uses the same screen with type "0" and mode 3.
            final int isMistakesVip = FreeDateChecker.getVipState();
            if (isMistakesVip == 0) {
                DialogHelper.showConfirmDialog(context, context.getString(R.string.make_your_day),
                                               context.getString(R.string.join_vip_hint_tips_mistakes), "",
                                               context.getString(R.string.next_time), context.getString(R.string.join_vip),
                                               new ProfileCallback(this, 4), null);
            } else{
                HashMap<String, String> btnData = new HashMap<String, String>();
                btnData.put("type", "1");
                AppHelper.launchWithExtras(context, MyWrongQuestionActivity.class,
                                           false,
                                           btnData);
            }
            return;
        case R.id.recentLayout:
            hashMap.put("mePage ", "zuijinliulan");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final int isRecentVip = FreeDateChecker.getVipState();
            if (isRecentVip == 0){
                DialogHelper.showConfirmDialog(context, context.getString(R.string.make_your_day),
                                               context.getString(R.string.join_vip_hint_tips_history), "",
                                               context.getString(R.string.next_time), context.getString(R.string.join_vip),
                                               new ProfileCallback(this, 3), null);
            }else {
                HashMap<String, String> btnData = new HashMap<String, String>();
                btnData.put("type", "0");
                AppHelper.launchWithExtras(context, MyWrongQuestionActivity.class,
                                           false,
                                           btnData);
            }
            return;
        case R.id.albumLayout:
            hashMap.put("mePage ", "album");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent albumIntent = new Intent(context, AlbumActivity.class);
            albumIntent.putExtra("from_me", true);
            context.startActivity(albumIntent);
            return;
        case R.id.followLayout:
            hashMap.put("mePage ", "guanzhu");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent followIntent = new Intent(context, ContactsNoSortActivity.class);
            followIntent.putExtra("from_me", true);
            context.startActivity(followIntent);
            return;
        case R.id.fansLayout:
            hashMap.put("mePage ", "fensi");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent fansIntent = new Intent(context, FansActivity.class);
            fansIntent.putExtra("from_me", true);
            context.startActivity(fansIntent);
            return;
        case R.id.wrongQuestionLayout:
            hashMap.put("mePage ", "fankui");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            final Intent feedbackIntent = new Intent(context, WrongQuestionActivity.class);
            feedbackIntent.putExtra("flag", "1");
            context.startActivity(feedbackIntent);
            return;
        case R.id.adLayout:
            // When ads are off, this branch only shows the confirm dialog, and ProfileCallback
            // mode 5 handles the answer, so the toggle is not changed here. When they are on, the
            // toggle goes off, showAd is saved as false and editProfile sends "ad" with "1", since
            // the state read here is true.
            if (!adToggle.getCurrentToggleState()) {
                DialogHelper.showConfirmDialog(context,
                                               context.getString(R.string.dialog_ads_show_confirm_title),
                                               context.getString(R.string.dialog_ads_show_confirm_cause_head) + "<font color=\"#ff9d17\">" + context.getString(R.string.dialog_ads_show_confirm_cause_middle) + "</font>" + context.getString(R.string.dialog_ads_show_confirm_cause_foot),
                                               "", context.getString(R.string.dialog_ads_show_confirm_cancel),
                                               context.getString(R.string.dialog_ads_show_confirm_ok),
                                               new ProfileCallback(this, 5), null);
            } else {
                boolean currentStateAd = adToggle.getCurrentToggleState();
                adToggle.setCurrentToggleState(!currentStateAd);
                adToggle.invalidate();
                HttpUtils2.putBooleanPref("showAd", !currentStateAd);

                if (currentStateAd) {
                    ApiClient.editProfile("ad", "1", null, null);
                } else {
                    ApiClient.editProfile("ad", "0", null, null);
                }
            }
            return;
        case R.id.nightLayout:
            // Same flip, save and theme update as the guest night branch, but reached only after
            // userInfo is loaded.
            final boolean currentNightState = nightToggle.getCurrentToggleState();
            nightToggle.setCurrentToggleState(!currentNightState);
            nightToggle.invalidate();
            HttpUtils2.putBooleanPref("toggleViewNight", !currentNightState);
            ((MainActivity) context).applyTheme();
            return;
        // Unlike the guest settings branch, this path records the analytics event before opening
        // SettingActivity.
        case R.id.settingLayout:
            hashMap.put("mePage ", "shezhi");
            MobclickAgent.onEventValue(context,
                                       "33iq_me_page_info", hashMap,
                                       123);
            AppHelper.launch(context, SettingActivity.class, false);
            return;
        }
    }


}
