/*
 * Lazily builds one shared TrackerBuilder(3, 3) on the first getClient call; synchronization keeps
 * two first callers from each creating one.
 */
package app.dialog;

import app.tracker.TrackerBuilder;

public final class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder();
    public TrackerBuilder other;
    public TrackerBuilder client;

    public final synchronized TrackerBuilder getClient() {
        if (this.client == null) {
            this.client = new TrackerBuilder(3, 3);
        }
        return this.client;
    }
}
