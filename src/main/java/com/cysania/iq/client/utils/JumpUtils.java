/*
 * Turns an in-app link URL into a native screen. jumpActivity tests the URL against a fixed
 * sequence of prefix checks, exact comparisons and regular expressions; the first test that
 * matches builds an Intent with the ids cut from the URL and starts that screen from the given
 * activity. Order matters because some patterns overlap, such as the three match URLs and the
 * topic-comment form, which is tested only after them. The exam-status link is settled by a
 * network request whose callbacks pick the screen later, and any URL nothing matches opens in
 * WebViewActivity.
 */
package com.cysania.iq.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.activities.AlbumActivity;
import com.cysania.iq.client.activities.AlbumListActivity;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.InviteFriendActivity;
import com.cysania.iq.client.activities.MatchActivity;
import com.cysania.iq.client.activities.OTFAnsQuesActivity;
import com.cysania.iq.client.activities.OTFResultActivity;
import com.cysania.iq.client.activities.OTFStartActivity;
import com.cysania.iq.client.activities.OTFTestFinishActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.PersonalDataActivity;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.RefuseQuesActivity;
import com.cysania.iq.client.activities.TopRankActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JumpUtils {
    /**
     * Precondition: linkUrl must not be null, since the first check calls startsWith on it. Every
     * path returns true, including the web-view fallback, so the result never says whether a
     * native screen was found.
     */
    public static boolean jumpActivity(final Activity activity, String linkUrl) {
        // Only this host and path as a prefix opens the profile editor; anything after the prefix,
        // such as a query, is ignored, and the logged-in user's id is passed along.
        if (linkUrl.startsWith("http://" + GlobalConstants.HOST + "/myprofile/profileupdate.html")
                || linkUrl.startsWith("https://" + GlobalConstants.HOST + "/myprofile/profileupdate.html")) {
            Intent intent = new Intent(activity, PersonalDataActivity.class);
            intent.putExtra("user_id", GlobalConstants.mLoginUserInfo.getUser_id());
            activity.startActivity(intent);
            return true;
        }

        //设置组内部分跳转
        if (Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/group\\/[0-9]+(\\/){0,1}(.){0,}").matcher(linkUrl).matches()) {
            // "group/" is 6 characters; the id is the digits after it, so ".../group/42/" and
            // ".../group/42?from=msg" both yield "42".
            String GId = linkUrl.substring(linkUrl.indexOf("group/") + 6).replaceAll("[^0-9].*$", "");
            Intent intent = new Intent(activity, com.cysania.iq.client.activities.TopicsInGroupActivity.class);
            intent.putExtra("gj_g_id", GId);
            activity.startActivity(intent);
            return true;
        }

        //设置话题详情
        if (Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/group\\/topic\\/[0-9]+(\\/){0,1}").matcher(linkUrl).matches()) {
            String topic_id = "";
            if (linkUrl.endsWith("/")) {
                // "group/topic" is 11 characters and the +1 skips the slash after it; with a
                // trailing slash the end is cut there, so ".../group/topic/7/" gives "7".
                topic_id = linkUrl.substring(linkUrl.indexOf("group/topic") + 11 + 1, linkUrl.lastIndexOf("/"));
            } else {
                topic_id = linkUrl.substring(linkUrl.indexOf("group/topic") + 11 + 1);
            }
            Intent topicintent = new Intent(activity, com.cysania.iq.client.activities.TopicContentActivity.class);
            topicintent.putExtra("gt_id", topic_id);
            activity.startActivity(topicintent);
            return true;
        }
        if (Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/question\\/[0-9]+(\\.html){0,1}(.){0,}").matcher(linkUrl).matches()) {
            String q_id = "";
            // The id runs from after the last slash to the last dot if that dot comes after the
            // slash, else to the end: ".../question/123.html" and ".../question/123" both give
            // "123".
            q_id = linkUrl.substring(linkUrl.lastIndexOf("/") + 1, linkUrl.lastIndexOf(".") > linkUrl.lastIndexOf("/") ? linkUrl.lastIndexOf(".") : linkUrl.length());
            Intent rightIntent = new Intent(activity, AnswerQuestionActivity.class);
            // A URL containing "edit" anywhere opens the refuse-question screen with status
            // "success" instead of the answer screen.
            if (linkUrl.contains("edit")) {
                activity.startActivity(new Intent(activity, RefuseQuesActivity.class).putExtra("qId", q_id).putExtra("status", "success"));
            } else {
                rightIntent.putExtra("from_search_q_id", q_id);
                activity.startActivity(rightIntent);
            }
            return true;
        }
        boolean isShowProfile = Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/showprofile\\/id-[0-9]+(\\.html){0,1}(.){0,}").matcher(linkUrl).matches();
        L.v("++++++personal22+++++" + linkUrl);
        L.v("++++++personal22+++++" + isShowProfile);
        if (isShowProfile) {
            String user_id = "";
            // "showprofile/id-" is 15 characters. The id is the digits from there, so
            // ".../showprofile/id-88.html", ".../id-88.html/" and ".../id-88" all give "88".
            user_id = linkUrl.substring(linkUrl.indexOf("showprofile/id-") + 15).replaceAll("[^0-9].*$", "");
            L.v("++++user_id+++" + user_id);
            Intent rightIntent = new Intent(activity, OtherUserInfoActivity.class);
            rightIntent.putExtra("to_user_id", user_id);
            activity.startActivity(rightIntent);
            return true;
        }

        // The pattern has no trailing wildcard, so a query string or trailing slash stops these
        // payment links from matching.
        if (Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/(index|member)\\/(payforfreeanswer|payingmember)").matcher(linkUrl).matches()) {
            Intent vipIntent = new Intent(activity, BuyVIPActivity.class);
            activity.startActivity(vipIntent);
            return true;
        }

        boolean isInvite = Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/index\\/payforscore").matcher(linkUrl).matches();
        L.v("++++++personal+++++" + isShowProfile);
        if (isInvite) {
            Intent CoinIntent = new Intent(activity, BuyCoinActivity.class);
            activity.startActivity(CoinIntent);
            return true;
        }


        boolean isCard = Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/myprofile\\/mycode.html").matcher(linkUrl).matches();
        L.v("++++++personal+++++" + isShowProfile);
        if (isCard) {
            Intent intent = new Intent(activity, InviteFriendActivity.class);
            activity.startActivity(intent);
            return true;
        }
        // The host is inserted into the regex as is; group 1 is the scheme, so
        // ".../puzzle/level3/stage12.html" gives level "3" in group 2 and index "12" in group 3.
        Matcher cludeMatcher = Pattern.compile("(https://|http://)" + GlobalConstants.HOST + "/puzzle/level(\\d+)/stage(\\d+).html").matcher(linkUrl);
        if (cludeMatcher.matches()) {
            String level = cludeMatcher.group(2);
            String index = cludeMatcher.group(3);
            L.v("+++level+++" + level + "+++index++" + index);
            PuzzleQuesActivity.start(activity, level, index);
            // The level and stage are also written to shared GlobalConstants fields, after the
            // puzzle screen has been started.
            GlobalConstants.CludeIndex = index;
            GlobalConstants.ClueLevel = level;
            return true;
        }
        // Only these two exact strings match. The question id extra here is a random double in the
        // range [100, 200), not a string.
        if (TextUtils.equals(linkUrl, "http://" + GlobalConstants.HOST + "/answer/?frommsg3") || TextUtils.equals(linkUrl, "https://" + GlobalConstants.HOST + "/answer/?frommsg3")) {
            Intent rightIntent = new Intent(activity, AnswerQuestionActivity.class);
            rightIntent.putExtra("from_search_q_id", Math.random() * 100 + 100);
            activity.startActivity(rightIntent);
            return true;
        }
        // Computed here but tested only after the match and rank checks. It needs "layer=" and
        // exactly one digit right after the id or its slash.
        boolean isTopicComment = Pattern.compile("(https://|http://){0,1}(www.){0,1}puzzlehub\\.example\\/group\\/topic\\/[0-9]+(\\/){0,1}layer=[0-9]").matcher(linkUrl).matches();

        // Matches the match root with any number of trailing slashes; the next two patterns cover
        // deeper match pages that open the same screen.
        boolean isMatch = Pattern.compile("((https://)|(http://)){0,1}(www.){0,1}puzzlehub\\.example\\/match(\\/){0,}").matcher(linkUrl).matches();

        if (isMatch) {
            Intent intent = new Intent(activity, MatchActivity.class);
            activity.startActivity(intent);
            return true;
        }
        isMatch = Pattern.compile("((https://)|(http://)){0,1}(www.){0,1}puzzlehub\\.example\\/match\\/level1.html(.){0,}").matcher(linkUrl).matches();
        if (isMatch) {
            Intent intent = new Intent(activity, MatchActivity.class);
            activity.startActivity(intent);
            return true;
        }
        isMatch = Pattern.compile("((https://)|(http://)){0,1}(www.){0,1}puzzlehub\\.example\\/match\\/level[1-9]\\/stage(.){0,}").matcher(linkUrl).matches();
        if (isMatch) {
            Intent intent = new Intent(activity, MatchActivity.class);
            activity.startActivity(intent);
            return true;
        }
        Matcher rankmatcher;
        // Groups 1 to 5 are taken by the scheme alternatives, "www" and the dot, so
        // ".../member/top/level.html" captures "level" after "member/top/".
        rankmatcher = Pattern.compile("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}puzzlehub.example/member/top/(\\S+)\\.html.*").matcher(linkUrl);
        if(rankmatcher.matches()){
            // group 6 is the ranking type after "member/top/"
            String  type = rankmatcher.group(6);
            L.v("-----type------"+type);
            switch (type){
                case "level":
                    if(linkUrl.contains("show")){
                    }
                    break;
            }
            // Whatever the type, the same rank screen opens, with no extras.
            Intent intent = new Intent(activity,TopRankActivity.class);
            activity.startActivity(intent);
            return true;
        }
        if (isTopicComment) {
            // The link ends in "layer=<digit>", so the id is the digits after "group/topic/".
            String topic_id = linkUrl.substring(linkUrl.indexOf("group/topic") + 11 + 1).replaceAll("[^0-9].*$", "");
            String layer = "1";
            if (linkUrl.contains("layer=")) {
                // "layer=" is 6 characters and the pattern allows one digit after it, so
                // ".../group/topic/7/layer=3" gives gt_id "7" and layer "3".
                layer = linkUrl.substring(linkUrl.indexOf("layer=") + 6);
                L.v("layer---" + layer);
            }
            Intent topicIntent = new Intent(activity, CommentActivity.class);
            topicIntent.putExtra("gt_id", topic_id);
            topicIntent.putExtra("layer", layer);
            topicIntent.putExtra("isGroupMember", true);
            topicIntent.putExtra("isNeedLoadTopicInfo", true);
            activity.startActivity(topicIntent);
            return true;
        }
        L.v("+++album+++"+linkUrl);
        // Group 2 is the owner's user id and group 3 the album id, so ".../album/15/4" opens album
        // "4" of user "15".
        Matcher albumMatcher = Pattern.compile("(https://|http://)" + GlobalConstants.HOST + "/album/(\\d+)/(\\d+).*").matcher(linkUrl);
        if (albumMatcher.matches()) {
            String userId = albumMatcher.group(2);
            String index = albumMatcher.group(3);
            L.v("+++album+++" + userId + "+++index++" + index);
            Intent intent = new Intent(activity, AlbumListActivity.class);
            intent.putExtra("from_me", false);
            intent.putExtra("album_id", index);
            intent.putExtra("user_id", userId);
            activity.startActivity(intent);
            return true;
        }
        Matcher albumMatcher2 = Pattern.compile("(https://|http://)" + GlobalConstants.HOST + "/member/album/(\\d+).*").matcher(linkUrl);
        if (albumMatcher2.matches()) {
            String userId = albumMatcher2.group(2);
            L.v("+++album+++" + userId);
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("from_me", false);
            intent.putExtra("userId", userId);
            // Started for a result with request code 1, so its result comes back to the calling
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 1);
            return true;
        }

        // The screen depends on the user's exam status on the server, so this branch returns true
        // at once and the callback starts the screen when the reply arrives.
        if (TextUtils.equals("http://" + GlobalConstants.HOST + "/vip/myexam", linkUrl) || TextUtils.equals("https://" + GlobalConstants.HOST + "/vip/myexam", linkUrl)) {
            AllRequestUtils.getOTFInfo(new OnSuccess() {
                @Override
                public void result(JSONObject json, String msg) {
                    // A status not listed here starts nothing; "guest" only shows a toast asking
                    // the user to log in.
                    switch (json.getString("status")) {
                        case "notjoined": //未参加
                            activity.startActivity(new Intent(activity, OTFStartActivity.class).putExtra("result", ""));
                            break;
                        case "prestart": //未开始
                            activity.startActivity(new Intent(activity, OTFStartActivity.class).putExtra("result", ""));
                            break;
                        case "process": //答题中
                            activity.startActivity(new Intent(activity, OTFAnsQuesActivity.class));
                            break;
                        case "finish": //答题结束
                            activity.startActivity(new Intent(activity, OTFTestFinishActivity.class));
                            break;
                        case "pointed": //已指定
                            activity.startActivity(new Intent(activity, OTFTestFinishActivity.class));
                            break;
                        case "question":
                            activity.startActivity(new Intent(activity, OTFStartActivity.class).putExtra("result", ""));
                            break;
                        case "guest":
                            UIUtils.showToast("请登录后再试");
                            break;
                        case "fail":
                            // A "fail" status needs a second request for the result details before
                            // a screen can be chosen.
                            AllRequestUtils.getOTFResult(new OnSuccess() {
                                @Override
                                public void result(JSONObject json, String msg) {
                                    String status = json.getString("status");
                                    String score = json.getString("v_score");
                                    String time = json.getString("reexamTime");
                                    switch (status) {
                                        case "notjoined":
                                            activity.startActivity(new Intent(activity, OTFStartActivity.class).putExtra("result", ""));
                                            break;
                                        case "waiting":
                                            activity.startActivity(new Intent(activity, OTFTestFinishActivity.class));
                                            break;
                                        case "finished":
                                            activity.startActivity(new Intent(activity, OTFTestFinishActivity.class));
                                            break;
                                        case "fail":
                                            // With an empty score the finish screen opens, flagged
                                            // noPay and given the re-exam time; with a score, the
                                            // result screen opens.
                                            if (TextUtils.isEmpty(score)) {
                                                activity.startActivity(new Intent(activity, OTFTestFinishActivity.class).putExtra("noPay", true).putExtra("mReExamTime", time));
                                            } else {
                                                activity.startActivity(new Intent(activity, OTFResultActivity.class));
                                            }
                                            break;
                                        case "pass":
                                            activity.startActivity(new Intent(activity, OTFResultActivity.class));
                                            break;
                                    }
                                }
                            }, new OnFailure() {
                                @Override
                                public void error(int code, String msg) {

                                }
                            });


                            break;
                        case "pass":
                            activity.startActivity(new Intent(activity, OTFResultActivity.class));
                            break;
                    }
                }
            }, new OnFailure() {
                @Override
                public void error(int code, String msg) {
                    // A failed outer request shows a toast saying the network request failed and
                    // to try again later.
                    UIUtils.showToast("网络请求失败，请稍候重试");
                }
            });


            return true;
        }

        // Fallback: any link not recognised above is shown in the in-app web view, with the URL
        // passed as "url".
        Intent webIntent = new Intent(activity, WebViewActivity.class);
        webIntent.putExtra("url", linkUrl);
        activity.startActivity(webIntent);
        return true;
    }
}
