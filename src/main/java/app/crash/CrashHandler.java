/*
 * Records an uncaught crash through CrashLogger, then either restarts the app or hands the crash
 * to the previous handler. A restart is refused when a DeadSystemException is in the cause chain,
 * or when the crash_tracker preferences show three restarts within 10 seconds. Restarting starts
 * CrashToastThread, waits two seconds, schedules MainActivity through AlarmManager and finishes
 * all activities.
 */
package app.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.DeadSystemException;
import android.util.Log;

import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.base.BaseApplication;

import app.base.BaseActivity;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Context for the preferences and the restart intent, so it must be set before any crash
     * arrives.
     */
    public BaseApplication application;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean restarting = false;
        Context context = this.application;
        CrashLogger instance = CrashLogger.getInstance();
        // Saving runs only when the logger has an application. Its failures are logged and
        // swallowed so the restart decision still runs.
        if (throwable != null) {
            try {
                BaseApplication baseApplication = instance.application;
                if (baseApplication != null) {
                    instance.saveAppInfo(baseApplication);
                    instance.saveException(throwable);
                }
            } catch (Exception e2) {
                Log.e("AppCrashLog.class", "saveCrashLog - " + e2.getMessage());
            }
        }
        // Restart only when no DeadSystemException is in the cause chain and
        // fewer than 3 crashes happened within the last 10 seconds.
        if (throwable != null) {
            Throwable cause = throwable;
            while (true) {
                if (cause == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("crash_tracker", Context.MODE_PRIVATE);
                    long lastCrashTime = sharedPreferences.getLong("crash_last_time", 0L);
                    int crashCount = sharedPreferences.getInt("crash_count", 0);
                    // The count goes back to 0 when the last recorded restart is over 10000 ms
                    // old. Example: restarts at 0, 3000 and 5000 ms leave the count at 3, so a
                    // crash at 8000 ms is refused, while a crash at 20000 ms resets the count and
                    // restarts.
                    if (System.currentTimeMillis() - lastCrashTime > 10000) {
                        crashCount = 0;
                    }
                    if (crashCount >= 3) {
                        break;
                    }
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("crash_tracker", Context.MODE_PRIVATE);
                    long currentTimeMillis = System.currentTimeMillis();
                    long previousCrashTime = sharedPreferences2.getLong("crash_last_time", 0L);
                    int newCrashCount = sharedPreferences2.getInt("crash_count", 0);
                    // Time and count are written only on a restart, so the 10-second window is
                    // measured from the last restart, not the last crash.
                    if (currentTimeMillis - previousCrashTime > 10000) {
                        newCrashCount = 1;
                    } else {
                        newCrashCount++;
                    }
                    sharedPreferences2.edit().putLong("crash_last_time", currentTimeMillis).putInt("crash_count", newCrashCount).apply();
                    new CrashToastThread(this).start();
                    restarting = true;
                    break;
                } else if (cause instanceof DeadSystemException) {
                    break;
                } else {
                    cause = cause.getCause();
                }
            }
        }
        // A null throwable also lands here, since restarting stays false.
        if (!restarting) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
                return;
            }
        }
        // Gives the toast thread time to show before the activities are finished.
        try {
            Thread.sleep(2_000L);
        } catch (InterruptedException e5) {
            Log.e("CatchExcep", "error : ", e5);
        }
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // Fires 100 ms from now. FLAG_CANCEL_CURRENT replaces a pending intent left by an earlier
        // crash.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100, pendingIntent);
        BaseActivity.finishAllActivities(true);
    }
}
