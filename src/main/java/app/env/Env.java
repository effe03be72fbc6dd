package app.env;

import android.content.Context;
import android.provider.Settings;

import com.cysania.iq.client.base.BaseApplication;

/**
 * Environment of the reports: the application context, the environment key ("online") and the
 * device's id string.
 */
public final class Env {
    private static Env instance;

    public Context context;

    public static synchronized Env getInstance() {
        if (instance == null) {
            instance = new Env();
            instance.context = BaseApplication.instance;
        }
        return instance;
    }

    public String getEnvKey() {
        return "online";
    }

    public String getUtdId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
