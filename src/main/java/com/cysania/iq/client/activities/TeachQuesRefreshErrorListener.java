/*
 * Logs the code and message of a failed refresh and changes nothing else, so the tutorial screen
 * keeps the question and answer state it had.
 */
package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.log.AppLog;

/**
 * 回到教程页时重新取题失败：页面保持原来的题目和状态。
 */
public class TeachQuesRefreshErrorListener implements OnFailure {

	private final TeachActivity activity;

	public TeachQuesRefreshErrorListener(TeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String message) {
		AppLog.d("TeachActivity", "刷新题目失败 " + code + " " + message);
	}
}
