/*
 * Reports one image download for SeeQuizAnsActivity to its download view and image view. onLoading
 * turns byte counts into a percentage; onFailure shows a network-error toast, sets
 * shouldPreloadImages and resets the download view; onSuccess hides that view, clears the flag,
 * sizes the image view to the screen width below the content view and shows the file. Mode 0 shows
 * a still bitmap, any other mode an animated GifDrawable.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysania.iq.client.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import app.util3.CommonUtil;

public final class QuizImageDownloadCallback extends RequestCallBack {

    public final int mode;
    public final SeeQuizAnsActivity activity;

    public QuizImageDownloadCallback(SeeQuizAnsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        switch (mode) {
            case 0:
                SeeQuizAnsActivity activity = this.activity;
                CommonUtil.showToast(activity.getString(R.string.network_error));
                activity.shouldPreloadImages = true;
                activity.downloadView.setStatus(1);
                break;
            default:
                SeeQuizAnsActivity context = this.activity;
                // Only this mode resumes downloadHandler before reporting the error.
                context.downloadHandler.resume();
                CommonUtil.showToast(context.getString(R.string.network_error));
                context.shouldPreloadImages = true;
                context.downloadView.setStatus(1);
        }
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        switch (mode) {
            case 0:
                SeeQuizAnsActivity activity = this.activity;
                // total must be nonzero, as the long division throws otherwise; 512 of 2048 bytes
                // gives 25.
                int progress = (int) (current * 100L / total);
                activity.downloadView.setStatus(3);
                activity.downloadView.setProgress(progress);
                // At 100 the view hides and its progress resets to 0, so a later download starts
                // from an empty bar.
                activity.downloadView.setVisibility(progress == 100 ? ViewGroup.GONE : ViewGroup.VISIBLE);
                if (progress == 100) {
                    activity.downloadView.setProgress(0);
                }
                break;
            default:
                SeeQuizAnsActivity context = this.activity;
                // Same percentage as mode 0: 1536 of 2048 bytes gives 75.
                int progressvalue = (int) (current * 100L / total);
                context.downloadView.setStatus(3);
                context.downloadView.setProgress(progressvalue);
                context.downloadView.setVisibility(progressvalue == 100 ? ViewGroup.GONE : ViewGroup.VISIBLE);
                if (progressvalue == 100) {
                    context.downloadView.setProgress(0);
                }
        }
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        switch (mode) {
            case 0:
                SeeQuizAnsActivity activity = this.activity;
                activity.downloadView.setVisibility(View.GONE);
                activity.shouldPreloadImages = false;
                File result = (File) responseInfo.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the width and height are read, so sizing costs no
                // pixel memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                int picWidth = options.outWidth;
                int picHeight = options.outHeight;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = activity.screenWidth;
                // Height keeps the aspect ratio at full screen width, rounded to nearest: a
                // 400x600 file on a 1080-wide screen gives 600*1080/400 + 0.5, so 1620. The
                // product is taken in int before the double step.
                params.height = (int) (picHeight * activity.screenWidth * 1.0 / picWidth + 0.5);
                params.addRule(RelativeLayout.BELOW, activity.contentView.getId());
                activity.imageView.setLayoutParams(params);
                int padding = CommonUtil.dp2px(16.0f);
                activity.imageView.setPadding(padding, padding, padding, 0);
                // Layout and padding are applied even when the file is missing; only the bitmap is
                // skipped.
                if (!result.exists()) break;
                result.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(result.getAbsolutePath());
                activity.imageView.setImageBitmap(bitmap);
                break;
            default:
                SeeQuizAnsActivity context = this.activity;
                context.shouldPreloadImages = false;
                context.downloadView.setVisibility(View.GONE);
                File result1 = (File) responseInfo.result;
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(result1.getAbsolutePath(), options1);
                int picWidth1 = options1.outWidth;
                int picHeight1 = options1.outHeight;
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.width = context.screenWidth;
                params1.height = (int) (picHeight1 * context.screenWidth * 1.0 / picWidth1 + 0.5);
                params1.addRule(RelativeLayout.BELOW, context.contentView.getId());
                context.imageView.setLayoutParams(params1);
                int dp2px = CommonUtil.dp2px(16.0f);
                context.imageView.setPadding(dp2px, dp2px, dp2px, 0);
                try {
                    // The GIF is decoded from the file and handed to the image view through a
                    // posted task, so it is applied on the view's thread in a later message.
                    GifDrawable gifDrawable = new GifDrawable(result1);
                    context.imageView.post(new UiDispatchTask(16, this, gifDrawable));
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
