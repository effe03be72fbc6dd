/*
 * Handles clicks on the buttons of the app's comment, question and quiz dialogs, picking the
 * action by an integer mode fixed at construction and finding the host activity through a soft
 * reference. Modes 0 to 3 reply to, report, ask to delete or copy the comment at the stored
 * position on a topic, comment or question-discussion screen; mode 1 on ShowMyQuesActivity deletes
 * an answered question on the server instead. Mode 4 hands the position to AnswerQuestionActivity,
 * mode 27 only closes the dialog, and every other mode runs the quiz finish or retry flow on
 * AnswerQuizActivity.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.GenericRequestCallback;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.activities.ShowMyQuesActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.UserInfoCallback;
import com.cysania.iq.client.base.impl.MyQuestionsPage;
import com.cysania.iq.client.base.impl.QuestionListCallback;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.QuestionDisCussInfo;

import action.PositionAction;
import app.config.AppConstants;
import app.net.NetworkHelper;
import toast.ToastUtil;
import app.util.AppHelper;
import net.ellazo.ApiClient;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Each branch calls get() when it runs. The instanceof checks pick the screen-specific path,
     * while mode 4 and the default branch cast without a check and so expect the dialog to come
     * from AnswerQuestionActivity or AnswerQuizActivity.
     */
    public final SoftReference activityRef;
    public final AlertDialog dialog;
    /**
     * Its meaning depends on mode: an index into the host's comment or question list for modes 0
     * to 3, a value passed unchanged to postQuestionWithCode for mode 4, and in the default branch
     * 0 to finish the quiz or 1 to re-request the current question.
     */
    public final int position;

    public final int mode;

    /**
     * General constructor: the caller picks any mode, including 0 to 3 and values that fall to the
     * default branch.
     */
    public DialogActionListener(SoftReference reference, int position, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activityRef = reference;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Fixed to mode 4, so a click goes to AnswerQuestionActivity.postQuestionWithCode.
     */
    public DialogActionListener(AlertDialog dialog, SoftReference reference, int position) {
        this.mode = 4;
        this.dialog = dialog;
        this.activityRef = reference;
        this.position = position;
    }

    /**
     * Fixed to mode 5, which has no case of its own and so runs the default quiz branch; it
     * differs from the constructor above only in argument order.
     */
    public DialogActionListener(AlertDialog dialog, int position, SoftReference reference) {
        this.mode = 5;
        this.dialog = dialog;
        this.position = position;
        this.activityRef = reference;
    }

    /**
     * Mode 27: the cancel button of CheckQuesActivity's reject dialog; it only closes the dialog.
     */
    public DialogActionListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        // Reference null and position 0, so this constructor suits only modes that read neither,
        // such as 27.
        this.activityRef = null;
        this.position = 0;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 27:
                dialog.dismiss();
                break;
            // Reply: the three instanceof checks are separate ifs, and each closes the dialog only
            // when its screen matches; with any other host nothing happens and the dialog stays
            // open.
            case 0:
                if (activityRef.get() instanceof TopicContentActivity) {

                    TopicContentActivity c = (TopicContentActivity) activityRef.get();

                    String textReply = ((Comments) c.comments.get(position)).getReply_content();
                    String text;
                    // An empty reply_content leaves the comment text as it is; a non-empty one
                    // sends the text through CommentActivity.removeQuote first. equals is called
                    // on the reply value, so it must not be null.
                    if (textReply.equals("")) {
                        text = ((Comments) c.comments.get(position)).getContext();
                    } else {
                        text = CommentActivity.removeQuote(((Comments) c.comments.get(position)).getContext());
                    }
                    // Passes type "2" and the topic id, plus this comment's layer, username,
                    // from_user_id and the prepared text.
                    NewWriteComment.open(c, "2", c.topicId, ((Comments) c.comments.get(position)).getLayer(),
                            ((Comments) c.comments.get(position)).getUsername(), text, ((Comments) c.comments.get(position)).getFrom_user_id());
                    dialog.dismiss();
                }

                if (activityRef.get() instanceof CommentActivity) {
                    CommentActivity c = (CommentActivity) activityRef.get();

                    String textReply = c.comments.get(position).getReply_content();
                    String context = c.comments.get(position).getContext();
                    String text;
                    if (textReply.equals("")) {
                        text = c.comments.get(position).getContext();
                    } else {
                        text = CommentActivity.removeQuote(c.comments.get(position).getContext());
                    }
                    NewWriteComment.open(c, "2", c.topicId, c.comments.get(position).getLayer(),
                            c.comments.get(position).getUsername(), text, c.comments.get(position).getFrom_user_id());
                    dialog.dismiss();
                }

                if (activityRef.get() instanceof QuestionDiscussActivity) {
                    QuestionDiscussActivity c = (QuestionDiscussActivity) activityRef.get();

                    QuestionDisCussInfo qdc = (QuestionDisCussInfo) c.items.get(position);

                    String textReply = qdc.getReply_content();
                    String context = qdc.getContext();
                    String text;
                    if (textReply.equals("")) {
                        text = qdc.getContext();
                    } else {
                        text = CommentActivity.removeQuote(qdc.getContext());
                    }
                    // The discussion screen differs only in type "5", the question id, and reading
                    // from items rather than comments.
                    NewWriteComment.open(c, "5", c.questionId, qdc.getLayer(),
                            qdc.getUsername(), text, qdc.getFrom_user_id());
                    dialog.dismiss();
                }

                break;
            // Report: all three comment screens open the same report dialog for this position,
            // while ShowMyQuesActivity uses this mode to delete an answered question.
            case 1:
                if (activityRef.get() instanceof TopicContentActivity) {
                    DialogHelper.showReportDialog((Activity) activityRef.get(), position);
                    dialog.dismiss();
                } else if (activityRef.get() instanceof CommentActivity) {
                    DialogHelper.showReportDialog((Activity) activityRef.get(), position);
                    dialog.dismiss();
                } else if (activityRef.get() instanceof QuestionDiscussActivity) {
                    DialogHelper.showReportDialog((Activity) activityRef.get(), position);
                    dialog.dismiss();
                } else if (activityRef.get() instanceof ShowMyQuesActivity) {
                    ShowMyQuesActivity c = (ShowMyQuesActivity) activityRef.get();
                    MyQuestionsPage pageAnswered = c.pageAnswered;
                    // No answered page is loaded, so there is nothing to delete; close and stop.
                    if (pageAnswered == null) {
                        dialog.dismiss();
                        break;
                    }
                    JSONArray questions = pageAnswered.questions;
                    if (questions != null) {
                        // The q_id of the JSON entry at this position is sent as delqid; an empty
                        // id skips the request, and the dialog is closed either way.
                        String qid = questions.getJSONObject(position).getString("q_id");
                        if (!TextUtils.isEmpty(qid)) {
                            // Posts to /index/delq?p=1; QuestionListCallback gets the answered
                            // page with code 2, and OpenIdProvider(1) is passed as the second
                            // handler.
                            ApiClient.requestOnePair("/index/delq?p=1", "delqid", qid,
                                    new QuestionListCallback(pageAnswered, 2), new OpenIdProvider(1));
                        }
                    }
                    dialog.dismiss();
                }
                break;
            // Delete: each screen gets a confirm dialog whose PositionAction carries the host, the
            // position and a screen-specific code (11, 5 or 8), paired with that screen's own
            // callback; this dialog closes as the confirm dialog opens.
            case 2:
                if (activityRef.get() instanceof TopicContentActivity) {
                    TopicContentActivity c = (TopicContentActivity) activityRef.get();
                    // 删除自己的评论
                    DialogHelper.showDefaultConfirmDialog(c, "确定", "删除评论", "", new PositionAction(c, position, 11),
                            new CallbackHandler(11));
                    dialog.dismiss();
                }
                if (activityRef.get() instanceof CommentActivity) {
                    CommentActivity c = (CommentActivity) activityRef.get();
                    // 删除自己的评论
                    DialogHelper.showDefaultConfirmDialog(c, "确定", "删除评论", "", new PositionAction(c, position, 5),
                            new GenericRequestCallback(21));
                    dialog.dismiss();
                }
                if (activityRef.get() instanceof QuestionDiscussActivity) {
                    QuestionDiscussActivity c = (QuestionDiscussActivity) activityRef.get();

                    DialogHelper.showDefaultConfirmDialog(c, "确定", "删除评论", "", new PositionAction(c, position, 8),
                            new UserInfoCallback(21));
                    dialog.dismiss();
                }

                break;
            case 3:
                // Copy: builds the same text as the reply branch, strips tags so the clipboard
                // holds plain text, then toasts the two joined strings.
                if (activityRef.get() instanceof TopicContentActivity) {
                    TopicContentActivity c = (TopicContentActivity) activityRef.get();
                    String textReply = ((Comments) c.comments.get(position)).getReply_content();
                    String text;
                    if (textReply.equals("")) {
                        text = ((Comments) c.comments.get(position)).getContext();
                    } else {
                        text = CommentActivity.removeQuote(((Comments) c.comments.get(position)).getContext());
                    }

                    text = AppHelper.stripTags(text);
                    ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 33iqClip is only the clip's label; the pasted content is the text.
                    ClipData clipData = ClipData.newPlainText("33iqClip", text);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast(c.getString(app.iq.praise.R.string.praise_copy) + c.getString(app.iq.praise.R.string.ui_done));
                    dialog.dismiss();
                }

                if (activityRef.get() instanceof CommentActivity) {
                    CommentActivity c = (CommentActivity) activityRef.get();
                    String textReply = c.comments.get(position).getReply_content();
                    String text;
                    if (textReply.equals("")) {
                        text = c.comments.get(position).getContext();
                    } else {
                        text = CommentActivity.removeQuote(c.comments.get(position).getContext());
                    }

                    text = AppHelper.stripTags(text);
                    ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("33iqClip", text);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast(c.getString(app.iq.praise.R.string.praise_copy) + c.getString(app.iq.praise.R.string.ui_done));
                    dialog.dismiss();
                }

                if (activityRef.get() instanceof QuestionDiscussActivity) {
                    QuestionDiscussActivity c = (QuestionDiscussActivity) activityRef.get();
                    QuestionDisCussInfo qdc = (QuestionDisCussInfo) c.items.get(position);
                    String textReply = qdc.getReply_content();
                    String context = qdc.getContext();
                    String text;
                    if (textReply.equals("")) {
                        text = qdc.getContext();
                    } else {
                        text = CommentActivity.removeQuote(qdc.getContext());
                    }


                    text = AppHelper.stripTags(text);
                    ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("33iqClip", text);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast(c.getString(app.iq.praise.R.string.praise_copy) + c.getString(app.iq.praise.R.string.ui_done));
                    dialog.dismiss();
                }

                break;
            // Closes first, then hands the position to AnswerQuestionActivity.
            case 4:
                dialog.dismiss();
                ((AnswerQuestionActivity) activityRef.get()).postQuestionWithCode(position);
                break;
            // Reached by mode 5 and any mode without a case. Position 0 finishes the quiz and
            // blanks its quiz_deadtime cookies, position 1 retries, and any other position only
            // closes the dialog.
            default:
                dialog.dismiss();
                if (position == 0) {
                    ((AnswerQuizActivity) activityRef.get()).finish();

                    NetworkHelper.restoreSessionCookie();


                    // The cast expects createHttpUtils to return a client backed by
                    // DefaultHttpClient, whose cookie store can be read and set.
                    DefaultHttpClient httpClient = (DefaultHttpClient) NetworkHelper.createHttpUtils().getHttpClient();
                    CookieStore cookieStore = httpClient.getCookieStore();

                    List<Cookie> cookies = cookieStore.getCookies();
                    // 将以 quiz_deadtime 开头的 cookie 置空
                    List<BasicClientCookie> cookieList = new ArrayList<>();
                    // Each cookie whose name starts with quiz_deadtime gets a copy with an empty
                    // value and the same name, domain and path; copies are gathered in a list and
                    // added only after this loop ends.
                    for (Cookie cookie : cookies) {
                        cookie.getName();
                        cookie.getValue();
                        if (cookie.getName().startsWith("quiz_deadtime")) {
                            BasicClientCookie basicClientCookie = new BasicClientCookie(cookie.getName(),
                                    "");
                            basicClientCookie.setDomain(cookie.getDomain());
                            basicClientCookie.setPath(cookie.getPath());
                            cookieList.add(basicClientCookie);
                        }
                    }
                    // In Apache's BasicCookieStore a cookie with the same name, domain and path
                    // replaces the stored one, so each matching cookie ends up empty rather than
                    // duplicated.
                    for (Cookie cookie : cookieList) {
                        cookieStore.addCookie(cookie);
                    }
                    for (Cookie cookie : cookies) {
                        cookie.getName();
                        cookie.getValue();
                    }

                    httpClient.setCookieStore(cookieStore);
                    // Without auto-login, the cached appVersion and deviceId are cleared and
                    // MainActivity is started, using the quiz activity that was already told to
                    // finish as the context.
                    if (!AppConstants.autoLogin) {
                        AppConstants.appVersion = null;
                        AppConstants.deviceId = null;
                        ((AnswerQuizActivity) activityRef.get()).startActivity(new Intent((Context) activityRef.get(), MainActivity.class));
                    }
                } else if (position == 1) {
                    AnswerQuizActivity c = (AnswerQuizActivity) activityRef.get();
                    // With no saved question state there is nothing to re-request; the dialog is
                    // already closed.
                    if (c.questionState == null) {
                        break;
                    }
                    c.requestQuestion(c.questionState);
                }
                break;
        }
    }
}
