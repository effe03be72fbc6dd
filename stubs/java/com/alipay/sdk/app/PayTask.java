// Stand-in for Alipay PayTask (vendor SDK, not available here): Alipay is never opened and nothing is
// ever paid. Every payment answers "cancelled by the user": resultStatus 6001.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        Log.i("StubPay", "Alipay order answered unpaid (cancelled)");
        return CANCELLED;
    }

    public void dismissLoading() {
    }

    /** A step of the SDK's own progress screen; there is none here. */
    public static void a(PayTask task, Object state, String message) {
    }
}
