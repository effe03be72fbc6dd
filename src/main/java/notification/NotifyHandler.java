package notification;

import android.content.Context;

/**
 * Handler of the push proxy (AuthCallbackHandler's push role) for notification events: kind 0 a
 * notification was shown, 1 tapped, 2 deleted. It holds what a delivery needs: the application
 * context and the app's push callback.
 */
public final class NotifyHandler {

    public final Context context;
    public final Object callback;
    public final int kind;

    public NotifyHandler(Context context, Object callback, int kind) {
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }
}
