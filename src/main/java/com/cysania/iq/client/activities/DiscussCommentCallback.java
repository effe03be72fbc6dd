/*
 * Handles replies to requests from the discussion-writing screen, reached through
 * WriteQuestionToolbarListener.activity; type picks the handling. Every type first hides the
 * progress view. Types 0, 1 and the default also re-enable the submit button. Type 0 maps the
 * reply's status string to a code: accepted outcomes leave through openDiscussAndFinish, and
 * refusals show a toast and keep the screen open. Type 2 closes the screen whatever the reply
 * holds. Types 0 and 2 set AppConstants.syncPending.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.config.AppConstants;
import toast.ToastUtil;

public final class DiscussCommentCallback implements JsonResultListener, ErrorListener {

    /**
     * 0 reads the status, 1 and any unlisted value only give the controls back, and 2 closes the
     * screen.
     */
    public final int type;
    public final WriteQuestionToolbarListener owner;

    public DiscussCommentCallback(WriteQuestionToolbarListener listener, int variant) {
        this.type = variant;
        this.owner = listener;
    }

    @Override
    public void result(String json) {
        switch (type) {
            case 0: {
                WriteQuestionDiscussActivity a = owner.activity;
                // 隐藏进度条
                a.progressView.setVisibility(View.GONE);
                // 提交按钮可以继续使用
                a.submitButton.setEnabled(true);
                // This is set before the reply is parsed, so it is true after every type 0 reply,
                // failed ones included.
                AppConstants.syncPending = true;
                // These local codes only link the two switches; a status not listed becomes -1 and
                // does nothing beyond the reset above.
                final int RESULT_SUCCESS = 0, MAX_ANSWER = 1, REPEAT = 2, TALK_SILENT = 3,
                        IN_BLACK = 4, ON_LEAVE = 5, WRONG_SOURCE = 6, SEE_ANSWER = 7, SCORE_OVERDUE = 8;
                JSONObject rootInfo = JSON.parseObject(json);
                int code;
                switch (rootInfo.getString("status")) {
                    case "success":
                        code = RESULT_SUCCESS;
                        break;
                    case "maxAnswer":
                        code = MAX_ANSWER;
                        break;
                    case "repeat":
                        code = REPEAT;
                        break;
                    case "silent":
                        code = TALK_SILENT;
                        break;
                    case "black":
                        code = IN_BLACK;
                        break;
                    case "guest":
                        code = ON_LEAVE;
                        break;
                    case "wrong":
                        code = WRONG_SOURCE;
                        break;
                    case "seeanswer":
                        code = SEE_ANSWER;
                        break;
                    case "scoreover":
                        code = SCORE_OVERDUE;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // success, repeat, wrong and seeanswer all leave through openDiscussAndFinish.
                // maxAnswer, silent, black, guest and scoreover toast and stay, with the submit
                // button already usable again. For example, "repeat" gives code 2 and leaves like
                // a success.
                switch (code) {
                    case RESULT_SUCCESS:
                        openDiscussAndFinish();
                        break;
                    case MAX_ANSWER:
                        ToastUtil.showToast(a.getString(R.string.you_answer_max_text));
                        break;
                    case REPEAT:
                        openDiscussAndFinish();
                        break;
                    case TALK_SILENT:
                        ToastUtil.showToast(a.getString(R.string.you_talk_silent_text));
                        break;
                    case IN_BLACK:
                        ToastUtil.showToast("你已被进入黑名单,不能答题");
                        break;
                    case ON_LEAVE:
                        ToastUtil.showToast(a.getString(R.string.you_leave_overdue_text));
                        break;
                    case WRONG_SOURCE:
                        openDiscussAndFinish();
                        break;
                    case SEE_ANSWER:
                        openDiscussAndFinish();
                        break;
                    case SCORE_OVERDUE:
                        ToastUtil.showToast(a.getString(R.string.data_overdue_text));
                        break;
                    default:
                        break;
                }

                break;
            }
            // The reply text is not read here; only the controls come back.
            case 1: {
                WriteQuestionDiscussActivity a = owner.activity;
                // 隐藏进度条
                a.progressView.setVisibility(View.GONE);
                // 提交按钮可以继续使用
                a.submitButton.setEnabled(true);
            }
            break;
            case 2: {
                WriteQuestionDiscussActivity a = owner.activity;
                // 隐藏进度条
                a.progressView.setVisibility(View.GONE);
                // Type 2 closes the screen without looking at the reply.
                a.finish();
                // 提交按钮可以继续使用
                a.submitButton.setEnabled(true);
                AppConstants.syncPending = true;
            }
            break;
            // This behaves like type 1.
            default: {
                WriteQuestionDiscussActivity a = owner.activity;
                // 隐藏进度条
                a.progressView.setVisibility(View.GONE);
                // 提交按钮可以继续使用
                a.submitButton.setEnabled(true);
            }
            break;
        }
    }

    /**
     * TextUtils.equals makes a null openQues count as not "1", which just finishes.
     */
    public void openDiscussAndFinish() {
        WriteQuestionDiscussActivity a = owner.activity;
        if (TextUtils.equals(a.openQues, "1")) {
            // 打开该题的讨论页
            Intent intent = new Intent(a, QuestionDiscussActivity.class);
            // Opens the discussion of this question with layernum "-1" and setOrder 2, then closes
            // the writing screen.
            intent.putExtra("q_id", a.questionId);
            intent.putExtra("layernum", "-1");
            intent.putExtra("setOrder", 2);
            a.startActivity(intent);
            a.finish();
        } else {
            a.finish();
        }
    }

}
