/*
 * Static wrappers over android.util.Log. Each one turns its argument into text with
 * String.valueOf, so null logs as "null", then writes at debug, verbose or info level.
 */
package com.cysania.iq.client.log;

import android.util.Log;

/**
 * 日志工具（旧页面使用）：d/debug/log/info 输出到 logcat。
 */
public class AppLog {
    public static final String TAG = "AppLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Identical to d(Object): same tag, same debug level.
     */
    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
