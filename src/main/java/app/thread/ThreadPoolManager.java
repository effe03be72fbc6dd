package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs of the app (for example the start-up copy of the
 * bundled database).
 */
public final class ThreadPoolManager {

    public static final ThreadPoolManager instance = new ThreadPoolManager();

    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    private ThreadPoolManager() {
    }

    public ExecutorService getPool() {
        return pool;
    }
}
