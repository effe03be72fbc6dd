/*
 * Handles the server reply to a clue or answer sent from WriteClueAndAnswerActivity, acting as
 * both the failure and the success callback of that request. Either path first hides the
 * activity's progressView. Failure may also show a toast, while success branches on the reply's
 * status field to show a confirm dialog, show a toast, or deduct score and leave the screen.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;

import com.cysania.iq.client.R;
public final class ClueResultCallback implements OnFailure, OnSuccess {
    /**
     * Chooses the failure handling: 0 hides the progress view silently, and any other value also
     * shows an error toast.
     */
    public final int kind;
    public final WriteClueAndAnswerActivity activity;

    public ClueResultCallback(WriteClueAndAnswerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void error(int code, String message) {
        switch (this.kind) {
            case 0:
                this.activity.progressView.setVisibility(View.GONE);
                return;
            default: {
                WriteClueAndAnswerActivity activity = this.activity;
                CommonUtil.showToast(activity.getString(R.string.str_1526));
                activity.progressView.setVisibility(View.GONE);
                return;
            }
        }
    }

    public final void result(JSONObject jsonObject, String jsonResult) {
        WriteClueAndAnswerActivity activity = this.activity;
        // Hidden before the status is read, so every reply, including one with an unrecognised
        // status, ends the loading state.
        activity.progressView.setVisibility(View.GONE);

        // A missing status gives null, which TextUtils.equals matches against none of the branches
        // below, so nothing more happens.
        String status = jsonObject.getString("status");
        if (TextUtils.equals("scoreover", status)) {
            DialogHelper.showDefaultConfirmDialog(this.activity, this.activity.getString(R.string.str_1520), this.activity.getString(R.string.str_1519), "", new MultiResultCallback(16, this), null);
            return;
        }

        if (TextUtils.equals("notexist", status)) {
            CommonUtil.showToast(this.activity.getString(R.string.str_1523));
            return;
        }
        if (TextUtils.equals("forbid", status)) {
            CommonUtil.showToast(this.activity.getString(R.string.str_1524));
            return;
        }
        if (TextUtils.equals("success", status)) {
            // The amount deducted is AppConstants.userCity parsed as an int; a non-numeric value
            // throws NumberFormatException before the toast is shown.
            CommonUtil.subtractScore(Integer.parseInt(AppConstants.userCity));
            CommonUtil.showToast(this.activity.getString(R.string.str_1525));
            // When puzzleId is "-1" the puzzle screen is opened instead, and this activity is not
            // finished here.
            if (TextUtils.equals("-1", this.activity.puzzleId)) {
                PuzzleQuesActivity.start(this.activity, AppConstants.lastPageUrl, AppConstants.userGender);
                return;
            }
            this.activity.finish();
        }
    }
}
