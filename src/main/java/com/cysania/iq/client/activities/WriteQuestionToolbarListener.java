/*
 * Shared click handler for the discussion editor's toolbar and submit button, with actionType
 * fixed for each button. Most codes call one formatting or editing command on answerEditor, 16
 * opens the image picker with request code 503, and 9 submits. Submitting reads the trimmed
 * previewText. Depending on commentType, it posts either a plain comment or a reply through
 * UserSession.sendPost. Each post passes two DiscussCommentCallback instances, coded 0 and 1 for a
 * comment and 2 and 3 for a reply.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import config.AppConfig;
import session.UserSession;
import app.util3.CommonUtil;

public final class WriteQuestionToolbarListener implements View.OnClickListener{
    public final int actionType;
    public final WriteQuestionDiscussActivity activity;

    public WriteQuestionToolbarListener(WriteQuestionDiscussActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                activity.answerEditor.setSuperscript();
                return;
            case 1:
                activity.answerEditor.setStrikeThrough();
                return;
            case 2:
                activity.answerEditor.setUnderline();
                return;
            case 3:
                // Codes 3 to 8 map to heading levels 1 to 6, so the level is actionType − 2; for
                // example, 5 gives heading 3.
                activity.answerEditor.setHeading(1);
                return;
            case 4:
                activity.answerEditor.setHeading(2);
                return;
            case 5:
                activity.answerEditor.setHeading(3);
                return;
            case 6:
                activity.answerEditor.setHeading(4);
                return;
            case 7:
                activity.answerEditor.setHeading(5);
                return;
            case 8:
                activity.answerEditor.setHeading(6);
                return;
            case 9:
                // 出示进度动画
                activity.submitButton.setEnabled(false);
                activity.progressView.setVisibility(View.VISIBLE);
                String context = activity.previewText.getText().toString().trim();
                // Trimming first means text made only of spaces counts as empty: "   " trims to ""
                // and stops here.
                if (TextUtils.isEmpty(context)) {
                    CommonUtil.showToast(activity.getString(R.string.no_content));
                    activity.submitButton.setEnabled(true);
                    activity.progressView.setVisibility(View.GONE);
                } else {
                    // The checkbox becomes "1" or "0" for remind_author in either request.
                    String remindAuthor = activity.openCheckBox.isChecked() ? "1" : "0";
                    if ("1".equals(activity.commentType)) {
                        if (TextUtils.isEmpty(context)) {
                            activity.submitButton.setEnabled(true);
                            activity.progressView.setVisibility(View.GONE);
                            CommonUtil.showToast(activity.getString(R.string.insert_image_fail));
                        } else {
                            // Single quotes in the template become double quotes before
                            // substitution, so the user's own words keep their quotes.
                            String str = "<p>{commentContext}</p>".replaceAll("'", "\"").replace("{commentContext}", context);
                            if (activity.toUserName == null) {
                                activity.toUserName = "";
                            }
                            RequestParams params = androidx.fragment.app.a.f("utf-8", "action", "comment");
                            params.addBodyParameter("id", activity.questionId);
                            params.addBodyParameter("context", str);
                            // A plain comment names no target user: to_userid is empty and type is
                            // "comment".
                            params.addBodyParameter("to_userid", "");
                            params.addBodyParameter("type", "comment");
                            params.addBodyParameter("sina_post", "0");
                            params.addBodyParameter("qq_post", "0");
                            params.addBodyParameter("isanswer", "0");
                            params.addBodyParameter("remind_author", remindAuthor);
                            String commentDealUrl = AppConfig.commentDealUrl;
                            UserSession.sendPost(activity, "https://www.brainquiz.example/index/commentdeal?p=1", params, new DiscussCommentCallback(WriteQuestionToolbarListener.this, 0), new DiscussCommentCallback(WriteQuestionToolbarListener.this, 1));
                        }
                    } else if ("2".equals(activity.commentType)) {
                        String tmp = AppConfig.tempFilePath;
                        // The reply template's bracketed placeholders are filled, in order, from
                        // layer, toUserId (twice), toUserName, originalComment and the typed text.
                        // Quotes become double quotes before substitution, as in the plain-comment
                        // case.
                        String str = "<div class='well well-comment'>回复【1】楼<a href='https://www.brainquiz.example/showprofile/id-【223491】.html' class='show_user_info' user_id='【223491】'>【示例用户】</a>:【123】</div><p><br />【test】</p>".replaceAll("'", "\"");
                        // replaceEach pairs this list with newStrings by position, so both lists
                        // must keep the same length and order. The id placeholder is listed twice
                        // with the same replacement.
                        String oldStrings[] = {"【1】", "【223491】", "【223491】", "【示例用户】", "【123】", "【test】"};
                        // escapeHtml turns characters such as < and & into entities, so the four
                        // values taken from the activity appear as text inside the reply markup.
                        // The typed text is inserted as it is.
                        String escapedUserId = StringEscapeUtils.escapeHtml(activity.toUserId);
                        String newStrings[] = {StringEscapeUtils.escapeHtml(activity.layer), escapedUserId, escapedUserId, StringEscapeUtils.escapeHtml(activity.toUserName), StringEscapeUtils.escapeHtml(activity.originalComment), context};
                        str = StringUtils.replaceEach(str, oldStrings, newStrings);
                        RequestParams params = androidx.fragment.app.a.f("utf-8", "action", "comment");
                        params.addBodyParameter("id", activity.questionId);
                        params.addBodyParameter("context", str);
                        // Unlike a plain comment, a reply names its target in to_userid and sets
                        // type to "reply".
                        params.addBodyParameter("to_userid", activity.toUserId);
                        params.addBodyParameter("type", "reply");
                        params.addBodyParameter("sina_post", "0");
                        params.addBodyParameter("qq_post", "0");
                        params.addBodyParameter("isanswer", "0");
                        params.addBodyParameter("remind_author", remindAuthor);
                        String commentDealUrl = AppConfig.commentDealUrl;
                        UserSession.sendPost(activity, "https://www.brainquiz.example/index/commentdeal?p=1", params, new DiscussCommentCallback(WriteQuestionToolbarListener.this, 2), new DiscussCommentCallback(WriteQuestionToolbarListener.this, 3));
                    }
                }
                return;
            case 10:
                activity.answerEditor.setIndent();
                return;
            case 11:
                activity.answerEditor.setOutdent();
                return;
            case 12:
                activity.answerEditor.setAlignLeft();
                return;
            case 13:
                activity.answerEditor.setAlignCenter();
                return;
            case 14:
                activity.answerEditor.setAlignRight();
                return;
            case 15:
                activity.answerEditor.setBlockquote();
                return;
            case 16:
                Intent intent3 = new Intent();
                intent3.setType("image/*");
                intent3.setAction(Intent.ACTION_PICK);
                intent3.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back through onActivityResult with request code 503.
                activity.startActivityForResult(intent3, 503);
                return;
            case 17:
                // Inserts a fixed URL and label, not taken from user input.
                activity.answerEditor.insertLink("https://github.com/exampleuser", "exampleuser");
                return;
            case 18:
                activity.answerEditor.insertTodo();
                return;
            case 19:
                activity.answerEditor.undo();
                return;
            case 20:
                activity.answerEditor.redo();
                return;
            case 21:
                activity.answerEditor.setBold();
                return;
            case 22:
                activity.answerEditor.setItalic();
                return;
            // Any code not listed, including values above 22, applies subscript.
            default:
                activity.answerEditor.setSubscript();
                return;
        }
    }
}
