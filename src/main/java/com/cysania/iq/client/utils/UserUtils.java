/*
 * Gives the logged-in user's id, or the value of AppConstants.stateFlag when no user info is set.
 */
package com.cysania.iq.client.utils;

import app.config.AppConstants;

/**
 * 当前登录用户
 */
public class UserUtils {

	/** 当前登录用户的 id；未登录时为 null */
	public static String getUserId() {
		if (AppConstants.loginUserInfo != null) {
			return AppConstants.loginUserInfo.getUser_id();
		}
		return AppConstants.stateFlag;
	}
}
