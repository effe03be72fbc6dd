// Stand-in for the Alipay device security SDK APSecuritySdk (vendor SDK, not available here): it
// keeps no device id of its own and never runs in the background.
package com.alipay.apmobilesecuritysdk.face;

public class APSecuritySdk {

    public boolean isBackgroundRunning() {
        return false;
    }

    /** No id is kept, so the caller reads the system's. */
    public String getAndroidId() {
        return null;
    }
}
