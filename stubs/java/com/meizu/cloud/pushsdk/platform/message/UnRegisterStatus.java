// Stand-in for the Meizu push SDK UnRegisterStatus (vendor SDK, not available here): whether
// unregistering worked.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {

    boolean unRegisterSuccess;

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }
}
