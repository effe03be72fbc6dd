/*
 * Runs one of two startup jobs, chosen by mode: 0 starts push through the application, and any
 * other value builds three info maps from a StatsBuilder over the context, puts the non-empty ones
 * in a JSON object, and uploads it with one key header. The upload client is created on first use
 * under AnalyticsClient.lock and kept in AnalyticsClient.instance for later runs.
 */
package com.cysania.iq.client.activities;

import android.content.Context;

import app.env.Env;
import app.push.AnalyticsClient;
import app.push.PushKeys;
import app.stats.StatsBuilder;

import com.cysania.iq.client.base.BaseApplication;
import com.meizu.cloud.pushinternal.DebugLogger;

import java.util.HashMap;

import org.json.JSONObject;

public final class PushStatsStartupTask implements Runnable {
    /**
     * Picks the job in run: 0 for push setup, every other value for the stats upload.
     */
    public final int mode;
    public final Context context;

    public PushStatsStartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseApplication.initPush(context);
                break;
            default: {
                Context ctx = context;
                HashMap<String, Object> data = new HashMap<>();
                Env env = new Env();
                env.context = ctx;
                StatsBuilder builder = new StatsBuilder(env);
                HashMap<String, Object> devInfo = builder.deviceInfo;
                HashMap<String, Object> appInfo = builder.appInfo;
                HashMap<String, Object> libInfo = builder.libInfo;
                // Empty maps are left out, so with all three empty the uploaded JSON is {}.
                if (devInfo.size() > 0) data.put("di", devInfo);
                if (appInfo.size() > 0) data.put("ai", appInfo);
                if (libInfo.size() > 0) data.put("li", libInfo);
                Context appContext = context;
                // Lazily create the shared client
                if (AnalyticsClient.instance == null) {
                    // The second null check inside the lock means two of these tasks racing here
                    // create only one client.
                    synchronized (AnalyticsClient.lock) {
                        if (AnalyticsClient.instance == null) {
                            AnalyticsClient.instance = new AnalyticsClient(appContext);
                        }
                    }
                }
                AnalyticsClient inner = AnalyticsClient.instance;
                String jsonStr = new JSONObject(data).toString();
                inner.getClass();
                HashMap<String, String> headers = new HashMap<>(2);
                // The S key wins, and the A key is read only when the S key is null or empty, so
                // at most one header is sent. With neither key, the headers map stays empty.
                byte[] sKey = PushKeys.getInstance().sKey;
                if (sKey != null && sKey.length > 0) {
                    String sKeyStr = new String(sKey);
                    DebugLogger.d("b", "attach x_s_key");
                    headers.put("X-S-Key", sKeyStr);
                } else {
                    byte[] aKey = PushKeys.getInstance().aKey;
                    if (aKey != null && aKey.length > 0) {
                        String aKeyStr = new String(PushKeys.getInstance().aKey);
                        DebugLogger.d("b", "attach x_a_key");
                        headers.put("X-A-Key", aKeyStr);
                    }
                }
                // An upload exception is printed and dropped, so the task still ends normally.
                try {
                    AnalyticsClient.upload(jsonStr, headers);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
