/*
 * Registers an ActivityBackCallback at default priority; BaseActivity.onCreate calls this on
 * Android 14 and above, and onDestroy later unregisters it.
 */
package app.base;

import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbacks {
    /**
     * 注册返回键回调
     */
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, ActivityBackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback);
    }
}
