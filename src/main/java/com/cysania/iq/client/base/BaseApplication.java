/*
 * Sets up sharing platform keys, analytics, push, a main-thread handler and a global crash handler
 * when the process starts. The platform keys are set in an instance initializer, so they are in
 * place before onCreate runs. onCreate publishes the static instance and handler that other
 * classes read, and calls initPush only once FIRST_START_APP has been saved as false. initPush is
 * static and can be called again later; pushInitialized makes later calls return early once
 * registration has happened.
 */
package com.cysania.iq.client.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import app.core.AppBase;

import device.DeviceUtils;

import app.config.AppConstants;

import app.crash.CrashHandler;
import app.crash.CrashLogger;

import app.net2.HttpUtils2;

import app.transport.ClientHelper;

import java.io.File;

public class BaseApplication extends AppBase {

    {
        PlatformConfig.setWeixin(AppConstants.wechatAppId, AppConstants.apiSecret);
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.cysania.iq.client.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.cysania.iq.client.fileprovider");
    }

    public static int mainThreadId;
    public static BaseApplication instance;
    public static Handler mainHandler;
    public static boolean pushInitialized;

    @Override
    public final void onCreate() {
        super.onCreate();
        String processName;
        // On API 28 and above the current process name is found by matching this process id in the
        // running process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = null;

            for (android.app.ActivityManager.RunningAppProcessInfo processInfo : ((android.app.ActivityManager)
                    this.getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses()) {

                if (processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                }
            }

            // Secondary processes need their own WebView data directory
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMShareAPI.get(this);
        // BaseListView, LoadingPager and JoinedGroupsPage read this instance as a context, so it
        // must be set before any of them is built.
        instance = this;
        // The cached preference files belong to this application instance.
        HttpUtils2.prefs = null;
        HttpUtils2.preferences = null;
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "33IQ");
        // With no saved value the default true applies, so push is not started here on a fresh
        // install.
        if (!HttpUtils2.getBooleanPref("FIRST_START_APP", true)) {
            initPush(this);
        }
        HttpUtils2.getBooleanPref("showTuijian", true);
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();
        CrashLogger crashLogger = CrashLogger.getInstance();
        crashLogger.application = this;
        Log.e("************", "initParams");
        File direction = crashLogger.application.getExternalFilesDir("crash");
        // getExternalFilesDir returns null when shared storage is unavailable, so crash files then
        // go under the internal files directory.
        CrashLogger.crashDir = (direction != null ? direction : new File(crashLogger.application.getFilesDir(), "crash")).getAbsolutePath();
        CrashHandler crashHandler = new CrashHandler();
        // The previous default handler is kept on the new one before it is replaced, so it is not
        // lost.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler.application = this;
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // crash_count is reset to zero on each process start; apply writes it asynchronously.
        this.getSharedPreferences("crash_tracker", Context.MODE_PRIVATE).edit().putInt("crash_count", 0).apply();
    }

    public static void initPush(Context ctx) {
        if (pushInitialized) {
            return;
        }
        boolean regPush = true;
        // On Android 13 and above a nonzero DeviceUtils flag turns off push registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && DeviceUtils.getFlag(ctx) != 0) {
            regPush = false;
        }

        // The SDK is initialized even when registration is skipped; pushInitialized then stays
        // false, so a later call runs this init again.
        UMConfigure.init(ctx, "YOUR_UMENG_APP_KEY", "33IQ", 1, "YOUR_UMENG_MESSAGE_SECRET");
        if (!regPush) {
            return;
        }

        pushInitialized = true;
        org.android.agoo.xiaomi.MiPushRegistar.register(ctx, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        org.android.agoo.huawei.HuaWeiRegister.register(instance);
        org.android.agoo.oppo.OppoRegister.register(ctx, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        org.android.agoo.vivo.VivoRegister.register(ctx);
        org.android.agoo.honor.HonorRegister.register(ctx);
        org.android.agoo.mezu.MeizuRegister.register(ctx, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        PushAgent inst = PushAgent.getInstance(ctx);
        inst.register(new ClientHelper(11));
        // Push is enabled unless toggleViewPush has been saved as false.
        if (HttpUtils2.getBooleanPref("toggleViewPush", true)) {
            inst.enable(new ClientHelper(12));
        } else {
            inst.disable(new ClientHelper(13));
        }

        Tencent.setIsPermissionGranted(true);
        PushAgent.getInstance(ctx).onAppStart();
    }
}
