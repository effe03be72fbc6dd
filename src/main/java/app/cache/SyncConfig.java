/*
 * Settings for a named sync task. The retry count, retry limit, interval in milliseconds and
 * timeout can be changed. The Android context, ClientHelper and seconds time unit are fixed when
 * the object is built.
 */
package app.cache;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.transport.ClientHelper;

public final class SyncConfig {
    public int retryCount = 1;
    public int maxRetries = 5;
    public int intervalMillis = 250;
    public int timeout = 5;
    public final Context context;
    public final ClientHelper pool = new ClientHelper(18);
    public final TimeUnit timeUnit = TimeUnit.SECONDS;
    public final String name;

    public SyncConfig(String name, Context context) {
        this.name = name;
        this.context = context;
    }
}
