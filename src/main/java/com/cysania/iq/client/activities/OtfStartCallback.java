/*
 * Callback for the OTF start screen that acts as an ad-toggle action, a success handler and a
 * failure handler, with a mode fixed at construction. onAction opens CheckEmailActivity whatever
 * the mode. A failure in any mode hides progressView and shows the network-error toast. Results in
 * modes 1 and 3 store the JSON in resultObject and refresh through bindStatus. Any other mode
 * reads the status string and either reports a problem or, on "success", opens OTFAnsQuesActivity
 * and finishes this screen.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import listener.AdToggleListener;
import app.util3.CommonUtil;

public final class OtfStartCallback implements AdToggleListener, OnSuccess, OnFailure {
    public final OTFStartActivity activity;
    public final int mode;

    public OtfStartCallback(OTFStartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(activity, CheckEmailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void error(int code, String message) {
        // Mode 2 and every other mode run the same steps.
        switch (mode) {
            case 2:
                OTFStartActivity activity = this.activity;
                activity.progressView.setVisibility(View.GONE);
                CommonUtil.showToast(activity.getString(R.string.network_error));
                return;
            default:
                activity = this.activity;
                activity.progressView.setVisibility(View.GONE);
                CommonUtil.showToast(activity.getString(R.string.network_error));
        }
    }

    @Override
    public void result(JSONObject object, String message) {
        switch (mode) {
            case 1:
                OTFStartActivity activity = this.activity;
                // resultObject is assigned first, so it already holds the new response when
                // bindStatus runs.
                activity.resultObject = object;
                activity.bindStatus();
                activity.progressView.setVisibility(View.GONE);
                return;
            case 3:
                activity = this.activity;
                activity.resultObject = object;
                activity.bindStatus();
                activity.progressView.setVisibility(View.GONE);
                return;
            default:
                activity = this.activity;
                String status = object.getString("status");
                // Each listed status except "success" hides progressView; "notemail" hides it
                // before showing the dialog. An unlisted status changes nothing and leaves
                // progress as it was.
                switch (status) {
                    case "not joined":
                        CommonUtil.showToast(activity.getString(R.string.not_joined));
                        activity.progressView.setVisibility(View.GONE);
                        break;
                    case "error":
                        CommonUtil.showToast(activity.getString(R.string.otf_network_error));
                        activity.progressView.setVisibility(View.GONE);
                        break;
                    case "notemail":
                        activity.progressView.setVisibility(View.GONE);
                        activity.showNotEmailDialog();
                        break;
                    case "guest":
                        CommonUtil.showToast(activity.getString(R.string.guest_error));
                        activity.progressView.setVisibility(View.GONE);
                        break;
                    case "success":
                        int tmp = OTFAnsQuesActivity.zero;
                        Intent intent = new Intent(activity, OTFAnsQuesActivity.class);
                        activity.startActivity(intent);
                        // finish closes the start screen once the answering screen has been
                        // launched.
                        activity.finish();
                        break;
                    default:
                        break;
                }
        }
    }
}
