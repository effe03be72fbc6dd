/*
 * Converts between date texts, Date objects and time tokens; most methods hand the work to
 * AppUtils. getAgeByBirthday and daysBetween compute their results here with Calendar and
 * SimpleDateFormat. daysBetween counts in UTC, while the "yyyy-MM-dd HH:mm:ss" parse uses the
 * device time zone.
 */
package com.cysania.iq.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.util4.AppUtils;

/**
 * 时间工具。时间戳串（token）是 yyyyMMddHHmmss 形式的数字串，可以按数字比较先后。
 */
public class TimeUtils {

	/** "yyyy-MM-dd HH:mm:ss" 转成 token；解析失败时为 "0"。 */
	public static String Date2String(String time) {
		try {
			return AppUtils.buildTimeToken(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (ParseException | NullPointerException e) {
			return "0";
		}
	}

	public static String Date2String(Date date) {
		return AppUtils.buildTimeToken(date);
	}

	public static String buildTimeToken(Date date) {
		return AppUtils.buildTimeToken(date);
	}

	/** 开始时间一周后的 token（活动结束时间）。 */
	public static String getShowNewTime(String startTime) throws ParseException {
		return AppUtils.getNextWeekTime(startTime);
	}

	public static String getNextWeekTime(String time) throws ParseException {
		return AppUtils.getNextWeekTime(time);
	}

	/** 回复时间显示为距今多久。 */
	public static String formatReplayDate(String time) {
		return AppUtils.formatRelativeTime(time);
	}

	public static String formatEpochSeconds(String seconds) {
		return AppUtils.formatEpochSeconds(seconds);
	}

	/** 秒数转成 yyyy-MM-dd。 */
	public static String formatBirthDateTime(String seconds) {
		return AppUtils.formatEpochDate(seconds);
	}

	/** 周岁：生日还没到的年份不算。 */
	public static int getAgeByBirthday(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		// A birthday in the future gives 0 rather than a negative age.
		if (birth.after(now)) {
			return 0;
		}
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Suppose the birthday is month 6 day 15, and today is month 6 day 14 of the year 24
		// later. The year difference is 24, the day test is true, and the age is 23.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/** 两个 yyyy-MM-dd 日期之间的天数。 */
	public static int daysBetween(String start, String end) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// In UTC every day is exactly 24 hours, so a daylight-saving change cannot leave a 23-hour
		// gap that truncates to one day less.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		long diff = sdf.parse(end).getTime() - sdf.parse(start).getTime();
		// Integer division truncates. An end date two days before the start gives -2.
		return (int) (diff / (1000L * 3600 * 24));
	}
}
