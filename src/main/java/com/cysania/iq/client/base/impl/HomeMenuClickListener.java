/*
 * Routes taps on home page entries to screens: HomePageView2 creates one listener per entry with a
 * fixed index, and onClick switches on it. Indexes 0 to 7 first call the owner's requireLogin,
 * which sends guests to registration, and start their screen only when it returns false; two of
 * them log an analytics event first. Any other index treats the clicked view's tag as a URL. After
 * a network check and a banner analytics event, the URL's shape picks a native screen and an id
 * cut from the URL, and anything else opens the web view.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AlbumDiscoverActivity;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.FollowShowActivity;
import com.cysania.iq.client.activities.MatchRateActivity;
import com.cysania.iq.client.activities.MyTestActivity;
import com.cysania.iq.client.activities.OTFStartActivity;
import com.cysania.iq.client.activities.PuzzleActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.VipTopActivity;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.activities.ZhuanTiActivity;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseActivity;
import app.util3.NetworkUtil;
import app.config.AppConstants;
import app.util.AppHelper;
import toast.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and used to pick the switch branch; HomePageView2.createView
     * assigns 0 to 7 to its eight menu entries.
     */
    public final int index;
    public final HomePageView2 owner;

    public HomeMenuClickListener(HomePageView2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        HomePageView2 ownerRef = this.owner;
        switch (this.index) {
            case 0:
                if (!ownerRef.requireLogin()) {
                    OTFStartActivity.start(ownerRef.context);
                    return;
                }
                return;
            case 1:
                // Besides the guest check, this entry also needs AppConstants.loginUserInfo to be
                // set; when it is null the tap opens nothing and shows nothing.
                if (!ownerRef.requireLogin() && AppConstants.loginUserInfo != null) {
                    ownerRef.context.startActivity(new Intent(ownerRef.context, PuzzleActivity.class));
                    return;
                }
                return;
            case 2:
                if (!ownerRef.requireLogin()) {
                    ownerRef.context.startActivity(new Intent(ownerRef.context, MatchRateActivity.class));
                    return;
                }
                return;
            case 3:
                if (!ownerRef.requireLogin()) {
                    AppHelper.launch(ownerRef.context, MyTestActivity.class, false);
                    return;
                }
                return;
            case 4:
                if (!ownerRef.requireLogin()) {
                    // The event is sent only for logged-in users, before the screen starts.
                    MobclickAgent.onEvent(ownerRef.context, "33iq_viptop", androidx.fragment.app.a.p("type", "viptop"));
                    AppHelper.launch(ownerRef.context, VipTopActivity.class, false);
                    return;
                }
                return;
            case 5:
                if (!ownerRef.requireLogin()) {
                    MobclickAgent.onEvent(ownerRef.context, "33iq_album", androidx.fragment.app.a.p("type", "album"));
                    Intent intent = new Intent(ownerRef.context, AlbumDiscoverActivity.class);
                    ownerRef.context.startActivity(intent);
                    return;
                }
                return;
            case 6:
                if (!ownerRef.requireLogin()) {
                    AppHelper.launch(ownerRef.context, FollowShowActivity.class, false);
                    return;
                }
                return;
            case 7:
                if (!ownerRef.requireLogin()) {
                    AppHelper.launch(ownerRef.context, ZhuanTiActivity.class, false);
                    return;
                }
                return;
            // Any index outside 0 to 7 lands here, and this path makes no login check.
            default:
                BaseActivity ctx = ownerRef.context;
                // When offline the tap only shows a toast, so nothing is logged or opened.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(ctx.getString(R.string.str_1112));
                } else {
                	// The URL is lowercased, so every match below is case-insensitive. Extracted
                	// ids are lowercase too; the WebView gets the tag as it is.
                	String clickedUrl = ((String) v.getTag()).toLowerCase();
                    HashMap<String, String> clickMap = new HashMap<>();
                    // The analytics event records the lowercased URL, not the raw tag.
                    clickMap.put("url", clickedUrl);
                    MobclickAgent.onEvent(ctx, "33iq_banner", clickMap);
                    // This test must come before the broader "question" check below, since every
                    // such URL also contains "question" and would otherwise reach the question
                    // screen.
                    if (clickedUrl.startsWith("http://www.33iq.com/quiz/question/") || clickedUrl.startsWith("https://www.33iq.com/quiz/question/")) {
                        // For example, ".../quiz/question/123.html" gives "123"; without a dot in
                        // the last path segment the id runs to the end.
                        String qid = clickedUrl.substring(clickedUrl.lastIndexOf("/") + 1, clickedUrl.lastIndexOf(".") > clickedUrl.lastIndexOf("/") ? clickedUrl.lastIndexOf(".") : clickedUrl.length());
                        System.out.println(qid);
                        AnswerQuizActivity.launch(ctx, " ", qid, " ", "true");
                    } else if (clickedUrl.contains("question")) {
                    	String qid = clickedUrl.substring(clickedUrl.lastIndexOf("/") + 1, clickedUrl.lastIndexOf(".") > clickedUrl.lastIndexOf("/") ? clickedUrl.lastIndexOf(".") : clickedUrl.length());
                        Intent intent = new Intent(ctx, AnswerQuestionActivity.class);
                        intent.putExtra("from_search_q_id", qid);
                        intent.putExtra("tk", "tk");
                        ctx.startActivity(intent);
                    } else if (clickedUrl.contains("zhuanti/")) {
                        // Takes the last path segment and drops any query, so
                        // ".../zhuanti/789?from=app" gives "789". A URL ending in "/" gives an
                        // empty id.
                        String mid = clickedUrl.substring(clickedUrl.lastIndexOf("/") + 1);
                        if (mid.contains("?")) {
                            mid = mid.substring(0, mid.indexOf("?"));
                        }
                        Intent intent;
                        intent = new Intent(ctx, AnswerTopicActivity.class);
                        intent.putExtra("m_id", mid);
                        ctx.startActivity(intent);
                    } else if (clickedUrl.contains("group/topic")) {
                        // skips "group/topic/" to reach the topic id
                        String gid = clickedUrl.endsWith("/") ? clickedUrl.substring(clickedUrl.indexOf("group/topic") + 12, clickedUrl.lastIndexOf("/")) : clickedUrl.substring(clickedUrl.indexOf("group/topic") + 12);
                        Intent intent = new Intent(ctx, TopicContentActivity.class);
                        intent.putExtra("gt_id", gid);
                        ctx.startActivity(intent);
                    } else if (Pattern.compile("((https://)|(http://)){0,1}(www\\.){0,1}33iq\\.com\\/match\\/match\\?id=[0-9]+.*").matcher(clickedUrl).matches()) {
                    	Pattern pattern = Pattern.compile(".*id=([0-9]+).*");
                        Matcher mcs = pattern.matcher(clickedUrl);
                        mcs.matches();
                        mcs.group(1);
                        // For example, "33iq.com/match/match?id=42&x=1" gives "42". It is sent
                        // with the same AnswerTopicActivity and m_id extra that zhuanti links use.
                        String mid = mcs.group(1);
                        Intent intent;
                        intent = new Intent(ctx, AnswerTopicActivity.class);
                        intent.putExtra("m_id", mid);
                        ctx.startActivity(intent);
                    } else {
                        // Anything unmatched opens in the in-app WebView, using the URL as
                        // given.
                        Intent i = new Intent(ctx, WebViewActivity.class);
                        i.putExtra("url", (String) v.getTag());
                        ctx.startActivity(i);
                    }
                }
        }
    }
}
