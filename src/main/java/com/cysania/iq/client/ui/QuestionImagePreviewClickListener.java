package com.cysania.iq.client.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.util3.NetworkUtil;
import compat.ColorUtils;
import permission.PermissionRequester;

/**
 * Clicks in the question image preview (QuestionImagePreviewDialog): kind 0 (the picture) closes it,
 * kind 1 (the save icon) downloads the picture into the gallery, asking for storage permission
 * first below API 33, as ImageClickListener does for the topic preview.
 */
public final class QuestionImagePreviewClickListener implements View.OnClickListener {

    public final QuestionImagePreviewDialog dialog;
    public final int kind;

    public QuestionImagePreviewClickListener(QuestionImagePreviewDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ColorUtils.checkPermission(dialog.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.request(2, (Activity) dialog.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", dialog.sourceUrl});
            AppConstants.loadingDialog = DialogHelper.createMessageDialog((BaseActivity) dialog.context, BaseApplication.instance.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.instance.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
            return;
        }
        NetworkUtil.downloadFile(dialog.sourceUrl);
    }
}
