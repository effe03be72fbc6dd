/*
 * Shows the user's invite statistics and the rewards for invited visits and registrations, with a
 * button to invite friends. initView binds the six stat views and the invite button, and
 * readIntent loads the title and description strings from resources. initData first renders any
 * cached JSON body and then requests fresh figures from the server. showInviteStats parses a JSON
 * body and fills the views only when its status is "success". Activity results are also forwarded
 * to the Umeng share API.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.umeng.socialize.UMShareAPI;

import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ClickHandler;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;

/**
 * 邀请好友Activity
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * 下载地址
     */
    public final String downloadUrl = new StringBuilder("https://www.quizapp.example/app/download?rruID=").append(AppConstants.stateFlag).append("&source=ard").toString();

    /**
     * 标题
     */
    public String titleText;
    /**
     * 内容
     */
    public String descriptionText;

    /**
     * 今日访问数量
     */
    public TextView visitCountTodayView;
    /**
     * 今日访问获得的数量
     */
    public TextView visitRewardTotalView;
    /**
     * 累计访问数量
     */
    public TextView visitCountAllView;
    /**
     * 累计访问获得的数量
     */
    public TextView regRewardTotalView;
    /**
     * 访问获得数量
     */
    public TextView visitRewardView;
    /**
     * 注册获得数量
     */
    public TextView regRewardView;

    public static final int DEFAULT_VALUE = 0;
    /**
     * 缓存数据的MD5
     */
    public String cachedResponse = null;

    @Override
    public final void initView() {
        // Binds the six stat views that showInviteStats writes to, so this must run before any
        // stats are shown.
        setContentView(R.layout.activity_invite_friend);
        AppUtils.setupTitleBar(this, getString(R.string.record));
        visitCountTodayView = ((TextView) findViewById(R.id.tv_visit_count_today));
        visitRewardTotalView = ((TextView) findViewById(R.id.tv_visit_reward_all));
        visitCountAllView = ((TextView) findViewById(R.id.tv_visit_count_all));
        regRewardTotalView = ((TextView) findViewById(R.id.tv_reg_reward_all));
        visitRewardView = ((TextView) findViewById(R.id.tv_visit_reward));
        regRewardView = ((TextView) findViewById(R.id.tv_reg_reward));
        // 邀请好友
        Button button_invite_friend = ((Button)findViewById(R.id.button_invite_friend));
        // In night mode the default background is replaced by a drawable built from a normal and a
        // pressed resource, so the button keeps a visible pressed state.
        if (HttpUtils2.isNightMode()) {
            // 夜间模式
            Drawable backgroundDrawable = AtSomebodyTarget.createBackground(R.drawable.dialog_button_transparent_normal, R.drawable.dialog_button_transparent_pressed);
            button_invite_friend.setBackground(backgroundDrawable);
        }
        // Clicks go to ViewActionClickListener type 9, which is given this activity.
        button_invite_friend.setOnClickListener(new app.ui.ViewActionClickListener(9, this));
    }

    @Override
    public final void readIntent() {
        // Both strings come from resources; no intent extras are read here.
        this.titleText = getString(R.string.app_name2);
        this.descriptionText = getString(R.string.invite_description);
    }

    @Override
    public final void initData() {
        // The cache key is the MD5 of AppConstants.inviteUrl, and the empty-string default means
        // nothing is cached, which skips the early render.
        String cached = HttpUtils2.getStringPref(CommonUtil.md5(AppConstants.inviteUrl), "");
        if (!"".equals(cached)) {
            // Cached stats are shown at once, before the request below returns. cachedResponse records
            // the MD5 of the cached body.
            this.cachedResponse = CommonUtil.md5(cached);
            this.showInviteStats(cached);
        }
        // Runs even when cached data was shown, so the views can be filled twice: once from the
        // cache, then from the response.
        ApiClient.getRequest("/app/invite?unuseful=1", new AccountActivity(3, this), new StatsCallback(2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to the Umeng share API after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expects a JSON object with a status and four counts given as numeric strings; any other
     * status leaves the views unchanged. Malformed JSON makes parseObject throw, and
     * Integer.valueOf throws NumberFormatException when a count is missing or not a whole number.
     */
    public final void showInviteStats(String respData) {
        JSONObject statusObject = JSON.parseObject(respData);
        String status = statusObject.getString("status");
        String inviteVisitNumAll = statusObject.getString("inviteVisitNumAll");
        String inviteVisitNumToday = statusObject.getString("inviteVisitNumToday");
        String inviteVisitReward = statusObject.getString("inviteVisitReward");
        String inviteRegReward = statusObject.getString("inviteRegReward");
        if ("success".equals(status)) {
            visitCountTodayView.setText(inviteVisitNumToday);
            // Today's total is the reward per visit times today's visits, e.g. "5" and "3" give
            // "15".
            visitRewardTotalView.setText("" + Integer.valueOf(inviteVisitReward) * Integer.valueOf(inviteVisitNumToday));
            visitCountAllView.setText(inviteVisitNumAll);
            // Uses the same reward-per-visit factor with the all-time visit count, e.g. "5" and
            // "20" give "100".
            regRewardTotalView.setText("" + Integer.valueOf(inviteVisitReward) * Integer.valueOf(inviteVisitNumAll));
            // The reward figure sits in a colored font tag so Html.fromHtml renders it
            // highlighted; the same figure is appended again after the invite_friend_reward2 text.
            String visitRewardStr = new StringBuilder("获得<font color=\"#ff9d17\"> ").append(inviteVisitReward).append(" </font>")
                    .append(getString(R.string.invite_friend_reward2)).append(inviteVisitReward).append(getString(R.string.reward)).toString();
            String regRewardStr = new StringBuilder("获得<font color=\"#ff9d17\"> ").append(inviteRegReward).append(" </font>")
                    .append(getString(R.string.invite_friend_reward2)).append(inviteRegReward).append(getString(R.string.reward)).toString();
            visitRewardView.setText(Html.fromHtml(visitRewardStr));
            regRewardView.setText(Html.fromHtml(regRewardStr));
        }
    }
}
