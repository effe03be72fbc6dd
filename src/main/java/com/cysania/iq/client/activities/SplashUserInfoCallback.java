/*
 * Handles the user-info response on the splash screen and picks the next screen. Action 0 parses
 * the info. A failed parse, or any other action, shows an error toast and schedules DeferredAction
 * 1 after 3000 ms. A missing phone on a non-foreign account goes to phone verification. Otherwise
 * one of four SplashNavigationTask actions runs after the splash delay, chosen by whether birthday
 * or gender is missing and by addAccount.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.ui.ImageLoadCallback;
import com.cysania.iq.client.R;
import toast.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cysania.iq.client.domain.SpecificUserInfo;

public final class SplashUserInfoCallback implements JsonResultListener, ErrorListener {

	/** 0：处理用户信息；其他：错误提示 */
	public final int action;
	/**
	 * Its holder is cast to SplashActivity when used, so it must hold one.
	 */
	public final ImageLoadCallback activityRef;

	public SplashUserInfoCallback(ImageLoadCallback activityRef, int action) {
		this.action = action;
		this.activityRef = activityRef;
	}

	@Override
	public final void result(String jsonResult) {
		switch (action) {
		case 0:
			SplashActivity splashActivity = (SplashActivity) activityRef.holder;
	
			// 用户信息请求成功，返回
			SpecificUserInfo specificUserInfo;
			try {
				// Only JSONException is caught here; a null result takes the same error path as a
				// parse failure.
				specificUserInfo = JSON.parseObject(jsonResult, SpecificUserInfo.class);
			} catch (JSONException e) {
				specificUserInfo = null;
			}
			if (specificUserInfo == null) {
				ToastUtil.showToast(splashActivity.getString(R.string.str_1432));
				ToastUtil.runDelayed(new DeferredAction(1, this), 3000L);
				break;
			}
	
			// 获取返回的值，性别/生日
			String birthdayString = "";
			if (specificUserInfo.getBirthday() != null) {
				birthdayString = specificUserInfo.getBirthday();
			}
	
			String genderString = "";
			if (specificUserInfo.getGender() != null) {
				genderString = specificUserInfo.getGender();
			}
	
			if (specificUserInfo.getGender() != null) {
				specificUserInfo.getIdentity();
			}
	
			String identInteger = specificUserInfo.getIsCheckphone();
			String phoneString = specificUserInfo.getPhone();
			String isForeignString = specificUserInfo.getIsforeign();
			// The phone check comes first and wins even when birthday or gender is also missing.
			if (TextUtils.isEmpty(phoneString) && !TextUtils.equals("1", isForeignString)) {
				PhoneVerifyCodeActivity.launch(splashActivity, identInteger);
			} else {
				// 生日或性别缺失时与资料完整时分别跳转
				if (birthdayString.equals("false") || (TextUtils.isEmpty(genderString))) {
					int delayMillis = splashActivity.delayMillis;
					// Tasks 0 and 1 are for an incomplete profile and 2 and 3 for a complete one;
					// the even number is used when addAccount is set.
					if (splashActivity.addAccount) {
						ToastUtil.runDelayed(new SplashNavigationTask(this, 0), delayMillis);
					} else {
						ToastUtil.runDelayed(new SplashNavigationTask(this, 1), delayMillis);
					}
				} else {
					int delayMillis = splashActivity.delayMillis;
					if (splashActivity.addAccount) {
						ToastUtil.runDelayed(new SplashNavigationTask(this, 2), delayMillis);
					} else {
						ToastUtil.runDelayed(new SplashNavigationTask(this, 3), delayMillis);
					}
				}
			}
			break;
		default:
			ToastUtil.showToast(((SplashActivity) activityRef.holder).getString(R.string.str_1432));
	
			ToastUtil.runDelayed(new DeferredAction(1, this), 3000L);
			break;
		}
	}

}
