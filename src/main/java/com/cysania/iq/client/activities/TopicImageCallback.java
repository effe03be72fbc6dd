/*
 * Download callback that puts a topic image into AnswerTopicActivity and drives its progress view.
 * onLoading turns byte counts into a percentage, and success sizes the image view to the screen
 * width before setting the file as content. Failure shows a toast and sets imageDownloadEnabled so
 * the image can be fetched again. Mode 0 also resumes downloadHandler on failure and loads the
 * file as a GifDrawable posted through UiDispatchTask, while other modes decode a plain Bitmap.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysania.iq.client.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import app.util3.CommonUtil;

public final class TopicImageCallback extends RequestCallBack {

	/**
	 * Mode 0 takes the GIF branches; every other value takes the default branch in all three
	 * callbacks.
	 */
	public final int mode;
	public final AnswerTopicActivity activity;

	public TopicImageCallback(AnswerTopicActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException exception, String e) {

		switch (mode) {
		case 0:

			AnswerTopicActivity activity = this.activity;
			// Only mode 0 resumes the handler; both branches set the progress view to status 1 and
			// allow another download.
			activity.downloadHandler.resume();
			CommonUtil.showToast(activity.getString(R.string.str_608));
			activity.imageDownloadEnabled = true;
			activity.downloadProgressView.setStatus(1);
			return;
		default:

			AnswerTopicActivity activity2 = this.activity;
			CommonUtil.showToast(activity2.getString(R.string.str_608));
			activity2.imageDownloadEnabled = true;
			activity2.downloadProgressView.setStatus(1);
		}

	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {

		switch (mode) {

		case 0:

			// Multiplying before dividing keeps the percentage whole: 512 of 2048 bytes gives
			// 51200 / 2048 = 25. total must be non-zero, or the long division throws
			// ArithmeticException.
			int progress = (int) (current * 100 / total);
			AnswerTopicActivity activity = this.activity;
			activity.downloadProgressView.setStatus(3);
			activity.downloadProgressView.setProgress(progress);
			// At 100 the view is hidden and its progress reset to 0, so the next download starts
			// from an empty bar.
			activity.downloadProgressView.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);

			if (progress == 100) {
				activity.downloadProgressView.setProgress(0);
			}

			break;
		default:

			int progress2 = (int) (current * 100 / total);
			AnswerTopicActivity activity2 = this.activity;

			activity2.downloadProgressView.setStatus(3);
			activity2.downloadProgressView.setProgress(progress2);
			activity2.downloadProgressView.setVisibility(progress2 == 100 ? View.GONE : View.VISIBLE);

			if (progress2 == 100) {
				activity2.downloadProgressView.setProgress(0);
			}

		}

	}

	@Override
	public final void onSuccess(ResponseInfo responseInfo) {

		switch (mode) {

		case 0:

			AnswerTopicActivity answerTopicActivity2 = activity;

			answerTopicActivity2.downloadProgressView.setVisibility(View.GONE);
			// Clearing the flag as soon as the file arrives blocks a second download; the GIF
			// error path below sets it back.
			answerTopicActivity2.imageDownloadEnabled = false;

			File file2 = (File) responseInfo.result;
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();

			// inJustDecodeBounds fills only outWidth and outHeight, without allocating pixels.
			boundsOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file2.getAbsolutePath(), boundsOptions);

			int imageWidth = boundsOptions.outWidth;
			int imageHeight = boundsOptions.outHeight;

			// scale the image to the screen width, keeping its aspect ratio
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.width = answerTopicActivity2.screenWidth;
			// Keeps the aspect ratio at full screen width, rounded: a 600x300 image on a 1080 px
			// screen gives 300 * 1080 / 600 + 0.5 = 540.5, truncated to 540.
			layoutParams2.height = (int) (imageHeight * answerTopicActivity2.screenWidth * 1d / imageWidth + 0.5);

			// Places the image below the text view by its id.
			layoutParams2.addRule(RelativeLayout.BELOW, answerTopicActivity2.contextText.getId());
			answerTopicActivity2.imageView.setLayoutParams(layoutParams2);

			int p = CommonUtil.dpToPx(16.0F);
			// Pads 16 dp on the left, top and right, with no bottom padding.
			answerTopicActivity2.imageView.setPadding(p, p, p, 0);

			try {
				GifDrawable gifDrawable = new GifDrawable(file2);
				// The GIF is applied through a task posted to the image view. An IOException
				// shows the error toast and lets the image be downloaded again.
				answerTopicActivity2.imageView.post(new UiDispatchTask(4, this, gifDrawable));
			} catch (IOException e) {
				e.printStackTrace();
				CommonUtil.showToast(answerTopicActivity2.getString(R.string.str_608));
				answerTopicActivity2.imageDownloadEnabled = true;
				answerTopicActivity2.downloadProgressView.setStatus(1);
				answerTopicActivity2.downloadProgressView.setVisibility(View.VISIBLE);
			}

			break;
		default:

			AnswerTopicActivity answerTopicActivity = activity;

			answerTopicActivity.downloadProgressView.setVisibility(View.GONE);
			answerTopicActivity.imageDownloadEnabled = false;

			File file = (File) responseInfo.result;
			BitmapFactory.Options boundsOptions2 = new BitmapFactory.Options();

			boundsOptions2.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(file.getAbsolutePath(), boundsOptions2);

			int imageWidth2 = boundsOptions2.outWidth;
			int imageHeight2 = boundsOptions2.outHeight;

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = answerTopicActivity.screenWidth;
			layoutParams.height = (int) (imageHeight2 * answerTopicActivity.screenWidth * 1d / imageWidth2 + 0.5);

			layoutParams.addRule(RelativeLayout.BELOW, answerTopicActivity.contextText.getId());
			answerTopicActivity.imageView.setLayoutParams(layoutParams);

			int p2 = CommonUtil.dpToPx(16.0F);
			answerTopicActivity.imageView.setPadding(p2, p2, p2, 0);

			// If the file no longer exists, the image is left unchanged and the progress view
			// stays hidden.
			if (file.exists()) {
				file.getAbsolutePath();
				// Decodes the full bitmap at its stored size; fitting it to the computed width and
				// height is left to the layout params set above.
				Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
				answerTopicActivity.imageView.setImageBitmap(decodeFile);
			}

		}

	}

}
