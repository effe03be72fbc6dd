/*
 * Drives a match-result screen with one handler class that plays several roles, chosen by mode. As
 * a network callback, it hides the progress view and parses the response text. On "success" it
 * fills in the experience gain, the star badges and a percentile share line. A load error or an
 * unparsable reply shows a two-button dialog whose listeners are new handlers in other modes. As a
 * refresh or reload listener, every mode calls loadMatchResult.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import config.AppConfig;
import app.dialog.DialogHelper;
import listener.NetworkListener;
import listener.OnDismissListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.LoginUserInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class MatchResultHandler implements OnDismissListener, OnSuccess, OnFailure, NetworkListener {

    /**
     * Mode only distinguishes the handlers handed to dialogs. onRefresh and onReload behave the
     * same for every value.
     */
    public final int mode;

    public final MatchResultActivity activity;
    public MatchResultHandler(MatchResultActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // The default label shares case 0, so any mode reloads the result.
        switch (mode){
            default:
            case 0:
                activity.loadMatchResult();
                break;
        }
    }

    @Override
    public void onReload() {
        switch (mode){
            default:
            case 3:
                activity.loadMatchResult();
                break;
        }
    }


    // 加载失败
    @Override
    public void error(int errorCode, String errorMsg) {
        MatchResultActivity activity = this.activity;
        activity.progressView.setVisibility(View.GONE);
        // The dialog gets handlers in modes 5 and 0, and both reload when triggered.
        DialogHelper.showTwoButtonDialog(activity, new MatchResultHandler(activity, 5), new MatchResultHandler(activity, 0));
    }

    // 加载完成
    @Override
    public void result(com.alibaba.fastjson.JSONObject response, String responseText){
        MatchResultActivity activity = this.activity;
        activity.progressView.setVisibility(View.GONE);
        JSONObject json = null;
        try {
            // The response text is what gets parsed. If parsing throws, a dialog
            // offers a reload and nothing else on screen changes.
            json = JSON.parseObject(responseText);
        } catch (Exception e) {
            DialogHelper.showTwoButtonDialog(activity, new MatchResultHandler(activity, 3), new MatchResultHandler(activity, 4));
            return;
        }
        // A status other than "success" leaves the screen with only the progress view hidden.
        String status = json.getString("status");
        if (TextUtils.equals(status, "success")){
            activity.resultTitle.setText(json.toJSONString());
            String star = json.getString("star");
            String expChange = json.getString("expchange");
            // emptyText and errorText are reused to hold "allNum" and "userMatchRank" for the
            // percentile computed below.
            activity.emptyText = json.getString("allNum");
            activity.errorText = json.getString("userMatchRank");
            activity.resultTitle.setText("+"+expChange);
            //--- 添加"经验" start ----
            LoginUserInfo activeUser = AppConfig.loginUserInfo;
            // Both the user's exp and expchange must be integer strings, or Integer.valueOf
            // throws. With no logged-in user the base is 0. For example, exp "120" and expchange
            // "15" display 135.
            int currentExp = Integer.valueOf(activeUser == null ? "0": activeUser.getExp());
            currentExp += Integer.valueOf(expChange);
            activity.resultHint.setText(currentExp + "");
            // Only an expchange of exactly "0" hides the gain and total views. A value such as
            // "00" still shows them.
            if(TextUtils.equals(expChange, "0")) {
                activity.resultTitle.setVisibility(View.GONE);
                activity.resultSubtitle.setVisibility(View.GONE);
                activity.resultHint.setVisibility(View.GONE);
            }
            //--- 添加"经验" end ----

            if (TextUtils.isEmpty(star)) {
                star = "1";
            }
            // A star of "1" sets both badges and "2" sets only the right one. Any other value sets
            // neither.
            switch (star) {
                case "2":// 2颗星
                    activity.badgeRight.setImageResource(R.drawable.match_star);
                    break;
                case "1":// 1颗星
                    activity.badgeLeft.setImageResource(R.drawable.match_star);
                    activity.badgeRight.setImageResource(R.drawable.match_star);
                    break;
            }
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.retryButton.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);
            String percent = "99";
            // percent stays 99 unless allNum is present and not "0". For example, rank 10 of 200
            // gives v = 1 - 10/200 = 0.95, so percent is "95". userMatchRank must parse as a
            // float.
            if (activity.emptyText != null && !TextUtils.equals("0", activity.emptyText)) {
                float v = (1 - Float.valueOf(activity.errorText) / Float.valueOf(activity.emptyText));
                NumberFormat df = new DecimalFormat(".00");
                df.format(v * 100);
                percent = "" + Math.round((v * 100));
            }
			// The percent is wrapped in an HTML font tag, which Html.fromHtml turns into styled
			// text.
			String shareText = activity.getString(R.string.result_one) + "<font color="+"\"#ff9d17\""+"> "+percent 
					+ "% </font>"+activity.getString(R.string.result_two);
            Spanned sp = Html.fromHtml(shareText);
            // 提示文字
            activity.shareText.setText(sp);
        }

     }
}
