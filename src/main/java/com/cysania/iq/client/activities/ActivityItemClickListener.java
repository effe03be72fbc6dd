/*
 * Routes taps on list rows across many screens through one shared item-click listener, choosing
 * behaviour by an integer code fixed at construction. Each branch casts the stored activity to the
 * screen type it expects, reads that screen's public fields at the tapped position, and then opens
 * another screen, shows a dialog, sends a request, or writes results into shared static fields.
 * Some branches also change the screen's own state, such as its lists, flags, visibility or stored
 * search history, before or after starting work. The code given to the constructor must match the
 * activity passed with it, since a mismatched pair fails with a ClassCastException on the first
 * tap.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseView;
import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.ui.ResponseHandler;
import app.util.AppHelper;
import app.util3.NetworkUtil;
import app.utils.SdkUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.domain.AlbumList;
import com.cysania.iq.client.domain.Albums;
import com.cysania.iq.client.domain.At;
import com.cysania.iq.client.domain.AtSomebodyBean;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.FollowShow;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.domain.GroupInfo;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.MyPraise;
import com.cysania.iq.client.domain.OtfMember;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.domain.Replys;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import toast.ToastUtil;
import vip.FreeDateChecker;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;

/**
 * One instance is attached to one list; it holds no per-tap state of its own, so anything that
 * must survive between taps is kept on the activity or in static fields.
 */
