/*
 * Both methods hand the Date to AppUtils unchanged and return its string; no formatting is done
 * here.
 */
package util;

import java.util.Date;

import app.util4.AppUtils;

/**
 * 日期格式：formatDate 为 yyyy-MM-dd，buildTimeToken 为 yyyyMMddHHmmss 数字串。
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return AppUtils.formatDate(date);
    }

    public static String buildTimeToken(Date date) {
        return AppUtils.buildTimeToken(date);
    }
}
