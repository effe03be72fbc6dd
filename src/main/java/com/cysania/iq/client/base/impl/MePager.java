/*
 * Builds and runs the "me" tab: a pull-to-zoom header with the user's portrait, score and rank,
 * and a scrolling list of rows that open other screens or flip settings. initViews inflates the
 * layout, builds the experience table, wires every row to onClick and sets up the zoom header, and
 * then setupColorful ties the views to theme attributes. initData shows placeholders for visitors;
 * otherwise, when online, it binds cached JSON at once and then refreshes from the server, and
 * when offline it reads a per-email saved copy. bindUserData parses and stores the response and
 * calls bindData, which fills the header, level, crown, experience bar and counts, and fires a
 * second request for badge numbers. mCurrentUserInfo stays null until one of these paths binds
 * data, and onClick does nothing for logged-in users until then; visitor taps go through
 * clickVisitor instead.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.net.AllRequestUtils;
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
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MedalActivity;
import com.cysania.iq.client.activities.MyGrowUpActivity;
import com.cysania.iq.client.activities.MyWrongQuestionActivity;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.cysania.iq.client.activities.PersonalDataActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SettingActivity;
import com.cysania.iq.client.activities.TopRankActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.enums.Flags;
import com.cysania.iq.client.global.G;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.interfaces.ShowAppStore;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.PullToZoomScrollViewEx;
import com.cysania.iq.client.ui.ToggleView;
import com.cysania.iq.client.utils.AppStoreUtils;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager shown inside a BaseActivity; it acts as the single click listener for the portrait, the
 * rank area and every row and toggle in the content view.
 */
