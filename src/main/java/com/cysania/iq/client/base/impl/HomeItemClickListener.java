/*
 * Routes clicks on the home screen. Kinds 0 to 7 are the fixed panels. Each first calls
 * HomePageView.redirectIfLoggedOut, which sends a guest to registration, and otherwise opens its
 * own screen, some after logging an analytics event. Any other kind is a banner click: the view's
 * tag is read as a link and sorted into a quiz question, a question, a group topic, a match, or a
 * plain web page, each opened in its own activity. Network availability is checked only for
 * banners.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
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
import app.config.AppConstants;
import app.util.AppHelper;
import app.util3.NetworkUtil;
import toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeItemClickListener implements View.OnClickListener {

    /**
     * Values 0 to 7 pick a panel target as wired in HomePageView.createView; any other value means
     * a banner.
     */
    public final int kind;
    public final HomePageView owner;


    public HomeItemClickListener(final HomePageView owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean logoutVisitor;
        switch (kind) {
            case 0:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    OTFStartActivity.start(owner.context);
                }
                break;
            case 1:
                logoutVisitor = owner.redirectIfLoggedOut();

                if (!logoutVisitor) {

                    // Besides passing the guest check, this path needs the logged-in user record;
                    // if that is null, the click does nothing.
                    if (AppConstants.loginUserInfo != null) {
                        BaseActivity activity = owner.context;
                        activity.startActivity(new Intent(activity, PuzzleActivity.class));
                    }
                }
                break;
            case 2:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    Context context = owner.context;
                    context.startActivity(new Intent(context, MatchRateActivity.class));
                }
                break;
            case 3:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    BaseActivity activity = owner.context;
                    AppHelper.launch(activity, MyTestActivity.class, false);
                }
                break;
            case 4:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    HashMap<String, String> map = new HashMap();
                    map.put("type", "viptop");
                    // The analytics event with its "type" parameter is logged only after the guest
                    // check passes, right before the launch.
                    MobclickAgent.onEvent(owner.context, "33iq_viptop", map);
                    BaseActivity activity = owner.context;
                    AppHelper.launch(activity, VipTopActivity.class, false);
                }
                break;
            case 5:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    HashMap<String, String> map2 = new HashMap();
                    map2.put("type", "album");
                    MobclickAgent.onEvent(owner.context, "33iq_album", map2);
                    Intent intent = new Intent(owner.context, AlbumDiscoverActivity.class);
                    owner.context.startActivity(intent);
                }
                break;
            case 6:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    BaseActivity activity = owner.context;
                    AppHelper.launch(activity, FollowShowActivity.class, false);
                }
                break;
            case 7:
                logoutVisitor = owner.redirectIfLoggedOut();
                if (!logoutVisitor) {
                    BaseActivity activity = owner.context;
                    AppHelper.launch(activity, ZhuanTiActivity.class, false);
                }
                break;
            default:
                HomePageView homePager = owner;
                BaseActivity activity = homePager.context;
                // Without a network connection a toast is shown, and nothing is logged or
                // launched.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(activity.getString(R.string.str_1112));
                    return;
                }

                // The tag must be a String. It is lowercased before any matching, so every id
                // passed on is lowercase too; the web view gets the tag as it is.
                String url = ((String) (view.getTag())).toLowerCase();
                Map<String, String> map = new HashMap<>();
                map.put("url", url);
                MobclickAgent.onEvent(activity, "33iq_banner", map);
                Pattern matchPattern = Pattern.compile("((https://)|(http://)){0,1}(www\\.){0,1}33iq\\.com\\/match\\/match\\?id=[0-9]+.*");
                Matcher matcher = matchPattern.matcher(url);
                boolean isMatchURL = matcher.matches();
                String host;
                // Order matters. The quiz-question prefix is tested before the looser "question"
                // substring, and both before topic and match. So a match link that contains
                // "question" opens the question screen.
                if (url.startsWith("http://www.33iq.com/quiz/question/") || url
                        .startsWith("https://www.33iq.com/quiz/question/")) {
                    host = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length());
                    System.out.println(host);
                    AnswerQuizActivity.launch(activity, " ", host, " ", "true");
                } else if (url.contains("question")) {
                    String id = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length());
                    Intent intent = new Intent((Context) activity, AnswerQuestionActivity.class);
                    intent.putExtra("from_search_q_id", id);
                    intent.putExtra("tk", "tk");
                    activity.startActivity(intent);
                } else if (url.contains("group/topic")) {
                    String id = url;
                    // 跳过 "group/topic/"
                    if (url.endsWith("/")) {
                        // With a trailing slash the id ends at the final slash. So
                        // "…/group/topic/45/" gives "45", but "…/group/topic/45/a/" gives "45/a".
                        id = id.substring(id.indexOf("group/topic") + 12, id.lastIndexOf("/"));
                    } else {
                        id = id.substring(id.indexOf("group/topic") + 12);
                    }
                    Intent intent = new Intent((Context) activity, TopicContentActivity.class);
                    intent.putExtra("gt_id", id);
                    activity.startActivity(intent);
                } else if (isMatchURL) {
                    // The greedy prefix makes this capture the digits after the last "id=". For
                    // example, "…match?id=77&x=1" gives "77". The earlier match test guarantees
                    // such digits exist, so the group is always found.
                    matchPattern = Pattern.compile(".*id=([0-9]+).*");
                    matcher = matchPattern.matcher(url);
                    matcher.matches();
                    matcher.group(1);
                    String id = matcher.group(1);
                    Intent intent = new Intent((Context) activity, AnswerTopicActivity.class);
                    intent.putExtra("m_id", id);
                    activity.startActivity(intent);
                } else {
                    // Anything else goes to the web view with the original tag, keeping its case.
                    Intent intent = new Intent((Context) activity, WebViewActivity.class);
                    intent.putExtra("url", (String) view.getTag());
                    activity.startActivity(intent);
                }
        }


    }
}
