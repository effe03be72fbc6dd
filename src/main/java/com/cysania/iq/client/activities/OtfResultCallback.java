/*
 * Receives the result request for OTFResultActivity. On failure it shows a confirm dialog with a
 * reconnection action; on success it hides the loading view and, when the response differs from
 * the cached copy, saves it per user and rebinds the screen.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import app.util3.CommonUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;

public final class OtfResultCallback implements OnSuccess, OnFailure {

    public final OTFResultActivity activity;

    public OtfResultCallback(OTFResultActivity owner) {
        activity= owner;
    }

    @Override
    public void error(int code, String msg) {
        OTFResultActivity a = activity;
        DialogHelper.showDefaultConfirmDialog(a, a.getString(R.string.sync_error),
                a.getString(R.string.reconnection), "", new AccountActivity(22, this), new StatsCallback(27));
    }

    @Override
    public void result(JSONObject root, String json) {
        final OTFResultActivity a = activity;
        a.loadingView.setVisibility(View.GONE);
        // MD5 of the new text is compared with MD5 of a.cachedResult; the early return comes after
        // loadingView is hidden, so the loading view goes away either way.
        String newStatsMd5 = CommonUtil.md5(json);
        // 与缓存结果相同则不重新绑定
        String bindyResultHash = CommonUtil.md5(a.cachedResult);
        if (TextUtils.equals(bindyResultHash, newStatsMd5)) {
            return;
        }
        // The pref key is "otfresult" followed by the logged-in user id, so each user keeps a
        // separate copy.
        HttpUtils2.putStringPref("otfresult" + AppConstants.loginUserInfo.getUser_id(), json);
        a.bindResult(root);
    }

}
