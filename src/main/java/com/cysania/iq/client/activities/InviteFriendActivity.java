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
    public final String APPEND_URL = com.umeng.analytics.pro.a0_2.n(
            new StringBuilder("https://www.quizapp.example/app/download?rruID="), AppConstants.stateFlag, "&source=ard");

    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;

    /**
     * 今日访问数量
     */
    public TextView tv_visit_count_today;
    /**
     * 今日访问获得的数量
     */
    public TextView tv_visit_reward_all;
    /**
     * 累计访问数量
     */
    public TextView tv_visit_count_all;
    /**
     * 累计访问获得的数量
     */
    public TextView tv_reg_reward_all;
    /**
     * 访问获得数量
     */
    public TextView tv_visit_reward;
    /**
     * 注册获得数量
     */
    public TextView tv_reg_reward;

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * 缓存数据的MD5
     */
    public String inviteMap = null;

    /**
     * Binds the six stat views. showInviteStats writes into them, so this must run before any
     * stats are shown.
     */
    @Override
    public final void initViews() {
        setContentView(R.layout.activity_invite_friend);
        AppUtils.setupTitleBar(this, getString(R.string.record));
        tv_visit_count_today = ((TextView) findViewById(R.id.tv_visit_count_today));
        tv_visit_reward_all = ((TextView) findViewById(R.id.tv_visit_reward_all));
        tv_visit_count_all = ((TextView) findViewById(R.id.tv_visit_count_all));
        tv_reg_reward_all = ((TextView) findViewById(R.id.tv_reg_reward_all));
        tv_visit_reward = ((TextView) findViewById(R.id.tv_visit_reward));
        tv_reg_reward = ((TextView) findViewById(R.id.tv_reg_reward));
        // 邀请好友
        Button button_invite_friend = ((Button)findViewById(R.id.button_invite_friend));
        // Night mode swaps the invite button to a transparent normal/pressed background; day mode
        // keeps the layout's own.
        if (HttpUtils2.isNightMode()) {
            // 夜间模式
            Drawable backgroundDrawable = AtSomebodyTarget.getDrawable(R.drawable.dialog_button_transparent_normal, R.drawable.dialog_button_transparent_pressed);
            button_invite_friend.setBackground(backgroundDrawable);
        }
        button_invite_friend.setOnClickListener(new ClickHandler(9, this));
    }

    @Override
    public final void initData() {
        this.title = getString(R.string.app_name2);
        this.content = getString(R.string.invite_description);
    }

    @Override
    public final void loadData() {
        // The cache is keyed by the MD5 of AppConstants.inviteUrl. An empty string means nothing
        // is cached, so cached rendering is skipped.
        String string = HttpUtils2.getStringPref(CommonUtil.md5(AppConstants.inviteUrl), "");
        if (!"".equals(string)) {
            // Cached stats are shown at once, before the request below returns. inviteMap records
            // the MD5 of the cached body.
            this.inviteMap = CommonUtil.md5(string);
            this.showInviteStats(string);
        }
        ApiClient.getRequest("/app/invite?unuseful=1", new ConfirmationDialog(3, this), new StatsCallback(2));
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Forwards every result to the share SDK so its share callbacks fire.
        UMShareAPI.get(this).onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    /**
     * Renders an invite-stats response. Views change only when status is "success"; otherwise they
     * keep their earlier values.
     */
    public final void showInviteStats(String respData) {
        JSONObject statusObject = JSON.parseObject(respData);
        String status = statusObject.getString("status");
        String inviteVisitNumAll = statusObject.getString("inviteVisitNumAll");
        String inviteVisitNumToday = statusObject.getString("inviteVisitNumToday");
        String inviteVisitReward = statusObject.getString("inviteVisitReward");
        String inviteRegReward = statusObject.getString("inviteRegReward");
        if ("success".equals(status)) {
            tv_visit_count_today.setText(inviteVisitNumToday);
            // Both fields must parse as integers, or Integer.valueOf throws. Example: a reward of
            // 5 and 3 visits today shows "15".
            tv_visit_reward_all.setText("" + Integer.valueOf(inviteVisitReward) * Integer.valueOf(inviteVisitNumToday));
            tv_visit_count_all.setText(inviteVisitNumAll);
            tv_reg_reward_all.setText("" + Integer.valueOf(inviteVisitReward) * Integer.valueOf(inviteVisitNumAll));
            String visitRewardStr = androidx.fragment.app.a.o("获得<font color=\"#ff9d17\"> ", inviteVisitReward, " </font>")
                    .append(getString(R.string.invite_friend_reward2)).append(inviteVisitReward).append(getString(R.string.reward)).toString();
            String regRewardStr = androidx.fragment.app.a.o("获得<font color=\"#ff9d17\"> ", inviteRegReward, " </font>")
                    .append(getString(R.string.invite_friend_reward2)).append(inviteRegReward).append(getString(R.string.reward)).toString();
            // Html.fromHtml is needed so the font tag colours the reward amount.
            tv_visit_reward.setText(Html.fromHtml(visitRewardStr));
            tv_reg_reward.setText(Html.fromHtml(regRewardStr));
        }
    }
}
