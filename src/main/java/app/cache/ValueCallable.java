package app.cache;

import android.content.Context;

import java.util.concurrent.Callable;

import app.state.ActivityState;

/**
 * The device's fingerprint for a business call, read in the background for CacheExecutor (the
 * android id, as CacheCallable kind 0 reads it).
 */
public class ValueCallable implements Callable<Object> {

    public final Context context;
    public final ActivityState state;

    public ValueCallable(Context context, ActivityState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public Object call() {
        return new CacheCallable(0, context).call();
    }
}
