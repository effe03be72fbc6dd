// Stand-in for Alipay AuthTask (vendor SDK, not available here): no Alipay sign-in runs, so there is
// no progress to close.
package com.alipay.sdk.app;

public class AuthTask {

    /** Closes the SDK's progress screen; there is none here. */
    public static void a(AuthTask task) {
    }
}