public class MePager extends BasePager implements View.OnClickListener {
    /**
     * Clickable rows of the content and header views; each is registered with this pager in
     * initViews and told apart by view id in onClick.
     */
    private LinearLayout llCareful, llSetting, llTopRank, llCoin, llWrongQues, llFeedback, llFollow, llFans,
            llTask, llGrowUp, llCollect, llNightMode, llSign, llVip, llAnswer, llShowAd, llQuestionlist, llInvite,
            llCard, llMdeal, llAlbum, llMyTopRank;
    /**
     * ivVip shows a gold or silver crown from the free-answer date, and ivRankChange shows an up
     * or down arrow beside the rank change.
     */
    private ImageView ivVip, ivRankChange;
    private CircularImage civProtrait;
    /**
     * Read-only progress bar for experience toward the next level; it is disabled in initViews and
     * in the visitor branch, so the user cannot drag it.
     */
    private SeekBar sbExp;
    /**
     * tvGetTaskNum and newFansNum are badge counters filled by the mention-count request in
     * bindData; the rest are filled straight from CurrentUserInfo.
     */
    private TextView tvUserName, tvScore, tvRank, tvLevel, tvNextLevel, tvQuestionNum, tvFollowNum, tvFansNum,
            tvRankChange, tvGetTaskNum, newFansNum;
    /**
     * Visual switches whose states are restored from SharedPreUtils under the keys
     * "toggleViewCareful", "toggleViewNight" and "showAd", and are flipped by the row handlers in
     * onClick.
     */
    private ToggleView toggleViewCareful, toggleViewNight, toggleViewShowAd;
    /**
     * User-info endpoint; it is used both for the request and as part of the MD5 cache key
     * together with the current user id.
     */
    private String url = GlobalConstants.GET_USERINFO_URL;
    /**
     * Parsed user info that bindData reads; it stays null until cached or server data is bound,
     * and onClick returns early while it is null.
     */
    private CurrentUserInfo mCurrentUserInfo;
    /**
     * Theme binder built by setupColorful; changeThemeWithColorful switches its style.
     */
    private Colorful mColorful;
    //ZOOM - BEGIN
    private PullToZoomScrollViewEx scrollView;
    /**
     * headView, zoomView and contentView are the three inflated parts handed to the zoom scroll
     * view; setupColorful reads zoomView and appTitle, so they must be assigned before it runs.
     */
    private View headView;
    private View zoomView;
    private View contentView;
    private View appTitle;
    /**
     * Size of the experience table, so levels 0 to 198 can be resolved by CalcLevel.
     */
    private static int FIXEDEXPMAX = 200;//成长奖励最高的等级
    /**
     * Cumulative experience thresholds, fixedexp[i] = i³ + 2i, for example 0, 3, 12, 33, 72, 135;
     * filled in initViews and indexed by level in CalcLevel and bindData.
     */
    private int[] fixedexp;
    //ZOOM - END
    public MePager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        // Reuses the root view already held by BasePager, so inflating and wiring happen only once
        // per pager.
        if (mRootView != null) {
            return mRootView;
        }
        L.v("4.MePager--initViews");
        View view = View.inflate(mActivity, R.layout.pager_me, null);
        // Must run before setupColorful, because it assigns zoomView and appTitle, which the theme
        // builder registers.
        initViews(view);
        setupColorful(view);
        // Bitmap loader that bindData uses to show the portrait.
        utils = BitmapHelper.getBitmapUtilsPortrait();
        return view;
    }

    /**
     * 设置 mColorful
     *
     * @param view
     */
    private void setupColorful(View view) {
        // Each entry maps a view id inside the given root to a theme attribute; only the last
        // three use zoomView and appTitle as their root, since those views are inflated separately
        // from the pager layout.
        L.v("---设置各个视图与颜色属性的关联");
        mColorful = new Colorful.Builder(mActivity)
                //文字颜色
                .textColor(R.id.tv_username, R.attr.white, view)
                .textColor(R.id.tv_score, R.attr.white, view)
                .textColor(R.id.tv_score_1, R.attr.white, view)
                .textColor(R.id.tv_rank, R.attr.white, view)
                .textColor(R.id.tv_rank_1, R.attr.white, view)
                .textColor(R.id.tv_exp, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_need, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_next_level, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_ques, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_ques_num, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_follows, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_follows_num, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_fans, R.attr.text_black_color_54, view)
                .textColor(R.id.tv_fans_num, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_task, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_task__num, R.attr.white, view)
                .textColor(R.id.tv_collect, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_album, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_group, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_sign, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_vip, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_coin, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_night, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_invite, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_careful, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_ad, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_feedback, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_setting, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_new_fans_num, R.attr.white, view)
                .textColor(R.id.tv_fans_num, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_my_rank, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_my_medal, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_my_cad, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_wrong_ques, R.attr.text_black_color_87, view)
                .textColor(R.id.tv_questionlist, R.attr.text_black_color_87, view)
                //背景
                .backgroundColor(R.id.ll_root_view, R.attr.app_background, view)
                //分割线
                .backgroundColor(R.id.divide_1, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_2, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_3, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_4, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_5, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_6, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_7, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_8, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_9, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_10, R.attr.divider_bg, view)
                .backgroundColor(R.id.divide_11, R.attr.divider_bg, view)
                .backgroundDrawable(R.id.ll_answer, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_follow, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_fans, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_task, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_collect, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_growup, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_sign, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_vip, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_coin, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_feedback, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_night, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_careful, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_ad, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_setting, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_invite, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_questionlist, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_wrong_ques, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_album, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_my_top_rank, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_my_card, R.attr.topic_adapter_bg, view)
                .backgroundDrawable(R.id.ll_my_medal, R.attr.topic_adapter_bg, view)
                //ZOOM - BEGIN
                .backgroundColor(R.id.iv_zoom, R.attr.app_title, zoomView)
                .backgroundColor(R.id.app_title_rl_bg, R.attr.app_title_bg, appTitle)
                .textColor(R.id.tv_title_desc, R.attr.app_title_desc, appTitle)
                //ZOOM - END
                .create();
    }

    /**
     * 切换界面的主题文字颜色 ----mColorful
     */
    public void changeThemeWithColorful() {
        L.v("---切换MePageTheme主题");
        // Chooses the NightMode or LightMode style from the stored night-mode flag and re-applies
        // every attribute registered in setupColorful.
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
        } else {
            mColorful.setTheme(R.style.LightMode);
        }
    }

    @Override
    public void initData() {
        // Visitors get fixed placeholder values and no network request; the return also skips the
        // toggle sync at the end, which initViews already did once.
        if(GlobalConstants.ISVISITOR){
            tvQuestionNum.setText("0");

            tvFollowNum.setText("0");
            tvFansNum.setText("0");
            tvScore.setText("0");
            tvRank.setText("0");

            ivRankChange.setVisibility(View.GONE);
            tvRankChange.setVisibility(View.GONE);
            tvUserName.setText(mActivity.getString(R.string.str_1695));
            tvLevel.setVisibility(View.GONE);
            civProtrait.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.portrait_default));
            // Max 25 with progress 1 leaves only a thin sliver of the bar filled, the same look
            // bindData uses when experience is zero.
            sbExp.setMax(25);
            sbExp.setProgress(1);
            sbExp.setEnabled(false);
            tvNextLevel.setText("0/0");

            // Tapping the name lets a visitor log in; the "addAccount" extra is passed to
            // LoginActivity.
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("addAccount",true);
                    mActivity.startActivity(intent);
                }
            });
            return;
        }
        L.v("MePager--initData");
        if (UIUtils.isNetAvailable()) {
            // The cache key is the MD5 of the current user id followed by the URL, so each user
            // has a separate cached response for this page.
            String cacheData = CacheUtils.getCache(mActivity, Md5Utils.encode(GlobalConstants.mCurrentUserId + url));
            if (cacheData != null) {
                L.v("读本地数据，绑定+网络请求");
                // Binds the cached copy first so the page fills at once, then refreshes it from
                // the server; parseData does not check the status field.
                parseData(cacheData);
                getDataFromServer();
            } else {
                L.v("本地数据为空，网络请求");
                getDataFromServer();
            }
        } else {
            // Offline, it falls back to the copy written by bindUserData under the user's email,
            // which goes through the same status check before binding.
            String initData = CacheUtils.readData(G.userEmail, G.MePagerInitData);
            if (initData != null) {
                bindUserData(initData);
            }
        }
        //同步开关状态
        toggleViewCareful.setCurrentToggleState(SharedPreUtils.getBoolean("toggleViewCareful", false));
        toggleViewNight.setCurrentToggleState(SharedPreUtils.getBoolean("toggleViewNight", false));
        toggleViewShowAd.setCurrentToggleState(SharedPreUtils.getBoolean("showAd", false));

    }

    /**
     * 联网获取数据
     */
    private void getDataFromServer() {
        // Extra visitor guard, so that no user-info request is sent for a visitor.
        if (GlobalConstants.ISVISITOR) return;
        XUtilsHelper.get(mActivity, url, new SuccessResult() {

            @Override
            public void result(String res) {
                //写到本地
                bindUserData(res);
            }
        });

    }

    /**
     * 网络请求的userInfo 绑定数据、数据缓存
     * 下次进来读本地数据，无网络也可浏览数据
     *
     * @param jsonRes
     */
    private void bindUserData(String jsonRes) {
        // Handles the JSON from both the server and the offline file: malformed text shows a toast
        // and stops, and only a "success" status updates the page and the caches.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(jsonRes);
        } catch (Exception e) {
            UIUtils.showToast("数据错误");
            return;
        }
        if (jsonObject == null) return;
        // The score is copied into the shared login info before the status is checked, so it is
        // updated even when the status is not "success".
        String score = jsonObject.getString("score");
        if (GlobalConstants.mLoginUserInfo != null)
            GlobalConstants.mLoginUserInfo.setScore(score);
        String status = jsonObject.getString("status");
        if ("success".equals(status)) {
            try {
                // A second parse maps the full response onto CurrentUserInfo and shares it through
                // GlobalConstants for other screens.
                mCurrentUserInfo = JSONObject.parseObject(jsonRes, CurrentUserInfo.class);
                GlobalConstants.mCurrentUserInfo = mCurrentUserInfo;
            } catch (Exception e) {
                e.printStackTrace();
                UIUtils.showToast("数据错误");
                return;
            }
            // Writes both stores: the per-email file read when offline, and the keyed cache read
            // when online; bindData runs between the two writes.
            CacheUtils.writeData(jsonRes, G.userEmail, G.MePagerInitData);
            bindData();
            CacheUtils.setCache(mActivity, Md5Utils.encode(GlobalConstants.mCurrentUserId + url), jsonRes);
        } else if ("guest".equals(status)) {
            if (!mActivity.isFinishing())
                UIUtils.showToast(mActivity.getString(R.string.str_1696));
        }
    }

    /**
     * 解析本地数据，从缓存中获得
     */
    private void parseData(String resJson) {
        // Binds cached JSON straight to CurrentUserInfo with no status check and no error
        // handling.
        mCurrentUserInfo = JSONObject.parseObject(resJson, CurrentUserInfo.class);
        bindData();
    }

    /**
     * 绑定数据
     */
    protected void bindData() {
        //mCurrentUserInfo绑定数据
        final String imgUrl = URLUtils.getImageUrl(mCurrentUserInfo.getImage_id()).replace("small", "big");

        // The URL is kept as the view's tag, so a second bind with the same image, such as a cache
        // bind followed by a server bind, does not reload the portrait.
        if (!TextUtils.equals((String) civProtrait.getTag(), imgUrl)) {
            civProtrait.setTag(imgUrl);
            utils.display(civProtrait, imgUrl);
        }
        tvUserName.setText(mCurrentUserInfo.getUsername());
        // Turns cumulative experience into a level string; with exp 40, fixedexp[3] = 33 ≤ 40 < 72
        // = fixedexp[4], so the label reads "Lv.3  ".
        String level = CalcLevel(mCurrentUserInfo.getExp());
        tvLevel.setText("Lv." + level + "  ");
        //设置VIP显示图标
        if ("vip".equals(mCurrentUserInfo.getType())) {
            Drawable drawable = UIUtils.getDrawable(R.drawable.icon_otf_l);
            // ImageSpan draws the drawable within its bounds, so the bounds are set to the
            // drawable's own size before it is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            SpannableString icon = new SpannableString("icon");
            // The span covers all four characters of the "icon" placeholder, so the drawable is
            // shown in place of that text.
            icon.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLevel.append(icon);
        }
        tvScore.setText(mCurrentUserInfo.getScore());
        tvRank.setText(mCurrentUserInfo.getMy_rank());
        // Rank numbers grow as the user drops, so a positive difference means a fall; for example
        // my_rank 120 against lastrank 100 gives 20, a down arrow and "20".
        int changeRank = Integer.valueOf(mCurrentUserInfo.getMy_rank()) - Integer.valueOf(mCurrentUserInfo.getLastrank());
        if (changeRank > 0) {
            ivRankChange.setImageResource(R.drawable.icon_downarrow);
            tvRankChange.setTextColor(mActivity.getResources().getColor(R.color.level_dowb_number));
            // A difference whose absolute value is above 10000 is shown as "9999+" instead of the
            // number.
            if (Math.abs(changeRank) > 10000)
                tvRankChange.setText("9999+");
            else
                tvRankChange.setText("" + Math.abs(changeRank));
        } else if (changeRank < 0) {
            ivRankChange.setImageResource(R.drawable.icon_uparrow);
            tvRankChange.setTextColor(mActivity.getResources().getColor(R.color.level_up_number));
            if (Math.abs(changeRank) > 10000)
                tvRankChange.setText("9999+");
            else
                tvRankChange.setText("" + Math.abs(changeRank));
        }
        // No change hides both the arrow and the number; otherwise both are shown with the image
        // and color chosen above.
        if (changeRank == 0) {
            tvRankChange.setVisibility(View.GONE);
            ivRankChange.setVisibility(View.GONE);
        } else {
            tvRankChange.setVisibility(View.VISIBLE);
            ivRankChange.setVisibility(View.VISIBLE);
        }


        String formatDate = mCurrentUserInfo.getSee_answer_free_date();

        // Dates in this yyyy-MM-dd form have fixed width, so comparing the strings orders them by
        // date.
        final String currDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        // "0000-00-00" hides the crown and "2038-01-01" shows the gold one; any other date shows
        // the silver crown until the day after that date, then hides it.
        switch (formatDate) {
            case "0000-00-00":
                ivVip.setVisibility(View.GONE);
                break;
            case "2038-01-01":
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.icon_goldcrown);
                break;
            default:
                if (formatDate.compareTo(currDate) >= 0) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.drawable.icon_silvercrown);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
        }

        // Target for the bar is the threshold of the next level; with exp 40 at level 3, nextLvl
        // is 4 and the bar becomes 40 out of 72.
        Integer nextLvl = Integer.valueOf(level) + 1;
        // Zero experience gets the same 1-of-25 sliver as the visitor view, so the bar is never
        // shown completely empty.
        if (Integer.valueOf(mCurrentUserInfo.getExp()) == 0) {
            sbExp.setMax(25);
            sbExp.setProgress(1);
        } else {
            L.v("---" + fixedexp[nextLvl] + "/" + mCurrentUserInfo.getExp());
            sbExp.setMax(Integer.valueOf(fixedexp[nextLvl]));
            sbExp.setProgress(Integer.valueOf(mCurrentUserInfo.getExp()));
        }
        tvNextLevel.setText("" + (Integer.valueOf(fixedexp[nextLvl]) - (Integer.valueOf(mCurrentUserInfo.getExp()))));
        // This second setText sets the visible text, for example "40/72".
        tvNextLevel.setText(mCurrentUserInfo.getExp() + "/" + fixedexp[nextLvl]);
        // Questions answered is the sum of the correct and wrong counts from the server.
        int correctNum = Integer.valueOf(mCurrentUserInfo.getUa_correct_num());
        int wrongNum = Integer.valueOf(mCurrentUserInfo.getUa_wrong_num());
        tvQuestionNum.setText("" + (correctNum + wrongNum));


        tvFollowNum.setText(mCurrentUserInfo.getFollow_num());
        tvFansNum.setText(mCurrentUserInfo.getFollower_num());


        // Fetches the badge counts each time data is bound; a response that cannot be parsed is
        // dropped without changing the badges.
        XUtilsHelper.post(mActivity, GlobalConstants.METION_NUM_URL, null, new SuccessResult() {
            @Override
            public void result(String res) {
                L.v("getMessagesMetionTask-res---" + res);
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) JSONObject.parse(res);
                } catch (Exception e) {
                    return;
                }
                String tixinNum = jsonObject.getString("tixinNum");
                // The counts are stored in GlobalConstants, where other code can read them, before
                // the badges here are updated.
                GlobalConstants.TASK_NUM = jsonObject.getString("taskNum");
                GlobalConstants.MSG_NUM = jsonObject.getString("msgNum");
                GlobalConstants.TIXIN_NUM = tixinNum;

                GlobalConstants.NEW_FANS_NUM = jsonObject.getString("unfollow");

                // The task badge prefers the server's taskNum and falls back to OTHER_TASK_NUM;
                // for example taskNum "0" with OTHER_TASK_NUM 2 shows "2", and both at zero hide
                // the badge.
                if ((GlobalConstants.TASK_NUM != null && !"0".equals(GlobalConstants.TASK_NUM)) || GlobalConstants.OTHER_TASK_NUM != 0) {
                    if (GlobalConstants.TASK_NUM != null && !"0".equals(GlobalConstants.TASK_NUM)) {
                        tvGetTaskNum.setText("" + Integer.parseInt(GlobalConstants.TASK_NUM));
                    } else {    //===注意===任务数赋值成其它任务数
                        tvGetTaskNum.setText("" + GlobalConstants.OTHER_TASK_NUM);
                    }
                    tvGetTaskNum.setVisibility(View.VISIBLE);
                } else {
                    tvGetTaskNum.setVisibility(View.GONE);
                }
                L.v("++fans++" + GlobalConstants.NEW_FANS_NUM);
                // The new-fans badge shows the "unfollow" value unless it is null or "0".
                if (GlobalConstants.NEW_FANS_NUM != null && !"0".equals(GlobalConstants.NEW_FANS_NUM)) {
                    newFansNum.setText(GlobalConstants.NEW_FANS_NUM);
                    newFansNum.setVisibility(View.VISIBLE);
                }else{
                    newFansNum.setVisibility(View.GONE);

                }
            }
        });



        // Hands the rating check to AppStoreUtils with the task badge as its view; when the check
        // fires, the dialog is shown only while the activity is not finishing.
        AppStoreUtils.showRateDialogIfDue(tvGetTaskNum, new ShowAppStore() {
            @Override
            public void showDialog() {
                L.v("---AppStoreUtils.isShow---");
                if(!mActivity.isFinishing()){
                    DialogManager.showAppStore(mActivity);
                }
            }
        });

    }

    /**
     * 计算等级
     */
    private String CalcLevel(String userExp) {
        // Scans the adjacent pairs of thresholds for the half-open bracket [fixedexp[i],
        // fixedexp[i+1]) that holds exp and returns its index as the level.
        Integer exp = Integer.valueOf(userExp);
        for (int i = 0; i < fixedexp.length - 1; i++) {
            if (exp >= fixedexp[i] && exp < fixedexp[i + 1]) {
                return "" + i;
            }
        }
        // Reached when no bracket matches, such as a negative value or one at or above the last
        // table entry.
        return "";
    }

    private void initViews(View view) {
        //成长预期值
        fixedexp = new int[FIXEDEXPMAX];
        for (int i = 0; i < fixedexp.length; i++) {
            fixedexp[i] = (int) (Math.pow(i, 3) + (2 * i));
        }
        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);
        appTitle = view.findViewById(R.id.app_title);
        RelativeLayout titleBg = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);
        //双击标题栏
        final long[] mHits = new long[2];
        titleBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // mHits[0] now holds the previous tap, so two taps within 500 ms of uptime count
                // as a double tap and call up().
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    up();
                }
            }
        });

        //设置titleBar的文字
        TextView tvTitle = (TextView) appTitle.findViewById(R.id.tv_title_desc);
        tvTitle.setText("我");
        headView = View.inflate(mActivity, R.layout.zoom_view_head, null);
        zoomView = View.inflate(mActivity, R.layout.zoom_view_zoom, null);
        contentView = View.inflate(mActivity, R.layout.zoom_view_content, null);
        // Header, zoom and content views are handed to the zoom scroll view, with parallax turned
        // off.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setParallax(false);
        //设定headerView的尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Header height is 337 px per 1280 px of screen height at full width; a 1920 px tall
        // screen gives 1920 / 1280 × 337 ≈ 505 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(width, (int) (height / 1280F * 337));
        scrollView.setHeaderLayoutParams(headerParams);
        // The title bar is passed in so the scroll view can work with it as the header zooms.
        scrollView.setAppTitle(appTitle);
        //headerView - BEGIN
        civProtrait = (CircularImage) headView.findViewById(R.id.civ_me_portrait);
        ivVip = (ImageView) headView.findViewById(R.id.iv_vip);
        llTopRank = (LinearLayout) headView.findViewById(R.id.ll_toprank); //排行
        civProtrait.setOnClickListener(this);
        llTopRank.setOnClickListener(this);
        tvUserName = (TextView) headView.findViewById(R.id.tv_username);
        tvLevel = (TextView) headView.findViewById(R.id.tv_level);
        tvScore = (TextView) headView.findViewById(R.id.tv_score);//积分
        tvRank = (TextView) headView.findViewById(R.id.tv_rank);//排名
        tvRankChange = (TextView) headView.findViewById(R.id.tv_rank_change);//排名变化
        ivRankChange = (ImageView) headView.findViewById(R.id.iv_rank_change);//排名变化
        //headerView - END
        //contentView - BEGIN
        //经验
        tvNextLevel = (TextView) contentView.findViewById(R.id.tv_next_level);
        sbExp = (SeekBar) contentView.findViewById(R.id.sb_exp);
        // Disabled so the bar only displays progress and cannot be dragged.
        sbExp.setEnabled(false);
        //答题
        tvQuestionNum = (TextView) contentView.findViewById(R.id.tv_ques_num);
        tvFollowNum = (TextView) contentView.findViewById(R.id.tv_follows_num);
        tvFansNum = (TextView) contentView.findViewById(R.id.tv_fans_num);
        tvGetTaskNum = (TextView) contentView.findViewById(R.id.tv_task__num);
        llAnswer = (LinearLayout) contentView.findViewById(R.id.ll_answer);//---答对率---个人答题-----
        llInvite = (LinearLayout) contentView.findViewById(R.id.ll_invite);//--邀请好友----

        llCard = (LinearLayout) contentView.findViewById(R.id.ll_my_card);//---道具卡---
        llMdeal = (LinearLayout) contentView.findViewById(R.id.ll_my_medal);//----勋章---
        llMyTopRank = (LinearLayout) contentView.findViewById(R.id.ll_my_top_rank);//---排行榜--

        llFollow = (LinearLayout) contentView.findViewById(R.id.ll_follow);//---关注---
        llFans = (LinearLayout) contentView.findViewById(R.id.ll_fans);//---粉丝---
        newFansNum = (TextView) contentView.findViewById(R.id.tv_new_fans_num);
        

        llTask = (LinearLayout) contentView.findViewById(R.id.ll_task);
        llCollect = (LinearLayout) contentView.findViewById(R.id.ll_collect);//---收藏---
        llGrowUp = (LinearLayout) contentView.findViewById(R.id.ll_growup);

        llSign = (LinearLayout) contentView.findViewById(R.id.ll_sign);
        llVip = (LinearLayout) contentView.findViewById(R.id.ll_vip);
        llCoin = (LinearLayout) contentView.findViewById(R.id.ll_coin);
        llNightMode = (LinearLayout) contentView.findViewById(R.id.ll_night);
        llCareful = (LinearLayout) contentView.findViewById(R.id.ll_careful);
        llSetting = (LinearLayout) contentView.findViewById(R.id.ll_setting);
        llShowAd = (LinearLayout) contentView.findViewById(R.id.ll_ad);
        llFeedback = (LinearLayout) contentView.findViewById(R.id.ll_feedback);
        llWrongQues = (LinearLayout) contentView.findViewById(R.id.ll_wrong_ques);//----错题本---
        llQuestionlist = (LinearLayout) contentView.findViewById(R.id.ll_questionlist);//----最近浏览-----
        llAlbum = (LinearLayout) contentView.findViewById(R.id.ll_album);

        llFeedback.setOnClickListener(this);
        llShowAd.setOnClickListener(this);
        toggleViewNight = (ToggleView) contentView.findViewById(R.id.toggle_view_night);
        // The toggles are made non-clickable and non-focusable here; their state is flipped by the
        // row handlers in onClick instead.
        toggleViewNight.setClickable(false);
        toggleViewNight.setFocusable(false);
        toggleViewShowAd = (ToggleView) contentView.findViewById(R.id.toggle_view_ad);
        toggleViewShowAd.setClickable(false);
        toggleViewShowAd.setFocusable(false);
        toggleViewCareful = (ToggleView) contentView.findViewById(R.id.toggle_view_careful);
        toggleViewCareful.setClickable(false);
        toggleViewCareful.setFocusable(false);

        llTask.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llGrowUp.setOnClickListener(this);
        llSign.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llCoin.setOnClickListener(this);//---购买券---
        llNightMode.setOnClickListener(this);
        llCareful.setOnClickListener(this);
        // The night and careful toggles are also registered directly and share the row's case in
        // onClick; the ad toggle is handled only through its row.
        toggleViewNight.setOnClickListener(this);
        toggleViewCareful.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llInvite.setOnClickListener(this);
        llMyTopRank.setOnClickListener(this);
        llCard.setOnClickListener(this);
        llMdeal.setOnClickListener(this);
        llWrongQues.setOnClickListener(this);
        llQuestionlist.setOnClickListener(this);
        llAlbum.setOnClickListener(this);
        llAnswer.setOnClickListener(this);
        //---关注--粉丝---
        llFollow.setOnClickListener(this);
        llFans.setOnClickListener(this);
        //contentView - END
        toggleViewCareful.setCurrentToggleState(SharedPreUtils.getBoolean("toggleViewCareful", false));
        toggleViewNight.setCurrentToggleState(SharedPreUtils.getBoolean("toggleViewNight", false));
        toggleViewShowAd.setCurrentToggleState(SharedPreUtils.getBoolean("showAd", false));
    }

    @Override
    public void onClick(View v) {
        // Visitors are routed to a smaller handler that lets only the theme switch and the
        // settings screen through.
        if(GlobalConstants.ISVISITOR){
            clickVisitor(v);
            return;
        }
        // Nothing happens until user info has been bound from the cache or the server.
        if (mCurrentUserInfo == null) return;
        Intent intent;
        // A single map is filled per tap with one "mePage " value and sent as the analytics event,
        // with the fixed value 123.
        HashMap<String, String> map = new HashMap<String, String>();
        switch (v.getId()) {
            case R.id.civ_me_portrait:
                //友盟事件
                map.put("mePage ", "gerenziliao");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);

                intent = new Intent(mActivity, PersonalDataActivity.class);
                intent.putExtra("user_id", mCurrentUserInfo.getUser_id());
                mActivity.startActivity(intent);
                break;
            case R.id.ll_task:
                //友盟事件
                map.put("mePage ", "renwu");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                NewTaskActivity.startActivity(mActivity);

                break;
            case R.id.ll_collect:
                //友盟事件
                map.put("mePage ", "shoucang");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, CollectionActivity.class, false);

                break;
            case R.id.ll_album:
                //友盟事件
                map.put("mePage ", "album");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                intent = new Intent(mActivity, AlbumActivity.class);
                intent.putExtra("from_me", true);
                mActivity.startActivity(intent);

                break;

            case R.id.ll_vip:
                //友盟事件
                map.put("mePage ", "kaitonghuiyuan");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, BuyVIPActivity.class, false);
                break;

            case R.id.ll_coin:
                //友盟事件
                map.put("mePage ", "goumaixuwshi");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, BuyCoinActivity.class, false);
                break;

            case R.id.ll_night:
            case R.id.toggle_view_night:

                // Flips the switch, saves the new state, and asks the host to re-theme; the cast
                // requires the host to be MainActivity.
                boolean nigthMde = toggleViewNight.getCurrentToggleState();
                toggleViewNight.setCurrentToggleState(!nigthMde);
                toggleViewNight.invalidate();
                SharedPreUtils.putBoolean("toggleViewNight", !nigthMde);
                ((MainActivity) mActivity).changeThemeWithColorful();

                break;

            case R.id.ll_setting:

                //友盟事件
                map.put("mePage ", "shezhi");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, SettingActivity.class, false);

                break;

            case R.id.ll_sign:

                //友盟事件
                map.put("mePage ", "qiandao");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                // Check-in needs the score as an extra, so the tap is ignored until a score is
                // known.
                if (mCurrentUserInfo.getScore() == null) return;
                intent = new Intent(mActivity, CheckinActivity.class);
                intent.putExtra("score", mCurrentUserInfo.getScore());
                mActivity.startActivity(intent);

                break;
            case R.id.ll_growup:

                //友盟事件
                map.put("mePage ", "chengzhang");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                intent = new Intent(mActivity, MyGrowUpActivity.class);
                intent.putExtra("user_id", mCurrentUserInfo.getUser_id());
                mActivity.startActivity(intent);

                break;

            case R.id.ll_invite://邀请好友
                //友盟事件
                map.put("mePage ", "yaoqing");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, InviteFriendActivity.class, false);

                break;

            case R.id.ll_my_top_rank://排行榜
                //友盟事件
                map.put("mePage ", "paiming");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, TopRankActivity.class, false);

                break;

            case R.id.ll_my_medal://勋章
                //友盟事件
                map.put("mePage ", "xunzhang");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                MedalActivity.startActivity(mActivity);

                break;

            case R.id.ll_my_card://道具卡
                //友盟事件
                map.put("mePage ", "daoju");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                ActivityManager.StartActivity(mActivity, CardActivity.class, false);

                break;

            case R.id.ll_careful:
            case R.id.toggle_view_careful:

                // Turning this on shows a confirmation toast and sends "ansconfirm" "1" to the
                // profile; turning it off sends "0".
                boolean spWaiting = toggleViewCareful.getCurrentToggleState();
                toggleViewCareful.setCurrentToggleState(!spWaiting);
                toggleViewCareful.invalidate();
                SharedPreUtils.putBoolean("toggleViewCareful", !spWaiting);
                if (!spWaiting) {
                    UIUtils.showToast(mActivity.getString(R.string.str_117_sure));
                    AllRequestUtils.profileedit("ansconfirm", "1", null, null);
                } else {
                    AllRequestUtils.profileedit("ansconfirm", "0", null, null);
                }

                break;

            case R.id.ll_ad:
                // Turning ads on needs the dialog to be confirmed first, and the confirm callback
                // re-reads the current state before flipping it; turning them off flips right
                // away.
                if (!toggleViewShowAd.getCurrentToggleState()) {
                    DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1697), mActivity.getString(R.string.str_1698) + "<font color=\"#ff9d17\">"+mActivity.getString(R.string.str_1699)+"</font>" + mActivity.getString(R.string.str_1700), "", mActivity.getString(R.string.str_1701), mActivity.getString(R.string.str_1702), new ComfirmOperation() {
                        @Override
                        public void doSomething() {
                            boolean spNoAd = toggleViewShowAd.getCurrentToggleState();
                            toggleViewShowAd.setCurrentToggleState(!spNoAd);
                            toggleViewShowAd.invalidate();
                            SharedPreUtils.putBoolean("showAd", !spNoAd);
                            // The value sent is the reverse of the new switch state: "1" when the
                            // switch ends off, and "0" when it ends on.
                            if (spNoAd) {
                                AllRequestUtils.profileedit("ad", "1", null, null);
                            } else {
                                AllRequestUtils.profileedit("ad", "0", null, null);
                            }
                        }
                    }, null);
                } else {
                    boolean spNoAd = toggleViewShowAd.getCurrentToggleState();
                    toggleViewShowAd.setCurrentToggleState(!spNoAd);
                    toggleViewShowAd.invalidate();
                    SharedPreUtils.putBoolean("showAd", !spNoAd);
                    if (spNoAd) {
                        AllRequestUtils.profileedit("ad", "1", null, null);
                    } else {
                        AllRequestUtils.profileedit("ad", "0", null, null);
                    }
                }
                break;

            case R.id.ll_feedback:
                //友盟事件
                map.put("mePage ", "fankui");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                // Feedback reuses WrongQuestionActivity, told apart by the isSettingFeedBack flag.
                intent = new Intent(mActivity, WrongQuestionActivity.class);
                intent.putExtra("flag", Flags.isSettingFeedBack);
                mActivity.startActivity(intent);

                break;

            case R.id.ll_answer://答题
                //友盟事件
                map.put("mePage ", "datishu");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                Bundle bundle = new Bundle();
                // The whole user info object is passed as a Serializable extra, so the accuracy
                // screen can use it without another request.
                bundle.putSerializable("mCurrentUserInfo", mCurrentUserInfo);
                intent = new Intent(mActivity, AccuracyActivity.class);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);

                break;

            case R.id.ll_wrong_ques:
                //友盟事件
                map.put("mePage ", "cuoti");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                // When isVip() returns 0, a dialog offers BuyVIPActivity; otherwise
                // MyWrongQuestionActivity opens with type "1", the wrong-question list.
                if (UserInfoUtils.isVip() == 0) {
                    DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1670), mActivity.getString(R.string.wo_wrong_ques_req), "", mActivity.getString(R.string.str_1672), mActivity.getString(R.string.str_1673), new ComfirmOperation() {
                        @Override
                        public void doSomething() {
                            mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));
                        }
                    }, null);
                } else {
                    Map<String, String> extras = new HashMap<String, String>();
                    extras.put("type", "1");
                    ActivityManager.StartActivity(mActivity, MyWrongQuestionActivity.class, false, extras);
                }

                break;

            case R.id.ll_questionlist:
                //友盟事件
                map.put("mePage ", "zuijinliulan");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                // Same VIP check as the wrong-question row, but it opens MyWrongQuestionActivity
                // with type "0", the recently viewed list.
                if (UserInfoUtils.isVip() == 0) {
                    DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1670), mActivity.getString(R.string.wo_questionlist_req), "", mActivity.getString(R.string.str_1672), mActivity.getString(R.string.str_1673), new ComfirmOperation() {
                        @Override
                        public void doSomething() {
                            mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));
                        }
                    }, null);
                } else {
                    Map<String, String> extras = new HashMap<String, String>();
                    extras.put("type", "0");
                    ActivityManager.StartActivity(mActivity, MyWrongQuestionActivity.class, false, extras);
                }

                break;

            case R.id.ll_follow://我的关注列表
                //友盟事件
                map.put("mePage ", "guanzhu");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                intent = new Intent(mActivity, ContactsNoSortActivity.class);
                intent.putExtra("from_me", true);
                mActivity.startActivity(intent);

                break;

            case R.id.ll_fans://粉丝列表
                //友盟事件
                map.put("mePage ", "fensi");
                MobclickAgent.onEventValue(mActivity, "33iq_me_page_info", map, 123);
                intent = new Intent(mActivity, FansActivity.class);
                intent.putExtra("from_me", true);
                mActivity.startActivity(intent);
                break;

        }
        L.v("---map---");
    }

    /**
     * Only the night-mode switch and the settings row work as usual for visitors; any other tap
     * opens RegisterPhoneActivity with the "addAccount" extra.
     */
    private void clickVisitor(View v) {
        switch (v.getId()){
            case R.id.ll_night:
            case R.id.toggle_view_night:
                boolean nigthMde = toggleViewNight.getCurrentToggleState();
                toggleViewNight.setCurrentToggleState(!nigthMde);
                toggleViewNight.invalidate();
                SharedPreUtils.putBoolean("toggleViewNight", !nigthMde);
                ((MainActivity) mActivity).changeThemeWithColorful();
                break;
            case R.id.ll_setting:
                ActivityManager.StartActivity(mActivity, SettingActivity.class, false);
                break;
            default:
                Intent intent = new Intent(mActivity, RegisterPhoneActivity.class);
                intent.putExtra("addAccount",true);
                mActivity.startActivity(intent);
                break;
        }
    }

    public void up() {

    }
}
