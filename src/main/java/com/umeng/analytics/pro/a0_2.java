package com.umeng.analytics.pro;

import android.content.Context;

import com.cysania.iq.client.domain.LoginUserInfo;
import com.meizu.cloud.pushinternal.DebugLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.AppConstants;

/**
 * Small shared helpers of the app's own code (the shrinker moved these repeated lines out of
 * their callers into this class): text joining, error logging, resource ids, the payment
 * result's default status and the logged-in user's VIP state.
 */
public final class a0_2 {

    private a0_2() {
    }

    /** The payment result code for the given code (6001: the user cancelled). */
    public static int a(int code) {
        return code;
    }

    /** The status number reported for a payment result code. */
    public static int b(int code) {
        return code;
    }

    /** The short note reported with a payment result code. */
    public static String d(int code) {
        return code == 6001 ? "用户取消" : "";
    }

    /** The id of the resource named name of the given type ("id", "layout") in the app's package. */
    public static int f(Context resources, Context packageOwner, String name, String type) {
        return resources.getResources().getIdentifier(name, type, packageOwner.getPackageName());
    }

    /** The value as text followed by the suffix. */
    public static String g(Object value, String suffix) {
        return value + suffix;
    }

    /** The prefix followed by the value. */
    public static String h(String prefix, Object value) {
        return prefix + value;
    }

    /** The three parts run together. */
    public static String i(String first, Object second, String third) {
        return first + second + third;
    }

    /** The four parts run together. */
    public static String j(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }

    /** The five parts run together. */
    public static String k(Object first, Object second, Object third, Object fourth, Object fifth) {
        return String.valueOf(first) + second + third + fourth + fifth;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String l(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String n(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding prefix, number and suffix, for the caller to append more. */
    public static StringBuilder o(int number, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }

    /** A builder holding the five parts, for the caller to append more. */
    public static StringBuilder q(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** Logs the error under tag: the message begun in the builder, then the error's message. */
    public static void w(Throwable error, StringBuilder message, String tag) {
        message.append(error.getMessage());
        DebugLogger.e(tag, message.toString());
    }

    /** Whether the logged-in user is a VIP: free answers until a date not before today. */
    public static boolean x(Context context) {
        LoginUserInfo user = AppConstants.loginUserInfo;
        String until = user == null ? null : user.getSee_answer_free_date();
        if (until == null || "0000-00-00".equals(until)) {
            return false;
        }
        if ("2038-01-01".equals(until)) {
            return true;
        }
        return until.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    /** Logs the error under tag: the message begun in the builder, then the error's message. */
    public static void z(Throwable error, StringBuilder message, String tag) {
        message.append(error.getMessage());
        DebugLogger.e(tag, message.toString());
    }
}
