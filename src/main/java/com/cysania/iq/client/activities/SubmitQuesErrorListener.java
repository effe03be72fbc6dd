/*
 * This is the failure side of the question submit in TestActivity. The code and message are
 * ignored, and the same fixed failure toast appears whatever went wrong.
 */
package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UIUtils;

/**
 * 编辑器测试页（TestActivity）提交题目失败（网络或服务器错误）。
 */
public class SubmitQuesErrorListener implements OnFailure {

	private final TestActivity activity;

	public SubmitQuesErrorListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String message) {
		UIUtils.showToast(activity.getString(R.string.orphans_a_submit_fail));
	}
}
