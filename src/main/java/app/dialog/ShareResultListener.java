/*
 * Receives share outcomes from the Umeng share SDK. A successful share closes the share dialog
 * once, then either asks the server for a share reward (WEIXIN_CIRCLE, QZONE or SINA by a
 * logged-in user) or just toasts success. Errors toast a hint to install the matching app, and
 * cancels toast a cancel notice.
 */
package app.dialog;

import android.app.AlertDialog;

import app.config.AppConstants;
import toast.ToastUtil;
import app.util3.CommonUtil;
import instantiation.TaskCallback;
import net.ellazo.ApiClient;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareResultListener implements UMShareListener {
    /**
     * Sent as the type parameter of the reward request; onError declares a local of the same name
     * that hides it.
     */
    public final String shareType;
    public AlertDialog dialog;
    public final String questionId;

    public ShareResultListener(AlertDialog dialog, String type, String qid) {
        this.dialog = dialog;
        this.shareType = type;
        this.questionId = qid;
    }

    @Override
    public final void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public final void onResult(SHARE_MEDIA platform) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, even if dismiss throws, so a later onResult skips the dismiss.
            dialog = null;
        }

        switch (platform) {
            case WEIXIN_CIRCLE:
            case QZONE:
            case SINA:
                // A guest has no user id, so no reward is asked for and the share is only
                // reported as done. For example, user id 42 hashes the string "iq3342".
                if (AppConstants.loginUserInfo == null) {
                    ToastUtil.showToast(ToastUtil.getText(app.iq.praise.R.string.ui_share_success));
                    break;
                }
                String userId = CommonUtil.md5("iq33" + AppConstants.loginUserInfo.getUser_id());
                String url = "/app/sharereward";
                TaskCallback success = new TaskCallback(12);
                TaskCallback failure = new TaskCallback(13);
                // Posts userid, type and qid to /app/sharereward, with TaskCallback codes 12 and
                // 13 as the two result handlers.
                ApiClient.requestThreePairs(url, "userid", userId, "type", shareType, "qid", questionId, success, failure);
                break;
            default:
                String showMsg = ToastUtil.getText(app.iq.praise.R.string.ui_share_success);
                ToastUtil.showToast(showMsg);
                break;
        }
    }

    @Override
    public final void onError(SHARE_MEDIA platform, Throwable t) {
        // String.valueOf yields the enum name. WEIXIN_CIRCLE shares the WeChat label with WEIXIN,
        // while QZONE or any other name leaves the label empty, giving a message with no app name.
        String shareName = String.valueOf(platform);
        String shareType;
        switch (shareName) {
            case "WEIXIN":
            case "WEIXIN_CIRCLE":
                shareType = "微信";
                break;
            case "QQ":
                shareType = "QQ";
                break;
            case "SINA":
                shareType = "新浪微博";
                break;
            default:
                shareType = "";
        }
        ToastUtil.showToast("提示：请先安装第三方" + shareType + "应用");
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
        String showMsg = "取消分享";
        ToastUtil.showToast(showMsg);
    }
}