public final class ActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: values 0 through 28 each have their own case, and any
     * other value, negatives included, falls into the default branch for the topics-in-group
     * screen.
     */
    public final int itemType;
    /**
     * The screen that owns the list; each branch casts it to its own concrete activity class and
     * reads or changes that class's public fields directly.
     */
    public final Activity activity;

    /**
     * Both values are stored unchanged and never reassigned, so the branch a listener takes is
     * fixed for its lifetime.
     */
    public ActivityItemClickListener(Activity activity, int itemType) {
        this.itemType = itemType;
        this.activity = activity;
    }

    /**
     * Position is used as an index into the screen's backing list (or array); it is shifted only
     * in the default branch and reversed only in case 26, so for the other branches the list order
     * must match the adapter order.
     */
    @Override
    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        // A shared empty string used as the fallback text where a value may be missing, such as
        // the user id when nobody is logged in or a picture URL that is empty.
        String emptyText = "";
        switch (this.itemType) {
            // Account switch: the tapped stored account is used only when the network is up, the
            // list holds that position, a user is logged in, and the tapped name differs from the
            // current username.
            case 0: {
                AccountManagerActivity activity = (AccountManagerActivity) this.activity;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(activity.getString(R.string.str_910));
                    break;
                }
                // A null list or a position at or past its end leaves the tap with no effect
                // instead of throwing.
                if (activity.accountList == null || position >= activity.accountList.size()) {
                    break;
                }
                if (AppConstants.loginUserInfo == null || TextUtils.equals(((AccountInfo) activity.accountList.get(position)).getUserName(),
                        AppConstants.loginUserInfo.getUsername())) {
                    break;
                }
                if (TextUtils.equals(((AccountInfo) activity.accountList.get(position)).getUserName(), AppConstants.loginUserInfo.getUsername())) {
                    ToastUtil.show(activity.getString(R.string.str_602));
                    break;
                }
                // The progress view is shown before the request is sent; hiding it and acting on
                // the outcome are left to the handlers passed with the request.
                activity.progressView.setVisibility(View.VISIBLE);
                // Ends the Umeng analytics profile session for the current user before the logout
                // request goes out.
                MobclickAgent.onProfileSignOff();

                RequestParams params = new RequestParams();
                String logoutUrl = AppConstants.logoutUrl;
                // The tapped position travels into the response handler so the account at that row
                // can be used once logout completes; the callback is built with the code 4.
                NetworkHelper.sendPost(activity, "https://www.33iq.com/member/logout1?p=1", params,
                        new ResponseHandler(activity, position, 1),
                        new AccountManagerCallback(activity, 4));
                break;
            }
            case 1: {
                // Album list screen: in "add" mode a tap attaches the tapped album to the question
                // held by the screen; in any other mode it opens that album's contents.
                int defaultType = AlbumActivity.DEFAULT_TYPE;
                AlbumActivity albumActivity = (AlbumActivity) this.activity;
                // type must be non-null here, since equals is called on it.
                if (albumActivity.type.equals("add")) {
                    String id2 = ((Albums) albumActivity.items.get(position)).getId();
                    AlbumActivity.addAlbumToQuestion(albumActivity, albumActivity.questionId, id2);
                } else {
                    String id2 = ((Albums) albumActivity.items.get(position)).getId();
                    String user_id = ((Albums) albumActivity.items.get(position)).getCreate_userid();
                    Intent intent = new Intent(albumActivity, AlbumListActivity.class);
                    // fromMe is taken from the album screen itself rather than computed per album,
                    // unlike the discover branch below.
                    intent.putExtra("from_me", albumActivity.fromMe);
                    intent.putExtra("album_id", id2);
                    intent.putExtra("user_id", user_id);
                    albumActivity.startActivity(intent);
                }
                break;
            }
            case 2: {
                // Discover screen: whether the album counts as the viewer's own is decided by
                // comparing its creator id with AppConstants.stateFlag; TextUtils.equals returns
                // false for one null side and true when both are null.
                AlbumDiscoverActivity discoverActivity = (AlbumDiscoverActivity) this.activity;
                Albums album = (Albums) discoverActivity.adapter.items.get(position);
                String albumId = album.getId();
                String createUserId = album.getCreate_userid();
                boolean fromMe = TextUtils.equals(createUserId, AppConstants.stateFlag);
                Intent intent = new Intent(discoverActivity, AlbumListActivity.class);
                intent.putExtra("from_me", fromMe);
                intent.putExtra("album_id", albumId);
                intent.putExtra("user_id", createUserId);
                discoverActivity.startActivity(intent);
                break;
            }
            case 3: {
                // Opens the answer screen for the question behind the tapped album entry, with
                // qType "2" and request code 20, so the result comes back to this screen's
                // onActivityResult with that code.
                int intType = AlbumListActivity.DEFAULT_TYPE;

                AlbumListActivity albumListActivity = (AlbumListActivity) this.activity;

                Intent i = new Intent(albumListActivity, AnswerQuestionActivity.class);
                // When items is null the intent is still started, only without a question id
                // extra.
                if (albumListActivity.items != null) {
                    i.putExtra("from_wrong_q_id", ((AlbumList) albumListActivity.items.get(position)).getQ_id());
                }
                i.putExtra("qType", "2");
                albumListActivity.startActivityForResult(i, 20);
                break;
            }
            case 4: {
                // Mention list: the tapped item's title is parsed with regular expressions to pull
                // out numeric ids, and its type picks the target screen; without network only a
                // toast is shown.
                AtActivity atActivity = (AtActivity) this.activity;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(atActivity.getString(R.string.str_1002));
                } else {
                    At at = (At) atActivity.atList.get(position);
                    String title = at.getAt_title();
                    String type = at.getAt_type();
                    // The "topic" and "question" checks are made one after the other, but a type
                    // can equal at most one of them, so at most one screen is opened per tap.
                    boolean equals = "topic".equals(type);
                    if (equals) {
                        // A title with "?layer" opens a specific comment layer; for example a
                        // title containing "topic/123/?layer=4" yields gt_id "123" and layer "4"
                        // for the comment screen.
                        if (title.contains("?layer")) {
                            Pattern p = Pattern.compile(".*topic\\/([0-9]+)\\/\\?layer=([0-9]+).*");
                            Matcher matcher = p.matcher(title);
                            // group() only works after a successful match, so a title that does
                            // not fit the pattern opens nothing.
                            if (matcher.matches()) {
                            String gtId = matcher.group(1);
                            String layer = matcher.group(2);
                            Intent intent4 = new Intent(atActivity, CommentActivity.class);
                            intent4.putExtra("gt_id", gtId);
                            intent4.putExtra("layer", layer);
                            intent4.putExtra("isGroupMember", true);
                            intent4.putExtra("isNeedLoadTopicInfo", true);
                            atActivity.startActivity(intent4);
                            }
                        } else {
                            // Without a layer only the topic id is taken, so a title containing
                            // "topic/123" opens topic 123 in the topic content screen.
                            Pattern p2 = Pattern.compile(".*topic\\/([0-9]+).*");
                            Matcher matcher2 = p2.matcher(title);
                            if (matcher2.matches()) {
                            String gtId2 = matcher2.group(1);
                            Intent intent5 = new Intent(atActivity, TopicContentActivity.class);
                            intent5.putExtra("gt_id", gtId2);
                            atActivity.startActivity(intent5);
                            }
                        }
                    }
                    equals = "question".equals(type);
                    if (equals) {
                        // The lazy ".*?" lets any text sit between the question id and "layer="; a
                        // title containing "question/55/?layer=2" yields question 55 and layer 2.
                        Pattern p3 = Pattern.compile(".*question\\/([0-9]+).*?layer=([0-9]+).*");
                        Matcher matcher3 = p3.matcher(title);
                        if (matcher3.matches()) {
                        QuestionDiscussActivity.start(atActivity, matcher3.group(1), matcher3.group(2));
                        }
                    }
                }
                break;
            }
            case 5: {
                // Picker for mentioning a user: the tapped user's name and id are written into the
                // static AtSomebodyTarget fields and the picker closes, so whatever screen opened
                // it must read those statics afterwards.
                AtSomebodyActivty atSomebodyActivty = (AtSomebodyActivty) this.activity;
                String kind = ((AtSomebodyBean) atSomebodyActivty.adapter.items.get(position)).getUsername();
                String value = ((AtSomebodyBean) atSomebodyActivty.adapter.items.get(position)).getUser_id();
                AtSomebodyTarget.value = value;
                AtSomebodyTarget.kind = kind;
                atSomebodyActivty.finish();
                break;
            }
            case 6: {
                // Daily check-in calendar: only the cell tagged "today" reacts, and only when the
                // network is up.
                CheckinActivity checkinActivity = (CheckinActivity) this.activity;

                if (NetworkUtil.isNetworkAvailable()) {
                    if ("today".equals(view.getTag())) {
                        String date = checkinActivity.currentDate;
                        // When signDates is null the loaded flag is the only guard, so one sign-in
                        // is allowed until loaded becomes true; otherwise the day must not already
                        // be in signDates.
                        boolean canSignIn = checkinActivity.signDates == null ? !checkinActivity.loaded : !checkinActivity.signDates.contains(date);

                        if (canSignIn) {
                            // loaded is set before the request goes out, so a second tap with a
                            // null signDates list does nothing even if the request later fails.
                            checkinActivity.loaded = true;
                            View v = checkinActivity.calendarGrid.getChildAt(position);
                            if (v != null) {
                                new Intent(checkinActivity, DownStarActivity.class);

                                TextView dayView = (TextView) v.findViewById(R.id.tv_main_date);
                                dayView.setBackgroundResource(R.drawable.icon_sign_received);
                                // The day label is the last dash-separated part of currentDate, so
                                // "x-y-z" shows "z"; currentDate must be non-null here.
                                String dayLabel = checkinActivity.currentDate.split("-")[checkinActivity.currentDate.split("-").length - 1];
                                dayView.setText(dayLabel);
                                // Adding today's date makes the contains check above return true
                                // next time, which blocks a repeated sign-in from the same screen.
                                if (checkinActivity.signDates != null)
                                    checkinActivity.signDates.add(checkinActivity.currentDate);

                                CheckinResponseCallback checkinCallback = new CheckinResponseCallback(checkinActivity, 1);

                                GenericRequestCallback callback = new GenericRequestCallback(15);

                                // charset is a static field on ApiClient, so setting it here
                                // affects every later request made through that client, not only
                                // this one.
                                ApiClient.charset = "utf-8";
                                // The sign-in call sends a single parameter "reson" with an empty
                                // value; the calendar cell has already been marked before any
                                // response arrives.
                                ApiClient.requestOnePair("/index/signin?p=1", "reson", emptyText, checkinCallback, callback);
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                // Topic comment screen: only comments with status "0" react, and the dialog's
                // options depend on who wrote the comment and on the viewer's group membership and
                // mute state.
                CommentActivity commentActivity = (CommentActivity) this.activity;
                boolean equals3 = "0".equals(commentActivity.comments.get(position).getStatus());
                if (equals3) {
                    String fromUserId = commentActivity.comments.get(position).getFrom_user_id();
                    LoginUserInfo loginUserInfo2 = AppConstants.loginUserInfo;
                    // With nobody logged in userId becomes the empty string, so the equality check
                    // below treats the viewer as a different user; fromUserId itself must be
                    // non-null.
                    String userId = loginUserInfo2 == null ? emptyText : loginUserInfo2.getUser_id();
                    boolean bounderUser = fromUserId.equals(userId);
                    if (!bounderUser) {
                        if (commentActivity.isGroupMember) {
                            if (AppConstants.loginUserInfo != null) {
                                String isSilent = AppConstants.loginUserInfo.getSilent();
                                // The result of FreeDateChecker.isSilent is turned into text, so
                                // the extra first option appears only when that text is exactly
                                // "false".
                                boolean booeanValue = "false".equals("" + FreeDateChecker.isSilent(isSilent));
                                if (booeanValue) {
                                    DialogHelper.showListDialog(commentActivity, commentActivity.getString(R.string.str_1086), commentActivity.getString(R.string.str_1087), null, position);
                                } else {
                                    // Where the first option is left out, the literal text "null"
                                    // is passed in its slot instead of a string resource.
                                    DialogHelper.showListDialog(commentActivity, "null", commentActivity.getString(R.string.str_1087), null, position);
                                }
                            } else {
                                DialogHelper.showListDialog(commentActivity, "null", commentActivity.getString(R.string.str_1087), null, position);
                            }
                        } else {
                            DialogHelper.showListDialog(commentActivity, "null", commentActivity.getString(R.string.str_1087), null, position);
                        }
                    } else {
                        // The writer of the comment gets the third option 删除 (delete) instead of
                        // the extra first option; the tapped position is passed on so the dialog
                        // can act on the right comment.
                        DialogHelper.showListDialog(commentActivity, "null", commentActivity.getString(R.string.str_1087), "删除", position);
                    }
                }
                break;
            }
            case 8: {
                // Sorted contact list: in transmit mode a tap opens an action dialog for the
                // contact, otherwise it opens that user's profile or a chat depending on fromMe.
                ContactsActivity contactsActivity = (ContactsActivity) this.activity;
                String userName = ((SortModel) contactsActivity.adapter.contacts.get(position)).getName();
                String userId = ((SortModel) contactsActivity.adapter.contacts.get(position)).getUser_id();
                // The same two extras, to_username and to_user_id, are passed whichever screen is
                // opened, so both target screens read the same keys.
                HashMap<String, String> userMap = new HashMap();
                userMap.put("to_username", userName);
                userMap.put("to_user_id", userId);
                if (contactsActivity.isTransmit) {
                    DialogHelper.showActionDialog(contactsActivity, userName, userId);
                } else if (contactsActivity.fromMe) {
                    AppHelper.launchWithExtras(contactsActivity, OtherUserInfoActivity.class, false, userMap);
                } else {
                    AppHelper.launchWithExtras(contactsActivity, ChatActivity.class, true, userMap);
                }
                break;
            }
            case 9: {
                // Unsorted contact list, handled like case 8 except that the chat screen is
                // launched with false as the third argument instead of true.
                ContactsNoSortActivity contactsNoSortActivity = (ContactsNoSortActivity) this.activity;

                String userName2 = ((SortModel) contactsNoSortActivity.adapter.contacts.get(position)).getName();
                String userId2 = ((SortModel) contactsNoSortActivity.adapter.contacts.get(position)).getUser_id();

                HashMap<String, String> userMap2 = new HashMap();
                userMap2.put("to_username", userName2);
                userMap2.put("to_user_id", userId2);

                if (contactsNoSortActivity.isTransmit) {
                    DialogHelper.showActionDialog(contactsNoSortActivity, userName2, userId2);
                } else if (contactsNoSortActivity.fromMe) {
                    AppHelper.launchWithExtras(contactsNoSortActivity, OtherUserInfoActivity.class, false, userMap2);
                } else {
                    AppHelper.launchWithExtras(contactsNoSortActivity, ChatActivity.class, false, userMap2);
                }
                break;
            }
            case 10: {
                // The static tagIndex is written before the cast, so it records the tapped row
                // even if the rest of the branch fails.
                FansActivity.tagIndex = position;
                FansActivity fansActivity = (FansActivity) this.activity;
                String to_user_name = ((SortModel) fansActivity.adapter.contacts.get(position)).getName();
                String jf_touserid = ((SortModel) fansActivity.adapter.contacts.get(position)).getUser_id();
                HashMap<String, String> userMap3 = new HashMap<String, String>();
                userMap3.put("to_username", to_user_name);
                userMap3.put("to_user_id", jf_touserid);

                // fromMe sends the tap to the user's profile; otherwise a chat opens with the same
                // to_username and to_user_id extras.
                if (fansActivity.fromMe) {
                    AppHelper.launchWithExtras(fansActivity, OtherUserInfoActivity.class, false, userMap3);
                } else {
                    AppHelper.launchWithExtras(fansActivity, ChatActivity.class, true, userMap3);
                }
                break;
            }
            case 11: {
                // Activity feed: the item's type string picks the target screen, and types not
                // listed in the switch open nothing.
                FollowShowActivity followShowActivity = (FollowShowActivity) this.activity;

                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(followShowActivity.getString(R.string.str_1112));
                } else {
                    String type = ((FollowShow) followShowActivity.feeds.get(position)).getType();
                    String itemId = ((FollowShow) followShowActivity.feeds.get(position)).getId();
                    String itemTitle = ((FollowShow) followShowActivity.feeds.get(position)).getTitle();
                    String tip = ((FollowShow) followShowActivity.feeds.get(position)).getTip();
                    String userid = ((FollowShow) followShowActivity.feeds.get(position)).getUser_id();

                    // type must be non-null, because a switch on a null String throws a
                    // NullPointerException.
                    switch (type) {
                        case "matchcomplete":
                        case "matchstart":
                            // Match items whose title contains the string resource str_1113 open
                            // the match screen with "1"; other match items open the topic answer
                            // screen for the match id stored in the item's tip.
                            boolean autoAdd = itemTitle.contains(followShowActivity.getString(R.string.str_1113));

                            if (autoAdd) {
                                MatchActivity.start(followShowActivity, "1");
                            } else {

                                String mId = ((FollowShow) followShowActivity.feeds.get(position)).getTip();
                                // The name starts at the first "<b>" when there is one, so
                                // "abc<b>x</b>" becomes "<b>x</b>"; without "<b>" the whole title
                                // is used.
                                String title3 = itemTitle.contains("<b>") ? itemTitle.substring(itemTitle.indexOf("<b>")) : itemTitle;
                                int defaultMode = AnswerTopicActivity.DEFAULT_MODE;
                                Intent intent = new Intent(followShowActivity, AnswerTopicActivity.class);
                                intent.putExtra("m_id", mId);
                                intent.putExtra("name", title3);
                                followShowActivity.startActivity(intent);
                            }
                            break;
                        case "quiz":
                            String title2 = itemTitle.contains("<b>") ? itemTitle.substring(itemTitle.indexOf("<b>")) : itemTitle;
                            // getPic must return a list with at least one element, since index 0
                            // is read without a size check.
                            String itemPic = ((FollowShow) followShowActivity.feeds.get(position)).getPic().get(0);
                            // An empty or null first picture is replaced by the empty string
                            // before it is handed on.
                            String picUrl = !TextUtils.isEmpty(itemPic) ? itemPic : emptyText;
                            String autoGo2 = "true";
                            AnswerQuizActivity.launch(followShowActivity, title2, itemId, picUrl, autoGo2);
                            break;
                        case "questionlike":
                        case "comment":
                        case "favorite":
                        case "addquestion":
                            // Four feed types share this branch and open the question screen with
                            // the item id as the search question id.
                            Intent intent3 = new Intent(followShowActivity, AnswerQuestionActivity.class);
                            intent3.putExtra("from_search_q_id", itemId);
                            followShowActivity.startActivity(intent3);
                            break;
                        case "matchcomment":
                            // Same title test as the match branches above, but without the marker
                            // the topic-collection screen opens with no extras.
                            boolean containMatchComment = itemTitle.contains(followShowActivity.getString(R.string.str_1113));

                            if (containMatchComment) {
                                MatchActivity.start(followShowActivity, "1");
                            } else {
                                Intent intent2 = new Intent(followShowActivity, ZhuanTiActivity.class);
                                followShowActivity.startActivity(intent2);
                            }
                            break;
                        case "groupjoin":
                        case "groupadd":
                            Intent intent5 = new Intent(followShowActivity, TopicsInGroupActivity.class);
                            intent5.putExtra("gj_g_id", itemId);
                            followShowActivity.startActivity(intent5);
                            break;
                        case "grouplike":
                        case "grouptopicadd":
                            Intent intent4 = new Intent(followShowActivity, TopicContentActivity.class);
                            intent4.putExtra("gt_id", itemId);
                            followShowActivity.startActivity(intent4);
                            break;
                        case "profile":
                            Intent intent6 = new Intent(followShowActivity, OtherUserInfoActivity.class);
                            String to_user_id = ((FollowShow) followShowActivity.feeds.get(position)).getUser_id();
                            intent6.putExtra("to_user_id", to_user_id);
                            followShowActivity.startActivity(intent6);
                            break;
                        case "albumguanzhu":
                            String albumID;
                            Intent intent7 = new Intent(followShowActivity, AlbumListActivity.class);
                            intent7.putExtra("from_me", false);
                            // The tip holds two ids after the "albumguanzhu_" prefix:
                            // "albumguanzhu_7/9" becomes "7/9", which splits into user id "7" and
                            // album id "9".
                            String tips = tip.replaceAll("albumguanzhu_", emptyText);
                            String[] ids2 = tips.split("[/]");

                            // With fewer than two parts nothing is started, though the intent has
                            // already been built.
                            if (ids2.length > 1) {
                                albumID = ids2[1];
                                String users_id = ids2[0];
                                intent7.putExtra("album_id", albumID);
                                intent7.putExtra("user_id", users_id);
                                followShowActivity.startActivity(intent7);
                            }
                            break;
                        case "albumadd":
                            // Album-add items carry the album id and creator id directly, so no
                            // tip parsing is needed here.
                            String albumId = itemId;
                            String albumUserId = userid;

                            Intent intent8 = new Intent(followShowActivity, AlbumListActivity.class);
                            intent8.putExtra("from_me", false);
                            intent8.putExtra("album_id", albumId);
                            intent8.putExtra("user_id", albumUserId);
                            followShowActivity.startActivity(intent8);
                            break;
                        default:
                            break;

                    }
                }
                break;
            }
            case 12: {
                // keys is an array indexed by row, so its order must match the order of the rows
                // shown in the list.
                MyTestActivity myTestActivity = (MyTestActivity) this.activity;
                String tag = myTestActivity.keys[position];

                Intent intent20 = new Intent(myTestActivity, SelectTestActivity.class);
                intent20.putExtra("tag", tag);
                myTestActivity.startActivity(intent20);
                break;
            }
            case 13: {
                MyWrongQuestionActivity questionActivity = (MyWrongQuestionActivity) this.activity;

                // The question is read through the adapter's owner, cast back to this screen type,
                // rather than from the activity field directly; the question type set on the
                // screen is forwarded as qType.
                Questions q = (Questions) ((MyWrongQuestionActivity) questionActivity.adapter.owner).questions.get(position);
                q.getQc_context();
                String qId = q.getQ_id();
                Intent intent21 = new Intent(questionActivity, AnswerQuestionActivity.class);
                intent21.putExtra("from_wrong_q_id", qId);
                intent21.putExtra("qType", questionActivity.questionType);
                questionActivity.startActivity(intent21);
                break;
            }
            case 14: {
                // Same flow as case 10, except that the tapped row is stored in
                // NewFansActivity.sTabIndex.
                NewFansActivity.sTabIndex = position;
                NewFansActivity fansActivity2 = (NewFansActivity) this.activity;

                String to_user_name2 = ((SortModel) fansActivity2.adapter.contacts.get(position)).getName();
                String jf_touserid2 = ((SortModel) fansActivity2.adapter.contacts.get(position)).getUser_id();

                HashMap<String, String> userMap4 = new HashMap();
                userMap4.put("to_username", to_user_name2);
                userMap4.put("to_user_id", jf_touserid2);
                if (fansActivity2.fromMe) {
                    AppHelper.launchWithExtras(fansActivity2, OtherUserInfoActivity.class, false, userMap4);
                } else {
                    AppHelper.launchWithExtras(fansActivity2, ChatActivity.class, true, userMap4);
                }
                break;
            }
            case 15: {
                // A null adapter makes the tap do nothing; otherwise the tapped member's om_id
                // opens the member detail screen with "1" as its second argument.
                OTFerDisplayActivity displayActivity = (OTFerDisplayActivity) this.activity;
                if (displayActivity.adapter != null) {
                    String om_id = ((OtfMember) displayActivity.adapter.getItem(position)).getOm_id();
                    String net = "1";
                    OTFerInfoActivity.start(displayActivity, om_id, net);
                }
                break;
            }
            case 16: {
                PostReplyTopicActivity replyTopicActivity = (PostReplyTopicActivity) this.activity;

                // The tapped topic's gt_id is the only extra passed to the topic content screen.
                String gt_id = ((JoinedGroupTopics) replyTopicActivity.topics.get(position)).getGt_id();
                Intent intent22 = new Intent(replyTopicActivity, TopicContentActivity.class);
                intent22.putExtra("gt_id", gt_id);
                replyTopicActivity.startActivity(intent22);
                break;
            }
            case 17: {
                // Praise list: without network only a toast is shown; otherwise the praised item's
                // type decides between opening a question and opening a topic.
                PraiseActivity praiseActivity = (PraiseActivity) this.activity;


                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(praiseActivity.getString(R.string.str_1300));
                } else {
                    MyPraise itemEntity = (MyPraise) praiseActivity.praises.get(position);
                    String type2 = itemEntity.getQup_type();
                    String q_id = itemEntity.getQup_q_id();

                    // Any type other than "question", null included, is treated as a topic, and
                    // the same id is passed as its gt_id.
                    if (TextUtils.equals("question", type2)) {
                        Intent intent30 = new Intent(praiseActivity, AnswerQuestionActivity.class);
                        intent30.putExtra("from_search_q_id", q_id);
                        praiseActivity.startActivity(intent30);
                    } else {
                        Intent intent11 = new Intent(praiseActivity, TopicContentActivity.class);
                        intent11.putExtra("gt_id", q_id);
                        praiseActivity.startActivity(intent11);
                    }
                }
                break;
            }
            case 18: {
                // Question discussion screen, which follows the same pattern as case 7 but uses
                // its own strings and has no group-membership check.
                QuestionDiscussActivity discussActivity = (QuestionDiscussActivity) this.activity;

                String status = ((QuestionDisCussInfo) discussActivity.items.get(position)).getStatus();
                boolean equals = "0".equals(status);

                if (equals) {
                    String fromId = ((QuestionDisCussInfo) discussActivity.items.get(position)).getFrom_user_id();
                    LoginUserInfo loginInfo = AppConstants.loginUserInfo;
                    // A missing login gives a null id; TextUtils.equals then reports a match only
                    // when the item's from id is also null.
                    String loginId = loginInfo == null ? null : loginInfo.getUser_id();
                    boolean isMe = TextUtils.equals(fromId, loginId);

                    if (!isMe) {
                        // Not logged in gives the empty string, which fails the "false" check, so
                        // logged-out viewers get the dialog without the extra first option.
                        String silet = loginInfo == null ? emptyText : "" + FreeDateChecker.isSilent(loginInfo.getSilent());
                        boolean notSilent = "false".equals(silet);
                        if (notSilent) {
                            DialogHelper.showListDialog(discussActivity, discussActivity.getString(R.string.str_1343), discussActivity.getString(R.string.str_1344), null, position);
                        } else {
                            DialogHelper.showListDialog(discussActivity, "null", discussActivity.getString(R.string.str_1344), null, position);
                        }
                    } else {
                        DialogHelper.showListDialog(discussActivity, "null", discussActivity.getString(R.string.str_1344), "删除", position);
                    }
                }
                break;
            }
            case 19: {
                RecommendGroupsActivity groupsActivity = (RecommendGroupsActivity) this.activity;

                // Recommended groups: the tapped group's id is passed as gj_g_id to the
                // topics-in-group screen, the same key the feed's group branches use.
                Intent intent3 = new Intent(groupsActivity, TopicsInGroupActivity.class);
                intent3.putExtra("gj_g_id", ((GetGroup) groupsActivity.groups.get(position)).getId());
                groupsActivity.startActivity(intent3);
                break;
            }
            case 20: {
                // Reply notifications: c_type picks between a question discussion, a topic comment
                // layer, and a web page, and the reply is then removed from the list whatever the
                // type.
                RemainActivity remainActivity = (RemainActivity) this.activity;

                Replys reply = (Replys) remainActivity.replies.get(position);
                String ctype = reply.getC_type();
                String replyId = reply.getQ_id();

                // c_type must be non-null, since switching on a null String throws; values other
                // than "1", "5" and "6" open nothing.
                switch (ctype) {
                    case "1":
                        QuestionDiscussActivity.start(remainActivity, replyId, reply.getLayer());
                        break;
                    case "5":
                        Intent intent9 = new Intent(remainActivity, CommentActivity.class);
                        intent9.putExtra("gt_id", replyId);
                        intent9.putExtra("layer", reply.getLayer());
                        intent9.putExtra("isGroupMember", true);
                        intent9.putExtra("isNeedLoadTopicInfo", true);
                        remainActivity.startActivity(intent9);
                        break;
                    case "6":
                        // For type "6" the layer is appended to a URL built from the reply id, and
                        // an empty or null layer opens nothing.
                        String path = reply.getLayer();

                        if (!TextUtils.isEmpty(path)) {
                            String fullUrl = "https://www.33iq.com/sign/" + replyId + "/?layer=" + path;
                            Intent intent10 = new Intent(remainActivity, WebViewActivity.class);
                            intent10.putExtra("url", fullUrl);
                            remainActivity.startActivity(intent10);
                        }
                        break;
                }
                // The entry is removed from the backing list here, even when nothing was opened.
                remainActivity.replies.remove(position);
                // A Runnable built from the androidx b_2 class with the code 24 and this listener
                // is posted on the shared main handler to run 1000 ms later.
                Runnable onClickRunnable = new androidx.activity.b_2(24, this);

                BaseApplication.mainHandler.postDelayed(onClickRunnable, 1000);
                break;
            }
            case 21: {
                // Search screen with history: tapping a history entry hides the history list,
                // shows the result pager, and then either checks a redeem code or runs a search.
                SearchAllActivity allActivity = (SearchAllActivity) this.activity;

                allActivity.historyList.setVisibility(View.GONE);
                allActivity.resultPager.setVisibility(View.VISIBLE);
                allActivity.resultContainer.setVisibility(View.VISIBLE);

                String keyworddd = ((SearchHistory) allActivity.searchHistory.get(position)).getKey().toString();
                // The key is trimmed and upper-cased only for the redeem-code test; a normal
                // search uses the untrimmed original text.
                String upper = keyworddd.trim().toUpperCase();

                if (SearchAllActivity.REDEEM_CODE_PATTERN.matcher(upper).matches()) {
                    // redeemPending stops a second check request while one is outstanding; this
                    // branch only sets it, so clearing it is left to the redeem callbacks.
                    if (!allActivity.redeemPending) {
                        allActivity.redeemPending = true;
                        allActivity.progressView.setVisibility(View.VISIBLE);
                        ApiClient.requestOnePair("/app/checkredeem", "code", upper, new SearchRedeemCallback(allActivity, upper), new SearchRedeemCallback(allActivity, upper));
                    }
                } else {
                    allActivity.progressView.setVisibility(View.VISIBLE);
                    allActivity.searchView.setFocusable(true);
                    allActivity.searchView.setQuery(keyworddd, false);

                    ((BaseView) allActivity.searchPages.get(1)).update(keyworddd, "topic");
                    ((BaseView) allActivity.searchPages.get(2)).update(keyworddd, "group");
                    ((BaseView) allActivity.searchPages.get(3)).update(keyworddd, "user");
                    ((BaseView) allActivity.searchPages.get(0)).update(keyworddd, "questions");

                    boolean duplicateRemoved = false;
                    // Every stored entry whose key equals the keyword is deleted from
                    // historyStore, so the keyword is stored once again below instead of being
                    // duplicated.
                    for (int i2 = 0; i2 < allActivity.searchHistory.size(); i2++) {
                        if (keyworddd.equals(((SearchHistory) allActivity.searchHistory.get(i2)).getKey().toString())) {
                            allActivity.historyStore.delete(((SearchHistory) allActivity.searchHistory.get(i2)).getId());
                            duplicateRemoved = true;
                        }
                    }
                    allActivity.historyStore.add(keyworddd);
                    // searchHistory is the in-memory list from before this tap and is not re-read
                    // here. When it already holds 6 entries and no duplicate was deleted, the one
                    // at index 5 is also removed from the store, which keeps the stored history capped.
                    if (!duplicateRemoved && allActivity.searchHistory != null && allActivity.searchHistory.size() == 6) {
                        // 如果超过6个，就删除之前的一个
                        allActivity.historyStore.delete(((SearchHistory) allActivity.searchHistory.get(5)).getId());
                    }
                }
                break;
            }
            case 22: {
                // Second search screen: like case 21, but it also drops the result list's footer
                // and hides the hot words, and a redeem code is handed to the screen's own
                // redeemCode method.
                SearchAllActivity2 allActivity2 = (SearchAllActivity2) this.activity;

                allActivity2.resultList.setVisibility(View.GONE);
                allActivity2.progressView.setVisibility(View.VISIBLE);
                allActivity2.resultList.removeFooterView(allActivity2.footerButton);
                allActivity2.hotWordsContainer.setVisibility(View.GONE);
                allActivity2.resultPager.setVisibility(View.VISIBLE);
                allActivity2.resultContainer.setVisibility(View.VISIBLE);

                String keyword = ((SearchHistory) allActivity2.searchHistory.get(position)).getKey().toString();
                String upperCase = keyword.trim().toUpperCase();
                boolean matches2 = SearchAllActivity2.REDEEM_CODE_PATTERN.matcher(upperCase).matches();

                if (matches2) {
                    // Unlike case 21, no pending flag is checked here, so any guard against repeat
                    // requests has to live inside redeemCode.
                    allActivity2.redeemCode(upperCase);
                } else {
                    allActivity2.searchInput.setFocusable(true);
                    allActivity2.searchInput.setText(keyword);

                    ((BaseView) allActivity2.searchPages.get(1)).update(keyword, "topic");
                    ((BaseView) allActivity2.searchPages.get(2)).update(keyword, "group");
                    ((BaseView) allActivity2.searchPages.get(3)).update(keyword, "user");
                    ((BaseView) allActivity2.searchPages.get(0)).update(keyword, "questions");

                    boolean duplicateRemoved = false;
                    // The tapped keyword comes from searchHistory itself, so this loop finds at
                    // least the tapped entry, deletes it from the store, and add then writes the
                    // keyword again.
                    if (allActivity2.searchHistory != null) {
                        for (int i2 = 0; i2 < allActivity2.searchHistory.size(); i2++) {
                            String readHist = keyword;
                            String sh = ((SearchHistory) allActivity2.searchHistory.get(i2)).getKey().toString();

                            if (readHist.equals(sh)) {
                                allActivity2.historyStore.delete(((SearchHistory) allActivity2.searchHistory.get(i2)).getId());
                                duplicateRemoved = true;
                            }
                        }
                    }
                    allActivity2.historyStore.add(keyword);

                    if (!duplicateRemoved && allActivity2.searchHistory != null && allActivity2.searchHistory.size() == 6)
                    // 如果超过6个，就删除之前的一个
                    {
                        allActivity2.historyStore.delete(((SearchHistory) allActivity2.searchHistory.get(5)).getId());
                    }
                }
                break;
            }
            case 23: {
                // Topic and group search: the history entry is rerun across two result pages only,
                // and focus is cleared from the search view before its query is set.
                SearchTopicGroupActivity groupActivity = (SearchTopicGroupActivity) this.activity;

                groupActivity.historyList.setVisibility(View.GONE);
                groupActivity.resultPager.setVisibility(View.VISIBLE);
                groupActivity.resultContainer.setVisibility(View.VISIBLE);

                String keyworf = ((SearchHistory) groupActivity.searchHistory.get(position)).getKey().toString();
                groupActivity.searchView.clearFocus();
                groupActivity.searchView.setQuery(keyworf, false);

                ((BaseView) groupActivity.searchPages.get(0)).update(keyworf, "topic");
                ((BaseView) groupActivity.searchPages.get(1)).update(keyworf, "group");

                boolean duplicateRemoved = false;
                // Unlike case 22, searchHistory is not null-checked before this loop, but it has
                // already been read for the keyword above.
                for (int i2 = 0; i2 < groupActivity.searchHistory.size(); i2++) {
                    if (keyworf.equals(((SearchHistory) groupActivity.searchHistory.get(i2)).getKey().toString()))
                    // 如果有重复项把老的删除
                    {
                        groupActivity.historyStore.delete(((SearchHistory) groupActivity.searchHistory.get(i2)).getId());
                        duplicateRemoved = true;
                    }
                }
                groupActivity.historyStore.add(keyworf);

                if (!duplicateRemoved && groupActivity.searchHistory != null && groupActivity.searchHistory.size() == 6)
                // 如果超过6个，就删除之前的一个
                {
                    groupActivity.historyStore.delete(((SearchHistory) groupActivity.searchHistory.get(5)).getId());
                }
                break;
            }
            case 24: {
                // Search for users: from the mention picker the tap returns the user to the
                // picker; otherwise it either sends a stored message to that user or opens their
                // profile or a chat.
                SearchUserActivity searchUserActivity = (SearchUserActivity) this.activity;
                String userId2 = ((SearchUsers) searchUserActivity.users.get(position)).getUser_id();
                String userName3 = ((SearchUsers) searchUserActivity.users.get(position)).getUsername();

                if (searchUserActivity.isFromAtSomeBody) {
                    String regExpString = "<[^>]+>";
                    int i = 2;

                    // The flag value 2 is Pattern.CASE_INSENSITIVE, so HTML tags such as "<B>" or
                    // "<em>" are removed from the name before it is used as the mention text.
                    Pattern p = Pattern.compile(regExpString, i);
                    userName3 = p.matcher(userName3).replaceAll(emptyText);

                    AtSomebodyTarget.value = userId2;
                    AtSomebodyTarget.kind = userName3;

                    // activityStack is searched for the first AtSomebodyActivty, which is closed
                    // before this screen, so both pickers leave the back stack together; the loop
                    // stops after that first match.
                    Iterator iterator = BaseActivity.activityStack.iterator();
                    while (iterator.hasNext()) {

                        BaseActivity activityInfinity = (BaseActivity) iterator.next();
                        boolean variableInitialized = activityInfinity instanceof AtSomebodyActivty;

                        if (variableInitialized) {
                            activityInfinity.finish();
                            break;
                        }
                    }
                    searchUserActivity.finish();
                } else {
                    userName3 = SdkUtils.stripHtml(userName3);
                    HashMap<String, String> userMap5 = new HashMap();
                    userMap5.put("to_user_id", userId2);
                    userMap5.put("to_username", userName3);

                    // A non-null contentForCopy switches the tap from navigation to sending that
                    // content as a private message to the tapped user.
                    String content = searchUserActivity.contentForCopy;
                    boolean letter = content != null;


                    if (letter) {
                        String keyName = "to_username";

                        // The message body is encoded as GBK, with the recipient name stripped of
                        // HTML and a subject that ends in a random digit from 0 to 9.
                        RequestParams p2 = new RequestParams("gbk");
                        p2.addBodyParameter(keyName, userName3);
                        String keyname2 = "subject";
                        String value2 = "私信主题" + new Random().nextInt(10);
                        p2.addBodyParameter(keyname2, value2);
                        p2.addBodyParameter("context", searchUserActivity.contentForCopy);

                        // The request is sent with a null context, and the two callbacks are built
                        // with the codes 7 and 29.
                        NetworkHelper.sendPost(null, "https://www.33iq.com/app/newmessage", p2, new MultiResultCallback(7, searchUserActivity), new UserInfoCallback(29));
                    } else {
                        if (searchUserActivity.isFromMe) {
                            AppHelper.launchWithExtras(searchUserActivity, OtherUserInfoActivity.class, false, userMap5);
                        } else {
                            AppHelper.launchWithExtras(searchUserActivity, ChatActivity.class, false, userMap5);
                        }
                    }
                }
                break;
            }
            case 25: {
                // Two-step region picker: the first tap picks a province and replaces the list
                // with its cities; the second tap picks a city and returns the choice to the
                // caller with result code 4.
                SelectAddressActivity selectAddressActivity = (SelectAddressActivity) this.activity;

                if (!selectAddressActivity.isSearching) {
                    System.out.println("---->第一个if---");
                    selectAddressActivity.filterText = (String) selectAddressActivity.cities.get(position);
                    // The right-hand side is evaluated before the assignment, so the lookup key is
                    // the tapped province from the old list, and the list is then swapped for that
                    // province's cities.
                    selectAddressActivity.cities = (List) selectAddressActivity.cityRepository.cityMap.get(selectAddressActivity.cities.get(position));
                    selectAddressActivity.cityView.setText(selectAddressActivity.filterText);
                    // A province whose city list has one entry finishes at once: if that entry is
                    // a separate city, its name and code are returned, and if it repeats the
                    // province name, only the province's code is returned.
                    if (selectAddressActivity.cities.size() == 1) {
                        System.out.println("---->第二个if---");
                        Intent intent9 = new Intent();
                        intent9.putExtra("province", selectAddressActivity.filterText);
                        String onlyEntry = (String) selectAddressActivity.cities.get(0);
                        boolean onlyEntryIsProvince = onlyEntry.equals(selectAddressActivity.filterText);
                        if (!onlyEntryIsProvince) {
                            System.out.println("---->第三个if---");
                            intent9.putExtra("city", (String) selectAddressActivity.cities.get(0));
                            intent9.putExtra("code", (String) selectAddressActivity.cityRepository.codeMap.get(selectAddressActivity.cities.get(0)));
                        } else {
                            System.out.println("---->第一个else---");

                            intent9.putExtra("code", (String) selectAddressActivity.cityRepository.codeMap.get(selectAddressActivity.filterText));
                        }

                        selectAddressActivity.setResult(4, intent9);
                        selectAddressActivity.finish();
                    } else {
                        // With several cities the adapter is refreshed, and isSearching turns the
                        // next tap into the city choice.
                        selectAddressActivity.cityAdapter.notifyDataSetChanged();
                        selectAddressActivity.isSearching = true;
                    }
                } else {
                    // 第二个else
                    System.out.println("---->第二个else---");
                    // The city is read from the list that replaced the provinces, and its code is
                    // looked up in codeMap by that name.
                    selectAddressActivity.selectedCity = (String) selectAddressActivity.cities.get(position);
                    Intent intent9 = new Intent();
                    intent9.putExtra("province", selectAddressActivity.filterText);
                    intent9.putExtra("city", selectAddressActivity.selectedCity);
                    intent9.putExtra("code", (String) selectAddressActivity.cityRepository.codeMap.get(selectAddressActivity.selectedCity));
                    selectAddressActivity.setResult(4, intent9);
                    selectAddressActivity.finish();
                }

                break;
            }
            case 26: {
                TestSearchActivity testSearchActivity = (TestSearchActivity) this.activity;


                // History is read from the end: with 5 entries, row 0 gives index 4 and row 4
                // gives index 0, so the newest entry added last is shown first.
                ArrayList history = testSearchActivity.searchHistory;
                int i = history.size();
                int ind = i - 1 - position;
                String value = (String) history.get(ind);

                testSearchActivity.searchInput.setText(value);
                // The chosen text is put into the input and searched at once, so the user does not
                // have to submit it again.
                testSearchActivity.search(value);
                break;
            }
            case 27: {
                TopicContentActivity contentActivity = (TopicContentActivity) this.activity;

                int CONTEXT_MENU_ID = TopicContentActivity.DEFAULT_VALUE;
                // A locked topic ignores taps on its comments, and so does a viewer who is not
                // logged in or has no user id.
                boolean enabled = contentActivity.isLocked;

                if (!enabled) {
                    LoginUserInfo loginUserInfo3 = AppConstants.loginUserInfo;
                    if (loginUserInfo3 != null) {
                        String user_id = loginUserInfo3.getUser_id();
                        if (user_id != null) {
                            // Only comments with status "0" open a dialog; the author's own
                            // comments get the 删除 (delete) option, as in case 7.
                            Comments c = (Comments) contentActivity.comments.get(position);
                            String stat = c.getStatus();
                            boolean isOk = "0".equals(stat);
                            if (isOk) {
                                Comments c0 = (Comments) contentActivity.comments.get(position);
                                String fromUserId = c0.getFrom_user_id();
                                LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
                                String id01 = loginUserInfo.getUser_id();
                                boolean eq = fromUserId.equals(id01);

                                if (!eq) {
                                    // Only group members get the extra first option, and only while
                                    // they are not muted (commentsDisabled). Non-admins and authors get the same
                                    // menus as on the comment screen.
                                    boolean admin = contentActivity.isGroupMember;
                                    if (admin) {
                                        boolean stop = contentActivity.commentsDisabled;
                                        if (stop) {
                                            DialogHelper.showListDialog(contentActivity, "null", contentActivity.getString(R.string.str_1449), null, position);
                                        } else {
                                            DialogHelper.showListDialog(contentActivity, contentActivity.getString(R.string.str_1450), contentActivity.getString(R.string.str_1449), null, position);
                                        }
                                    } else {
                                        DialogHelper.showListDialog(contentActivity, "null", contentActivity.getString(R.string.str_1449), null, position);
                                    }
                                } else {
                                    DialogHelper.showListDialog(contentActivity, "null", contentActivity.getString(R.string.str_1449), "删除", position);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 28: {
                TopicTagActivity tagActivity = (TopicTagActivity) this.activity;

                // questionList is cast to ArrayList before indexing, so the adapter must hold an
                // ArrayList there or the cast fails.
                Questions q3 = (Questions) ((ArrayList) tagActivity.adapter.questionList).get(position);
                String qId3 = q3.getQ_id();
                Intent intent31 = new Intent(tagActivity, AnswerQuestionActivity.class);
                intent31.putExtra("from_search_q_id", qId3);
                tagActivity.startActivity(intent31);
                break;
            }
            default: {
                // Topics inside a group: row 0 does nothing, and every later row is shifted down
                // by one, so row 3 opens topics entry 2.
                TopicsInGroupActivity topicsInGroupActivity = (TopicsInGroupActivity) this.activity;

                if (position != 0) {
                    int p3 = position - 1;

                    String gtId = ((TopicsInGroup) topicsInGroupActivity.topics.get(p3)).getGt_id();
                    Intent intent11 = new Intent(topicsInGroupActivity, TopicContentActivity.class);
                    intent11.putExtra("gt_id", gtId);

                    // Group details come from groupInfo when it is set, otherwise from
                    // joinedGroup; when both are null the topic still opens, only without the
                    // group extras.
                    GroupInfo topicContentActivity = topicsInGroupActivity.groupInfo;
                    if (topicContentActivity != null) {
                        intent11.putExtra("groupImageId", topicsInGroupActivity.groupInfo.getPic_url());
                        intent11.putExtra("groupName", topicsInGroupActivity.groupInfo.getName());
                        intent11.putExtra("groupIdTopicIn", topicsInGroupActivity.groupInfo.getId());

                    } else {
                        JoinedGroups commentActivity = topicsInGroupActivity.joinedGroup;
                        if (commentActivity != null) {
                            intent11.putExtra("groupImageId", topicsInGroupActivity.joinedGroup.getPic_url());
                            intent11.putExtra("groupName", topicsInGroupActivity.joinedGroup.getName());
                            intent11.putExtra("groupIdTopicIn", topicsInGroupActivity.joinedGroup.getGj_g_id());
                        }
                    }
                    // The whole topic object is also sent as a Serializable inside a Bundle, so
                    // TopicsInGroup must stay serializable for this extra to work.
                    TopicsInGroup topicsInGroup = (TopicsInGroup) topicsInGroupActivity.topics.get(p3);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicsInGroup", topicsInGroup);
                    intent11.putExtra("topicsInGroupBundle", bundle);

                    topicsInGroupActivity.startActivity(intent11);
                }
                break;
            }
        }
    }
}
