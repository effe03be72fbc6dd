// Stand-in for the Alibaba ANet network SDK ThreadPoolExecutorFactory (vendor SDK, not available
// here): runs cookie tasks one after another on a background thread.
package anet.channel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPoolExecutorFactory {

    private static ExecutorService cookieExecutor;

    private ThreadPoolExecutorFactory() {
    }

    public static synchronized Future<?> submitCookieMonitor(Runnable task) {
        if (cookieExecutor == null) {
            cookieExecutor = Executors.newSingleThreadExecutor();
        }
        return cookieExecutor.submit(task);
    }
}
