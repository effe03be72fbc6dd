/*
 * Positive-button handler for the notification rationale dialog built in BaseActivity.onResume: it
 * dismisses the dialog, then asks for POST_NOTIFICATIONS through DeviceUtils.
 */
package app.base;

import android.content.DialogInterface;

import device.DeviceUtils;

/**
 * 通知权限请求监听器
 */
public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public NotificationPermissionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DeviceUtils.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"});
    }
}
