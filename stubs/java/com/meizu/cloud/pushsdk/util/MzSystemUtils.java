// Stand-in for the Meizu push SDK MzSystemUtils (vendor SDK, not available here): facts about the
// device. This is no Meizu (Flyme) device: no Flyme version, no Meizu push service, no watch.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.PowerManager;

public class MzSystemUtils {

    private MzSystemUtils() {
    }

    public static String getDocumentsPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) != null
                ? context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                : context.getFilesDir().getAbsolutePath();
    }

    public static boolean isWatch() {
        return false;
    }

    public static boolean isOverseas() {
        return false;
    }

    /** 0: not Flyme. */
    public static int getFlymeVersion() {
        return 0;
    }

    /** The package of the Meizu push service; this device has none. */
    public static String getMzPushServicePackageName(Context context) {
        return null;
    }

    /** The installed version name of the package, or null when it is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True when version is at least base, compared number by number ("4.10" is above "4.5.7"). */
    public static boolean compareVersion(String version, String base) {
        if (version == null || base == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = base.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    public static boolean isInteractive(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power == null || power.isInteractive();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
