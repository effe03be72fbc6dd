/*
 * Static copy-on-write listener list, so iteration works on a snapshot.
 */
package app.registry;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ActivityRegistry {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
