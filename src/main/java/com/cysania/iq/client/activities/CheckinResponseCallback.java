/*
 * Handles the two replies of the check-in screen, chosen by mode: mode 0 carries the check-in
 * record, and any other mode carries the result of a check-in submission. The record path fills
 * the day count, next-score text and calendar grid. When the record differs from the copy cached
 * under an md5 key, it hands the raw text to bindSignInfo instead. It also stores nextscore in
 * apiPath, which the submit path later reads to fill the popup's second line. The submit path adds
 * the earned score to the displayed score and shows a full-screen popup.
 */
package com.cysania.iq.client.activities;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

import com.cysania.iq.client.R;
import net.ellazo.ApiClient;
import compat.ColorUtils;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util3.CommonUtil;

public final class CheckinResponseCallback implements OnSuccess {
	public final int mode;
	public final CheckinActivity activity;

	public CheckinResponseCallback(CheckinActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void result(JSONObject result, String rawEntity) {
		JSONObject jsonObject = null;
		CheckinActivity activity = this.activity;
		int mode = this.mode;
		String err_score = "0";
		switch (mode) {
		case 0:
			// 加载签到记录
			int default_asc = CheckinActivity.ZERO_VALUE;
			try {
				// If parsing fails, the shared ApiClient.charset is set to "gbk" and the record
				// request is sent again with a new mode-0 callback. A failure while the charset is
				// already "gbk" sends nothing.
				jsonObject = JSON.parseObject(rawEntity);
			} catch (Exception e) {
				if ("gbk".equals(ApiClient.charset)) {
					return;
				}

				// 解析失败，重新请求签到记录
				String url = "/app/signrecord?p=1";
				CheckinResponseCallback callback = new CheckinResponseCallback(
						activity, 0);
				GenericRequestCallback cb = new GenericRequestCallback(14);
				ApiClient.charset = "gbk";
				// 发送网络请求
				ApiClient.getRequest(url, callback, cb);

				return;
			}
			
			// 展示签到详情
			if (rawEntity.contains("false")) {
				// The text "false" anywhere in the raw reply takes this branch. It shows zero
				// days, shows the activity's score and builds a new ActivityListAdapter for the
				// calendar grid.
				activity.signDaysText.setText("0");
				activity.nextScoreText.setText(jsonObject
						.getString("nextscore"));
				activity.apiPath = jsonObject.getString("nextscore");
				activity.scoreText.setText(activity.score);
				ActivityListAdapter adapter = new ActivityListAdapter(4, activity);
				activity.calendarAdapter = adapter;
				activity.calendarGrid.setAdapter(adapter);
			} else if (!rawEntity.equals(HttpUtils2
					.getStringPref(CommonUtil.md5(activity.baseUrl
							+ AppConstants.stateFlag), null))) {
					// The cache key is the md5 of baseUrl plus AppConstants.stateFlag. Only a
					// reply that differs from the cached text is bound and then stored, so an
					// unchanged record is not bound again.
					activity.bindSignInfo(rawEntity);
						HttpUtils2.putStringPref(CommonUtil.md5(activity.baseUrl + AppConstants.stateFlag), rawEntity);
			}
			

		return;
		

		default:
			final int default_desc = CheckinActivity.ZERO_VALUE;
			// 提交签到
			
			JSONObject jsonObj = (JSONObject) JSON.parse(rawEntity);
			String status  = (String) jsonObj.get("status");
			// Only the "success" and "signed" statuses act; any other status leaves the screen
			// unchanged.
			if ("success".equals(status)) {
				//已签到的天数
				activity.signDaysText.setText(jsonObj
						.getString("signDays"));
				// 签到成功增加的学分
				int score = Integer.valueOf(activity.score);
				// err_score starts at "0" and takes the reply's score only when that score is
				// neither "false" nor null. For example, a displayed score of "40" and a reply
				// score of "5" show 45, while a score of "false" adds nothing.
				if (!"false".equals(jsonObj.getString("score"))
						&& jsonObj.getString("score") != null) {
					err_score = jsonObj.getString("score");
				}
				int signScore = score
						+ Integer.valueOf(err_score);

				activity.scoreText.setText(signScore + "");
				String resultScore = jsonObj.getString("score");
					// Nothing is shown once the activity is finishing. A popup that is already
					// showing is only dismissed by this reply; otherwise a new popup is built.
					if (!activity.isFinishing()) {
						if (activity.popup != null
								&& activity.popup.isShowing()) {
							activity.popup.dismiss();
						} else {
							View signView = View.inflate(activity,
									R.layout.popup_checkin_success, null);
							TextView msgTxt = (TextView) signView
									.findViewById(R.id.tv_today_reward);
							TextView tvSignEncourage = (TextView) signView
									.findViewById(R.id.tv_tomorrow_reward);
							msgTxt.setText(Html.fromHtml(activity
									.getString(R.string.str_1062)
									+ "<font color=\"#ff9d17\">"
									+ resultScore
									+ "</font>"
									+ activity
											.getString(R.string.str_1063)));
							// apiPath为签到记录返回的nextscore
							if (activity.apiPath != null) {
								tvSignEncourage.setText(Html.fromHtml(activity
										.getString(R.string.str_1064)
										+ "<font color=\"#ff9d17\">"
										+ activity.apiPath
										+ "</font>"
										+ activity
												.getString(R.string.str_1063)));
							} else {
								tvSignEncourage.setText("");
							}
							// Width and height of -1 equal MATCH_PARENT, so the popup covers the
							// screen. It is focusable with a transparent background, and taps and
							// keys on its view go to CheckinClickListener and CheckinKeyListener.
							activity.popup = new PopupWindow(
									signView, -1, -1);
							activity.popup.setFocusable(true);
							activity.popup
									.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(activity,
											android.R.color.transparent)));
							signView.setOnClickListener(new CheckinClickListener(activity, 2));
							signView.setOnKeyListener(new CheckinKeyListener(activity));
							// Gravity 17 is Gravity.CENTER, so the popup is centred in the window
							// of popupLayout.
							activity.popup.showAtLocation(
									activity.popupLayout, 17, 0, 0);

							}

						}
					} else if ("signed".equals(status)) {
				// 已签到,提示已签到
				final String s = activity.getString(R.string.str_629);
				ToastUtil.show(s);
			}
		}// switch end
	}// method end
}
