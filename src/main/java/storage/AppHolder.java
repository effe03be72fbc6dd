package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the key/value pairs that pay pages hand over with a "tid" action (JsAction), in the app's
 * own preferences file. One instance per process.
 */
public final class AppHolder {
    private static AppHolder instance;

    private final SharedPreferences prefs;

    private AppHolder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("tid_store", Context.MODE_PRIVATE);
    }

    public static synchronized AppHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppHolder(context);
        }
        return instance;
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
