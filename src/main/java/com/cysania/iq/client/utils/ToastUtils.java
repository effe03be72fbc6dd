/*
 * Despite the names, neither method shows a toast: both set the activity's title text through
 * InitTitleViews.initTitle.
 */
package com.cysania.iq.client.utils;

import android.app.Activity;

/**
 * 旧页面的标题设置（见 InitTitleViews.initTitle）。
 */
public class ToastUtils {

    public static void show(Activity activity, String title) {
        InitTitleViews.initTitle(activity, title);
    }

    public static void showTitle(Activity activity, String title) {
        InitTitleViews.initTitle(activity, title);
    }
}
