/*
 * Handles uncaught exceptions: on a crash it shows a toast, waits, schedules MainActivity to start
 * shortly afterward and then calls BaseActivity.killAll. The previous default handler is captured
 * in the constructor. It takes over only when handleException returns false, which happens only
 * for a null throwable.
 */
package com.cysania.iq.client.exception;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseApplication;

/**
 * 类描述：自定义异常捕获类
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CatchExcep";
    // 程序的Context对象
    BaseApplication application;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public UnCeHandler(BaseApplication application) {
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    // 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The else branch also runs when handleException returns false but no previous handler
        // exists, so a null throwable can still lead to a restart.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The two-second pause gives the toast from handleException time to appear before
                // the restart is scheduled.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm fires at wall-clock time without waking the device, here 100 ms from
            // now.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // 100毫秒后重启应用
            BaseActivity.killAll(true);
        }
    }

    /**
     * 自定义错误处理,提示用户程序即将退出并重新启动.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        new Thread() {
            @Override
            public void run() {
                // A toast needs a Looper on its calling thread, so this background thread prepares
                // one and then loops to process the toast.
                Looper.prepare();
                Toast.makeText(
                        application.getApplicationContext(),
                        "很抱歉,程序出现异常,即将退出,稍后程序会重新启动.",
                        Toast.LENGTH_SHORT).show();
                Looper.loop();
            }

        }.start();
        return true;
    }
}
