// Stand-in for the Meizu push SDK MinSdkChecker (vendor SDK, not available here): which notification
// features this Android version has.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {

    private MinSdkChecker() {
    }

    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isSupportNotificationSort() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isSupportSetDrawableSmallIcon() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isSupportNotificationChannel() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
