/*
 * Sends a prepared share to one social platform per button, chosen by the mode given at
 * construction, with results going to a ShareResultListener. Every branch first checks the
 * network. With no network it toasts an error string fetched from the activity and shares nothing;
 * with a network it sets the platform and callback on the ShareAction and starts the share.
 */
package app.dialog;

import android.view.View;

import app.base.BaseActivity;
import app.iq.praise.R;
import toast.ToastUtil;
import app.util3.NetworkUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.SoftReference;

/**
 * 分享事件
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Held softly so this listener does not keep the activity alive. get() can return null once
     * the activity is collected, and the network error toast paths below cast the result to
     * BaseActivity and use it directly.
     */
    public final SoftReference activityRef;
    /**
     * Passed to every share through setCallback; only the QQ branches check it for null first.
     */
    public final ShareResultListener shareListener;
    public final ShareAction shareAction;

    /**
     * Picks the platform in onClick; both constructors store the same four values and differ only
     * in argument order.
     */
    public final int mode;

    public ShareClickListener(SoftReference reference, ShareResultListener listener, ShareAction action, int mode) {
        this.mode = mode;
        this.activityRef = reference;
        this.shareListener = listener;
        this.shareAction = action;
    }

    public ShareClickListener(SoftReference reference, ShareAction action, ShareResultListener listener, int mode) {
        this.mode = mode;
        this.activityRef = reference;
        this.shareAction = action;
        this.shareListener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Platform by mode: 0 and 5 go to WEIXIN_CIRCLE, 1 and 6 to WEIXIN, 2 and 7 to SINA, 3 and
        // 8 to QQ, and 4 and every mode without a case to QZONE. For example, mode 9 or -1 shares
        // to QZONE.
        switch (mode) {
            case 0:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    // Each setter returns the action, so one chain picks the platform, attaches
                    // the listener and starts the share; the same ShareAction object is
                    // reconfigured on every click.
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                }
                break;
            case 1:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }
                break;
            case 2:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                }
                break;
            case 3:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    // Only the QQ branches guard the share. With the activity collected or no
                    // listener, they toast an API-access error instead, fetched through the
                    // clicked view's context because the activity may no longer be there.
                    if (activityRef.get() != null && SHARE_MEDIA.QQ != null && shareListener != null) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    } else {
                        ToastUtil.showToast(v.getContext().getString(R.string.api_access_error));
                    }
                }
                break;
            case 4:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                }
                break;
            case 5:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                }
                break;
            case 6:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }
                break;
            case 7:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                }
                break;
            case 8:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    // Same guard as mode 3.
                    if (activityRef.get() != null && SHARE_MEDIA.QQ != null && shareListener != null) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                    } else {
                        ToastUtil.showToast(v.getContext().getString(R.string.api_access_error));
                    }
                }
                break;
            default:
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToast(((BaseActivity) activityRef.get()).getString(R.string.ui_network_error));
                } else {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                }
                break;
        }
    }
}
