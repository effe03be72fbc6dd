/*
 * Reacts to a failed question load on the tutorial screen by showing a dialog, unless the activity
 * is already finishing. Confirming calls initData on the activity to load again, and cancelling
 * finishes the activity. The error code and message are not used.
 */
package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.R;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.manager.DialogManager;

/**
 * 教程页取题失败：问用户是否重试；重试再取一次，取消则关闭页面。
 */
public class TeachQuesErrorListener implements OnFailure {

	private final TeachActivity activity;

	public TeachQuesErrorListener(TeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String message) {
		if (activity.isFinishing()) {
			return;
		}
		DialogManager.commonDialog(activity, activity.getString(R.string.str_1436), activity.getString(R.string.str_1435), "",
				new ComfirmOperation() {
					@Override
					public void doSomething() {
						activity.initData();
					}
				}, new CancelOperation() {
					@Override
					public void doSomething() {
						activity.finish();
					}
				});
	}
}
