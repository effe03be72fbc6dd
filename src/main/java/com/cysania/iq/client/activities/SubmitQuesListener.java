/*
 * This is the success side of the question submit in TestActivity. A "success" status shows the OK
 * toast. Any other reply shows the server's msg text instead.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UIUtils;

/**
 * 编辑器测试页（TestActivity）提交题目的回复：成功或服务器的提示。
 */
public class SubmitQuesListener implements OnSuccess {

	private final TestActivity activity;

	public SubmitQuesListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		if (resultJson != null && "success".equals(resultJson.getString("status"))) {
			UIUtils.showToast(activity.getString(R.string.orphans_a_submit_ok));
			return;
		}
		// A null reply, or a msg that is missing or empty, falls back to the fixed failure string.
		String msg = resultJson == null ? null : resultJson.getString("msg");
		UIUtils.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.orphans_a_submit_fail) : msg);
	}
}
