/*
 * Shows an image downloaded for the tutorial screen in a full-screen dialog. onSuccess returns
 * early when no file arrived, when the owning activity is finishing, or when the file does not
 * decode to a bitmap. Otherwise it builds an ImageView scaled with FIT_CENTER, lets a tap on the
 * image or outside it dismiss the dialog, and shows it. onFailure only logs the url and message.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.log.AppLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 教程页题目里的图片下载完成后全屏显示，点一下关闭。下载失败时什么也不显示。
 */
public class TeachImageDownloadCallback extends RequestCallBack<File> {

	private final TeachActivity.ImageJsInterface owner;
	private final String url;
	private final QuestionInfo questionInfo;

	public TeachImageDownloadCallback(TeachActivity.ImageJsInterface owner, String url, QuestionInfo questionInfo) {
		this.owner = owner;
		this.url = url;
		this.questionInfo = questionInfo;
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File file = responseInfo.result;
		BaseActivity activity = owner.activity;
		// Showing a Dialog on a finishing activity can fail with a window token error, so such
		// results are dropped.
		if (file == null || activity.isFinishing()) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			return;
		}
		// The fullscreen theme, plus FEATURE_NO_TITLE requested before setContentView, gives the
		// image the whole screen.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppLog.d("TeachActivity", "图片下载失败 " + url + " " + msg);
	}
}
