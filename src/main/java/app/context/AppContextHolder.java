package app.context;

import android.content.Context;

/**
 * Application context for the network layer; null until the application sets it, and then cookie
 * setup (HttpUtils2.initCookies) waits.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
