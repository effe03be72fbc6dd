/*
 * Serves as one item-click listener for many lists. The type passed to the constructor picks which
 * owner class the listener casts to and what a tap does. Type 0 forwards emotion taps to
 * EmotionPageView.sendEmotion. The other types read the tapped row from a list on the owner, by
 * adapter position, and start an activity with that row's ids as extras. Any type outside 0 to 11
 * takes the user-search branch. The owner must match the type: each branch casts it, and a
 * mismatch throws ClassCastException.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.ChatActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.RefuseQuesActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.domain.FindTopics;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.Messages;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.domain.UserFavoriteTopic;

import app.util3.NetworkUtil;
import app.utils.SdkUtils;
import toast.ToastUtil;
import app.util.AppHelper;

import java.util.HashMap;
import java.util.List;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener {

    /**
     * Selects the branch in onItemClick and stays fixed for the listener's lifetime.
     */
    public final int type;
    /**
     * The page, fragment or controller whose data the branch reads; its class depends on type.
     */
    public final Object owner;

    public ListItemClickHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  final int position, long id) {
        int type = this.type;
        final Object owner = this.owner;
        switch (type) {
            case 0:
                try {
                    // The cell must be a LinearLayout whose second child is a TextView holding the
                    // emotion name.
                    LinearLayout layout = (LinearLayout) view;
                    TextView tv = (TextView) layout.getChildAt(1);
                    String emotion = tv.getText().toString();
                    // Empty cells and the trailing "blank" cell are ignored.
                    if (!TextUtils.isEmpty(emotion) && !TextUtils.equals("blank", emotion)) {
                        // A tap on the delete cell is only logged; nothing is sent.
                        if (!emotion.contains("emotion_del_normal")) {
                            EmotionPageView.sendEmotion((EmotionPageView) owner, emotion);
                        } else {
                            Log.d("png", "delete-" + emotion);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1: {
                final TopicFavoritesPage fragment = (TopicFavoritesPage) owner;
                // Without a network the tap is ignored silently, unlike types 2 and 10, which show
                // a toast.
                if (NetworkUtil.isNetworkAvailable()) {
                    String gt_id = ((UserFavoriteTopic) fragment.favorites.get(position)).getGt_id();
                    Intent intent = new Intent(fragment.context, TopicContentActivity.class);
                    intent.putExtra("gt_id", gt_id);
                    fragment.context.startActivity(intent);
                }
                return;
            }
            case 2: {
                final JoinedGroupsPage page = (JoinedGroupsPage) owner;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(page.context.getString(R.string.str_1694));
                    return;
                }
                // The group's fields are sent both as separate string extras and as the whole
                // serialized group in "groupBundle".
                String gj_g_id = ((JoinedGroups) page.groups.get(position)).getGj_g_id();
                String name = ((JoinedGroups) page.groups.get(position)).getName();
                String pic_url = ((JoinedGroups) page.groups.get(position)).getPic_url();
                String join_num = ((JoinedGroups) page.groups.get(position)).getJoin_num();
                String description = ((JoinedGroups) page.groups.get(position)).getDescription();
                Intent intent = new Intent(page.context, TopicsInGroupActivity.class);
                intent.putExtra("gj_g_id", gj_g_id);
                intent.putExtra("name", name);
                intent.putExtra("pic_url", pic_url);
                intent.putExtra("join_num", join_num);
                intent.putExtra("description", description);
                JoinedGroups group = (JoinedGroups) page.groups.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("group", group);
                intent.putExtra("groupBundle", bundle);
                page.context.startActivity(intent);
                return;
            }
            case 3: {
                final SearchFragment fragment = (SearchFragment) owner;
                Intent intent = new Intent(fragment.activity, TopicsInGroupActivity.class);
                // The extra key is "gj_g_id", but its value is the id of the GetGroup
                // result.
                intent.putExtra("gj_g_id", ((GetGroup) fragment.results.get(position)).getId());
                // This branch has no network check and opens the group screen with only the id
                // extra.
                fragment.activity.startActivity(intent);
                return;
            }
            case 4: {
                final MessageListPage page = (MessageListPage) owner;
                // Number of header rows the list holds above the first message
                int headerCount = page.listView.getHeaderViewsCount();
                // Taps on header rows do nothing. Header rows are not counted in messageIndex, so with 3 header
                // rows, position 5 opens message 2.
                if (position >= headerCount) {
                    int messageIndex = position - headerCount;
                    if (page.messages != null) {
                        if ((messageIndex >= page.messages.size()) || (messageIndex < 0)) {
                            return;
                        }
                        // updateTabBadge gets the message index before the unread flag below is
                        // changed.
                        MessageListPage.updateTabBadge(page, messageIndex);
                        Messages msg = (Messages) page.messages.get(messageIndex);
                        HashMap<String, String> extras = new HashMap<String, String>();
                        String to_user_id = msg.getMl_link_user_id();
                        String to_username = msg.getUsername();
                        extras.put("to_user_id", to_user_id);
                        extras.put("to_username", to_username);
                        String unread = msg.getMl_unread();
                        // A row whose unread flag is "1" is marked "0" locally, and the adapter is
                        // refreshed so the row redraws as read before the chat opens.
                        if ("1".equals(unread)) {
                            msg.setMl_unread("0");
                            page.adapter.notifyDataSetChanged();
                        }
                        // The extras carry the other user's id and username to ChatActivity.
                        AppHelper.launchWithExtras(page.context, ChatActivity.class, false, extras);
                    }
                    return;
                }
                return;
            }
            case 5: {
                final MyQuestionsPage page = (MyQuestionsPage) owner;
                if (page.questions != null) {
                    String status;
                    // A missing row object gets status "-2", but the check below also rejects it,
                    // so "-2" is never forwarded.
                    if (page.questions.getJSONObject(position) == null) {
                        status = "-2";
                    } else {
                        status = page.questions.getJSONObject(position).getString("status");
                    }
                    // Rows whose status is forbid, notexist, error or guest, or whose object is
                    // missing, open nothing. Any other status is forwarded with the question id.
                    if (page.questions.getJSONObject(position) != null && (!"forbid".equals(status)) && (!"notexist".equals(status)) && (!"error".equals(status)) && (!"guest".equals(status))) {
                        String q_id = page.questions.getJSONObject(position).getString("q_id");
                        Activity activity = page.context;
                        Intent intent = new Intent(activity, RefuseQuesActivity.class);
                        intent.putExtra("qId", q_id);
                        intent.putExtra("status", status);
                        activity.startActivity(intent);
                        return;
                    }
                }
                return;
            }
            case 6: {
                final MyQuestionsPage page = (MyQuestionsPage) owner;
                // Unlike type 5, this branch checks neither questions nor the row for null before
                // reading "q_id".
                String q_id = page.questions.getJSONObject(position).getString("q_id");
                Intent intent = new Intent(page.context, AnswerQuestionActivity.class);
                intent.putExtra("from_search_q_id", q_id);
                page.context.startActivity(intent);
                return;
            }
            case 7: {
                final MyQuestionsPage page = (MyQuestionsPage) owner;
                // This branch forwards status "success" with from = "checking", whatever the row
                // holds.
                final String status = "success";
                String q_id = page.questions.getJSONObject(position).getString("q_id");
                Activity activity = page.context;
                Intent intent = new Intent(activity, RefuseQuesActivity.class);
                intent.putExtra("qId", q_id);
                intent.putExtra("status", status);
                intent.putExtra("from", "checking");
                activity.startActivity(intent);
                return;
            }
            case 8: {
                final QuestionListFragment fragment = (QuestionListFragment) owner;
                final Context context = fragment.context;
                // Taps made offline do nothing and show no message.
                if (NetworkUtil.isNetworkAvailable()) {
                    // Questions are read through the adapter's owner, which must itself be a
                    // QuestionListFragment.
                    Questions question = (Questions) ((QuestionListFragment) fragment.adapter.data).questionList.get(position);
                    String qc_context = question.getQc_context();
                    Intent intent = new Intent(context, AnswerQuestionActivity.class);
                    intent.putExtra("from_collect_q_id", question.getQ_id());
                    context.startActivity(intent);
                }
                return;
            }
            case 9: {
                final SearchResultPage page = (SearchResultPage) owner;
                Activity activity = page.hostActivity;
                String q_id;
                // In id search the row comes from the list adapter, and any failure fetching or
                // casting it ends the click. Otherwise it comes from page.results, and null
                // results are ignored.
                if (page.isIdSearch) {
                    QuestionInfo info;
                    try {
                        info = (QuestionInfo) page.listView.getAdapter().getItem(position);
                    } catch (Exception e) {
                        return;
                    }
                    q_id = info.getQ_id();
                } else {
                    List results = page.results;
                    if (results == null) {
                        return;
                    }
                    q_id = ((SearchQuesInfo) results.get(position)).getQ_id();
                }
                // Both search modes open the same question screen, with the id under
                // "from_search_q_id".
                Intent intent = new Intent(activity, AnswerQuestionActivity.class);
                intent.putExtra("from_search_q_id", q_id);
                activity.startActivity(intent);
                return;
            }
            case 10: {
                final TopicGroupFragment fragment = (TopicGroupFragment) owner;
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(fragment.context.getString(R.string.str_1751));
                    return;
                }
                String gt_id = ((JoinedGroupTopics) fragment.topics.get(position)).getGt_id();
                // A row with an empty gt_id shows an error toast instead of opening a topic with
                // no id.
                if (TextUtils.isEmpty(gt_id)) {
                    ToastUtil.show("数据错误请稍后重试");
                    return;
                }
                Intent intent = new Intent(fragment.context, TopicContentActivity.class);
                intent.putExtra("gt_id", gt_id);
                JoinedGroupTopics topics = (JoinedGroupTopics) fragment.topics.get(position);
                Bundle bundle = new Bundle();
                // The whole topic row is also passed, serialized, in "joinTopicsBundle".
                bundle.putSerializable("joinTopics", topics);
                intent.putExtra("joinTopicsBundle", bundle);
                fragment.context.startActivity(intent);
                return;
            }
            case 11: {
                final TopicSearchController fragment = (TopicSearchController) owner;
                // This branch has no network check and opens the topic by its gt_id alone.
                String gt_id = ((FindTopics) fragment.items.get(position)).getGt_id();
                Intent intent = new Intent(fragment.activity, TopicContentActivity.class);
                intent.putExtra("gt_id", gt_id);
                fragment.activity.startActivity(intent);
                return;
            }
            // This branch handles type 12 and every other value outside 0 to 11.
            default: {
                final UserSearchController fragment = (UserSearchController) owner;
                String to_user_id = ((SearchUsers) fragment.items.get(position)).getUser_id();
                HashMap<String, String> extras = new HashMap<String, String>();
                String text = ((SearchUsers) fragment.items.get(position)).getUsername();
                // The username passes through SdkUtils.stripHtml before it is sent with the user
                // id to the profile screen.
                text = SdkUtils.stripHtml(text);
                extras.put("to_user_id", to_user_id);
                extras.put("to_username", text);
                AppHelper.launchWithExtras(fragment.hostActivity, OtherUserInfoActivity.class, false, extras);
                return;
            }
        }
    }
}
