/*
 * Download callback for a quiz image in AnswerQuizActivity, driving the activity's
 * mDownloadPercentView through failure, progress and success. On success the image view is resized
 * to the screen width with the image's aspect ratio and placed below hint_tv. Kind 0 then shows
 * the file as a GIF, while any other kind decodes it as a plain bitmap. Failure shows a toast and
 * sets showOriginal to true, and success sets it to false.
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
import toast.ToastUtil;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class QuizImageLoadCallback extends RequestCallBack {

    // Kind 0 is the GIF path, and it is also the only kind that resumes activity.mHandler on
    // failure.
    public final int kind;
    public final AnswerQuizActivity activity;

    public QuizImageLoadCallback(AnswerQuizActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        switch (kind) {
            case 0:
                activity.mHandler.resume();
                ToastUtil.showToast(activity.getString(R.string.quiz_image_load_fail));
                activity.showOriginal = true;
                activity.mDownloadPercentView.setStatus(1);
                break;
            default:
                ToastUtil.showToast(activity.getString(R.string.quiz_image_load_fail));
                activity.showOriginal = true;
                activity.mDownloadPercentView.setStatus(1);
                break;
        }
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        switch (kind) {
            case 0:
                // The percent comes from the byte counts: current 512 of total 1024 gives 50. At
                // 100 the view hides and its progress resets to 0, so the next download starts
                // from empty.
                final int rate = (int) (current * 100 / total);
                activity.mDownloadPercentView.setStatus(3);
                activity.mDownloadPercentView.setProgress(rate);
                activity.mDownloadPercentView.setVisibility(rate == 100 ? View.GONE : View.VISIBLE);
                if (rate == 100) {
                    activity.mDownloadPercentView.setProgress(0);
                }
                break;
            default:
                final int rate1 = (int) (current * 100 / total);
                activity.mDownloadPercentView.setStatus(3);
                activity.mDownloadPercentView.setProgress(rate1);
                activity.mDownloadPercentView.setVisibility(rate1 == 100 ? View.GONE : View.VISIBLE);
                if (rate1 == 100) {
                    activity.mDownloadPercentView.setProgress(0);
                }
                break;
        }
    }

    @Override
    public final void onSuccess(ResponseInfo arg0) {
        switch (kind) {
            case 0:
                // 去掉修复失败按钮
                activity.mDownloadPercentView.setVisibility(View.GONE);
                activity.showOriginal = false;
                File file = (File) arg0.result;

                // fix 分辨率
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile read only the header into outWidth and
                // outHeight without allocating pixels, so sizing costs no bitmap memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                final int originalWidth = options.outWidth;
                final int originalHeight = options.outHeight;

                RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                pp.width = activity.screenWidth;
                // The height keeps the aspect ratio and rounds to the nearest pixel: a 400x300
                // image on a 1080-pixel-wide screen gives 1080*300/400 = 810.
                pp.height = (int) ((pp.width * originalHeight * 1.0 / originalWidth) + 0.5);
                pp.addRule(RelativeLayout.BELOW, activity.hint_tv.getId());
                activity.choose_small_iv.setLayoutParams(pp);
                // Padding of 16dp goes on the left, top and right only; the bottom stays 0.
                int padding = ToastUtil.dpToPx(16.0F);
                activity.choose_small_iv.setPadding(padding, padding, padding, 0);

                GifDrawable gifFromFile = null;
                try {
                    gifFromFile = new GifDrawable(file);
                    // The GIF drawable is handed to a UiDispatchTask posted on the image view's
                    // message queue, so it is applied on a later turn of the main thread.
                    activity.choose_small_iv.post(new UiDispatchTask(3, this, gifFromFile));

                } catch (IOException e) {
                    // If the file cannot be opened as a GIF, the error is only logged, and the
                    // image view keeps its new size with no image set.
                    e.printStackTrace();
                }

                break;
            default:
                // 去掉修复失败按钮
                activity.mDownloadPercentView.setVisibility(View.GONE);
                activity.showOriginal = false;
                File file1 = (File) arg0.result;

                // fix 分辨率
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file1.getAbsolutePath(), options1);
                final int originalWidth1 = options1.outWidth;
                final int originalHeight1 = options1.outHeight;

                RelativeLayout.LayoutParams pp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                pp1.width = activity.screenWidth;
                pp1.height = (int) ((pp1.width * originalHeight1 * 1.0 / originalWidth1) + 0.5);
                pp1.addRule(RelativeLayout.BELOW, activity.hint_tv.getId());
                activity.choose_small_iv.setLayoutParams(pp1);
                int padding1 = ToastUtil.dpToPx(16.0F);
                activity.choose_small_iv.setPadding(padding1, padding1, padding1, 0);
                // Non-GIF kinds decode the full bitmap only when the file exists, then set it on
                // the same view.
                if (file1.exists()) {
                    file1.getAbsolutePath();
                    Bitmap bitMap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                    activity.choose_small_iv.setImageBitmap(bitMap);
                }
                break;
        }
    }
}
