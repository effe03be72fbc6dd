/*
 * Adds check as a short name for checkPermission and inherits the other members from ColorUtils.
 */
package compat;

import android.content.Context;

/**
 * 权限与颜色：ColorUtils 的另一个名字；check 即 checkPermission。
 */
public class PermissionChecker extends ColorUtils {

    public static int check(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
