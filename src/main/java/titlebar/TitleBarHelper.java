/*
 * Passes the activity and title unchanged to AppUtils.setupTitleBar; nothing else happens here.
 */
package titlebar;

import android.app.Activity;

import app.resolve.AppUtils;

/**
 * 标题栏：设置标题文字和返回按钮（见 AppUtils.setupTitleBar）。
 */
public class TitleBarHelper {

    public static void setupTitleBar(Activity activity, String title) {
        AppUtils.setupTitleBar(activity, title);
    }
}
