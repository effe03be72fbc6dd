/*
 * Builds an Intent for the target class, copies any string extras into it, starts it, and
 * optionally finishes the calling activity.
 */
package com.cysania.iq.client.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 页面跳转：打开目标页面，可带字符串参数；finish 为 true 时关闭当前页面。
 */
public class ActivityManager {

    public static void StartActivity(Context context, Class<?> target, boolean finish) {
        // Passes null extras, so no putExtra call happens.
        StartActivity(context, target, finish, null);
    }

    public static void StartActivity(Context context, Class<?> target, boolean finish, Map<String, String> extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishing happens only after the start call. A context that is not an activity is never
        // finished, even when finish is true.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
