package app.ui;

import android.util.Log;

/**
 * Debug log with a format string (native library lookup).
 */
public final class LogHelper {

    public static final String TAG = "LibLoader";

    private LogHelper() {
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
