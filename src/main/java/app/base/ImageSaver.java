/*
 * Saves the viewed image to storage, asking for write permission first below Android 13. Its
 * public fields are set by the caller rather than a constructor; saveImage reads only activity and
 * imageUrl, while ImageViewerClickListener reads activity and callback.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BrowsePicRunnable;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.PhotoView;
import com.lidroid.xutils.BitmapUtils;

import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.util3.NetworkUtil;
import permission.PermissionRequester;
import compat.ColorUtils;

public final class ImageSaver {
    public Activity activity;
    public String imageUrl;
    public PhotoView photoView;
    public CircularProgressView progressView;
    public View rootView;
    public BrowsePicRunnable callback;
    public BitmapUtils bitmapUtils;
    public final void saveImage() {

        Activity activity = this.activity;

        // A null URL returns without a message or a download.
        if(imageUrl==null) return;

        // Android 13+ 直接保存，不申请存储权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){//安卓13（33）
            NetworkUtil.downloadFile(imageUrl);
        }else {
            // Android 13以下需要写存储权限
            int permissionState_saveImage = ColorUtils.getPermissionState(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState_saveImage == PackageManager.PERMISSION_GRANTED) {
                NetworkUtil.downloadFile(imageUrl);
            } else {
                // Request code 2 matches BaseActivity.onRequestPermissionsResult, which reads the
                // URL back from the second array slot and downloads on grant, and also dismisses
                // the dialog stored next; the cast requires activity to be a BaseActivity.
                PermissionRequester.request(2, activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, imageUrl});
                //保存图片需要写SD卡权限
                AppConstants.loadingDialog = DialogHelper.createMessageDialog((BaseActivity)activity, BaseApplication.instance.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), BaseApplication.instance.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
            }
        }
    }


}
