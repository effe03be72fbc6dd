/*
 * Shows a downloaded image full screen in a dialog for the check or refuse question screens. The
 * download result is a File. onSuccess decodes it into a bitmap, closes the stream, and shows an
 * ImageViewDialog over the bridge's activity with that file and the given name. A failed download
 * is ignored, so nothing appears.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.cysania.iq.client.ui.ImageViewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BridgeImageDownloadCallback extends RequestCallBack {

	public final String fileName;
	public final CheckQuesActivity.JavascriptInterface bridge;
	/** The screen the dialog is shown over (the bridge's activity). */
	public final app.base.BaseActivity activity;
	public FileInputStream stream;

	public BridgeImageDownloadCallback(CheckQuesActivity.JavascriptInterface bridge, String fileName) {
		this.bridge = bridge;
		this.activity = bridge.activity;
		this.fileName = fileName;
	}

	/** The same for RefuseQuesActivity's image bridge. */
	public BridgeImageDownloadCallback(RefuseQuesActivity.JavascriptInterface refuseBridge, String fileName) {
		// The refuse bridge has no check bridge, so bridge stays null here; onSuccess only uses
		// activity, so the result is shown the same way.
		this.bridge = null;
		this.activity = refuseBridge.activity;
		this.fileName = fileName;
	}

	@Override
	public final void onSuccess(ResponseInfo responseInfo) {
		File file;
		try {
			file = (File) responseInfo.result;
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		if (file == null) {
			return;
		}
		String path = fileName;
		// This tests the name passed at construction, not the downloaded file's path: "a.GIF"
		// lowercases to "a.gif" and counts as a GIF.
		boolean gifPicture = path.toLowerCase().endsWith("gif");
		Bitmap bp = BitmapFactory.decodeStream(stream);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapDrawable d = new BitmapDrawable(bp);
		Dialog dialog = new ImageViewDialog(activity, d, gifPicture, path, file);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The window attributes are changed after show(), which makes the dialog fill the whole
		// screen with no decor padding.
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}

	@Override
	public final void onFailure(HttpException httpException, String content) {
	}
}
