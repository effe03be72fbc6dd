/*
 * Callback for the password change screen that updates the ModifyPDActivity held in owner.holder.
 * It reacts to network errors, a JSON reply and a final string reply. A JSON reply with status
 * "error" shows its message, and any other status passes the trimmed new password to
 * ImageLoadCallback.changePassword. The string reply marks the current user as having a password
 * and closes the activity. Kind is stored, but each branch of every method does the same work, so
 * behaviour does not depend on it.
 */
package app.handler;

import android.text.TextUtils;
import android.view.View;

import app.ui.ImageLoadCallback;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.ModifyPDActivity;

import app.config.AppConstants;

import toast.ToastUtil;

import callback.ApiErrorCallback;
import callback.StringResultListener;

public final class ModifyPdCallback implements OnSuccess, OnFailure, StringResultListener, ApiErrorCallback {
    public final int kind;
    public final ImageLoadCallback owner;

    public ModifyPdCallback(ImageLoadCallback owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public void error(int errorCode, String errorMessage) {
        // Hides the progress view before showing a fixed error toast, so the screen can be used
        // again after any failure.
        switch (this.kind) {
            case 1:
                ModifyPDActivity activity = (ModifyPDActivity) this.owner.holder;
                activity.progressView.setVisibility(View.GONE);
                ToastUtil.show("错误");
                return;
            default:
                ModifyPDActivity activity2 = (ModifyPDActivity) this.owner.holder;
                activity2.progressView.setVisibility(View.GONE);
                ToastUtil.show("错误");
                return;
        }
    }

    @Override
    public void result(JSONObject jsonObject, String resultString) {
        switch (this.kind) {
            case 0:
                ImageLoadCallback callback = this.owner;
                ((ModifyPDActivity) callback.holder).progressView.setVisibility(View.GONE);
                String status = jsonObject.getString("status");
                String errorMsg = jsonObject.getString("errorMsg");
                if (TextUtils.equals("error", status)) {
                    // A missing or empty errorMsg falls back to a default failure message.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "修改失败";
                    }
                    ToastUtil.show(errorMsg);
                } else {
                    // The new password is trimmed, so leading and trailing spaces are not used.
                    ImageLoadCallback.changePassword(callback, ((ModifyPDActivity) callback.holder).newPasswordField.getText().trim());
                }
                return;
            default:
                ImageLoadCallback callback2 = this.owner;
                ((ModifyPDActivity) callback2.holder).progressView.setVisibility(View.GONE);
                String status2 = jsonObject.getString("status");
                String errorMsg2 = jsonObject.getString("errorMsg");
                if (TextUtils.equals("error", status2)) {
                    if (TextUtils.isEmpty(errorMsg2)) {
                        errorMsg2 = "修改失败";
                    }
                    ToastUtil.show(errorMsg2);
                } else {
                    ImageLoadCallback.changePassword(callback2, ((ModifyPDActivity) callback2.holder).newPasswordField.getText().trim());
                }
                return;
        }
    }

    @Override
    public void result(String str) {
        switch (this.kind) {
            case 4:
                ToastUtil.show("修改成功");
                ModifyPDActivity activity = (ModifyPDActivity) this.owner.holder;
                // The haspassword flag is set to "1" on the shared current user before the
                // activity finishes, so code that reads currentUserInfo after the screen closes
                // gets "1".
                AppConstants.currentUserInfo.setHaspassword("1");
                activity.finish();
                return;
            default:
                ToastUtil.show("修改成功");
                ModifyPDActivity activity2 = (ModifyPDActivity) this.owner.holder;
                AppConstants.currentUserInfo.setHaspassword("1");
                activity2.finish();
                return;
        }
    }
}
