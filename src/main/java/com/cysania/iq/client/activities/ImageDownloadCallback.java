/*
 * Receives progress and results from an xUtils file download and shows the downloaded image in
 * AnswerQuestionActivity. Type 0 treats the file as a still image decoded with BitmapFactory. Any
 * other type treats it as a GIF: it resumes gifHandler on failure, and on success hands the
 * GifDrawable to a UiDispatchTask posted on the thumbnail view. Both types drive the same
 * downloadProgress widget and canDownloadImage flag. A failure sets the flag back to true and the
 * progress status to 1, and a success sets the flag to false and hides the progress view. On
 * success the thumbnail width is set to the screen width, and its height keeps the image's
 * proportions.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cysania.iq.client.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import app.util3.CommonUtil;

public final class ImageDownloadCallback extends RequestCallBack
{
    /**
     * Chooses still-image handling (0) or GIF handling (any other value) in every callback.
     */
    public final int type;
    public final AnswerQuestionActivity activity;

    public ImageDownloadCallback(AnswerQuestionActivity activity, int type)
    {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException exception, String msg)
    {
        switch (type)
        {
            case 0:
                AnswerQuestionActivity activity1 = activity;
                // Resets canDownloadImage to true, the same value the GIF decode failure in
                // onSuccess restores.
                CommonUtil.showToast(activity1.getString(R.string.str_608));
                activity1.canDownloadImage = true;
                activity1.downloadProgress.setStatus(1);
                return;

            default:
                AnswerQuestionActivity activity = this.activity;
                // Only the GIF path resumes gifHandler before reporting the failure.
                activity.gifHandler.resume();
                CommonUtil.showToast(activity.getString(R.string.str_608));
                activity.canDownloadImage = true;
                activity.downloadProgress.setStatus(1);
                return;
        }
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading)
    {
        switch (type)
        {
            case 0:
            {
                // Multiplying by 100 before dividing keeps integer precision. For example, 512 of
                // 2048 bytes gives 25. When the length is unknown (0), progress stays at 0.
                int progress = total != 0L ? (int)((100L * current) / total) : 0;
                AnswerQuestionActivity activity = this.activity;
                activity.downloadProgress.setStatus(3);
                activity.downloadProgress.setProgress(progress);
                // The bar stays visible below 100. At exactly 100 it is hidden and reset to 0, so
                // the next download starts from an empty bar.
                activity.downloadProgress.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
                if (progress == 100)
                {
                    activity.downloadProgress.setProgress(0);
                }
                return;
            }

            default:
            {
                // With no total length, 10000 is used as the divisor. For example, 5000 bytes read
                // gives (100 × 5000) / 10000 = 50.
                long l;
                if (total != 0L)
                {
                    l = total;
                } else
                {
                    l = 10000L;
                }
                int progress = (int)((100L * current) / l);
                AnswerQuestionActivity activity = this.activity;
                activity.downloadProgress.setStatus(3);
                activity.downloadProgress.setProgress(progress);
                activity.downloadProgress.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
                if (progress == 100)
                {
                    activity.downloadProgress.setProgress(0);
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo)
    {
        switch (type)
        {
            case 0:
                AnswerQuestionActivity activity = this.activity;
                activity.downloadProgress.setVisibility(View.GONE);
                activity.canDownloadImage = false;
                File file = (File)responseInfo.result;
                android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                // inJustDecodeBounds makes this first decode read only the dimensions into
                // outWidth and outHeight, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int imgWidth = options.outWidth;
                int imgHeight = options.outHeight;
                // A width of 0 is replaced by 1 so the division below stays finite.
                if (imgWidth == 0)
                {
                    imgWidth = 1;
                }
                android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.width = activity.screenWidthPx;
                // Height follows the screen width and rounds half up. A 600×400 image on a 1080 px
                // screen gives 1080 × 400 / 600 + 0.5 = 720.5, which is stored as 720.
                params.height = (int)((params.width * imgHeight * 1.0D) / (double)imgWidth + 0.5D);
                params.addRule(3, activity.contentText.getId());
                activity.thumbImage.setLayoutParams(params);
                int padding = CommonUtil.dpToPx(16F);
                activity.thumbImage.setPadding(padding, padding, padding, 0);
                // The full bitmap is decoded only if the file still exists. Otherwise the view
                // keeps its new size and gets no new image.
                if (file.exists())
                {
                    file.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    activity.thumbImage.setImageBitmap(bitmap);
                }
                return;

            default:
                AnswerQuestionActivity activity1 = this.activity;
                activity1.downloadProgress.setVisibility(View.GONE);
                activity1.canDownloadImage = false;
                File file1 = (File)responseInfo.result;
                android.graphics.BitmapFactory.Options options1 = new android.graphics.BitmapFactory.Options();
                options1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file1.getAbsolutePath(), options1);
                int imgWidth1 = options1.outWidth;
                int imgHeight1 = options1.outHeight;
                android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.width = activity1.screenWidthPx;
                params1.height = (int)((params1.width * imgHeight1 * 1.0D) / (double)imgWidth1 + 0.5D);
                params1.addRule(3, activity1.contentText.getId());
                activity1.thumbImage.setLayoutParams(params1);
                int padding1 = CommonUtil.dpToPx(16F);
                activity1.thumbImage.setPadding(padding1, padding1, padding1, 0);
                try
                {
                    // GifDrawable reads the file here. If it throws IOException, the catch below
                    // applies the same reset as onFailure's GIF branch: resume gifHandler, show
                    // the toast, set the flag to true and set status 1.
                    GifDrawable gifDrawable = new GifDrawable(file1);
                    // The drawable reaches the view through post, so UiDispatchTask runs from the
                    // view's message queue after this callback returns. imageFile records the file
                    // that was shown.
                    activity1.thumbImage.post(new UiDispatchTask(2, this, gifDrawable));
                    activity1.imageFile = file1;
                    return;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    activity1.gifHandler.resume();
                    CommonUtil.showToast(activity1.getString(R.string.str_608));
                    activity1.canDownloadImage = true;
                    activity1.downloadProgress.setStatus(1);
                }
                return;

        }
    }
}
