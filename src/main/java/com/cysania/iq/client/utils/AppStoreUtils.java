/*
 * Decides whether to ask the user to rate the app. Once at least three minutes have passed since
 * the stored start time and the isRankApp flag in shared preferences is still false, it stores the
 * flag as true and requests sign-in stats from the server. The callback shows the dialog through
 * ShowAppStore only when the sign-in day count is above 2 and tvMsg is not visible.
 */
package com.cysania.iq.client.utils;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.HttpServletUtils;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ShowAppStore;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;

public class AppStoreUtils {

	/**
	 * 第一次运行3分钟以后弹出应用市场评分窗口
	 */
	public static void showRateDialogIfDue(final TextView tvMsg,final ShowAppStore mShowAppStore) {
		// Resets the DialogManager flag on every call, before any of the early returns below.
		DialogManager.appStoreDialogShow = false;
		boolean isRankApp = SharedPreUtils.getBoolean("isRankApp", false);

		// 启动时间
		long startTime = SharedPreUtils.getAppStartTime();
		long duration = System.currentTimeMillis() - startTime;

		L.v("---durationTime:" + duration);
		// 3分钟
		long durationStopTime = 3 * 60 * 1000;
		// The limit is 3 * 60 * 1000 = 180000 ms; a call 120000 ms after start returns here
		// without reading or changing the flag.
		if (duration < durationStopTime)// 小于3分钟，返回
			return;
		L.v("--isRankApp1----" + isRankApp);
		if (!isRankApp) {

			// The flag is stored before the request is sent, so no further request goes out while
			// it stays true, even if this call fails or its conditions are not met.
			SharedPreUtils.putBoolean("isRankApp", true);
			L.v("--isRankApp12----" + SharedPreUtils.getBoolean("isRankApp", false));
			// 无数据要获取网络去判断弹出不
			HttpServletUtils.sendGet(GlobalConstants.SIGN_STATA_URL, new OnSuccess() {

				@Override
				public void result(JSONObject jsonObject, String message) {
					String signDayStr = jsonObject.getString("ua_sign_in_days");
					if (signDayStr == null) {
						return;
					}
					L.v("---signDays---" + signDayStr);
					// Integer.valueOf throws NumberFormatException if the field is not a decimal
					// number.
					int signDays = Integer.valueOf(signDayStr);
					// isRankApp here is the value read before the flag was stored, so it is false
					// on this path; the check turns on the day count and on tvMsg being hidden.
					if( (signDays > 2&& (!isRankApp)) && (tvMsg.getVisibility()!= View.VISIBLE)){
						if(mShowAppStore!= null){
							mShowAppStore.showDialog();
							L.v("----条满足，弹出1--"+tvMsg.getText().toString());
						}
					}else{
						L.v("----条件不满足，不弹出1--"+tvMsg.getText().toString());
					}
				}
			}, null);
		}
	}
}
