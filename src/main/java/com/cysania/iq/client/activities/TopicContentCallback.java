/*
 * Applies network responses to TopicContentActivity, with actionType choosing which fields and
 * views a response fills. Case 1 parses the topic, sets ownership and moderator flags, shows any
 * cached group info and then requests the group page with a new callback of type 2. Case 2
 * refreshes that cache and fills the author, permission, icon and like views from topicContent, so
 * it relies on case 1 having stored the topic first. Other cases toggle the like state, fill the
 * comment list or report follow and other operation results. The two-argument result turns a
 * "score##reason" string into a reward request.
 */
package com.cysania.iq.client.activities;

import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.CommentsRoot;
import com.cysania.iq.client.domain.TopicContentBean;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;

import app.adapter.CommentAdapter;
import net.ellazo.ApiClient;
import callback.JsonResultListener;
import app.util3.CommonUtil;
import app.config.AppConstants;
import vip.FreeDateChecker;
import util.StringUtils2;
import image.ImageUrlHelper;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import toast.ToastUtil;
import app.util4.AppUtils;

import java.util.ArrayList;

/**
 * The one-string result updates the screen according to actionType; the two-argument result only
 * sends a reward request.
 */
public final class TopicContentCallback implements JsonResultListener, OnSuccess {

    public final TopicContentActivity activity;
    /**
     * Cases 0, 1, 2, 3, 5 and 6 each have their own branch; any other value falls to the default,
     * which shows a toast when the status is "success".
     */
    public final int actionType;

