/*
 * xUtils download callback that shows a question image in an OTFAnsQuesActivity. onLoading reports
 * progress to the downloadView. onSuccess hides that view and clears autoDownload. It then sizes
 * imageView to the screen width, keeping the image's aspect ratio, and places it below
 * questionText. Mode 0 loads the file as a GifDrawable through a posted UiDispatchTask, and other
 * modes decode it as a plain bitmap. onFailure shows a toast, sets autoDownload again and puts the
 * view in status 1; mode 0 also resumes downloadHandler first.
 */
package com.cysania.iq.client.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysania.iq.client.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.util3.CommonUtil;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public final class OtfImageDownloadCallback extends RequestCallBack {
    public final OTFAnsQuesActivity activity;
    public final int mode;

    public OtfImageDownloadCallback(OTFAnsQuesActivity oTFAnsQuesActivity, int mode) {
        this.mode = mode;
        this.activity = oTFAnsQuesActivity;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        RelativeLayout.LayoutParams layoutParams;
        int padding;
        switch (this.mode) {
            case 0:
                this.activity.downloadView.setVisibility(View.GONE);
                this.activity.autoDownload = false;
                File file = (File) responseInfo.result;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds the decode fills only outWidth and outHeight, without
                // loading pixels, so the size is known cheaply.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                // Width and height are overwritten on the next lines.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = this.activity.screenWidth;
                // Scales height to keep the aspect ratio and rounds with +0.5: a 400x300 image on
                // a 1080-pixel screen gives 1080*300/400 = 810.
                layoutParams.height = (int) (((((double) (this.activity.screenWidth * imageHeight)) * 1.0d) / ((double) imageWidth)) + 0.5d);
                // Places the image under questionText.
                layoutParams.addRule(RelativeLayout.BELOW, this.activity.questionText.getId());
                this.activity.imageView.setLayoutParams(layoutParams);
                // 16 dp of padding on left, top and right, none at the bottom.
                padding = CommonUtil.dip2px(16.0f);
                this.activity.imageView.setPadding(padding, padding, padding, 0);
                try {
                    // The drawable is applied on the image view's next UI pass through
                    // UiDispatchTask 11; if GifDrawable cannot read the file, the trace is printed
                    // and no image is set.
                    this.activity.imageView.post(new UiDispatchTask(11, this, new GifDrawable(file)));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                this.activity.downloadView.setVisibility(View.GONE);
                this.activity.autoDownload = false;
                File file2 = (File) responseInfo.result;
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file2.getAbsolutePath(), options2);
                int imageWidth2 = options2.outWidth;
                int imageHeight2 = options2.outHeight;
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = this.activity.screenWidth;
                layoutParams.height = (int) (((((double) (this.activity.screenWidth * imageHeight2)) * 1.0d) / ((double) imageWidth2)) + 0.5d);
                layoutParams.addRule(RelativeLayout.BELOW, this.activity.questionText.getId());
                this.activity.imageView.setLayoutParams(layoutParams);
                padding = CommonUtil.dip2px(16.0f);
                this.activity.imageView.setPadding(padding, padding, padding, 0);
                // The bitmap path sets an image only if the downloaded file still exists.
                if (file2.exists()) {
                    file2.getAbsolutePath();
                    this.activity.imageView.setImageBitmap(BitmapFactory.decodeFile(file2.getAbsolutePath()));
                    return;
                }
                return;
        }
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        switch (this.mode) {
            case 0:
                // Only mode 0 resumes downloadHandler before reporting the failure.
                this.activity.downloadHandler.resume();
                CommonUtil.showToast(this.activity.getString(R.string.str_608));
                // autoDownload is set true again here, the opposite of success, so a retry can
                // start.
                this.activity.autoDownload = true;
                this.activity.downloadView.setStatus(1);
                return;
            default:
                CommonUtil.showToast(this.activity.getString(R.string.str_608));
                this.activity.autoDownload = true;
                this.activity.downloadView.setStatus(1);
                return;
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Percent of total received: total=2000 and current=500 give 25. At 100 the view hides
        // and its progress resets to 0.
        int percent = (int) ((100 * current) / total);
        switch (this.mode) {
            case 0:
                // Every progress report puts the view in status 3.
                this.activity.downloadView.setStatus(3);
                this.activity.downloadView.setProgress(percent);
                this.activity.downloadView.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);
                if (percent == 100) {
                    this.activity.downloadView.setProgress(0);
                    return;
                }
                return;
            default:
                this.activity.downloadView.setStatus(3);
                this.activity.downloadView.setProgress(percent);
                this.activity.downloadView.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);
                if (percent == 100) {
                    this.activity.downloadView.setProgress(0);
                    return;
                }
                return;
        }
    }
}
