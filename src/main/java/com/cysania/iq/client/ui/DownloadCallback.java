/*
 * Turns the events of one HTTP download (start, progress, success and failure) into effects on the
 * object that asked for it. Picture saves copy the downloaded file into the gallery and report the
 * result by toast. Preview downloads measure the image, store layout params and a GifDrawable on
 * the dialog, and then signal the dialog's handler with message 112. The update branch drives
 * UpdateService's notification through onStart and onLoading and launches the package installer.
 * Whether it succeeds or fails, it then leaves the foreground, cancels notification 1, clears the
 * downloading flag and stops the service.
 */
package com.cysania.iq.client.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.services.UpdateService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.media.MediaFileUtils;
import pl.droidsonroids.gif.GifDrawable;
import toast.ToastUtil;

/**
 * One callback class serves several downloads. The type picks the branch and fixes what target
 * must be: 0 an AnswerDialogClickListener, 1 a MultiClickListener, 2 to 5 ImagePreviewDialog to
 * LinkImagePreviewDialog, and anything else an UpdateService. A mismatched target throws
 * ClassCastException at the first callback.
 */
public final class DownloadCallback extends RequestCallBack {

    /**
     * Set at construction and switched on in every callback, so one instance serves exactly one
     * kind of download.
     */
    public final int type;

    /**
     * Each branch casts this to the class its type requires. Type 0 accepts null, because its
     * failure branch never reads it and its success branch falls back to the application context.
     */
    public final Object target;

    public DownloadCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void skipFailure(HttpException httpException, String str) {
    }

    private final void skipFailureSilently(HttpException httpException, String str) {
    }

    private final void skipLoading(long total, long current, boolean isUploading) {
    }

    private final void skipLoadingProgress(long total, long current, boolean isUploading) {
    }

    private final void ignoreLoading(long total, long current, boolean isUploading) {
    }

