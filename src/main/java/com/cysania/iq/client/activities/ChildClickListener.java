/*
 * Claims a task's reward by posting its tasktype and an empty reason to the task submit URL. On a
 * "success" status, it marks the row as done by setting index 1 to "1", adds the reward to the
 * score, restyles the state button and refreshes the adapter. "done", any other status, an
 * unparsable reply and a network failure each show a toast and change nothing. The row list is
 * read at index 2 for the reward and written at index 1 for the state.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.manager.ScoreManager;
import com.cysania.iq.client.net.HttpClient;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import prefs.PrefUtils;

/**
 * 任务列表一行的按钮：向服务器领取该任务的奖励（tasktype 为行里的类型）。
 * 领取成功时这一行记为已完成（"1"）并加上学识；已领过、失败时提示。
 */
public class ChildClickListener implements View.OnClickListener {

	private final TTaskActivity.TaskAdapter adapter;
	private final String type;
	private final int position;
	/**
	 * This list is changed in place on success.
	 */
	private final List<String> row;
	private final TTaskActivity.ChildHolder holder;

	public ChildClickListener(TTaskActivity.TaskAdapter adapter, String type, int position, List<String> row,
			TTaskActivity.ChildHolder holder) {
		this.adapter = adapter;
		this.type = type;
		this.position = position;
		this.row = row;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's context is cast to Activity; it supplies the strings, the colors and
		// the context for the request.
		final Activity activity = (Activity) v.getContext();
		RequestParams params = new RequestParams("utf-8");
		params.addBodyParameter("reason", "");
		params.addBodyParameter("tasktype", type);
		AppLog.d("task", type + " " + position);
		HttpClient.post(activity, ApiUrls.taskSubmitUrl, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject json;
				try {
					json = JSON.parseObject(responseInfo.result);
				} catch (Exception e) {
					UIUtils.showToast(activity.getString(R.string.str_516));
					return;
				}
				String status = json.getString("status");
				if ("success".equals(status)) {
					// 抽奖行的学识由服务器给出（num），其它行按行里的学识
					String num = "-30~+200".equals(row.get(2)) ? json.getString("num") : row.get(2);
					row.set(1, "1");
					ScoreManager.addScore(Integer.parseInt(num));
					holder.stateButton.setText(activity.getString(R.string.str_513));
					// The night-mode preference picks the text color of the done label.
					if (PrefUtils.getBoolean("toggleViewNight", false)) {
						holder.stateButton.setTextColor(activity.getResources().getColor(R.color.tv_parise));
					} else {
						holder.stateButton.setTextColor(activity.getResources().getColor(R.color.text_black_no_click));
					}
					UIUtils.showToast(activity.getString(R.string.str_1667) + activity.getString(R.string.str_1668)
							+ num + activity.getString(R.string.str_1669));
					// The adapter is refreshed after the row has been changed.
					adapter.notifyDataSetChanged();
				} else if ("done".equals(status)) {
					UIUtils.showToast(activity.getString(R.string.str_515));
				} else {
					UIUtils.showToast(activity.getString(R.string.str_516));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Called when the request itself fails.
				UIUtils.showToast(activity.getString(R.string.orphans_a_net_error));
			}
		});
	}
}
