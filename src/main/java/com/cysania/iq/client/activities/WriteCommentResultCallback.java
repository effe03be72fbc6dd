/*
 * Handles the server reply after a comment or answer is sent from NewWriteComment, plus a cancel
 * event. On success each kind clears the input and stores the first entry of the reply's comments
 * array in a shared AppConstants field. It then shows a toast and finishes the screen. On a
 * rejected reply it shows a toast and leaves the screen open. Every path that reaches the end of a
 * case re-enables the submit button and hides the progress view.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import app.net2.HttpUtils2;
import app.config.AppConstants;
import callback.JsonResultListener;
import callback.CancelListener;
import toast.ToastUtil;

/**
 * Callbacks for the comment-write screen.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class WriteCommentResultCallback implements JsonResultListener, CancelListener {

    // Picks the branch in result: 0, 1 and 3 have their own cases, and any other value, including
    // 2, runs the default case.
    public final int kind;
    public final NewWriteComment activity;

    public WriteCommentResultCallback(NewWriteComment activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancelling stores an empty string under draftKey before closing, which replaces any
        // saved draft.
        HttpUtils2.putStringPref(activity.draftKey, "");
        activity.finish();
    }

    @Override
    public void result(String jsonResult) {
        // Kinds 0 and default guard the parse and close the screen on a bad reply. Kinds 1 and 3
        // guard the parse and restore the submit button and progress view on a bad reply.
        switch (kind) {
            case 0:
                {
                    JSONObject json;
                    try {
                        // The cast sits inside the try, so a reply that parses to something other
                        // than an object closes the screen just like invalid JSON.
                        json = (JSONObject) JSON.parse(jsonResult);
                    } catch (Exception ex) {
                        activity.finish();
                        return;
                    }

                    String status = json.getString("status");
                    // TextUtils.equals treats a null status as unequal to "success", so a reply
                    // without a status takes the failure branch.
                    if (TextUtils.equals(status, "success")) { // 回复成功
                        activity.commentEdit.setText("");
                        try {
                            // A missing or empty comments array only logs its exception; the
                            // success toast and finish still follow.
                            JSONArray array = JSON.parseArray(json.getString("comments"));
                            String comment = array.getString(0);
                            // Kinds 0 and 1 write the first comment entry to userSignature, while
                            // kind 3 and the default case write it to userAvatarUrl.
                            AppConstants.userSignature = array.getString(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity.getString(R.string.write_comment_success));

                        String filePath = AppConstants.tempFilePath;
                        activity.finish();
                    } else if (TextUtils.equals(status, "black")) {
                        ToastUtil.showToast("你已被该用户拉黑,不能回复");
                        String filePath = AppConstants.tempFilePath;
                    } else {
                        ToastUtil.showToast(activity.getString(R.string.write_comment_fail));

                        String filePath = AppConstants.tempFilePath;
                    }

                    // Runs after finish() too, so the button and progress view are reset for every
                    // parsed reply, whatever its status.
                    activity.submitButton.setEnabled(true);
                    activity.progressView.setVisibility(View.GONE);
                    break;
                }
            case 1:
                {
                    final JSONObject json;
                    try {
                        json = JSON.parseObject(jsonResult);
                    } catch (Exception ex) {
                        activity.submitButton.setEnabled(true);
                        activity.progressView.setVisibility(View.GONE);
                        return;
                    }
                    final String status = json.getString("status");
                    // Calling equals on the literal means a null status simply fails each test.
                    if ("success".equals(status)) { // 回复成功
                        activity.commentEdit.setText("");
                        try {
                            JSONArray array = JSON.parseArray(json.getString("comments"));
                            String comment = array.getString(0);
                            AppConstants.userSignature = array.getString(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity.getString(R.string.write_answer_success));

                        String filePath = AppConstants.tempFilePath;
                        activity.finish();
                    } else if ("silent".equals(status)) {
                        ToastUtil.showToast(activity.getString(R.string.write_answer_in_silent));

                        String filePath = AppConstants.tempFilePath;
                    } else if (TextUtils.equals(status, "black")) {
                        ToastUtil.showToast("你已被该用户拉黑,不能回复");
                        String filePath = AppConstants.tempFilePath;
                    }

                    activity.submitButton.setEnabled(true);
                    activity.progressView.setVisibility(View.GONE);

                    break;
                }
            case 3:
                {
                    final JSONObject json;
                    try {
                        json = JSON.parseObject(jsonResult);
                    } catch (Exception ex) {
                        activity.submitButton.setEnabled(true);
                        activity.progressView.setVisibility(View.GONE);
                        return;
                    }
                    final String status = json.getString("status");
                    if ("success".equals(status)) { // 回复成功
                        activity.commentEdit.setText("");
                        try {
                            JSONArray array = JSON.parseArray(json.getString("comments"));
                            String comment = array.getString(0);
                            AppConstants.userAvatarUrl = array.getString(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity.getString(R.string.write_answer_success));

                        String filePath = AppConstants.tempFilePath;
                        activity.finish();
                    } else if ("silent".equals(status)) {
                        ToastUtil.showToast(activity.getString(R.string.write_answer_in_silent));

                        String filePath = AppConstants.tempFilePath;
                    } else if ("black".equals(status)) {
                        ToastUtil.showToast("你已被该用户拉黑,不能回复");
                        String filePath = AppConstants.tempFilePath;
                    }
                    activity.submitButton.setEnabled(true);
                    activity.progressView.setVisibility(View.GONE);
                    break;
                }
            default:
                {
                    JSONObject json;
                    try {
                        json = (JSONObject) JSON.parse(jsonResult);
                    } catch (Exception ex) {
                        activity.finish();
                        return;
                    }

                    String status = json.getString("status");
                    if (TextUtils.equals(status, "success")) { // 回复成功
                        activity.commentEdit.setText("");

                        try {
                            JSONArray array = JSON.parseArray(json.getString("comments"));
                            String comment = array.getString(0);
                            AppConstants.userAvatarUrl = array.getString(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity.getString(R.string.write_comment_success));
                        String filePath = AppConstants.tempFilePath;
                        activity.finish();
                    } else if (TextUtils.equals(status, "black")) {
                        // The default case differs from kind 0 in its blacklist message, which
                        // says commenting rather than replying is blocked, and in the shared field
                        // it writes.
                        ToastUtil.showToast("你已被该用户拉黑,不能评论");
                        String filePath = AppConstants.tempFilePath;
                    } else {
                        ToastUtil.showToast(activity.getString(R.string.write_comment_fail));

                        String filePath = AppConstants.tempFilePath;
                    }

                    activity.submitButton.setEnabled(true);
                    activity.progressView.setVisibility(View.GONE);
                    break;
                }
        }
    }
}
