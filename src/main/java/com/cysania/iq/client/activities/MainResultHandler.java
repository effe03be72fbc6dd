package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.domain.SpecificUserInfo;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.net.NetworkHelper;
import page.PageFactory;
import com.cysania.iq.client.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * type picks the response handled: 0 user info, 1 sign-in check, 2 unread counts, 3 notice count,
 * 4 login status; any other value retries auto-login.
 */
public final class MainResultHandler implements StringResultListener, ApiErrorCallback {

	public final int type;
	public final MainActivity activity;

	public MainResultHandler(MainActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void result(String content) {
		switch (type) {
		case 0:
			SpecificUserInfo user = null;
			try {
				user = JSON.parseObject(content, SpecificUserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// 更新账户信息缓存
			CacheUtils.saveCache(content, activity.userEmail, "getSomebodyInfo");
			activity.applyUserSettings(user);
			break;
		case 1:
			JSONObject jsonObject;
			try {
				jsonObject = JSON.parseObject(content);
			} catch (Exception e) {
				return;
			}
			// A Boolean signDate triggers the reward request, and AccountActivity(4, this)
			// handles its reply.
			if (jsonObject.get("signDate") instanceof Boolean) {
				// 自动签到
				String url = AppConstants.trainRewardUrl;
				url = "https://www.quizsite.example/answer/trainreward?p=1";
				NetworkHelper.getAsync(activity, url, new AccountActivity(4, this));
			}
			break;
		case 2:
			JSONObject statusObject;
			try {
				statusObject = (JSONObject) JSON.parse(content);
				if (statusObject == null)
					return;
			} catch (Exception e) {
				return;
			}
			String tixinNum = statusObject.getString("tixinNum");
			AppConstants.taskNum = statusObject.getString("taskNum");
			AppConstants.msgNum = statusObject.getString("msgNum");
			AppConstants.tixinNum = tixinNum;
			AppConstants.unfollowNum = statusObject.getString("unfollow");
			AppConstants.atNum = statusObject.getString("atNum");
			AppConstants.unpraiseNum = statusObject.getString("unpraise");
			// 设置未读消息总数
			if (AppConstants.msgNum == null)
				AppConstants.msgNum = "0";
			if (AppConstants.tixinNum == null)
				AppConstants.tixinNum = "0";
			if (AppConstants.atNum == null)
				AppConstants.atNum = "0";
			if (AppConstants.unpraiseNum == null)
				AppConstants.unpraiseNum = "0";
			int msg = 0;
			int msg2 = 0;
			int msg3 = 0;
			int total = 0;
			// Missing counts were set to "0" above. The badge sums three counts and caps the
			// display at "99+": 40 + 50 + 15 = 105 shows "99+", while the launcher badge gets 105.
			// Non-numeric counts throw NumberFormatException.
			if ("0".equals(AppConstants.msgNum) && "0".equals(AppConstants.tixinNum) && "0".equals(AppConstants.atNum)) {
				activity.badgeText.setVisibility(View.INVISIBLE);
				ShortcutBadger.applyCount(activity, msg3);
			} else {
				activity.badgeText.setVisibility(View.VISIBLE);
				msg = Integer.valueOf(AppConstants.msgNum);
				msg2 = Integer.valueOf(AppConstants.tixinNum);
				msg3 = Integer.valueOf(AppConstants.atNum);
				total = msg + msg2 + msg3;
				if (total > 0) {
					String totalMsg = "";
					if (total > 99) {
						totalMsg = "99+";
					} else {
						totalMsg = androidx.fragment.app.a.h(total, "");
					}
					activity.badgeText.setText(totalMsg);
				} else {
					activity.badgeText.setVisibility(View.INVISIBLE);
				}
				ShortcutBadger.applyCount(activity, total);
			}
			// taskNum and unfollowNum only toggle an empty dot and are never shown as numbers. A
			// null counts as not "0" here; it then hides the dot and returns before the message
			// page badge is updated.
			if (!"0".equals(AppConstants.taskNum) && !"0".equals(AppConstants.unfollowNum)) {
				activity.pendingBadge.setVisibility(View.VISIBLE);
				if (AppConstants.taskNum == null || AppConstants.unfollowNum == null) {
					activity.pendingBadge.setVisibility(View.GONE);
					return;
				}
				Integer.parseInt(AppConstants.taskNum);
				Integer.parseInt(AppConstants.unfollowNum);
				activity.pendingBadge.setText("");
			} else {
				if (!"0".equals(AppConstants.taskNum)) {
					activity.pendingBadge.setVisibility(View.VISIBLE);
					activity.pendingBadge.setText("");
				} else if (!"0".equals(AppConstants.unfollowNum)) {
					activity.pendingBadge.setVisibility(View.VISIBLE);
					activity.pendingBadge.setText("");
				} else {
					if (AppConstants.pendingCount != 0) {
						activity.pendingBadge.setVisibility(View.VISIBLE);
						activity.pendingBadge.setText("");
					} else {
						activity.pendingBadge.setVisibility(View.INVISIBLE);
					}
				}
			}
			MessageListPage messageListPage = (MessageListPage) PageFactory.getPage(3, activity);
			// The message page badge shows the raw count, replaced by "99+" above 99.
			if (!"0".equals(tixinNum)) {
				messageListPage.unreadBadge.setVisibility(View.VISIBLE);
				messageListPage.unreadBadge.setText(tixinNum);
				if (Integer.valueOf(tixinNum) > 99) {
					messageListPage.unreadBadge.setText("99+");
				}
			} else {
				messageListPage.unreadBadge.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			JSONObject numObject;
			try {
				numObject = JSON.parseObject(content);
			} catch (Exception e) {
				return;
			}
			if ("success".equals(numObject.getString("status"))) {
				String num = numObject.getString("num");
				HomePageView2 homePage = (HomePageView2) PageFactory.getPage(2, activity);
				if (!"0".equals(num)) {
					homePage.titleText.setVisibility(View.VISIBLE);
					activity.unreadBadge.setVisibility(View.VISIBLE);
					activity.unreadBadge.setText("");
				} else {
					homePage.titleText.setVisibility(View.INVISIBLE);
					activity.unreadBadge.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case 4:
			boolean guest;
			try {
				// An unparseable reply reports a login error and uses up one startTab.
				guest = "guest".equals(JSON.parseObject(content).getString("status"));
			} catch (Exception e) {
				int index = MainActivity.INITIAL_PAGE;
				activity.onLoginError();
				activity.loadStatus--;
				return;
			}
			if (guest) {
				// startTab limits auto-login retries. Each retry decrements it; guest replies
				// retry while it is at least 0, and the default case retries while it is above 0.
				if (activity.loadStatus >= 0) {
					activity.loadStatus--;
					NetworkHelper.autoLogin(new AccountActivity(5, this), new StatsCallback(5));
				}
			} else {// 刷新帐户信息
				AppConstants.loginFlagText = JSON.parseObject(content).getString("silent");
				String localTime = "0";
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				if (!TextUtils.equals("false", AppConstants.loginFlagText)) {
					Date date;
					try {
						// silent holds seconds, so it is multiplied by 1000 for Date: 1700000000
						// becomes 1700000000000 ms. Formatting and then parsing drops the
						// milliseconds.
						long time = Long.parseLong(AppConstants.loginFlagText) * 1000;
						date = formatter.parse(formatter.format(new Date(time)));
						localTime = TimeUtils.buildTimeToken(date);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String nowTime = TimeUtils.buildTimeToken(new Date());
				// updateAvailable is true only when the silent time lies after now. localTime
				// stays "0" when silent is "false" or unparseable, and that forces false.
				if (Long.parseLong(localTime) > Long.parseLong(nowTime)) {
					AppConstants.updateAvailable = true;
				} else {
					AppConstants.updateAvailable = false;
				}
				if (TextUtils.equals(localTime, "0")) {
					AppConstants.updateAvailable = false;
				}
				activity.handleLoginInfo(content);
			}
			break;
		default:
			if (activity.loadStatus > 0) {
				activity.loadStatus--;
				NetworkHelper.autoLogin(new AccountActivity(6, this), new StatsCallback(6));
			}
			break;
		}
	}
}
