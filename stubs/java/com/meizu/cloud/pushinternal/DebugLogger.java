// Stand-in for the Meizu push SDK DebugLogger (vendor SDK, not available here): writes to the Android
// log; nothing is buffered, so flush has nothing to do.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void flush() {
    }
}
