package app.tracker;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool shared through ClientHolder: getClient() makes one with 3 threads (captcha and
 * image loads), the loading page's reload makes "other" with 5. Tasks wait in an unbounded queue.
 */
public final class TrackerBuilder extends ThreadPoolExecutor {

    public TrackerBuilder(int coreSize, int maxSize) {
        super(coreSize, maxSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
