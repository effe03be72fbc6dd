package app.request;

import android.content.Context;

import app.push.PushConfig;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Sender of PushManager that subscribes and unsubscribes push tags, with the addresses of config, on executor.
 */
public final class TagSender {

    public final Context context;
    public final PushConfig config;
    public final ScheduledExecutorService executor;

    public TagSender(Context context, PushConfig config, ScheduledExecutorService executor) {
        this.context = context;
        this.config = config;
        this.executor = executor;
    }
}
