/*
 * Routes network results and a few UI actions to one of many screens, with the branch chosen by
 * the integer kind fixed at construction. The page field carries the per-kind number (list
 * position, page number, score, theme resource id, version code, response code or next free slot),
 * and target carries the object each branch casts and updates. The result methods parse the server
 * text with fastjson, then fill or extend the target's list, build or refresh its adapter, and
 * switch loading, footer and empty views. Most paged branches follow one rule: the first response
 * creates the adapter, page 1 replaces the data, later pages append, and a page shorter than the
 * page size (20, or 10 for wrong questions) marks the end. Each kind must be paired with a target
 * of the type its branch casts to, or a ClassCastException is thrown.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;


import app.adapter.AlbumListAdapter;
import app.adapter.ChatMessageAdapter;
import app.adapter.MultiModeListAdapter;
import app.adapter.TopicListAdapter;
import app.auth.AuthDispatcher;
import app.base.BaseActivity;
import app.base.ChoicePager;
import app.callbacks.ResultHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccountManagerActivity;
import com.cysania.iq.client.activities.AccountManagerCallback;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.ChatActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.ContentListAdapter;
import com.cysania.iq.client.activities.GenericRequestCallback;
import com.cysania.iq.client.activities.MultiResultCallback;
import com.cysania.iq.client.activities.MyWrongQuestionActivity;
import com.cysania.iq.client.activities.PostReplyTopicActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.activities.RemainActivity;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchUserActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.activities.UserInfoCallback;
import com.cysania.iq.client.base.impl.JoinedGroupsPage;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.base.impl.QuestionListFragment;
import com.cysania.iq.client.base.impl.SpinnerSelectTask;
import com.cysania.iq.client.base.impl.TopicGroupFragment;
import com.cysania.iq.client.base.impl.UserSearchController;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.domain.ChoiceTopicRoot;
import com.cysania.iq.client.domain.ClueRoot;
import com.cysania.iq.client.domain.CollectQuesInfo;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.JoinedGroupTopicRoot;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.JoinedGroupsRoot;
import com.cysania.iq.client.domain.MetionInfo;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.domain.Replys;
import com.cysania.iq.client.domain.SearchUserRoot;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.domain.Tips;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.cysania.iq.client.domain.TopicsInGroupRoot;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.crypto.CipherHelper;
import app.dialog.DialogHelper;
import net.ellazo.SessionHttpClient;
import listener.AdToggleListener;
import callback.StringResultListener;
import net.ellazo.ApiClient;
import app.net.NetworkHelper;
import pool.PooledObject;
import prefs.PrefUtils;
import toast.ToastUtil;
import app.util3.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code page} and {@code target}
 * carry the per-kind state.
 */
public final class ResponseHandler implements StringResultListener, OnSuccess, AdToggleListener {

    /**
     * Branch selector read by every multi-purpose method. deleteComment uses 5, 8 and a default;
     * result(JSONObject, String) uses 4, 7, 9, 12, 13, 16, 17 and a default; result(String) uses
     * 1, 6, 10, 14, 15, 20, 2, 3 and a fallback; toString uses 19. The Context constructor sets 0
     * and the no-argument constructor sets 18.
     */
    public final int kind;
    /**
     * Not final because add advances it as a slot cursor. In the other kinds it is only read: a
     * list index for deletes, the requested page for paging, a score for kind 2, a theme resource
     * id for createDialog, or a response code for toString.
     */
    public       int page;
    /**
     * Its runtime type must match the kind: an activity, fragment, page or adapter for the result
     * branches, an AlertParams for createDialog, a PackageInfo for isVersionOld, an Object array
     * for add, or a String for toString.
     */
    public final Object target;

    /**
     * Compares the installed version code in target with the code stored in page. For example,
     * versionCode 41 and page 42 returns true, and versionCode 42 and page 42 returns false.
     * target must be a PackageInfo.
     */
    public final boolean isVersionOld() {
        PackageInfo packageInfo = (PackageInfo) target;
        return packageInfo.versionCode < this.page;
    }

    /**
     * Sends a delete request for the comment at index page of the target's comment list, after
     * showing that screen's progress view. Kind 5 uses CommentActivity and kind 8 uses
     * QuestionDiscussActivity. Any other kind uses TopicContentActivity, so every kind outside 5
     * and 8 must carry that activity.
     */
    @Override
    public final void deleteComment() {
        switch (this.kind) {
            case 5: {
                CommentActivity commentactivity = (CommentActivity) this.target;
                // The index is copied into a final local before the list lookup. get throws
                // IndexOutOfBoundsException when the position is outside the current list.
                final int postion = this.page;
                commentactivity.loadingView.setVisibility(View.VISIBLE);
                final Comments comments = commentactivity.comments.get(postion);
                // The request carries two key/value pairs, action=delete and id set to the
                // comment's id. The success handler receives both the activity and the comment
                // object, so it does not depend on the index staying valid.
                ApiClient.requestTwoPairs("/group/commentdeal?p=1", "action", "delete", "id", comments.getC_id(), new ResultHandler(10, commentactivity, comments), new GenericRequestCallback(22));
            }
            break;

            case 8: {
                QuestionDiscussActivity questiondiscussactivity = (QuestionDiscussActivity) this.target;
                questiondiscussactivity.progressView.setVisibility(View.VISIBLE);
                // Unlike the other two branches, the success callback is given this handler
                // itself. The later callback therefore sees the same kind and the same page index
                // that was used here.
                ApiClient.requestTwoPairs("/index/commentdeal?p=1", "action", "delete", "id", ((QuestionDisCussInfo) questiondiscussactivity.items.get(page)).getC_id(), new MultiResultCallback(2, this), new UserInfoCallback(20));
            }
            break;

            default: {
                TopicContentActivity topiccontentactivity = (TopicContentActivity) this.target;
                topiccontentactivity.progressView.setVisibility(View.VISIBLE);
                final Comments comments = (Comments) topiccontentactivity.comments.get(page);
                // The success handler receives this handler together with the comment, so both the
                // index in page and the comment object reach the result code.
                ApiClient.requestTwoPairs("/group/commentdeal?p=1", "action", "delete", "id", comments.getC_id(), new ResultHandler(21, this, comments), new CallbackHandler(10));
            }
            break;

        }
    }

