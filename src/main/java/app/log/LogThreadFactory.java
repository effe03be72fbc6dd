/*
 * Wraps another ThreadFactory so that each thread it creates is named from a shared counter.
 */
package app.log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class LogThreadFactory
        implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicLong counter;

    public LogThreadFactory(ThreadFactory threadFactory, AtomicLong atomicLong) {
        this.delegate = threadFactory;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        // If the counter holds 5, the thread is named log-pool-5 and the counter becomes 6; a
        // shared counter keeps the names unique across factories.
        thread.setName(String.format("log-pool-%d", this.counter.getAndIncrement()));
        return thread;
    }
}
