/*
 * Click handler whose mode is fixed by the constructor that built it. Mode 0, built for an
 * activity list row, posts a task request with the row's task type and sends the reply to a
 * ResultDispatcher. Mode 1 submits a report from a dialog. The checked box gives the report type,
 * the EditText gives the reason, and the screen held in the soft reference decides the URL and the
 * send path. A negative index reports the screen's own item; any other index reports the comment
 * at that position. Each send dismisses the dialog.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.AlbumListActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.CommentCallback;
import com.cysania.iq.client.activities.GenericRequestCallback;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicContentCallback;
import com.cysania.iq.client.domain.Comments;
import com.lidroid.xutils.http.RequestParams;

import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net.NetworkHelper;
import util.StringUtils2;
import toast.ToastUtil;
import net.ellazo.ApiClient;

import java.lang.ref.SoftReference;
import java.util.List;

public final class MultiActionClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Set to 0 by the list-adapter constructor and to 1 by the dialog constructor; onClick runs
     * the report branch for every value except 0.
     */
    public final int actionType;
    /**
     * The Object fields change meaning with actionType. context holds the adapter or an Activity,
     * input the task type or the EditText, dialog the row holder or the AlertDialog, and softRef
     * the row list or a SoftReference to the screen being reported.
     */
    public final Object context;
    public final Object dialog;
    public final Object input;
    /**
     * In report mode, a value below zero reports the whole topic, album or profile; zero or above
     * is a position in the screen's comments list.
     */
    public final int index;
    public final Object softRef;

    public MultiActionClickListener(ActivityListAdapter activityListAdapter, String taskType, int index, List list, ItemHolderAlt itemHolder)
    {
        actionType = 0;
        context = activityListAdapter;
        input = taskType;
        this.index = index;
        softRef = list;
        dialog = itemHolder;
    }

    public MultiActionClickListener(int index, EditText editText, SoftReference softReference, AlertDialog alertDialog, Activity activity)
    {
        actionType = 1;
        this.index = index;
        input = editText;
        softRef = softReference;
        dialog = alertDialog;
        context = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionType)
        {
        case 0:
            ActivityListAdapter adapter = (ActivityListAdapter)context;
            RequestParams taskParams = androidx.fragment.app.a.f("utf-8", "reason", "");
            taskParams.addBodyParameter("tasktype", (String)input);
            // adapter.owner must be a TaskBoardLoader, or the cast fails; the reply goes to
            // ResultDispatcher action 2 together with this listener.
            NetworkHelper.postAsync(((TaskBoardLoader)adapter.owner).context, "https://www.quizsite.example/member/gettask?p=1", taskParams, new ResultDispatcher(2, this));
            return;

        default:
            Activity activity = (Activity)context;
            AlertDialog alertDialog = (AlertDialog)dialog;
            EditText editText = (EditText)input;
            SoftReference ref = (SoftReference)softRef;
            int i;
            // Report type: the first box gives 0, the second gives 2, and neither gives 3.
            if (DialogHelper.choiceBox1.isChecked())
            {
                i = 0;
            } else
            if (DialogHelper.choiceBox2.isChecked())
            {
                i = 2;
            } else
            {
                i = 3;
            }
            if (index < 0)
            {
                // A whole-item report with empty text is refused when the type is 3, and always
                // when the screen is a user profile.
                if (editText.getText().toString().isEmpty() && (i == 3 || (ref.get() instanceof OtherUserInfoActivity)))
                {
                    ToastUtil.show(((Activity)ref.get()).getString(R.string.str_2105));
                    return;
                }
                // A topic report uses the topic page URL with its gt_id as comment_id, and is
                // handled by TopicContentCallback action 7.
                if (ref.get() instanceof TopicContentActivity)
                {
                    TopicContentActivity topicActivity = (TopicContentActivity)ref.get();
                    String text = editText.getText().toString();
                    String url = "https://www.quizsite.example/group/topic/{gt_id}".replace("{gt_id}", topicActivity.topicId);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("user_id", AppConstants.loginUserInfo.getUser_id());
                    params.addBodyParameter("url", url);
                    params.addBodyParameter("comment_id", topicActivity.topicContent.getGt_id());
                    params.addBodyParameter("type", (new StringBuilder()).append("").append(i).toString());
                    params.addBodyParameter("text", text);
                    NetworkHelper.postAsync(topicActivity, "https://www.quizsite.example/index/reportsubmit?p=1", params, new TopicContentCallback(topicActivity, 7));
                    alertDialog.dismiss();
                    return;
                }
                // For a whole-item report on a CommentActivity, nothing is sent and the dialog
                // stays open.
                if (!(ref.get() instanceof CommentActivity))
                {
                    if (ref.get() instanceof QuestionDiscussActivity)
                    {
                        ((QuestionDiscussActivity)ref.get()).reportComment(i, index, editText.getText().toString());
                        alertDialog.dismiss();
                        return;
                    }
                    if (ref.get() instanceof AlbumListActivity)
                    {
                        // The album report URL is built from the screen's user id and album id.
                        String albumId = ((AlbumListActivity)ref.get()).albumId;
                        String userId = ((AlbumListActivity)ref.get()).userId;
                        String prefix = AppConstants.tempFilePath;
                        DialogHelper.submitReport(activity, (new StringBuilder("https://www.quizsite.example/album/")).append(userId).append("/").append(albumId).append("/").toString(), i, editText.getText().toString());
                        alertDialog.dismiss();
                        return;
                    }
                    if (ref.get() instanceof OtherUserInfoActivity)
                    {
                        // The profile report URL is built from the reported user's id plus
                        // ".html".
                        String userId = ((OtherUserInfoActivity)ref.get()).userId;
                        StringBuilder builder = new StringBuilder("https://www.quizsite.example/showprofile/id-");
                        String prefix = AppConstants.tempFilePath;
                        DialogHelper.submitReport(activity, com.umeng.analytics.pro.a0_2.n(builder, userId, ".html"), i, editText.getText().toString());
                        alertDialog.dismiss();
                        return;
                    }
                }
            } else
            {
                // A comment report needs text only when the type is 3.
                if (editText.getText().toString().isEmpty() && i == 3)
                {
                    ToastUtil.show(((Activity)ref.get()).getString(R.string.str_2106));
                    return;
                }
                if (ref.get() instanceof TopicContentActivity)
                {
                    TopicContentActivity topicActivity = (TopicContentActivity)ref.get();
                    String text = editText.getText().toString();
                    // The URL is the topic link plus a comment query holding the c_id of the
                    // comment at index, which must be a valid position; the reply goes to action
                    // 6.
                    String url = StringUtils2.concat("https://www.quizsite.example/group/topic/{gt_id}".replace("{gt_id}", topicActivity.topicId), "/?comment=").append(((Comments)topicActivity.comments.get(index)).getC_id()).toString();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("user_id", AppConstants.loginUserInfo.getUser_id());
                    params.addBodyParameter("url", url);
                    params.addBodyParameter("comment_id", ((Comments)topicActivity.comments.get(index)).getC_id());
                    params.addBodyParameter("type", (new StringBuilder()).append("").append(i).toString());
                    params.addBodyParameter("text", text);
                    NetworkHelper.postAsync(topicActivity, "https://www.quizsite.example/index/reportsubmit?p=1", params, new TopicContentCallback(topicActivity, 6));
                    alertDialog.dismiss();
                    return;
                }
                if (ref.get() instanceof CommentActivity)
                {
                    CommentActivity commentActivity = (CommentActivity)ref.get();
                    String text = editText.getText().toString();
                    // CommentActivity builds the same comment URL, but sends it through ApiClient
                    // with utf-8 as the charset. postSevenPairs gets five named pairs and two
                    // empty ones.
                    String url = StringUtils2.concat("https://www.quizsite.example/group/topic/{gt_id}".replace("{gt_id}", commentActivity.topicId), "/?comment=").append(commentActivity.comments.get(index).getC_id()).toString();
                    commentActivity.comments.get(index).getC_id();
                    String userId = AppConstants.loginUserInfo.getUser_id();
                    String commentId = commentActivity.comments.get(index).getC_id();
                    String type = com.umeng.analytics.pro.a0_2.g(i, "");
                    CommentCallback callback = new CommentCallback(commentActivity, 2);
                    GenericRequestCallback errorCallback = new GenericRequestCallback(19);
                    ApiClient.charset = "utf-8";
                    ApiClient.postSevenPairs("/index/reportsubmit?p=1", "user_id", userId, "url", url, "comment_id", commentId, "type", type, "text", text, "", "", "", "", callback, errorCallback);
                    alertDialog.dismiss();
                    return;
                }
                if (ref.get() instanceof QuestionDiscussActivity)
                {
                    ((QuestionDiscussActivity)ref.get()).reportComment(i, index, editText.getText().toString());
                    alertDialog.dismiss();
                    return;
                }
            }
            // Any other screen sends nothing and leaves the dialog open.
            return;
        }
    }
}
