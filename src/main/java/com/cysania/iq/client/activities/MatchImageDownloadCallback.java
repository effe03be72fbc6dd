/*
 * Reports a question-image download on the match answer screen to AnswerMatchActivity. Progress
 * drives downloadProgressView and failure shows a toast. Success sizes questionImage to the screen
 * width at the picture's aspect ratio and then shows the file. Mode 0 shows it as a GIF drawable
 * and other modes as a decoded bitmap.
 */
package com.cysania.iq.client.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import app.util3.CommonUtil;

import com.cysania.iq.client.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public final class MatchImageDownloadCallback extends RequestCallBack {

    /**
     * 0 selects the GIF path and any other value the bitmap path; only failure and success differ
     * between them, and onLoading is the same for both.
     */
    public final int mode;
    public final AnswerMatchActivity activity;

    public MatchImageDownloadCallback(AnswerMatchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(HttpException exception, String msg) {
        // Mode 0 resumes downloadHandler before the shared failure steps: a toast, downloadEnabled
        // back to true, and progress view status 1.
        switch (mode) { case 0: {
            AnswerMatchActivity a = activity;
            a.downloadHandler.resume();
            CommonUtil.showToast(a.getString(R.string.wyctly));
            a.downloadEnabled = true;
            a.downloadProgressView.setStatus(1);
            break;
        } default: {
            AnswerMatchActivity a = activity;
            CommonUtil.showToast(a.getString(R.string.wyctly));
            a.downloadEnabled = true;
            a.downloadProgressView.setStatus(1);
            break;
        }}
    }

    @Override
    public final void onLoading(long total, long current, boolean uploading) {
        switch (mode) { case 0: {
            // Percent of bytes received, e.g. 512 of 2048 gives 25; the product is computed in
            // long because current is a long.
            int percent = (int) ((100 * current) / total);
            AnswerMatchActivity a = activity;
            a.downloadProgressView.setStatus(3);
            a.downloadProgressView.setProgress(percent);
            // At 100 the view hides and its progress resets to 0, so the next download starts from
            // an empty bar.
            a.downloadProgressView.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);
            if (percent == 100) a.downloadProgressView.setProgress(0);
            break;
        } default: {
            int percent = (int) ((100 * current) / total);
            AnswerMatchActivity a = activity;
            a.downloadProgressView.setStatus(3);
            a.downloadProgressView.setProgress(percent);
            a.downloadProgressView.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);
            if (percent == 100) a.downloadProgressView.setProgress(0);
            break;
        }}
    }

    @Override
    public final void onSuccess(ResponseInfo info) {
        switch (mode) { case 0: {
            AnswerMatchActivity a = activity;
            a.downloadProgressView.setVisibility(View.GONE);
            // Success clears downloadEnabled; failure sets it back to true.
            a.downloadEnabled = false;
            // The request must download to a file, since result is cast to File.
            File file = (File) info.result;
            // Read only the image bounds to size the view
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are loaded.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Both sizes are overwritten right below.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = a.screenWidth;
            // The height is scaled to the screen width and rounded: a 400x300 picture on a
            // 1080-pixel screen gives 300 * 1080 / 400 = 810.
            params.height = (int) (((height * a.screenWidth) * 1.0d / width) + 0.5d);
            // Rule 3 is RelativeLayout.BELOW, which places the image under contextText.
            params.addRule(3, a.contextText.getId());
            a.questionImage.setLayoutParams(params);
            int pad = CommonUtil.dp2px(16.0f);
            // 16 dp of padding on the left, top and right, and none at the bottom.
            a.questionImage.setPadding(pad, pad, pad, 0);
            try {
                // GifDrawable reads the file; a file it cannot read throws, the error is printed,
                // and the image keeps its old content.
                GifDrawable gifDrawable = new GifDrawable(file);
                // The drawable reaches UiDispatchTask kind 0 through the image view's message
                // queue.
                a.questionImage.post(new UiDispatchTask(0, this, gifDrawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        } default: {
            AnswerMatchActivity a = activity;
            a.downloadProgressView.setVisibility(View.GONE);
            a.downloadEnabled = false;
            File file = (File) info.result;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = a.screenWidth;
            params.height = (int) (((height * a.screenWidth) * 1.0d / width) + 0.5d);
            params.addRule(3, a.contextText.getId());
            a.questionImage.setLayoutParams(params);
            int pad = CommonUtil.dp2px(16.0f);
            a.questionImage.setPadding(pad, pad, pad, 0);
            // The bitmap path decodes the whole file only if it still exists.
            if (file.exists()) {
                file.getAbsolutePath();
                a.questionImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
            break;
        }}
    }
}
