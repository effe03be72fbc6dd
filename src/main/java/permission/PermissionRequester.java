/*
 * Forwards a permission request to Activity.requestPermissions, putting the arguments into the
 * platform's order. requestPermission and request are aliases.
 */
package permission;

import android.app.Activity;

/**
 * 申请运行时权限。数组里权限后面可以带上附加数据（如要保存的图片地址），
 * 它会原样回到 onRequestPermissionsResult 的 permissions 参数里。
 */
public class PermissionRequester {

    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // The platform answers asynchronously in the activity's onRequestPermissionsResult,
        // passing back this requestCode.
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermission(int requestCode, Activity activity, String[] permissions) {
        requestPermissions(requestCode, activity, permissions);
    }

    public static void request(int requestCode, Activity activity, String[] permissions) {
        requestPermissions(requestCode, activity, permissions);
    }
}