    private final void ignoreLoadingProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public final void onFailure(HttpException httpException, String str) {
        // Types 0 and 1 ignore failure. The preview types hide their dialog's spinner and show a
        // toast; a message 0 would reach the praise branch of some handlers.
        switch (this.type) {
            case 0:
            case 1:
                break;
            // This is also reached from onSuccess with both arguments null when the GIF cannot be
            // opened, so the preview branches must not read either argument. Case 2 leaves by
            // break and the others by return, with the same effect since nothing follows the
            // switch.
            case 2: {
                ImagePreviewDialog imagePreviewDialog = (ImagePreviewDialog) this.target;
                imagePreviewDialog.progressView.setVisibility(View.GONE);
                ToastUtil.showToast(imagePreviewDialog.getContext().getString(R.string.str_668));
                break;
            }
            case 3: {
                QuestionImagePreviewDialog questionImagePreviewDialog = (QuestionImagePreviewDialog) this.target;
                questionImagePreviewDialog.progressView.setVisibility(View.GONE);
                ToastUtil.showToast(questionImagePreviewDialog.getContext().getString(R.string.str_668));
                return;
            }
            case 4: {
                TopicImagePreviewDialog topicImagePreviewDialog = (TopicImagePreviewDialog) this.target;
                topicImagePreviewDialog.progressView.setVisibility(View.GONE);
                ToastUtil.showToast(topicImagePreviewDialog.getContext().getString(R.string.str_668));
                return;
            }
            case 5: {
                LinkImagePreviewDialog linkImagePreviewDialog = (LinkImagePreviewDialog) this.target;
                linkImagePreviewDialog.progressView.setVisibility(View.GONE);
                ToastUtil.showToast(linkImagePreviewDialog.getContext().getString(R.string.str_668));
                return;
            }
            // Ends an update download. Stopping the foreground and cancelling notification 1
            // removes the progress notification that onStart and onLoading posted, the shared
            // downloading flag is reset, and stopSelf ends the service.
            default: {
                UpdateService updateService = (UpdateService) this.target;
                Objects.toString(httpException);
                ToastUtil.showToast("下载失败");
                // Android R (API 30) and later take the int flag form; older releases take the
                // boolean form, where true likewise removes the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    updateService.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE);
                } else {
                    updateService.stopForeground(true);
                }
                updateService.notificationManager.cancel(1);
                updateService.downloading.set(false);
                updateService.stopSelf();
                return;
            }
        }
    }

    /**
     * Progress matters only to the update notification (type 6). Preview types 2 to 5 swallow it,
     * and every other type passes it to the base class.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        switch (this.type) {
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6: {
                UpdateService updateService = (UpdateService) this.target;
                // A total of zero or less skips the update and so avoids dividing by zero.
                // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000
                // bytes gives 250,000,000 / 10,000,000 = 25, shown as 25% in a toast, in the bar
                // and in the text.
                if (total > 0L) {
                    long percent = current * 100L / total;
                    ToastUtil.showToast("已下载" + percent + "%");
                    // The bar's maximum is 100, so percent is used directly. The changed
                    // RemoteViews are pushed by re-posting under id 1, the same id that the
                    // teardown branches cancel.
                    updateService.remoteViews.setProgressBar(R.id.pb_down, 100, (int) percent, false);
                    updateService.remoteViews.setTextViewText(R.id.tv_percent, percent + "%");
                    updateService.notificationManager.notify(1, updateService.notification);
                }
                return;
            }
            default:
                super.onLoading(total, current, isUploading);
                return;
        }
    }

    /**
     * Type 6 resets the bar and text to 0% and posts the notification before any progress arrives;
     * every other type uses the base behaviour.
     */
    @Override
    public void onStart() {
        switch (this.type) {
            case 6: {
                UpdateService updateService = (UpdateService) this.target;
                updateService.remoteViews.setProgressBar(R.id.pb_down, 100, 0, false);
                updateService.remoteViews.setTextViewText(R.id.tv_percent, "0%");
                updateService.notificationManager.notify(1, updateService.notification);
                return;
            }
            default:
                super.onStart();
                return;
        }
    }

    /**
     * Every branch except the update one takes the downloaded File from info.result; the update
     * branch installs from the service's apkPath instead.
     */
    @Override
    public final void onSuccess(ResponseInfo info) {
        switch (this.type) {
            case 0: {
                File result = (File) info.result;
                AnswerDialogClickListener listener = (AnswerDialogClickListener) this.target;
                // NetworkUtil.downloadFile (the preview's save icon) passes no listener.
                android.content.Context context = listener != null ? listener.activity : com.cysania.iq.client.base.BaseApplication.instance;
                // The boolean from saveImageToGallery picks either a success toast from a string
                // resource or a fixed retry message.
                if (MediaFileUtils.saveImageToGallery(context, result)) {
                    ToastUtil.showToast(context.getString(R.string.str_667));
                } else {
                    ToastUtil.showToast("图片保存失败，请重试");
                }
                return;
            }
            // The listener's host must be a LongClickDialogListener: its activity is used for
            // saving and its dialog's context for the success string.
            case 1: {
                File result = (File) info.result;
                MultiClickListener multiClickListener = (MultiClickListener) this.target;
                if (MediaFileUtils.saveImageToGallery(((LongClickDialogListener) multiClickListener.host).activity, result)) {
                    ToastUtil.showToast(((LongClickDialogListener) multiClickListener.host).dialog.getContext().getString(R.string.str_667));
                } else {
                    ToastUtil.showToast("图片保存失败，请重试");
                }
                return;
            }
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight, so the
            // file is measured without allocating pixels.
            case 2: {
                File result = (File) info.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                ImagePreviewDialog imagePreviewDialog = (ImagePreviewDialog) this.target;
                imagePreviewDialog.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int screenWidth = imagePreviewDialog.screenWidth;
                RelativeLayout.LayoutParams layoutParams = imagePreviewDialog.layoutParams;
                layoutParams.width = screenWidth;
                // Fills the screen width and keeps the aspect ratio, rounding to the nearest
                // pixel. A 400 x 300 image on a 1080-px-wide screen gives 300 * 1080 / 400 =
                // 810.0, plus 0.5, truncated to 810.
                layoutParams.height = (int) (outHeight * screenWidth * 1.0 / outWidth + 0.5);
                // 13 is RelativeLayout.CENTER_IN_PARENT, which centres the image in the dialog's
                // layout.
                layoutParams.addRule(13);
                try {
                    // The size is stored before the message is sent, so the handler finds both the
                    // layout and the drawable. A GIF that fails to open is logged and handled like
                    // a failed download.
                    imagePreviewDialog.gifDrawable = new GifDrawable(result);
                    Message message = new Message();
                    message.what = 112;
                    imagePreviewDialog.handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(null, null);
                }
                return;
            }
            // Same measuring and hand-off as type 2, applied to the question preview dialog's
            // fields.
            case 3: {
                File result = (File) info.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                QuestionImagePreviewDialog questionImagePreviewDialog = (QuestionImagePreviewDialog) this.target;
                questionImagePreviewDialog.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int screenWidth = questionImagePreviewDialog.screenWidth;
                RelativeLayout.LayoutParams layoutParams = questionImagePreviewDialog.layoutParams;
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (outHeight * screenWidth * 1.0 / outWidth + 0.5);
                layoutParams.addRule(13);
                try {
                    questionImagePreviewDialog.gifDrawable = new GifDrawable(result);
                    Message message = new Message();
                    // 112 shows the decoded GIF; 111 would load it again as a still picture.
                    message.what = 112;
                    questionImagePreviewDialog.handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(null, null);
                }
                return;
            }
            // Same steps as type 2, applied to the topic preview dialog.
            case 4: {
                File result = (File) info.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                TopicImagePreviewDialog topicImagePreviewDialog = (TopicImagePreviewDialog) this.target;
                topicImagePreviewDialog.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int screenWidth = topicImagePreviewDialog.screenWidth;
                RelativeLayout.LayoutParams layoutParams = topicImagePreviewDialog.layoutParams;
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (outHeight * screenWidth * 1.0 / outWidth + 0.5);
                layoutParams.addRule(13);
                try {
                    topicImagePreviewDialog.gifDrawable = new GifDrawable(result);
                    Message message = new Message();
                    message.what = 112;
                    topicImagePreviewDialog.handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(null, null);
                }
                return;
            }
            // Same steps as type 2, applied to the link preview dialog.
            case 5: {
                File result = (File) info.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                LinkImagePreviewDialog linkImagePreviewDialog = (LinkImagePreviewDialog) this.target;
                linkImagePreviewDialog.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int screenWidth = linkImagePreviewDialog.screenWidth;
                RelativeLayout.LayoutParams layoutParams = linkImagePreviewDialog.layoutParams;
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (outHeight * screenWidth * 1.0 / outWidth + 0.5);
                layoutParams.addRule(13);
                try {
                    linkImagePreviewDialog.gifDrawable = new GifDrawable(result);
                    Message message = new Message();
                    message.what = 112;
                    linkImagePreviewDialog.handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(null, null);
                }
                return;
            }
            // Installs the update with a VIEW intent that uses the package-archive MIME type and
            // points at the file at apkPath.
            default: {
                Objects.toString(info);
                UpdateService updateService = (UpdateService) this.target;
                File file = new File(updateService.apkPath);
                // Creates the parent directory when it is absent, before a URI is built for the
                // file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // A new task is required to start an activity from a Service.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(updateService, "com.cysania.iq.client", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // grant every installer that can handle the APK access to the file
                    for (ResolveInfo resolveInfo : updateService.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        // 3 combines FLAG_GRANT_READ_URI_PERMISSION (1) and
                        // FLAG_GRANT_WRITE_URI_PERMISSION (2).
                        updateService.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    updateService.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    ToastUtil.showToast(updateService.getString(R.string.update_install_failed));
                }
                // Same teardown as the update failure branch, run whether or not the installer
                // opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    updateService.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE);
                } else {
                    updateService.stopForeground(true);
                }
                updateService.notificationManager.cancel(1);
                updateService.downloading.set(false);
                updateService.stopSelf();
                return;
            }
        }
    }
}
