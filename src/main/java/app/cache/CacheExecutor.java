package app.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Device values that are slow to read: each is read on a worker thread and waited for at most a
 * timeout; a value read before is kept under its key for maxAge.
 */
public final class CacheExecutor {

    /** key -> {value, time read} */
    public static final ConcurrentHashMap<Integer, Object[]> cache = new ConcurrentHashMap<>();

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private CacheExecutor() {
    }

    /**
     * The value under key if it is younger than maxAge (and useCache is set), else the callable's
     * answer within the timeout (kept for later), else null. With async the caller does not wait:
     * it gets the kept value (or null) and the new one is kept when it arrives.
     */
    public static Object fetch(int key, long maxAge, TimeUnit ageUnit, Object owner, final Callable<?> callable,
            boolean useCache, long timeout, TimeUnit timeoutUnit, Object state, boolean async) {
        final Integer k = key;
        Object[] kept = cache.get(k);
        if (useCache && kept != null && System.currentTimeMillis() - (Long) kept[1] < ageUnit.toMillis(maxAge)) {
            return kept[0];
        }
        Future<?> future = WORKER.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Object value = callable.call();
                if (value != null) {
                    cache.put(k, new Object[]{value, System.currentTimeMillis()});
                }
                return value;
            }
        });
        if (async) {
            return kept == null ? null : kept[0];
        }
        try {
            return future.get(timeout, timeoutUnit);
        } catch (Exception e) {
            future.cancel(true);
            return kept == null ? null : kept[0];
        }
    }

    public static Object runWithTimeout(int key, long maxAge, TimeUnit ageUnit, Object owner, Callable<?> callable,
            boolean useCache, long timeout, TimeUnit timeoutUnit, Object state, boolean async) {
        return fetch(key, maxAge, ageUnit, owner, callable, useCache, timeout, timeoutUnit, state, async);
    }
}