    /**
     * Builds the dialog from the AlertParams in target, using page as the theme resource id. The
     * Context constructor prepares both values. A custom view replaces title and icon, and a list
     * is added only when extraData is set.
     */
    public final AppAlertDialog createDialog() {
        AlertParams alertparams = (AlertParams) target;
        AppAlertDialog dialog = new AppAlertDialog(alertparams.context, page);
        View view = alertparams.customView;
        ScrollSyncHelper controller = dialog.controller;
        // When a custom view is present, the title and icon from the params are never applied to
        // the controller.
        if (view != null) {
            controller.customView = view;
        } else {
            CharSequence title = alertparams.title;
            if (title != null) {
                controller.title = title;
                // When the title view does not exist yet, only the controller field is set.
                if (controller.titleView != null) {
                    controller.titleView.setText(title);
                }
            }
            Drawable drawable = alertparams.icon;
            if (drawable != null) {
                controller.icon = drawable;
                if (controller.iconView != null) {
                    // The icon view is shown only when an icon was supplied.
                    controller.iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        if (alertparams.extraData != null) {
            // The list view is inflated from the controller's list layout with no parent.
            android.widget.ListView listView = (android.widget.ListView) alertparams.inflater.inflate(controller.listLayoutResId, null);
            // keepDialogOpen chooses the single-choice row layout. Otherwise the plain list-item
            // layout is used.
            int i = alertparams.keepDialogOpen ? controller.singleChoiceLayoutResId : controller.listItemLayoutResId;
            Object listAdapter = alertparams.extraData;
            if (listAdapter == null) {
                listAdapter = new android.widget.ArrayAdapter<CharSequence>(alertparams.context, i, android.R.id.text1, (List<CharSequence>) null);
            }
            // extraData must implement ListAdapter, or this cast throws ClassCastException.
            controller.adapter = (ListAdapter) listAdapter;
            // The checked item is copied from the params.
            controller.checkedItem = alertparams.checkedItem;
            if (alertparams.itemClickListener != null) {
                // The click listener is attached only when the params supply an item click
                // listener, and it receives both the params and the controller.
                listView.setOnItemClickListener(new DialogItemClickListener(alertparams, controller));
            }
            if (alertparams.keepDialogOpen) {
                // Single-choice mode lets the controller's checkedItem be shown as selected.
                listView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
            }
            controller.listView = listView;
        }
        // Whatever the params hold, the dialog can always be cancelled by back press and by a
        // touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The cancel and dismiss listeners are always reset to null here, so none from the params
        // are carried over.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        // The params' adapter field also serves as the dialog's key listener, so it is installed
        // only when present.
        if (alertparams.adapter != null) {
            dialog.setOnKeyListener(alertparams.adapter);
        }
        return dialog;
    }

    /** Stores the object in the next free slot of the backing array, if one is left. */
    public final void add(PooledObject adata) {
        // page is the next free index. The no-argument constructor starts it at 0 with a 256-slot
        // array. For example, at page 255 the object goes into slot 255 and page becomes 256, and
        // every later call fails the bound check and stores nothing.
        int i = page;
        if (i < ((Object[]) (target)).length) {
            ((Object[]) (target))[i] = adata;
            page = i + 1;
        }
    }

    /**
     * The already parsed JSON object serves for quick status fields, while the raw text s is
     * parsed again into typed root objects for the lists. Any kind not listed falls through to the
     * ChoicePager branch.
     */
    @Override
    public final void result(JSONObject jsonobject, String s) {
        switch (this.kind) {
            case 4: {
                // Kind 4 pages through clue tips, and page is the page just requested.
                ClueActivity clueactivity = (ClueActivity) target;
                clueactivity.loadingView.setVisibility(View.GONE);
                String tips = jsonobject.getString("tips");
                String pageMax = jsonobject.getString("pagemax");
                String currentPage = jsonobject.getString("page");
                String maxNumText = jsonobject.getString("nummax");
                clueactivity.myTips = jsonobject.getString("mytips");
                // A missing nummax means no item limit. A non-numeric nummax makes parseInt throw
                // NumberFormatException, which is not caught here.
                int maxNum = Integer.MAX_VALUE;
                if (maxNumText != null)
                    maxNum = Integer.parseInt(maxNumText);
                // Paging continues only while pagemax differs from the returned page and nummax is
                // at least page times 20. For example, pagemax "3", page "2", nummax "50" and page
                // 2 gives 50 >= 40, so more loads stay allowed. With page "3", or with nummax 30
                // on page 2, the end footer is shown instead.
                if (!TextUtils.equals(pageMax, currentPage) && maxNum >= page * 20) {
                    clueactivity.allLoaded = false;
                } else {
                    clueactivity.allLoaded = true;
                    clueactivity.footerLoadingView.setVisibility(View.GONE);
                    clueactivity.footerText.setVisibility(View.VISIBLE);
                }
                // A tips value equal to an array holding one empty string, or equal to "false",
                // means no tips. That case goes to the empty-state branch.
                if (!TextUtils.equals("[\"\"]", tips) && !TextUtils.equals("false", tips)) {
                    ClueRoot clueroot;
                    try {
                        clueroot = JSON.parseObject(s, ClueRoot.class);
                    } catch (Exception e) {
                        // When the body cannot be parsed into ClueRoot, a confirm dialog is shown
                        // and the method returns before the list or adapter is touched.
                        DialogHelper.showDefaultConfirmDialog(clueactivity, clueactivity.getString(R.string.str_1080), clueactivity.getString(R.string.str_1081), "", new AuthDispatcher(27, this), new GenericRequestCallback(16));
                        return;
                    }
                    // The first response assigns the list and later responses append to it. The
                    // adapter is refreshed in both cases.
                    if (clueactivity.tipsList == null) {
                        clueactivity.tipsList = clueroot.getTips();
                    } else {
                        List<Tips> moreTips = clueroot.getTips();
                        clueactivity.tipsList.addAll(moreTips);
                    }
                    clueactivity.refreshAdapter();
                } else {
                    // The empty state is shown only for request page 1, so an empty later page
                    // keeps the rows already shown.
                    if (clueactivity.requestPage == 1) {
                        clueactivity.emptyLayout.setVisibility(View.VISIBLE);
                        clueactivity.listView.setVisibility(View.GONE);
                        clueactivity.tipsText.setVisibility(View.GONE);
                    }
                }
            }
            break;

            case 7: {
                PostReplyTopicActivity postreplytopicactivity = (PostReplyTopicActivity) target;
                postreplytopicactivity.topLoading.setVisibility(View.GONE);
                // Kind 7 only hides the top loading view and hands the page number and raw body to
                // the activity.
                postreplytopicactivity.handleTopicsResponse(page, s);
            }
            break;

            case 9: {
                // Kind 9 loads reply mentions and stops the pull-to-refresh indicator before
                // parsing.
                RemainActivity remainactivity = (RemainActivity) target;
                remainactivity.progressView.setVisibility(View.GONE);
                remainactivity.refreshLayout.setRefreshing(false);
                int currentPage = page;
                JSONObject result = (JSONObject) JSON.parse(s);
                // A null parse result, or a missing nummax, shows the empty view and hides the
                // list and content.
                if (result != null && result.get("nummax") != null) {
                    String remainStr = result.get("nummax").toString();
                    // A non-numeric pagemax throws here. isLoading is only ever set to true in
                    // this branch, never back to false.
                    int pageMax = Integer.valueOf(result.getString("pagemax")).intValue();
                    if (currentPage == pageMax) {
                        remainactivity.isLoading = true;
                    }
                    // A nummax of "0" means there are no replies, so the empty view is shown.
                    if (!"0".equals(remainStr)) {
                        remainactivity.contentLayout.setVisibility(View.VISIBLE);
                        remainactivity.currentPage = currentPage;
                        remainactivity.contentLayout.setVisibility(View.VISIBLE);
                        remainactivity.emptyView.setVisibility(View.INVISIBLE);
                        // Reloading the start page clears the existing replies first, and the
                        // append below then refills them. The page is replaced rather than added
                        // twice.
                        if (currentPage == remainactivity.startPage && remainactivity.replies != null) {
                            remainactivity.replies.clear();
                        }
                        // The first response creates the adapter; after that, responses only
                        // append to replies and notify.
                        if (remainactivity.replyAdapter == null) {
                            remainactivity.mentionInfo = JSON.parseObject(s, MetionInfo.class);
                            remainactivity.replies = remainactivity.mentionInfo.getReplys();
                            remainactivity.replyAdapter = new ActivityListAdapter(14, remainactivity);
                            remainactivity.replyListView.setAdapter(remainactivity.replyAdapter);
                        } else {
                            final MetionInfo mentionInfo = JSON.parseObject(s, MetionInfo.class);
                            List<Replys> replys = mentionInfo.getReplys();
                            remainactivity.replies.addAll(replys);
                            remainactivity.replyAdapter.notifyDataSetChanged();
                        }

                    } else {
                        remainactivity.replyListView.setVisibility(View.INVISIBLE);
                        remainactivity.contentLayout.setVisibility(View.INVISIBLE);
                        remainactivity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    remainactivity.replyListView.setVisibility(View.INVISIBLE);
                    remainactivity.contentLayout.setVisibility(View.INVISIBLE);
                    remainactivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            break;

            case 12: {
                // Kind 12 loads the topics of one group.
                TopicsInGroupActivity topicsingroupactivity = (TopicsInGroupActivity) target;
                int currentPage = page;
                JSONObject result = (JSONObject) JSON.parse(s);
                String statusStr = null;
                String nummax = null;
                // A null parse result or a non-string field ends up in the catch block, which
                // shows a toast and finishes the activity. The method still continues; statusStr
                // is then null, so the failure branch below runs.
                try {
                    statusStr = (String) result.get("jsonStatus");
                    nummax = (String) result.get("nummax");
                } catch (Exception e) {
                    ToastUtil.show(topicsingroupactivity.getString(R.string.str_1493));
                    topicsingroupactivity.finish();
                }
                topicsingroupactivity.loadingView.setVisibility(View.GONE);
                topicsingroupactivity.footerLoading.setVisibility(View.VISIBLE);
                // nummax is converted only when the status is "success". A null or non-numeric
                // nummax then throws NumberFormatException.
                if (TextUtils.equals(statusStr, "success") && Integer.valueOf(nummax).intValue() > 0) {
                    topicsingroupactivity.currentPage = currentPage;
                    // There are three paths: with no adapter it is built from the parsed list; on
                    // page 1 the adapter's items are replaced; on any other page the topics are
                    // appended unless groupTopic is the string "false".
                    if (topicsingroupactivity.adapter == null) {
                        topicsingroupactivity.topics = JSON.parseObject(s, TopicsInGroupRoot.class).getGroupTopic();
                        List<?> groupList = topicsingroupactivity.topics;
                        MultiModeListAdapter topicsAdapter = new MultiModeListAdapter();
                        topicsAdapter.items = groupList;
                        topicsAdapter.activity = topicsingroupactivity;
                        topicsAdapter.secondary = BitmapHelper.getBitmapUtils();
                        topicsAdapter.extra = BitmapHelper.getDefaultOptions();
                        topicsingroupactivity.adapter = topicsAdapter;
                        topicsingroupactivity.topicListView.setAdapter(topicsAdapter);
                        // Pages hold 20 topics, and a shorter page means no more pages.
                        if (topicsingroupactivity.topics.size() < 20) {
                            topicsingroupactivity.footerText.setVisibility(View.VISIBLE);
                            topicsingroupactivity.footerLoading.setVisibility(View.GONE);
                        }
                    } else if (currentPage == 1) {
                        final TopicsInGroupRoot topicsInGroupRoot = JSON.parseObject(s, TopicsInGroupRoot.class);
                        topicsingroupactivity.topics = topicsInGroupRoot.getGroupTopic();
                        topicsingroupactivity.adapter.items = topicsingroupactivity.topics;
                        topicsingroupactivity.adapter.notifyDataSetChanged();
                        if (topicsingroupactivity.topics.size() < 20) {
                            topicsingroupactivity.footerText.setVisibility(View.VISIBLE);
                            topicsingroupactivity.footerLoading.setVisibility(View.GONE);
                        }
                        topicsingroupactivity.refreshing = false;
                    } else {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String groupTopic = jsonObject.getString("groupTopic");
                        // A "false" groupTopic on a later page means no more topics. The end
                        // footer is shown, and the list and the refreshing flag stay as they were.
                        if ("false".equals(groupTopic)) {
                            topicsingroupactivity.footerText.setVisibility(View.VISIBLE);
                            topicsingroupactivity.footerLoading.setVisibility(View.GONE);
                        } else {
                            TopicsInGroupRoot groupRoot = JSON.parseObject(s, TopicsInGroupRoot.class);
                            List<TopicsInGroup> groupTopics = groupRoot.getGroupTopic();
                            if (groupTopics.size() < 20) {
                                topicsingroupactivity.footerText.setVisibility(View.VISIBLE);
                                topicsingroupactivity.footerLoading.setVisibility(View.GONE);
                            }
                            topicsingroupactivity.topics.addAll(groupTopics);
                            topicsingroupactivity.adapter.items = topicsingroupactivity.topics;
                            topicsingroupactivity.adapter.notifyDataSetChanged();
                            topicsingroupactivity.refreshing = false;
                        }
                    }
                    // A successful load hides the publish container and spacer. The failure branch
                    // shows them so the user can post into an empty group.
                    topicsingroupactivity.publishContainer.setVisibility(View.INVISIBLE);
                    topicsingroupactivity.spacerView.setVisibility(View.GONE);
                } else {
                    topicsingroupactivity.footerLoading.setVisibility(View.GONE);
                    topicsingroupactivity.spacerView.setVisibility(View.VISIBLE);
                    topicsingroupactivity.publishContainer.setVisibility(View.VISIBLE);
                    // On failure with an adapter already present, the method returns early after
                    // stopping the refresh indicator.
                    if (topicsingroupactivity.adapter != null) {
                        topicsingroupactivity.swipeRefresh.setRefreshing(false);
                        return;
                    }
                }
                topicsingroupactivity.swipeRefresh.setRefreshing(false);
            }
            break;

            case 13: {
                // Kind 13 loads the joined groups.
                JoinedGroupsPage groupsPage = (JoinedGroupsPage) target;
                int currentPage = this.page;
                JSONObject result = (JSONObject) JSON.parse(s);
                if (groupsPage.isSuccess(result)) {
                    // A boolean Groups field means there are no joined groups. After the toast,
                    // the method returns before loaded is reset at the end of this branch.
                    if (result.get("Groups") instanceof Boolean) {
                        ToastUtil.show(groupsPage.activity.getString(R.string.str_597));
                        groupsPage.headerView.setVisibility(View.VISIBLE);
                        groupsPage.listView.setVisibility(View.GONE);
                        return;
                    }
                    // groupsPage.type holds the page number. The value 1 marks the first page, which
                    // replaces the list and is cached below.
                    groupsPage.type = currentPage;
                    final JoinedGroupsRoot joinedGroupsRoot = JSON.parseObject(s, JoinedGroupsRoot.class);
                    groupsPage.joinedGroups = joinedGroupsRoot;
                    if (groupsPage.adapter == null) {
                        groupsPage.groups = joinedGroupsRoot.getGroups();
                        groupsPage.groups.size();
                        groupsPage.adapter = new ContentListAdapter(1, groupsPage, groupsPage.groups);
                        groupsPage.listView.setAdapter(groupsPage.adapter);
                    } else {
                        int type = groupsPage.type;
                        // Page 1 replaces the adapter data; joinedGroups was assigned from the same
                        // parsed root just above.
                        if (type == 1) {
                            groupsPage.groups = joinedGroupsRoot.getGroups();
                            groupsPage.groups.size();
                            groupsPage.adapter.data = groupsPage.groups;
                            groupsPage.adapter.notifyDataSetChanged();
                            groupsPage.groups = groupsPage.joinedGroups.getGroups();
                            groupsPage.groups.size();
                            groupsPage.adapter.data = groupsPage.groups;
                        } else {
                            List<JoinedGroups> groups = joinedGroupsRoot.getGroups();
                            groupsPage.groups.addAll(groups);
                            groupsPage.adapter.data = groupsPage.groups;
                            groupsPage.adapter.notifyDataSetChanged();
                        }
                    }
                    groupsPage.headerView.setVisibility(View.INVISIBLE);
                    groupsPage.createRow.setEnabled(true);
                    groupsPage.joinRow.setEnabled(true);
                    // The raw response is cached under a fixed key only for the first page, so
                    // later pages never overwrite the cached first page.
                    if (groupsPage.type == 1)
                        CacheUtils.saveJson(s, "joinedGroupOfGroup");
                } else {
                    // A failed status shows the header and disables the create and join rows until
                    // a later success enables them again.
                    groupsPage.headerView.setVisibility(View.VISIBLE);
                    groupsPage.createRow.setEnabled(false);
                    groupsPage.joinRow.setEnabled(false);
                }
                groupsPage.loaded = false;
            }
            break;

            case 16: {
                int currentPage = page;
                // Kind 16 loads the topics of the fragment's groups.
                TopicGroupFragment topicgroupfragment = (TopicGroupFragment) target;
                BaseActivity baseactivity = topicgroupfragment.context;
                // An empty body only shows a toast. The loading flag and the refresh indicator are
                // left as they were.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show(baseactivity.getString(R.string.str_1750));
                } else {
                    topicgroupfragment.emptyView.setVisibility(View.GONE);
                    if (topicgroupfragment.choiceActivity != null) {
                        topicgroupfragment.choiceActivity.loadingView.setVisibility(View.GONE);
                    }
                    JSONObject result;
                    try {
                        result = (JSONObject) JSON.parse(s);
                    } catch (Exception e) {
                        // A parse failure clears loading and the refresh indicator, then
                        // returns.
                        e.printStackTrace();
                        topicgroupfragment.refreshLayout.setRefreshing(false);
                        topicgroupfragment.loading = false;
                        return;
                    }
                    if (topicgroupfragment.isSuccess(result)) {
                        // A boolean groupTopic means there are no topics. The end footer is shown,
                        // and the method returns without resetting loading or the refresh
                        // indicator.
                        if (result.get("groupTopic") instanceof Boolean) {
                            ToastUtil.show(baseactivity.getString(R.string.str_593));
                            topicgroupfragment.footerProgress.setVisibility(View.GONE);
                            topicgroupfragment.footerText.setVisibility(View.VISIBLE);
                            return;
                        }
                        topicgroupfragment.currentPage = currentPage;
                        // Only page 1 is cached, so the cache always holds the first page.
                        if (currentPage == 1) {
                            CacheUtils.saveJson(s, "topicsOfGroup");
                        }
                        if (topicgroupfragment.adapter == null) {
                            List<JoinedGroupTopics> joinedTopics = JSON.parseObject(s, JoinedGroupTopicRoot.class).getGroupTopic();
                            topicgroupfragment.topics = joinedTopics;
                            joinedTopics.size();
                            topicgroupfragment.adapter = new TopicListAdapter(baseactivity, topicgroupfragment.topics);
                            topicgroupfragment.listView.setAdapter(topicgroupfragment.adapter);
                            if (topicgroupfragment.topics.size() < 20) {
                                topicgroupfragment.footerProgress.setVisibility(View.GONE);
                                topicgroupfragment.footerText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Page 1 replaces the list passed to updateList. Other pages append to
                            // the existing list and pass the combined list.
                            if (topicgroupfragment.currentPage == 1) {
                                List<JoinedGroupTopics> newTopics = JSON.parseObject(s, JoinedGroupTopicRoot.class).getGroupTopic();
                                topicgroupfragment.topics = newTopics;
                                topicgroupfragment.topics.size();
                                topicgroupfragment.adapter.updateList(topicgroupfragment.topics);
                            } else {
                                JoinedGroupTopicRoot page = JSON.parseObject(s, JoinedGroupTopicRoot.class);
                                List<JoinedGroupTopics> nextPageTopics = page.getGroupTopic();
                                topicgroupfragment.topics.addAll(nextPageTopics);
                                topicgroupfragment.topics.size();
                                topicgroupfragment.adapter.updateList(topicgroupfragment.topics);
                            }
                        }
                        topicgroupfragment.headerView.setVisibility(View.INVISIBLE);
                    } else {
                        topicgroupfragment.headerView.setVisibility(View.VISIBLE);
                    }
                    // Both reset steps run for a success or a failed status, but not for the early
                    // returns above.
                    topicgroupfragment.refreshLayout.setRefreshing(false);
                    topicgroupfragment.loading = false;
                }
            }
            break;

            case 17: {
                // Kind 17 shows user search results inside a controller owned by an activity.
                // Nothing runs once that activity is finishing.
                UserSearchController searchResultControl = (UserSearchController) target;
                if (!searchResultControl.activity.isFinishing()) {
                    int currentPage = this.page;
                    // Adapters are built on hostActivity, and the instanceof checks at the end are
                    // also made on hostActivity.
                    Activity activity = searchResultControl.hostActivity;
                    // pageIndex is updated before parsing, so the branches below that compare it
                    // to 1 see the page just requested.
                    searchResultControl.pageIndex = currentPage;
                    searchResultControl.progressView.setVisibility(View.GONE);
                    JSONObject result;
                    try {
                        result = (JSONObject) JSON.parse(s);
                    } catch (Exception e) {
                        // An unparsable body stops loading. The empty view is shown only when no
                        // adapter exists yet; otherwise the current results stay visible.
                        searchResultControl.loading = false;
                        if (searchResultControl.adapter == null) {
                            searchResultControl.emptyView.setVisibility(View.VISIBLE);
                            searchResultControl.progressView.setVisibility(View.GONE);
                            searchResultControl.footerText.setVisibility(View.GONE);
                        }
                        return;
                    }
                    String query = (String) result.get("status");
                    // Only the exact status "success" counts as a hit. Any other value, or a
                    // missing status, goes to the failure branch.
                    if ("success".equals(query)) {
                        searchResultControl.loading = false;
                        if (searchResultControl.adapter == null) {
                            SearchUserRoot userInfo = null;
                            try {
                                userInfo = JSON.parseObject(s, SearchUserRoot.class);
                            } catch (Exception e) {
                                searchResultControl.loading = false;
                                if (searchResultControl.adapter == null) {
                                    searchResultControl.emptyView.setVisibility(View.VISIBLE);
                                    searchResultControl.progressView.setVisibility(View.GONE);
                                    searchResultControl.footerText.setVisibility(View.GONE);
                                }
                                return;
                            }
                            searchResultControl.items = userInfo.getData();
                            searchResultControl.adapter = new MultiModeListAdapter(activity, searchResultControl.items);
                            searchResultControl.listView.setAdapter(searchResultControl.adapter);
                            // Fewer than 20 users means this is the only page, so the end footer
                            // replaces the progress footer.
                            if (searchResultControl.items.size() < 20) {
                                searchResultControl.footerText.setVisibility(View.VISIBLE);
                                searchResultControl.footerProgress.setVisibility(View.GONE);
                            }
                        } else if (searchResultControl.pageIndex == 1) {
                            SearchUserRoot userInfo = JSON.parseObject(s, SearchUserRoot.class);
                            searchResultControl.items = userInfo.getData();
                            searchResultControl.adapter.items = searchResultControl.items;
                            searchResultControl.adapter.notifyDataSetChanged();
                            if (searchResultControl.items.size() < 20) {
                                searchResultControl.footerText.setVisibility(View.VISIBLE);
                                searchResultControl.footerProgress.setVisibility(View.GONE);
                            }
                            // After page 1 replaces the results, SpinnerSelectTask with argument 2
                            // is posted to run on the list view's message queue.
                            searchResultControl.listView.post(new SpinnerSelectTask(searchResultControl, 2));
                        } else {
                            SearchUserRoot temp = JSON.parseObject(s, SearchUserRoot.class);
                            List<SearchUsers> tempList = temp.getData();
                            searchResultControl.items.addAll(tempList);
                            searchResultControl.adapter.items = searchResultControl.items;
                            searchResultControl.adapter.notifyDataSetChanged();
                        }
                    } else {
                        searchResultControl.loading = false;
                        if (searchResultControl.adapter == null) {
                            searchResultControl.emptyView.setVisibility(View.VISIBLE);
                            searchResultControl.progressView.setVisibility(View.GONE);
                            searchResultControl.footerText.setVisibility(View.GONE);
                        } else {
                            // A failed page 1 with an existing adapter clears the items to null
                            // and shows the empty view. Any failure with an adapter shows the end
                            // footer.
                            if (searchResultControl.pageIndex == 1) {
                                searchResultControl.items = null;
                                searchResultControl.emptyView.setVisibility(View.VISIBLE);
                                searchResultControl.progressView.setVisibility(View.GONE);
                                searchResultControl.footerText.setVisibility(View.GONE);
                                searchResultControl.adapter.items = searchResultControl.items;
                                searchResultControl.adapter.notifyDataSetChanged();
                            }
                            searchResultControl.footerText.setVisibility(View.VISIBLE);
                            searchResultControl.footerProgress.setVisibility(View.GONE);
                        }
                    }
                    if (activity instanceof SearchAllActivity) {
                        SearchAllActivity searchallactivity = (SearchAllActivity) activity;
                        searchallactivity.progressView.setVisibility(View.GONE);
                    }
                    if (activity instanceof SearchAllActivity2) {
                        SearchAllActivity2 searchallactivity2 = (SearchAllActivity2) activity;
                        searchallactivity2.progressView.setVisibility(View.GONE);
                    }
                }
            }
            break;

            default: {
                // The default branch handles every other kind and expects a ChoicePager target.
                ChoicePager choicepager = (ChoicePager) this.target;
                choicepager.emptyView.setVisibility(View.GONE);
                choicepager.pageCount = page;
                try {
                    choicepager.topicRoot = JSON.parseObject(s, ChoiceTopicRoot.class);
                } catch (Exception e) {
                    choicepager.loadTopics(choicepager.pageIndex, choicepager.requestTag);
                    return;
                }
                // The nummax text is kept in groupType and converted to an int. When the value is
                // zero or less nothing else runs, and loaded is not reset.
                choicepager.groupType = choicepager.topicRoot.getNummax();
                if (Integer.valueOf(choicepager.groupType).intValue() > 0) {
                    if (choicepager.adapter == null) {
                        // The cache key is "choicesTopics_" plus the pager's type, and it is
                        // written only when the adapter is first created.
                        CacheUtils.saveJson(s, "choicesTopics_".concat(choicepager.getType()));
                        choicepager.groups = choicepager.topicRoot.getGroupTopic();
                        choicepager.adapter = new TopicListAdapter(choicepager.context, choicepager.groups);
                        choicepager.listView.setAdapter(choicepager.adapter);
                        if (choicepager.groups.size() < 20) {
                            choicepager.footerProgress.setVisibility(View.GONE);
                            choicepager.footerText.setVisibility(View.VISIBLE);
                        }
                    } else if (choicepager.pageCount == 1) {
                        choicepager.groups = choicepager.topicRoot.getGroupTopic();
                        choicepager.adapter.updateList(choicepager.groups);
                        // A page 1 reload scrolls back to the top after replacing the list.
                        choicepager.listView.setSelection(0);
                    } else {
                        List<JoinedGroupTopics> groups = choicepager.topicRoot.getGroupTopic();
                        choicepager.groups.addAll(groups);
                        choicepager.adapter.updateList(choicepager.groups);
                    }
                    // The end footer appears once the loaded count equals nummax. For example,
                    // with nummax "45" and pages of 20, the counts run 20, 40 and 45, and the
                    // footer shows after the third page.
                    if (choicepager.groups.size() == Integer.parseInt(choicepager.groupType)) {
                        choicepager.footerProgress.setVisibility(View.GONE);
                        choicepager.footerText.setVisibility(View.VISIBLE);
                    }
                    choicepager.loaded = false;
                }
            }
            break;

        }
    }

    @Override
    public final void result(String s) {
        int kind = this.kind;
        Object target = this.target;
        if (kind == 1) {
            // Kind 1 switches to the account at index page. Both "success" and "repeat" continue
            // the switch, and any other status does nothing.
            String status = ((JSONObject) JSON.parse(s)).get("status").toString();
            if ("success".equals(status) || "repeat".equals(status)) {
                // Drop the current session, then log in again with the stored account
                SessionHelper.setSession(SessionHelper.NO_SESSION);
                // The shared HTTP utility and the logged-in user info are cleared along with the
                // session before the new login request is sent.
                NetworkHelper.httpUtils = null;
                AppConstants.loginUserInfo = null;
                AccountManagerActivity accountmanageractivity = (AccountManagerActivity) target;
                int position = page;
                String email = ((AccountInfo) accountmanageractivity.accountList.get(position)).getEmail();
                int loginType = ((AccountInfo) accountmanageractivity.accountList.get(position)).getLoginType();
                // Login type 6 is an email and password login. Types 7 and 8 log in with the
                // stored uid and access token under two provider labels, and any other type sends
                // no login.
                if (loginType == 6) {
                    String pwd = ((AccountInfo) accountmanageractivity.accountList.get(position)).getPwd();
                    RequestParams params = androidx.fragment.app.a.f("utf-8", "email", email);
                    CipherHelper cipherHelper = new CipherHelper();
                    String password;
                    try {
                        // The stored password is decrypted. On failure an empty password is sent
                        // instead.
                        password = new String(cipherHelper.decrypt(pwd));
                    } catch (Exception e) {
                        e.printStackTrace();
                        password = "";
                    }
                    params.addBodyParameter("password", password);
                    params.addBodyParameter("ememberme", "1");
                    String serverAddress = AppConstants.serverAddress;
                    // The login post goes to a fixed absolute URL. The success callback receives
                    // the email and the decrypted password.
                    NetworkHelper.sendPost(accountmanageractivity, "https://www.quizsite.example/index/login?p=1", params,
                            new ImageLoadCallback(accountmanageractivity, email, password, 2),
                            new AccountManagerCallback(accountmanageractivity, 5));
                } else if (loginType == 7) {
                    accountmanageractivity.loginWithToken("qq", ((AccountInfo) accountmanageractivity.accountList.get(position)).getUid(),
                            ((AccountInfo) accountmanageractivity.accountList.get(position)).getAccess_token());
                } else if (loginType == 8) {
                    accountmanageractivity.loginWithToken("sina", ((AccountInfo) accountmanageractivity.accountList.get(position)).getUid(),
                            ((AccountInfo) accountmanageractivity.accountList.get(position)).getAccess_token());
                }
            }

        } else if (kind == 6) {
            // Kind 6 loads the user's wrong questions, in pages of 10.
            final MyWrongQuestionActivity mywrongquestionactivity = (MyWrongQuestionActivity) target;
            mywrongquestionactivity.progressView.setVisibility(View.GONE);
            try {
                // This first parse only checks that the body and its question list can be read. On
                // any exception the end footer is shown, the empty view appears when nothing is
                // loaded yet, and the method returns.
                final CollectQuesInfo myWrongQuestions = JSON.parseObject(s, CollectQuesInfo.class);
                myWrongQuestions.getQuestions();
            } catch (Exception e) {
                mywrongquestionactivity.loadingView.setVisibility(View.GONE);
                mywrongquestionactivity.footerText.setVisibility(View.VISIBLE);
                e.printStackTrace();
                if (mywrongquestionactivity.questions == null || mywrongquestionactivity.questions.size() == 0) {
                    mywrongquestionactivity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            int currentPage = page;
            // loading is reset before each page and set again when a page is short.
            mywrongquestionactivity.loading = false;
            mywrongquestionactivity.pageCount = currentPage;
            try {
                if (mywrongquestionactivity.adapter == null) {
                    CollectQuesInfo myWrongQuestions2 = JSON.parseObject(s, CollectQuesInfo.class);
                    mywrongquestionactivity.questions = myWrongQuestions2.getQuestions();
                    mywrongquestionactivity.adapter = new ActivityListAdapter(10, mywrongquestionactivity);
                    mywrongquestionactivity.listView.setAdapter(mywrongquestionactivity.adapter);
                    // A first page with fewer than 10 questions sets loading to true and shows the
                    // end footer, which marks the list as complete.
                    if (mywrongquestionactivity.questions.size() < 10) {
                        mywrongquestionactivity.loading = true;
                        mywrongquestionactivity.loadingView.setVisibility(View.GONE);
                        mywrongquestionactivity.footerText.setVisibility(View.VISIBLE);
                    }
                } else if (currentPage != 1) {
                    CollectQuesInfo bean_question = JSON.parseObject(s, CollectQuesInfo.class);
                    List<Questions> _questions_ = bean_question.getQuestions();
                    mywrongquestionactivity.questions.size();
                    mywrongquestionactivity.questions.addAll(_questions_);
                    mywrongquestionactivity.questions.size();
                    mywrongquestionactivity.adapter.notifyDataSetChanged();
                } else {
                    CollectQuesInfo bean_quesions = JSON.parseObject(s, CollectQuesInfo.class);
                    mywrongquestionactivity.questions = bean_quesions.getQuestions();
                    mywrongquestionactivity.adapter.notifyDataSetChanged();
                    if (mywrongquestionactivity.questions.size() < 10) {
                        mywrongquestionactivity.loadingView.setVisibility(View.GONE);
                        mywrongquestionactivity.footerText.setVisibility(View.VISIBLE);
                    }
                    if (mywrongquestionactivity.questions.size() < 10) {
                        mywrongquestionactivity.loading = true;
                    }
                }
                mywrongquestionactivity.adapter.getCount();
            } catch (Exception exception1) {
                // Any failure while building or updating also sets loading to true, which stops
                // further page loads.
                mywrongquestionactivity.loading = true;
                exception1.printStackTrace();
                mywrongquestionactivity.loadingView.setVisibility(View.GONE);
                mywrongquestionactivity.footerText.setVisibility(View.VISIBLE);
                if (mywrongquestionactivity.questions == null || mywrongquestionactivity.questions.size() == 0) {
                    mywrongquestionactivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // After every path, a null or empty question list shows the empty view, whatever
            // happened above.
            if (mywrongquestionactivity.questions == null) {
                mywrongquestionactivity.emptyView.setVisibility(View.VISIBLE);
            } else if (mywrongquestionactivity.questions.size() == 0) {
                mywrongquestionactivity.emptyView.setVisibility(View.VISIBLE);
            }

        } else if (kind == 10) {
            // Kind 10 handles user search pages, with page as the page just requested.
            SearchUserActivity searchuseractivity = (SearchUserActivity) target;
            int currentPage = page;
            searchuseractivity.progressView.setVisibility(View.GONE);
            JSONObject result;
            try {
                result = (JSONObject) JSON.parse(s);
            } catch (Exception e) {
                // Retry the same page while retries are left
                if (--searchuseractivity.retryCount < 0)
                    return;
                // retryCount is decremented before the check. Starting from 2, the first two
                // failures retry (1, then 0) and the third returns at -1.
                searchuseractivity.loadPage(currentPage);
                return;
            }
            String query = (String) result.get("status");
            if ("success".equals(query)) {
                // The activity's page is updated only on a successful status.
                searchuseractivity.page = currentPage;
                if (searchuseractivity.searchAdapter == null) {
                    searchuseractivity.searchResult = JSON.parseObject(s, SearchUserRoot.class);
                    searchuseractivity.users = searchuseractivity.searchResult.getData();
                    searchuseractivity.searchAdapter = new MultiModeListAdapter(searchuseractivity, searchuseractivity.users);
                    searchuseractivity.resultList.setAdapter(searchuseractivity.searchAdapter);
                } else {
                    SearchUserRoot bean_user = JSON.parseObject(s, SearchUserRoot.class);
                    List<SearchUsers> users = bean_user.getData();
                    // New users are appended to searchResult's list, so users and searchResult
                    // keep sharing one list.
                    searchuseractivity.searchResult.getData().addAll(users);
                    searchuseractivity.users = searchuseractivity.searchResult.getData();
                    searchuseractivity.searchAdapter.items = searchuseractivity.users;
                    searchuseractivity.searchAdapter.notifyDataSetChanged();
                }
            } else if (searchuseractivity.searchAdapter == null) {
                searchuseractivity.contentLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show("最后一页了");
            }

        } else if (kind == 14) {
            int position = this.page;
            // Kind 14 deletes the message at index page. Success is detected by the text "success"
            // anywhere in the body.
            MessageListPage messagelistpage = (MessageListPage) target;
            if (s.contains("success")) {
                ToastUtil.show(messagelistpage.context.getString(R.string.str_586));
                // A position at or past the end removes nothing and only refreshes. For example,
                // with 3 messages, position 3 is skipped and position 2 is removed.
                if (messagelistpage.messages.size() == position || messagelistpage.messages.size() < position) {
                    messagelistpage.adapter.notifyDataSetChanged();
                } else {
                    // The badge update runs before the removal, while the message is still at
                    // index position.
                    MessageListPage.updateTabBadge(messagelistpage, position);
                    messagelistpage.messages.remove(position);
                    messagelistpage.adapter.notifyDataSetChanged();
                }
            }

        } else if (kind == 15) {
            int start = this.page;
            // Kind 15 shows a collected question page that starts at page. Both progress views are
            // hidden first.
            QuestionListFragment fragment = (QuestionListFragment) target;
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.footerProgress.setVisibility(View.GONE);
            try {
                // This parse only validates the body. The real parsing is done by showQuestions
                // below.
                CollectQuesInfo bean_Collect = JSON.parseObject(s, CollectQuesInfo.class);
                bean_Collect.getQuestions();
            } catch (Exception e) {
                // When checkMediaEnable is false, a bad body always shows the empty layout. When
                // it is true, the end footer is shown and the empty layout appears only if no
                // questions are loaded.
                if (!fragment.checkMediaEnable) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                } else {
                    fragment.footerProgress.setVisibility(View.GONE);
                    fragment.footerText.setVisibility(View.VISIBLE);
                    if (fragment.questionList.isEmpty()) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setVisibility(View.GONE);
                    }
                }
                e.printStackTrace();
                return;
            }
            // The raw response is cached in BitmapHelper.downloadDir before showQuestions consumes
            // it.
            CacheUtils.saveJsonToDir(s, BitmapHelper.downloadDir, com.umeng.analytics.pro.a0_2.o(start, "quesColl_", "_").append(fragment.tag).toString());
            // The fragment receives the start value together with the raw body.
            fragment.showQuestions(start, s);

        } else if (kind == 20) {
            // Kind 20 removes the album at index page once the server confirms it.
            final AlbumListAdapter adapter = (AlbumListAdapter) target;
            String jsonStatus = JSON.parseObject(s).getString("status");
            // The status text selects the toast. A missing status makes the String switch throw
            // NullPointerException.
            switch (jsonStatus) {
                case "success": {
                    AppConstants.notificationsEnabled = true;
                    // On success the global notifications flag is set and the entry at index page
                    // is removed before the list is refreshed.
                    adapter.albums.remove(page);
                    adapter.albums = adapter.albums;
                    adapter.notifyDataSetChanged();
                }
                break;

                case "forbid":
                    ToastUtil.show(ToastUtil.getString(R.string.error_forbid));
                    break;

                case "guest":
                    ToastUtil.show(ToastUtil.getString(R.string.error_guest));
                    break;

                case "notexist":
                    ToastUtil.show(ToastUtil.getString(R.string.error_param));
                    break;

                default:
                    ToastUtil.show(ToastUtil.getString(R.string.error_unkonw));
                    break;
            }
        } else if (kind == 2) {
            // Kind 2 handles an answer submission, with page as the score amount.
            AnswerQuestionActivity b4activity = (AnswerQuestionActivity) target;
            b4activity.showLoading(false);
            JSONObject bean = JSON.parseObject(s);
            String errorMsg;
            switch (bean.getString("status")) {
                case "success": {
                    // Only a "success" status subtracts the score. "again" shows the same tips
                    // dialog without changing the score.
                    CommonUtil.subtractScore(page);
                    errorMsg = bean.getString("tips");
                    // Each dialog or toast is shown only while the activity is alive, because the
                    // response can arrive after the screen has closed.
                    if (b4activity.isActivityAlive()) {
                        DialogHelper.showTipDialog(b4activity, errorMsg);
                    }
                    break;
                }
                case "again":
                    errorMsg = bean.getString("tips");
                    if (b4activity.isActivityAlive()) {
                        DialogHelper.showTipDialog(b4activity, errorMsg);
                    }
                    break;

                case "scoreover":
                    java.util.HashMap<String, String> map = new java.util.HashMap<>();
                    map.put("socreover", "dati");
                    // When the score is used up, an analytics event is logged with a one-entry map
                    // and a fixed value, then the score dialog is shown.
                    MobclickAgent.onEventValue(b4activity, "33iq_score_over", map, 3221);
                    if (b4activity.isActivityAlive()) {
                        DialogHelper.showScoreDialog(b4activity, true);
                    }
                    break;

                default:
                    if (b4activity.isActivityAlive()) {
                        ToastUtil.show(b4activity.getString(R.string.str_617));
                    }
                    break;
            }
        } else if (kind == 3) {
            // Kind 3 loads chat messages. The pull-to-refresh indicator is stopped first whatever
            // the response holds.
            ChatActivity chatActivity = (ChatActivity) target;
            chatActivity.refreshLayout.setRefreshing(false);
            // The cache key is derived from the state flag and the last URL. The same key is used
            // both to read and to write the cached body below.
            chatActivity.requestUrl = CommonUtil.md5Concat(AppConstants.stateFlag, chatActivity.lastUrl);
            String local_strState = PrefUtils.getString(chatActivity.requestUrl, null);
            String new_strState = CommonUtil.md5(s);
            // Only redraw and cache when the response differs from the cached one
            if (!new_strState.equals(CommonUtil.md5(local_strState))) {
                // A body with the same MD5 as the cached one is neither redrawn nor cached again.
                chatActivity.showMessages(page, s, false);
                PrefUtils.putString(chatActivity.requestUrl, s);
            }
        } else {
            // The fallback branch deletes a chat message at index page from a ChatMessageAdapter.
            ChatMessageAdapter chatMessageAdapter = (ChatMessageAdapter) target;
            Context context = chatMessageAdapter.activity;
            // "success" is checked before "status", so a success body that also contains "status"
            // removes the message. A body containing neither does nothing.
            if (s.contains("success")) {
                ToastUtil.show(context.getString(R.string.str_1609));
                chatMessageAdapter.messages.remove(page);
                chatMessageAdapter.notifyDataSetChanged();
            } else if (s.contains("status")) {
                ToastUtil.show(context.getString(R.string.str_1610));
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 19: {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                try {
                    jsonObject.put("code", page);
                    jsonObject.put("body", (String) target);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                return "[NetResponse] " + jsonObject.toString();
            }

            default: {
                return super.toString();
            }
        }
    }

    /**
     * Takes the position first and the target second. This is the same field mapping as the next
     * constructor with the arguments in the other order.
     */
    public ResponseHandler(int position, Serializable serial_object, int kind) {
        this.kind = kind;
        this.page = position;
        this.target = serial_object;
    }

    /**
     * Sets target, page and kind directly. For createDialog the kind does not matter, but target
     * must be an AlertParams and page a theme resource id.
     */
    public ResponseHandler(Object params, int themeResId, int kind) {
        this.kind = kind;
        this.target = params;
        this.page = themeResId;
    }

    /**
     * Prepares a dialog builder with kind 0. The theme is resolved from 0 first, that result is
     * resolved again to wrap the context, and page keeps the first result for createDialog.
     */
    public ResponseHandler(Context context) {
        kind = 0;
        int resId = AppAlertDialog.resolveDialogTheme(context, 0);
        AlertParams mAlertParams = new AlertParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, resId)));
        target = mAlertParams;
        page = resId;
    }

    /**
     * Creates a slot array of 256 entries for add. page starts at 0 and counts the stored objects.
     */
    public ResponseHandler() {
        kind = 18;
        target = new Object[256];
    }

}
