/*
 * Handles the reply to a redeem request for RedeemCodeActivity, and both paths first clear its
 * loading state. A failed request toasts the given message, while a reply is sorted by its status
 * field. Success and error show a message in the activity's message text in different colours and
 * make the form visible. Success also marks the redeem done and empties the code input, while
 * guest and unknown statuses only toast.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import toast.ToastUtil;

public final class RedeemCodeSubmitCallback implements OnSuccess, OnFailure {
    public final RedeemCodeActivity activity;

    public RedeemCodeSubmitCallback(RedeemCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(int i, String s) {
        RedeemCodeActivity rca = activity;
        rca.setLoading(false);
        ToastUtil.show(s);
    }

    @Override
    public void result(JSONObject jsonObject, String s) {
        RedeemCodeActivity rca = activity;
        rca.setLoading(false);

        // fastjson returns null for a missing status, which matches no branch and ends in the
        // generic retry toast.
        String status = jsonObject.getString("status");
        if ("success".equals(status)) {
            String message = jsonObject.getString("message");
            rca.messageText.setText(message);
            rca.messageText.setTextColor(0xFFFF6D00);
            rca.formLayout.setVisibility(View.VISIBLE);
            // Error replies leave redeemDone unchanged.
            rca.redeemDone = true;
            // The input is emptied only on success, so after an error the user can edit the same
            // code.
            rca.codeInput.setText("");
        } else if ("guest".equals(status)) {
            ToastUtil.show(rca.getString(R.string.need_login_try_again));
        } else if ("error".equals(status)) {
            String message = jsonObject.getString("message");
            // A non-empty server message is shown as it is. Only an empty one is replaced by a
            // local string chosen from error_code, and an unknown or missing code gets the generic
            // retry text.
            if (TextUtils.isEmpty(message)) {
                String errorCode = jsonObject.getString("error_code");
                if ("empty".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_empty);
                } else if ("notfound".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_not_found);
                } else if ("inactive".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_inactive);
                } else if ("not_started".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_not_started);
                } else if ("expired".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_expired);
                } else if ("used_up".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_used_up);
                } else if ("duplicate_user".equals(errorCode)) {
                    message = rca.getString(R.string.redeem_error_duplicate_user);
                } else {
                    message = rca.getString(R.string.request_data_fail_try_again);
                }
            }
            rca.messageText.setText(message);
            rca.messageText.setTextColor(0xFFD32F2F);
            rca.formLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(rca.getString(R.string.request_data_fail_try_again));
        }
    }
}
