package notifycache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Ids of the push notifications shown, per package: package name to a set of ids (as text).
 */
public final class NotificationIdCache {

    public static final ConcurrentHashMap notifyIds = new ConcurrentHashMap();

    private NotificationIdCache() {
    }
}
