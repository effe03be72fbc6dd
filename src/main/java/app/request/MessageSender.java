package app.request;

import android.content.Context;

import app.push.PushConfig;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Sender of PushManager for the push switches (type picks the request), with the addresses of config,
 * on executor; payload is the request being sent, active once PushManager has set it up.
 */
public final class MessageSender {

    public final Context context;
    public final PushConfig config;
    public final ScheduledExecutorService executor;
    public int type;
    public Object payload;
    public boolean active;

    public MessageSender(Context context, PushConfig config, ScheduledExecutorService executor) {
        this.context = context;
        this.config = config;
        this.executor = executor;
    }
}
