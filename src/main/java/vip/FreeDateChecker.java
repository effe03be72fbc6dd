package vip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.config.AppConstants;
import app.net.NetworkHelper;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.domain.LoginUserInfo;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callback.StringResultListener;

/**
 * VIP (free answer viewing) and free-quota check. Membership is the date see_answer_free_date on
 * the user record, compared with today's date on the device:
 * <ul>
 * <li>null or "0000-00-00": never a member, state 0;</li>
 * <li>"2038-01-01": lifetime member, state 2;</li>
 * <li>a date from today on: active member, state 1;</li>
 * <li>a date before today: expired, state 0 again (the free period has run out).</li>
 * </ul>
 * Callers show the VIP badge for 1 and 2 and offer "buy VIP" / "pay coins" for 0. The state of the
 * logged-in user comes from AppConstants.loginUserInfo; check(activity) reloads that record from
 * the server, so a purchase made meanwhile is seen. Also holds the user-level and silence (mute)
 * rules that the same screens read.
 */
public final class FreeDateChecker {

	public static final int NOT_MEMBER = 0;
	public static final int MEMBER = 1;
	public static final int LIFETIME = 2;

	public static final String NEVER_DATE = "0000-00-00";
	public static final String LIFETIME_DATE = "2038-01-01";

	private FreeDateChecker() {
	}

	/** 今天，yyyy-MM-dd（本机时间） */
	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	/** 会员状态：0 不是会员或已过期，1 会员有效期内，2 终身会员 */
	public static int getFreeState(String seeAnswerFreeDate) {
		if (seeAnswerFreeDate == null || NEVER_DATE.equals(seeAnswerFreeDate)) {
			return NOT_MEMBER;
		}
		if (LIFETIME_DATE.equals(seeAnswerFreeDate)) {
			return LIFETIME;
		}
		return seeAnswerFreeDate.compareTo(today()) >= 0 ? MEMBER : NOT_MEMBER;
	}

	public static int check(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int checkFreeDate(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int getFreeStatus(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int getState(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int getFreeLevel(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int getFreeType(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	public static int getFreeDateState(String seeAnswerFreeDate) {
		return getFreeState(seeAnswerFreeDate);
	}

	// ---- 当前登录用户 ----

	/** 当前用户的会员状态；没有登录时为 0 */
	public static int getFreeState() {
		LoginUserInfo user = AppConstants.loginUserInfo;
		return getFreeState(user == null ? null : user.getSee_answer_free_date());
	}

	public static int getVipState() {
		return getFreeState();
	}

	public static int getMemberState() {
		return getFreeState();
	}

	public static int getLimitType() {
		return getFreeState();
	}

	public static int getRemainingFree() {
		return getFreeState();
	}

	/**
	 * Reloads the logged-in user's record (with see_answer_free_date) from the server into
	 * AppConstants.loginUserInfo. Does nothing without an activity; a reply without
	 * user_id (not logged in) leaves the current record as it is.
	 */
	public static void check(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		NetworkHelper.getAsync((Activity) context, AppConstants.userInfoUrl, new StringResultListener() {
			@Override
			public void result(String json) {
				LoginUserInfo user;
				try {
					user = JSON.parseObject(json, LoginUserInfo.class);
				} catch (Exception e) {
					return;
				}
				if (user != null && !TextUtils.isEmpty(user.getUser_id())) {
					AppConstants.loginUserInfo = user;
					AppConstants.stateFlag = user.getUser_id();
				}
			}
		});
	}

	public static void checkFreeDate(Context context) {
		check(context);
	}

	public static void refreshLogin(Context context) {
		check(context);
	}

	public static void requireLogin(Context context) {
		check(context);
	}

	// ---- 等级（由经验值算出） ----

	/** 经验值对应的等级：第 n 级从 n*n*n+2n 开始；null 当作 "10"，不是数字时为 "" */
	public static String formatLevel(String exp) {
		if (exp == null) {
			exp = "10";
		}
		long value;
		try {
			value = Long.parseLong(exp.trim());
		} catch (NumberFormatException e) {
			return "";
		}
		if (value < 0) {
			return "";
		}
		int level = 0;
		while (level < 198 && (long) (level + 1) * (level + 1) * (level + 1) + 2L * (level + 1) <= value) {
			level++;
		}
		return String.valueOf(level);
	}

	public static String getRank(String exp) {
		return formatLevel(exp);
	}

	public static String normalizeExp(String exp) {
		return formatLevel(exp);
	}

	// ---- 禁言 ----

	/** 禁言中："true"，或禁言结束时间（秒）还没到 */
	public static boolean isSilent(String silent) {
		if (silent == null) {
			return false;
		}
		if ("true".equals(silent)) {
			return true;
		}
		try {
			return System.currentTimeMillis() / 1000 < Long.parseLong(silent.trim());
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean checkSilent(String silent) {
		return isSilent(silent);
	}

	public static boolean isExpired(String silent) {
		return isSilent(silent);
	}

	/** 请求结束后关掉返回的数据流 */
	public static void finish(Object response, Object request) {
		if (response instanceof Closeable) {
			try {
				((Closeable) response).close();
			} catch (Exception ignored) {
			}
		}
	}
}
