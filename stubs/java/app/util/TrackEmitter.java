// Stand-in for the push SDK's track-event emitter (it sends the buffered track events); here it sends nothing.
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class TrackEmitter {
    /** Set once the send has been started (DeferredAction case 17). */
    public final AtomicBoolean executed = new AtomicBoolean(false);

    public void execute() {
    }
}
