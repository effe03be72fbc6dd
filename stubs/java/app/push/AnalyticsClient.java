package app.push;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the push SDK's statistics upload client (the device/app/library report of
 * PushStatsStartupTask). There is no vendor statistics server here: upload sends nothing.
 */
public final class AnalyticsClient {
    public static volatile AnalyticsClient instance;
    public static final Object lock = new Object();

    public final Context context;

    public AnalyticsClient(Context context) {
        this.context = context;
    }

    public static void upload(String json, HashMap<String, String> headers) throws Exception {
    }
}
