/*
 * Lazily creates one shared LogManager that forwards every Logger call to a LogCore held in
 * target. start may be called once: it enables logging only for debuggable apps and resolves a
 * storage directory. onAction instead treats target as a SettingActivity and uses initialized as
 * the current toggle state. Which of these paths works depends on the object stored in target, and
 * getInstance stores a LogCore.
 */
package app.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.net2.HttpUtils2;

import callback.ActionCallback;

import com.cysania.iq.client.activities.SettingActivity;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import net.ellazo.ApiClient;

import util.StringUtils2;

public final class LogManager implements Logger, ActionCallback {
    public static volatile LogManager instance;
    public boolean initialized;
    public Object target;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built manager, and the lock ensures that only one LogCore is created.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    LogCore store = new LogCore();
                    boolean result = false;
                    LogManager manager = new LogManager();
                    manager.target = store;
                    manager.initialized = result;
                    LogManager.instance = manager;
                }
            }
        }
        return instance;
    }

    public void start(Context context, String logStorageDir) {
        // 已经初始化过，就不处理了。
        if (this.initialized) {
            return;

        }

        // Set before any other work, so repeated or recursive calls return at once.
        this.initialized = true;
        // Logging is enabled only for debuggable apps.
        this.setLogEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (null == logStorageDir) {
            // With no directory given, it defaults to the documents path plus "/pushSdk/" plus the
            // package name.
            StringBuilder path = StringUtils2.concat(MzSystemUtils.getDocumentsPath(context), "/pushSdk/");
            path.append(context.getPackageName());
            logStorageDir = path.toString();
        }
        // The resolved directory goes to the LogCore through info.
        this.info(logStorageDir);
    }

    @Override
    public void info(String format) {
        ((LogCore)this.target).info(format);
    }

    @Override
    public void infoTagged(String format, String tag) {
        ((LogCore)this.target).infoTagged(format, tag);
    }

    @Override
    public void error(String format, String tag, Throwable exception) {
        ((LogCore)this.target).error(format, tag, exception);
    }

    @Override
    public void setLogEnabled(boolean avoidFlush) {
        ((LogCore)this.target).setLogEnabled(avoidFlush);
    }

    @Override
    public void warn(String format, String tag) {
        ((LogCore)this.target).warn(format, tag);
    }

    @Override
    public void debug(String format, String tag) {
        ((LogCore)this.target).debug(format, tag);
    }

    @Override
    public void setFileEnabled(boolean avoidFlush) {
        ((LogCore)this.target).setFileEnabled(avoidFlush);
    }

    @Override
    public void verbose(String format, String tag) {
        ((LogCore)this.target).verbose(format, tag);
    }

    @Override
    public void onAction() {
        // Flips the toggle to the opposite of initialized, stores that state under "showInspAns"
        // and sends "1" when it becomes true or "0" when it becomes false.
        SettingActivity activity = (SettingActivity)this.target;
        activity.inspectToggle.setCurrentToggleState(!this.initialized);
        activity.inspectToggle.invalidate();
        boolean state = !this.initialized;
        HttpUtils2.putBooleanPref("showInspAns", state);
        if (!this.initialized) {
            ApiClient.editProfile("getinspectanswer", "1", null, null);
        } else {
            ApiClient.editProfile("getinspectanswer", "0", null, null);

        }
    }
}
