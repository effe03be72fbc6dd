package channel;

import android.content.Context;

/**
 * Handler of the push proxy (AuthCallbackHandler's push role) for channel events: kind 0 the
 * register result, 1 the unregister result, 2 a push switch change. context is the application
 * context the proxy sets after construction.
 */
public final class ChannelHandler {

    public Context context;
    public final Object callback;
    public final int kind;

    public ChannelHandler(Context context, Object callback, int kind) {
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }
}
