/*
 * Thin static wrappers over android.util.Log at verbose and debug level. String.valueOf turns any
 * argument, null included, into text before it is logged.
 */
package com.cysania.iq.client.log;

import android.util.Log;

/**
 * 日志工具：v/d 输出到 logcat，未给 tag 时用默认 tag。
 */
public class L {
    public static final String TAG = "iq";

    public static void v(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
