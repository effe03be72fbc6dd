/*
 * Reads colors and permission states through the Context. The three permission methods all end in
 * checkPermission for the current process id and user id.
 */
package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 颜色与权限的兼容取值。
 */
public class ColorUtils {

    /**
     * Context.getColor exists from API level 23 on.
     */
    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }

    /** 返回 PackageManager.PERMISSION_GRANTED(0) 或 PERMISSION_DENIED(-1)。 */
    public static int checkPermission(Context context, String permission) {
        // A null permission is rejected here with IllegalArgumentException, before it reaches the
        // Context.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // The check uses the calling process's own pid and uid, so it reports this app's grant.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    public static int getPermissionState(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED is reported as PERMISSION_DENIED.
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}
