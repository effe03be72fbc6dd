/*
 * Runs one of several unrelated jobs on a single Runnable, picked by taskType and fed by two
 * untyped objects that each case casts to the type it needs. Codes 0 to 11 cover image display, a
 * delayed service start, activity recreation steps, cookie-miss reporting, a data upload, and
 * typeface and dispatch hand-offs, and each returns from run. Any other code falls through to a
 * tail that treats first as a Context and second as a stat string, then drains stored stats.
 * Passing the wrong kind of object for a code fails with ClassCastException at the cast.
 */
package com.cysania.iq.client.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.cysania.iq.client.activities.ImageLoadCallback;
import com.cysania.iq.client.webview.ZoomableImageView;
import com.meizu.cloud.pushinternal.DebugLogger;

import config.AppConfig;
import base.ExecutableTask;
import app.cache.CacheHolder;
import app.concurrent.EventDispatcher;
import app.ui.BinderInterface;
import app.util4.ActivityController;
import flow.ResultCallback;
import flow.ResultUtil;
import font.ActionHolder;
import util.AppUtils;
import app.client.net.TaggedHolder;
import toast.ToastUtil;
import app.net2.HttpUtils2;
import recreate.ActivityRecreator;
import recreate.LifecycleCallbacks;
import app.common.util.BitmapHelper;
import record.RecordPrefs;
import app.callbacks.ResultHandler;
import app.state.ActivityState;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; values outside 0 to 11 select the stored-stat drain.
     */
    public final int taskType;
    public final Object first;
    public final Object second;

    public TaskRunnable(int taskType, Object first, Object second) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        String storedStat;
        switch (this.taskType) {
            case 0:
                ImageLoadCallback imageLoadCallback = (ImageLoadCallback) this.first;
                ((LinkImagePreviewDialog) imageLoadCallback.dialog).progressView.setVisibility(View.GONE);
                Bitmap bitmap = (Bitmap) second;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Only bitmaps with a side over 4096 px are rescaled, and the scaling keeps the
                // aspect ratio.
                if (width > 4096 || height > 4096) {
                    Matrix matrix;
                    float f;
                    if (width <= 4096) {
                        // In this branch only the height is over the limit: 3000x8192 gives f =
                        // 0.5 and a 1500x4096 bitmap.
                        f = 4096.0f / height;
                        matrix = new Matrix();
                        matrix.postScale(f, f);
                        bitmap = Bitmap.createBitmap((Bitmap)second, 0, 0, width, height, matrix, true);
                    } else {
                        // When the width is over 4096, the longer side sets the factor. Example:
                        // 8192x3000 gives f = 0.5, which makes 4096x1500.
                        f = 4096.0f / Math.max(width, height);
                        matrix = new Matrix();
                        matrix.postScale(f, f);
                        bitmap = Bitmap.createBitmap((Bitmap)second, 0, 0, width, height, matrix, true);
                    }
                    ((LinkImagePreviewDialog) imageLoadCallback.dialog).photoView.setImageBitmap(bitmap);
                    return;
                }
                ((LinkImagePreviewDialog) imageLoadCallback.dialog).photoView.setImageBitmap(bitmap);
                return;
            case 1:
                ((ZoomableImageView) this.first).setImageBitmap((Bitmap) this.second);
                return;
            case 2:
                app.ui.ImageLoadCallback dispatchHolder = (app.ui.ImageLoadCallback) first;
                Intent intent = (Intent) this.second;
                try {
                    // The one-second sleep blocks whichever thread runs this task before the
                    // service starts. Any failure, including an interrupted sleep, is logged
                    // rather than thrown.
                    Thread.sleep(1000);
                    DebugLogger.d("BrightNotification", "start bright notification service " + intent);
                    ((Context) dispatchHolder.first).startService(intent);
                    return;
                } catch (Exception e) {
                    com.umeng.analytics.pro.a0_2.z(e, new StringBuilder("send bright notification error "), "BrightNotification");
                    return;
                }
            case 3:
                ((LifecycleCallbacks) second).recreatingActivity = first;
                return;
            case 4:
                ((Application) second).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.first);
                return;
            case 5:
                Object token = this.first;
                Object activityThread = this.second;
                try {
                    // The three-argument stop method is used when it was found, and otherwise the
                    // two-argument one. Both are invoked with the token and false.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(activityThread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                        return;
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, new Object[]{token, Boolean.FALSE});
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other runtime exceptions end the task without a log entry, and any
                    // other throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null) {
                        if (e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
                return;
            case 6:
                String cookies = (String)this.first;
                String url = (String) this.second;
                CacheHolder cacheHolder = HttpUtils2.cacheStore;
                if (cacheHolder != null) {
                    try {
                        if (!TextUtils.isEmpty(cacheHolder.cookieName)) {
                            boolean cookieMissing = false;
                            // The stored domain is matched against the host of the requested URL.
                            boolean domainMatches = HttpCookie.domainMatches(HttpUtils2.cacheStore.domain, HttpUrl.parse(url).host());
                            // A report needs cookies that are non-empty yet lack the cookieName=
                            // pair. With cookieName sid, "a=1" counts as missing, while an empty
                            // string does not.
                            if (!TextUtils.isEmpty(cookies) && !cookies.contains(HttpUtils2.cacheStore.cookieName + "=")) {
                                cookieMissing = true;
                            }
                            // A report is sent only when the domain matches and the cookie is
                            // missing.
                            if (!domainMatches || !cookieMissing) {
                                return;
                            }
                            CookieMonitorStat cookieMonitorStat = new CookieMonitorStat(url);
                            CacheHolder cacheStore = HttpUtils2.cacheStore;
                            cookieMonitorStat.cookieName = cacheStore.cookieName;
                            cookieMonitorStat.cookieText = cacheStore.cookieText;
                            cookieMonitorStat.setCookie = cacheStore.setCookie;
                            cookieMonitorStat.missType = 1;
                            AppMonitor.getInstance().commitStat(cookieMonitorStat);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception in the check or the report is logged and ends the task.
                        ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
                        return;
                    }
                }
                return;
            case 7:
                try {
                    // The outcome is kept in the static lastReportResult either way, so a reader
                    // sees the latest upload whether it worked or not.
                    ResultHandler.lastReportResult = ((DataReportService)((ResultHandler) this.first).target).reportData((DataReportRequest)this.second);
                    Log.d("APSecuritySdk", "rpc success");
                    return;
                } catch (Throwable th) {
                    // On failure a result with success false is built, and its resultCode carries
                    // the full stack trace text.
                    DataReportResult dataReportResult = new DataReportResult();
                    ResultHandler.lastReportResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    th.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    th.printStackTrace(new PrintWriter(stringWriter2));
                    Log.d("APSecuritySdk", "rpc failed:" + stringWriter2.toString());
                    return;
                }
            case 8:
                ((ActionHolder) this.first).applyTypeface((Typeface) second);
                return;
            case 9:
                ActivityState activityState = ((ActivityController) this.first).bizContext;
                // Nothing happens once the activity is created. Otherwise the event is logged, and
                // only with fallback enabled is the state marked as handled and a default result
                // sent to the callback.
                if (activityState.created) {
                    return;
                }
                AppUtils.logEvent(activityState, "biz", "ErrActNotCreated", "");
                if (AppConfig.getInstance().fallbackEnabled) {
                    activityState.errorHandled = true;
                    ((ResultCallback) second).onResult(ResultUtil.getDefaultResult());
                }
                return;
            case 10:
                ConditionVariable conditionVariable = (ConditionVariable) this.first;
                try {
                    ((ExecutableTask) this.second).run();
                    return;
                } finally {
                    // open runs even if the task throws, so a thread blocked on this condition is
                    // released either way.
                    conditionVariable.open();
                }
            case 11:
                ((EventDispatcher) ((BinderInterface)this.first).target).dispatch(second);
                return;
        }

        Context context = (Context)this.first;
        String stat = (String) this.second;
        // The drain runs only if stat is empty or processing it succeeded. It then processes at
        // most four stored stats, one at a time.
        if (TextUtils.isEmpty(stat) || BitmapHelper.process(context, stat)) {
            int i = 0;
            while (i < 4) {
                // The lock covers only reading the first stored record, not its processing. A null
                // context leaves storedStat empty and ends the loop.
                synchronized (RecordPrefs.class) {
                    storedStat = "";
                    ToastUtil.log("RecordPref", "stat peek");
                    if (context != null) {
                        TaggedHolder loadStatRecord = RecordPrefs.loadStatRecord(context);
                        // Only the first entry of the insertion-ordered map is read. An error
                        // while reading it is logged and leaves storedStat empty, which ends the
                        // loop.
                        if (!((LinkedHashMap)loadStatRecord.value).isEmpty()) {
                            try {
                                storedStat = (String)((Map.Entry)((LinkedHashMap)loadStatRecord.value).entrySet().iterator().next()).getValue();
                            } catch (Throwable th) {
                                ToastUtil.logError(th);
                            }
                        }
                    }

                }
                // An empty storedStat or a failed process call stops the drain early.
                if (!TextUtils.isEmpty(storedStat)) {
                    if (BitmapHelper.process(context, storedStat)) {
                        // Only a successful process call counts toward the limit of four.
                        i++;

                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }

    }

    /**
     * This constructor takes the two objects in the opposite order: the first argument becomes
     * second and the second becomes first. The flag is ignored.
     */
    public TaskRunnable(Object second, Object first, int taskType, boolean ignored) {
        this.taskType = taskType;
        this.second = second;
        this.first = first;
    }
}
