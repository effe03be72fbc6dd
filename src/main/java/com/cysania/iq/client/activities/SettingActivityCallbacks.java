/*
 * One object serves three roles for SettingActivity: the JSON callback of the user-info request,
 * the string callback of the logout request, and the confirm action of a dialog. The two result
 * overloads differ only in their parameter types. result(JSONObject, String) handles user info and
 * result(String) handles logout. Errors of the user-info request are ignored.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.LoginUserInfo;

import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.util.AppHelper;
import net.ellazo.SessionHttpClient;
import callback.ActionCallback;
import callback.StringResultListener;
import page.PageFactory;

/**
 * 设置页的回调：用户信息（homeUrl）的结果、退出登录（logoutUrl）的结果，以及“不显示广告”对话框的确认。
 */
public final class SettingActivityCallbacks implements OnSuccess, OnFailure, StringResultListener, ActionCallback {

	public final SettingActivity activity;

	public SettingActivityCallbacks(SettingActivity activity) {
		this.activity = activity;
	}

	/** 用户信息：保存登录用户，并按 getinspectanswer 同步“显示质检答案”开关 */
	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		// Nothing is stored when the page is closing or the status is not success, so the toggle
		// keeps its previous state.
		if (activity.isFinishing() || resultJson == null || !"success".equals(resultJson.getString("status"))) {
			return;
		}
		// The whole raw text, not resultJson, is mapped to LoginUserInfo, so the user fields must
		// be at the top level of the reply.
		LoginUserInfo info = JSON.parseObject(resultBytes, LoginUserInfo.class);
		AppConstants.loginUserInfo = info;
		// Only the exact string "1" turns the toggle on. "0", null or any other value turns it
		// off.
		boolean showInspect = "1".equals(info.getGetinspectanswer());
		HttpUtils2.putBooleanPref("showInspAns", showInspect);
		activity.inspectToggle.setCurrentToggleState(showInspect);
		activity.inspectToggle.invalidate();
	}

	@Override
	public void error(int code, String message) {
	}

	/** 退出登录成功：清掉会话、保存的账号和缓存页面，关闭所有页面，回到登录页 */
	@Override
	public void result(String result) {
		JSONObject json;
		try {
			json = JSON.parseObject(result);
		} catch (Exception e) {
			// Text that isn't JSON is ignored and the user stays logged in.
			return;
		}
		if (json != null && "success".equals(json.getString("status"))) {
			// Each of these static holders is reset so no later request or page sees the old
			// account. Note that the session becomes the literal string "null".
			NetworkHelper.httpUtils = null;
			SessionHttpClient.reset();
			SessionHelper.setSession("null");
			AtSomebodyTarget.target = null;
			PageFactory.cache = null;
			AppConstants.loginUserInfo = null;
			// 清掉保存的账号，下次启动不再自动登录
			for (String key : new String[] {"pwd", "currentUserName", "type", "uid", "access_token"}) {
				HttpUtils2.putStringPref(key, "");
			}
			// Every screen is closed first, and then the login screen starts with exitAccount set.
			BaseActivity.finishAllActivities(false);
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("exitAccount", true);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/** “不显示广告”需要会员：去开通 VIP */
	@Override
	public void onAction() {
		AppHelper.launch(activity, BuyVIPActivity.class, false);
	}
}
