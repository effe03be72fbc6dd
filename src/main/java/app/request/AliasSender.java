package app.request;

import android.content.Context;

import app.push.PushConfig;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Sender of PushManager that subscribes and unsubscribes push aliases, with the addresses of config, on executor.
 */
public final class AliasSender {

    public final Context context;
    public final PushConfig config;
    public final ScheduledExecutorService executor;

    public AliasSender(Context context, PushConfig config, ScheduledExecutorService executor) {
        this.context = context;
        this.config = config;
        this.executor = executor;
    }
}
