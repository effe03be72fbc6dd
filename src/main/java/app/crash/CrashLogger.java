package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.cysania.iq.client.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes crash logs into crashDir: the app and device facts gathered by saveAppInfo, then the
 * stack trace of the exception, one file per crash.
 */
public final class CrashLogger {

    private static CrashLogger instance;

    /** Folder of the crash logs, set by BaseApplication.onCreate. */
    public static String crashDir;

    public BaseApplication application;
    public Context context;
    public final Map<String, String> info = new LinkedHashMap<>();

    public static synchronized CrashLogger getInstance() {
        if (instance == null) {
            instance = new CrashLogger();
        }
        return instance;
    }

    /** Collects the version of the app and the device model. */
    public void saveAppInfo(Context ctx) {
        this.context = ctx;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            info.put("versionName", String.valueOf(pi.versionName));
            info.put("versionCode", String.valueOf(pi.versionCode));
        } catch (Exception e) {
            info.put("versionName", "");
        }
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    /** Writes the collected facts and the stack trace to crash-<time>.log; returns the file name or null. */
    public String saveException(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.close();
        sb.append(sw);
        if (crashDir == null) {
            return null;
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        try {
            File dir = new File(crashDir);
            dir.mkdirs();
            FileWriter w = new FileWriter(new File(dir, name));
            try {
                w.write(sb.toString());
            } finally {
                w.close();
            }
            return name;
        } catch (Exception e) {
            return null;
        }
    }
}
