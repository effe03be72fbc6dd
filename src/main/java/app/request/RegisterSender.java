package app.request;

import android.content.Context;

import app.push.PushConfig;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Sender of PushManager for the push registration: kind 0 registers, 1 unregisters, with the
 * addresses of config, on executor; active once PushManager has set it up.
 */
public final class RegisterSender {

    public final Context context;
    public final PushConfig config;
    public final ScheduledExecutorService executor;
    public final int kind;
    public boolean active;

    public RegisterSender(Context context, PushConfig config, ScheduledExecutorService executor, int kind) {
        this.context = context;
        this.config = config;
        this.executor = executor;
        this.kind = kind;
    }
}
