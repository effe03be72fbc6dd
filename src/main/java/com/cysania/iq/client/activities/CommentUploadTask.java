package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Toast;

import app.ui.BinderInterface;

/**
 * Runs on the UI thread when the comment screen's image upload (BinderInterface kind 2) fails:
 * code 0 empty reply, 1 unparsable reply, 2 state not "success", 3 no reply.
 * Hides the progress, gives the controls back and says so.
 */
public final class CommentUploadTask implements Runnable {
	private final BinderInterface task;
	private final int code;

	public CommentUploadTask(BinderInterface task, int code) {
		this.task = task;
		this.code = code;
	}

	@Override
	public final void run() {
		NewWriteComment activity = (NewWriteComment) task.target;
		activity.progressView.setVisibility(View.GONE);
		activity.submitButton.setEnabled(true);
		activity.commentEdit.setEnabled(true);
		activity.pickImageIcon.setEnabled(true);
		Toast.makeText(activity, code == 1 ? "图片上传失败，返回数据有误" : "图片上传失败", Toast.LENGTH_SHORT).show();
	}
}
