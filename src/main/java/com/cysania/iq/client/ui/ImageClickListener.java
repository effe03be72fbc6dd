/*
 * Handles clicks in a TopicImagePreviewDialog. Type 0 closes the dialog, and any other type
 * downloads the dialog's rawUrl, first checking storage write permission on releases before
 * Android 13.
 */
package com.cysania.iq.client.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import permission.PermissionRequester;
import app.util3.NetworkUtil;

public final class ImageClickListener implements View.OnClickListener {

    public final int type;

    public final TopicImagePreviewDialog dialog;

    public ImageClickListener(TopicImagePreviewDialog topicImagePreviewDialog, int type) {
        this.type = type;
        this.dialog = topicImagePreviewDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            TopicImagePreviewDialog topicImagePreviewDialog = this.dialog;
            int sdkInt = Build.VERSION.SDK_INT;
            // From Android 13 (TIRAMISU) WRITE_EXTERNAL_STORAGE is no longer granted to apps, so
            // the check is skipped there.
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                if (ColorUtils.checkPermission(topicImagePreviewDialog.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Without permission, no download starts. The request uses code 2 and carries
                    // rawUrl after the permission name. The dialog's context must be a
                    // BaseActivity, or these casts throw.
                    PermissionRequester.request(2, (Activity) topicImagePreviewDialog.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", topicImagePreviewDialog.rawUrl});
                    AppConstants.loadingDialog = DialogHelper.createMessageDialog((BaseActivity) topicImagePreviewDialog.context, BaseApplication.instance.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.instance.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                    return;
                }
            }
            NetworkUtil.downloadFile(topicImagePreviewDialog.rawUrl);
            return;
        }
        this.dialog.dismiss();
    }
}
