/*
 * Static entry points that delegate elsewhere. The permission check goes to ColorUtils, and all
 * three request names forward identical arguments to PermissionRequester.requestPermissions.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import compat.ColorUtils;

/**
 * 权限检查与申请（见 PermissionRequester、ColorUtils.checkPermission）。
 */
public class PermissionHelper {

    /** 返回 0 表示已授权。 */
    public static int checkPermission(Context context, String permission) {
        return ColorUtils.checkPermission(context, permission);
    }

    /**
     * The argument order here is requestCode, activity, permissions, which differs from
     * Activity.requestPermissions; PermissionRequester does the reordering.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        PermissionRequester.requestPermissions(requestCode, activity, permissions);
    }

    public static void requestPermission(int requestCode, Activity activity, String[] permissions) {
        PermissionRequester.requestPermissions(requestCode, activity, permissions);
    }

    public static void request(int requestCode, Activity activity, String[] permissions) {
        PermissionRequester.requestPermissions(requestCode, activity, permissions);
    }
}
