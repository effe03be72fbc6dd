package app.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.util.concurrent.Callable;

/**
 * A device value read in the background for CacheExecutor. kind 1: the active network's
 * NetworkInfo (null without one); kind 0: the device's android id.
 */
public class CacheCallable implements Callable<Object> {

    public final int kind;
    public final Context context;

    public CacheCallable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object call() {
        if (context == null) {
            return null;
        }
        switch (kind) {
            case 1:
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                return manager == null ? null : manager.getActiveNetworkInfo();
            default:
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
