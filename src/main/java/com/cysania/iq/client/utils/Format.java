/*
 * Formats topic times for display, and hands relative "time ago" text to TimeUtils.
 */
package com.cysania.iq.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 话题时间的显示格式。
 */
public class Format {

	/** 最后回复时间显示为距今多久。 */
	public static String formatReplayDate(String time) {
		return TimeUtils.formatReplayDate(time);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" 或秒数转成 pattern 格式的时间，pattern 为空时用 "yyyy-MM-dd HH:mm"；
	 * 解析不了时原样返回。
	 */
	public static String getStandTime(String time, String pattern) {
		if (time == null) {
			return "";
		}
		SimpleDateFormat out = new SimpleDateFormat(pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm" : pattern);
		try {
			// An all-digit string is read as Unix seconds, so "60" is one minute after the epoch,
			// shown in the device's time zone.
			if (time.matches("\\d+")) {
				return out.format(new Date(Long.parseLong(time) * 1000));
			}
			return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (ParseException | IllegalArgumentException e) {
			return time;
		}
	}
}
