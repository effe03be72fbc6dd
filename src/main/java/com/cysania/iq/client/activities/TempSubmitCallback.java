/*
 * Handles the outcome of submitting text from a TempActivity. A "success" status shows the success
 * message, clears both inputs, sets the global offlineMode flag and closes the screen. Any other
 * status, or a request error, shows the failure message and keeps the text. onComplete wipes the
 * saved title and context drafts before finishing.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import callback.CancelListener;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import toast.ToastUtil;

public final class TempSubmitCallback implements CancelListener, OnSuccess, OnFailure {
    public final TempActivity activity;

    public TempSubmitCallback(TempActivity activity) {
        this.activity = activity;
    }

    // Clears the saved draft and closes the screen
    @Override
    public void onComplete() {
        TempActivity act = this.activity;
        // The keys are draftKey followed by "title" and "context", so they must match the keys the
        // draft was saved under.
        HttpUtils2.putStringPref(act.draftKey + "title", "");
        HttpUtils2.putStringPref(act.draftKey + "context", "");
        act.finish();
    }

    @Override
    public void error(int i, String s) {
        TempActivity act = this.activity;
        // On error the text is kept and the submit button is enabled again, so the user can retry.
        ToastUtil.showToast(act.getString(R.string.str_1446));
        act.submitButton.setEnabled(true);
        act.progressView.setVisibility(View.GONE);
    }

    @Override
    public void result(JSONObject jsonObject, String s) {
        // Only a status exactly equal to "success" counts; a missing status reads as null and
        // takes the failure branch.
        boolean success = TextUtils.equals("success", jsonObject.getString("status"));
        TempActivity act = this.activity;
        if (success) {
            ToastUtil.showToast(act.getString(R.string.str_1445));
            act.contentInput.setText("");
            act.titleInput.setText("");
            AppConstants.offlineMode = true;
            act.finish();
        } else {
            ToastUtil.showToast(act.getString(R.string.str_1446));
        }

        // These run on both branches, even after finish() on success, so a failed submit leaves
        // the button usable for another try.
        act.submitButton.setEnabled(true);
        act.progressView.setVisibility(View.GONE);
    }
}