    public TopicContentCallback(TopicContentActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void result(String resultString) {
        switch (actionType) {
            // Like response. If parsing fails, a toast is shown and no like state is changed.
            case 0: {
                JSONObject object = null;
                try {
                    object = JSON.parseObject(resultString);
                } catch (Exception e) {
                    ToastUtil.showToast("出错啦，请稍候重试");
                    return;
                }
                String like_num = object.getString("num");
                // "num" is the new like count; "0" shows the default label, and any other value is
                // formatted and followed by the quantity suffix.
                if ("0".equals(like_num)) {
                    activity.likeButton.setText(activity.getString(R.string.text_like_quantity_default));
                } else {
                    activity.likeButton.setText(StringUtils2.formatNumber(like_num).append(activity.getString(R.string.text_like_quantity)).toString());
                }
                String praise = null;
                try {
                    praise = activity.topicContent.getPraise();
                } catch (Exception e) {
                    activity.topicContent.setPraise("0");
                    e.printStackTrace();
                }
                String result = "0";// 0 表示取消点赞，1表示添加点赞
                // Flips the previous state: "1" becomes "0", and anything else, including null,
                // becomes "1". For example, a praise of null gives result "1".
                if ("1".equals(praise)) {
                    result = "0";
                    activity.topicContent.setPraise("0");
                } else {
                    result = "1";
                    activity.topicContent.setPraise("1");
                }
                int defaultCode = TopicContentActivity.DEFAULT_VALUE;
                activity.updateLikeButton(1, result);
                // An open image preview gets the new count in delId and a message whose what is 0
                // or 1, parsed from result.
                if (activity.imagePreviewDialog != null && activity.imagePreviewDialog.isShowing()) {
                    TopicImagePreviewDialog ipd = activity.imagePreviewDialog;
                    ipd.delId = like_num;
                    Message message = new Message();
                    message.what = Integer.parseInt(result);
                    ipd.handler.sendMessage(message);
                }
                // Stores the same flipped state again together with the count, so case 2 can later
                // redraw the like button from topicContent.
                activity.topicContent.setPraise(result);// 更新赞状态
                activity.topicContent.setGt_like_num(like_num);

            }
            break;
            case 1: {
                // Groups are applied and rewards rendered first. Then the whole response is parsed
                // again into a TopicContentBean that replaces activity.topicContent. Any exception
                // returns silently; views already updated stay, and topicBean keeps its old value.
                TopicContentBean bi = null;
                try {
                    JSONObject jO = JSON.parseObject(resultString);
                    String topicReward = jO.getString("topicReward");
                    JSONObject groupsJO = jO.getJSONObject("groups");
                    String json2 = groupsJO.toJSONString();
                    // The groups object is handed on as a JSON string; a missing "groups" key
                    // raises an exception, which the catch below turns into a silent return.
                    activity.loadGroupInfo(json2);
                    // The literal "false" means no rewards and hides the text; any other value is
                    // read again as an array of reward objects.
                    if (TextUtils.equals(topicReward, "false")) {
                        activity.rewardText.setVisibility(View.GONE);
                    } else {
                        // 标记有过奖励
                        activity.hasReward = true;
                        JSONArray rewards = jO.getJSONArray("topicReward");
                        StringBuffer sb = new StringBuffer();
                        ArrayList<String> temp = new ArrayList<>();
                        for (int i = 0; i < rewards.size(); i++) {
                            String username = rewards.getJSONObject(i).getString("username");
                            String gtr_score = rewards.getJSONObject(i).getString("gtr_score");
                            String gtr_reasion = rewards.getJSONObject(i).getString("gtr_reasion");
                            String gtr_userid = rewards.getJSONObject(i).getString("gtr_userid");
                            // rewardedByMe becomes true when any reward's giver id matches the
                            // logged-in user, and is never reset here.
                            if (AppConstants.loginUserInfo != null &&
                                    TextUtils.equals(AppConstants.loginUserInfo.getUser_id(), gtr_userid)) {
                                activity.rewardedByMe = true;
                            }
                            // Each link's href carries the giver's user id, or the fixed word
                            // "score" for the score link; these hrefs become the targets of the
                            // LinkSpans built below.
                            String item = "<a href=\"[gtr_userid]\"><font color=\"#5BAFC9\">[username]</font> </a>" +
                                    "奖励了作者<font color=\"#FF9D17\"> <a href=\"score\"><b>[gtr_score]</b> </a></font>" +
                                    "学识<p> 奖励留言：[gtr_reasion]";
                            // Every value is HTML-encoded before it is put into the template, so
                            // characters such as < or & in a name or message show as text instead
                            // of changing the markup.
                            String temp01 = TextUtils.replace(item, new String[]{"[gtr_userid]", "[username]",
                                            "[gtr_score]", "[gtr_reasion]"},
                                    new String[]{TextUtils.htmlEncode(gtr_userid), TextUtils.htmlEncode(username),
                                            TextUtils.htmlEncode(gtr_score), TextUtils.htmlEncode(gtr_reasion)}).toString();
                            temp.add(temp01);
                            // Entries are joined by "<p>" with none after the last; two rewards A
                            // and B give "A<p>B".
                            if (i == rewards.size() - 1) {
                                sb.append(temp01);
                            } else {
                                sb.append(temp01);
                                sb.append("<p>");
                            }
                        }
                        activity.rewardText.setText(Html.fromHtml(sb.toString()));
                        activity.rewardText.setMovementMethod(LinkMovementMethod.getInstance());
                        CharSequence cs = activity.rewardText.getText();
                        // The URLSpans are read from the shown text first. The copy's spans are
                        // then cleared, and a LinkSpan of type 4 carrying each URL is set over the
                        // same range, so clicks go to LinkSpan instead of a browser.
                        if (cs instanceof Spannable) {
                            int end = cs.length();
                            Spannable sp = (Spannable) activity.rewardText.getText();
                            URLSpan[] urlspans = sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style = new SpannableStringBuilder(cs);
                            style.clearSpans();// should clear old spans
                            for (URLSpan urlspan : urlspans) {
                                LinkSpan listener = new LinkSpan(activity
                                        , urlspan.getURL(), 4);
                                int start = sp.getSpanStart(urlspan);
                                int end_link = sp.getSpanEnd(urlspan);
                                style.setSpan(listener, start, end_link, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            activity.rewardText.setText(style);
                        }
                    }
                    bi = JSON.parseObject(resultString, TopicContentBean.class);
                    activity.topicContent = bi;
                } catch (Exception e) {
                    return;
                }
                // Runs only when the whole parse succeeded; isModerator is true only when
                // getHasGroupAdminRight returns exactly "1".
                activity.groupID = bi.getGroupId();
                activity.shareDescription = bi.getShareDesc();
                if (TextUtils.equals(activity.topicContent.getHasGroupAdminRight(), "1")) {
                    activity.isModerator = true;
                } else {
                    activity.isModerator = false;
                }
                String gt_status = activity.topicContent.getGt_status();
                // A gt_status of "1" or "2" marks the topic closed. Otherwise the author is
                // compared with the logged-in user. A user who is not logged in is treated as
                // viewing another user's topic.
                if (TextUtils.equals("1", gt_status) || TextUtils.equals("2", gt_status)) {
                    activity.closedFlag = true;
                } else {
                    if (AppConstants.loginUserInfo != null
                            && TextUtils.equals(activity.topicContent.getUsername(), AppConstants.loginUserInfo.getUsername())) {
                        activity.ownTopic = true;
                    } else {
                        activity.otherTopic = true;
                    }
                }
                // The cache key holds the group id; for group "42" it is
                // "groupId_42_groupInfo_TopicContentActivity". Cached group info is shown at once,
                // before the network reply arrives.
                activity.cacheKey = "groupId_" + activity.groupID + "_groupInfo_TopicContentActivity";
                String cacheString = HttpUtils2.getStringPref(activity.cacheKey, null);
                if (cacheString != null && cacheString.length() > 0) {
                    activity.loadGroupInfo(cacheString);
                }
                String id = activity.groupID;
                String groupListUrl = AppConstants.groupListUrl;
                // Requests page 1 of the group; the reply goes to a new callback of type 2 that
                // shares the same activity.
                String url = "https://www.quizsite.example/group/group/?p=1" + "&gtype=group&id=" + id;
                NetworkHelper.getAsync(
                        activity, url, new TopicContentCallback(activity, 2));
            }
            break;
            case 2: {
                // Case 2 reads the key that case 1 set in activity.cacheKey.
                String cached = HttpUtils2.getStringPref(
                        activity.cacheKey, null);
                String md5Cached = null;
                // With an empty cache the reply is stored and shown. Otherwise it is stored and
                // shown only when its MD5 differs from the cached text, so an unchanged reply does
                // not redraw group info that case 1 already loaded from the cache.
                if (cached == null || cached.length() <= 0) {
                    HttpUtils2.putStringPref(activity.cacheKey, resultString);
                    activity.loadGroupInfo(resultString);
                } else {
                    md5Cached = CommonUtil.md5(cached);
                    String new_md5 = CommonUtil.md5(resultString);
                    if (!new_md5.equals(md5Cached)) {
                        HttpUtils2.putStringPref(activity.cacheKey, resultString);
                        activity.loadGroupInfo(resultString);
                    }
                }
                // A value other than "-2", "0" or "1" leaves the join button and reply layout as
                // they were.
                String userGroupRight = activity.topicContent.getUserGroupRight();
                if ("-2".equals(userGroupRight)) {
                    // -2 不能发表评论
                    activity.joinBtn.setEnabled(false);
                    activity.joinBtn.setVisibility(View.VISIBLE);
                    activity.replyLayout.setVisibility(View.GONE);
                    activity.joinBtn.setText("您已被禁言，不可发表评论");
                    activity.joinBtn.setTextColor(ColorUtils.getColor(activity, R
                            .color.grey_bg1));
                    activity.commentsDisabled = true;
                } else if ("0".equals(userGroupRight)) {
                    // 0 可以发表评论
                    activity.joinBtn.setEnabled(true);
                    activity.joinBtn.setVisibility(View.VISIBLE);
                    activity.replyLayout.setVisibility(View.GONE);
                } else if ("1".equals(userGroupRight)) {
                    // 1 点评权限
                    activity.joinBtn.setVisibility(View.GONE);
                    activity.replyLayout.setVisibility(View.VISIBLE);
                }

                // This check runs after the permission branches, so a closed group overrides them,
                // disabling the button even for a user whose right is "1".
                if ("2".equals(activity.topicContent.getGj_status())) {
                    // 被关闭 2
                    activity.joinBtn.setVisibility(View.VISIBLE);
                    activity.replyLayout.setVisibility(View.GONE);
                    activity.joinBtn.setEnabled(false);
                    activity.joinBtn.setText(activity.getString(R.string.text_topic_has_ended));
                }

                activity.timeText.setText(AppUtils.formatEpochDateTime(activity.topicContent.getGt_create_time()));
                String youOrNot = activity.topicContent.getUsername();
                activity.authorText.setText(youOrNot);
                // A null, empty or non-numeric value counts as 0. A value of 21 or more gives
                // purple, 7 to 20 gives red, and lower values give blue; for example, 10 gives red.
                int lv;
                try {
                    lv = Integer.parseInt(activity.topicContent.getUa_sign_in_days());
                } catch (NumberFormatException e) {
                    lv = 0;
                }
                if (lv >= 21) {
                    activity.authorText.setTextColor(ColorUtils.getColor(
                            BaseApplication.instance, R.color.text_root_purple_color));
                } else if (lv >= 7) {
                    activity.authorText.setTextColor(ColorUtils.getColor(
                            BaseApplication.instance, R.color.text_root_red_color));
                } else {
                    activity.authorText.setTextColor(ColorUtils.getColor(
                            BaseApplication.instance, R.color.active_button_blue));
                }

                activity.applyTitle(activity.topicContent, null, null);

                // 根据免费阅读状态显示对应图标
                int free_icon = FreeDateChecker.getFreeStatus(activity.topicContent.getSee_answer_free_date());
                if (free_icon == 0) {
                    activity.extraIcon.setVisibility(View.GONE);
                } else if (free_icon == 1) {
                    activity.extraIcon.setVisibility(View.VISIBLE);
                    activity.extraIcon.setImageResource(R.drawable.iq_vip_read_icon);
                } else if (free_icon == 2) {
                    activity.extraIcon.setVisibility(View.VISIBLE);
                    activity.extraIcon.setImageResource(R.drawable.iq_free_read);
                }

                // 判断是否显示VIP图标
                if (TextUtils.equals("vip", activity.topicContent.getType())) {
                    activity.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.vipIcon.setVisibility(View.GONE);
                }

                // The avatar loads only while its tag is empty; storing the image id in the tag
                // makes later runs skip the reload.
                if (TextUtils.isEmpty((String) activity.userAvatar.getTag())) {
                    activity.bitmapUtils1.display(activity.userAvatar, ImageUrlHelper.getImageUrl(activity.topicContent.getImage_id()));
                    activity.userAvatar.setTag(activity.topicContent.getImage_id());
                }

                String like_num = activity.topicContent.getGt_like_num();
                String praise = activity.topicContent.getPraise();
                // The like label is built the same way as in case 0, but from the stored topic,
                // and updateLikeButton is called with 0 here instead of the 1 used in case 0.
                if ("0".equals(like_num)) {
                    activity.likeButton.setText(activity.getString(R.string.text_like_quantity_default));
                } else {
                    activity.likeButton.setText(StringUtils2.formatNumber(like_num).append(activity.getString(R.string.text_like_quantity)).toString());
                }
                // 更新赞状态
                activity.updateLikeButton(0, praise);
            }
            break;
            // Comment list response; a parse failure returns without changing any view.
            case 3: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) JSON.parse(resultString);
                } catch (Exception e) {
                    return;
                }
                Object responseObj = jsonObject.get("comments");
                String numMax = jsonObject.getString("nummax");
                // A null or zero nummax shows a count of 0 and disables the new-comment button,
                // greyed by the "toggleViewNight" preference; otherwise the count is shown and the
                // button enabled.
                if (numMax == null || Integer.parseInt(numMax) == 0) {
                    activity.countText.setText(activity.getString(R.string.text_comment_count1) + "0" + activity.getString(R.string.text_comment_count2));
                    activity.newCommentButton.setText(activity.getString(R.string.text_no_comment));
                    activity.newCommentButton.setEnabled(false);
                    boolean isNight = HttpUtils2.getBooleanPref("toggleViewNight", false);
                    if (isNight) {
                        activity.newCommentButton.setTextColor(activity.getResources().getColor(R.color.light_gray));
                    } else {
                        activity.newCommentButton.setTextColor(activity.getResources().getColor(R.color.grey_bg1));
                    }

                    activity.titleLayout.setVisibility(View.GONE);
                } else {
                    activity.countText.setText(activity.getString(R.string.text_comment_count1) + numMax + activity.getString(R.string.text_comment_count2));
                    activity.newCommentButton.setText(StringUtils2.formatNumber(numMax).append(activity.getString(R.string.text_comment_count2)).toString());
                    activity.newCommentButton.setEnabled(true);
                    activity.titleLayout.setVisibility(View.VISIBLE);
                }

                // A Boolean in "comments" means there is no list: the count text and title
                // visibility set above are overridden. Otherwise the whole reply is parsed into
                // CommentsRoot, and a new adapter replaces the old one.
                if (responseObj instanceof Boolean) {
                    activity.commentsLoaded = false;
                    activity.countText.setText(activity.getString(R.string.text_comment_count));
                    activity.titleLayout.setVisibility(View.GONE);
                } else {
                    activity.commentsLoaded = true;
                    CommentsRoot comments = JSON.parseObject(resultString, CommentsRoot.class);
                    activity.comments = comments.getComments();
                    activity.commentAdapter = new CommentAdapter(activity.comments, activity, activity.listView);
                    activity.listView.setAdapter(activity.commentAdapter);
                    int visiableCount = activity.commentAdapter.getCount();
                }
                int defaultCode = TopicContentActivity.DEFAULT_VALUE;
            }
            break;

            // Follow response: a status other than "success" shows a login prompt for "guest" and
            // a failure toast for anything else, then stops.
            case 5: {
                JSONObject jsonObject = JSON.parseObject(resultString);
                String status = jsonObject.getString("status");
                String info = jsonObject.getString("info");
                if (!"success".equals(status)) {
                    if ("guest".equals(status)) {
                        ToastUtil.showToast(activity.getString(R.string.text_please_login_first));
                        return;
                    }
                    ToastUtil.showToast(activity.getString(R.string.text_operation_failed));
                    return;
                }
                // info "creator" means the user's own topic. "1" and "2" are passed on, and
                // anything else becomes "0". isFollowed is only ever set true here, and gj_status
                // is set to that value after any follow update.
                if ("creator".equals(info)) {
                    ToastUtil.showToast(activity.getString(R.string.text_cannot_follow_yourself));
                } else {
                    if ("1".equals(info)) {
                        activity.isFollowed = true;
                        activity.updateJoinButton("1");
                    } else if ("2".equals(info)) {
                        activity.updateJoinButton("2");
                    } else {
                        activity.updateJoinButton("0");
                    }
                    activity.groupInfo.setGj_status("1".equals(info) || "2".equals(info) ? info : "0");
                }
            }
            break;
            // Only a "success" status gives feedback; any other status is ignored without a
            // message.
            case 6: {
                JSONObject jsonObject = JSON.parseObject(resultString);
                String status = jsonObject.getString("status");
                if ("success".equals(status)) {
                    ToastUtil.showToast(activity.getString(R.string.text_operation_success));
                }
            }
            break;
            default: {
                JSONObject jsonObject = JSON.parseObject(resultString);
                String status = jsonObject.getString("status");
                if ("success".equals(status)) {
                    ToastUtil.showToast(activity.getString(R.string.text_operation_success));
                }
            }
        }
    }

    /**
     * responseInfo is expected as "score##reason". For example, "5##good" sends score 5, reason
     * "good" and the topic id, with MultiResultCallback of type 12 handling the reply. Empty input
     * or input without "##" sends nothing, and any parts after the second are ignored.
     */
    @Override
    public void result(JSONObject json, String responseInfo) {
        if (!TextUtils.isEmpty(responseInfo)) {
            String[] infos = responseInfo.split("##");
            if (infos.length > 1) {
                String url = "/group/grouptopicreward?p=1";
                String scoreInfo = infos[0];
                String p1, v1, p2, v2, p3, v3;
                p1 = "reason";
                v1 = infos[1];
                p2 = "score";
                v2 = scoreInfo;
                p3 = "id";
                v3 = activity.topicId;
                ApiClient.requestThreePairs(
                        url, p1, v1, p2, v2, p3, v3, new MultiResultCallback(12, this), null);
            }
        }
    }
}
