/*
 * Finishes the owning BaseActivity when the system back callback fires, unless its isBackHandled()
 * returns true.
 */
package app.base;

import android.window.OnBackInvokedCallback;

/**
 * 返回键回调类
 */
public final class ActivityBackCallback implements OnBackInvokedCallback {

    public final BaseActivity activity;

    public ActivityBackCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        if (!activity.isBackHandled()) {
            activity.finish();
        }
    }
}
