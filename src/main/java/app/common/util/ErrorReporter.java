package app.common.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Collects the events and errors of a business call as "key|value" lines (toString gives them
 * all) and writes them to the log.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private final StringBuilder records = new StringBuilder();

    public String formatKey(String key) {
        return key == null ? "" : key.replace("|", "_");
    }

    public synchronized void record(String key, String value) {
        add(formatKey(key) + "|" + value);
    }

    public synchronized void report(String category, String key, String value) {
        add(formatKey(category) + "|" + formatKey(key) + "|" + value);
        Log.w(TAG, category + " " + key + ": " + value);
    }

    private void add(String line) {
        if (records.length() > 0) {
            records.append('\n');
        }
        records.append(line);
    }

    /** An error without a business call at hand: only logged. */
    public static void report(Context context, String category, String key, Throwable error) {
        Log.w(TAG, category + " " + key + ": " + describe(error));
    }

    public static String describe(Throwable error) {
        if (error == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        error.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    @Override
    public synchronized String toString() {
        return records.toString();
    }
}
