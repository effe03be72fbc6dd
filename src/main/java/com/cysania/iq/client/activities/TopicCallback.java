/*
 * Loads, edits and submits a topic. The JSONObject result fills the title and HTML editor with an
 * existing topic, typed text is mirrored into contentView, and the string result handles the save
 * reply.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import callback.StringResultListener;
import app.config.AppConstants;
import com.cysania.iq.client.R;
import listener.EditTextListener;
import toast.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

public final class TopicCallback implements EditTextListener, OnSuccess, StringResultListener {
    public final EditTopicActivity activity;

    public TopicCallback(EditTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String content) {
        activity.contentView.setText(content);
    }

    @Override
    public void result(JSONObject dataObj, String message) {
        String title = dataObj.getString("gt_title");
        String rawContent = dataObj.getString("gt_content");
        String content = rawContent.replace("'", "\"").replace("src=\"//", "src=\"https://");
        activity.titleInput.getEditText().setText(title);
        activity.editor.setHtml(content);
        activity.contentView.setText(content);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void result(String json) {
        EditTopicActivity act = this.activity;
        String status = JSON.parseObject(json).getString("status");
        // Success shows a toast, sets offlineMode and closes the editor; any other status only
        // shows a failure toast.
        if (TextUtils.equals("success", status)) {
            ToastUtil.show(act.getString(R.string.str_1100));
            AppConstants.offlineMode = true;
            act.finish();
        } else {
            ToastUtil.show(act.getString(R.string.str_1101));
        }
        // These lines run after both success and failure. The button is usable again after a
        // failed save, and pendingSync is set either way.
        AppConstants.pendingSync = true;
        act.submitButton.setEnabled(true);
        act.loadingView.setVisibility(View.GONE);
    }
}
