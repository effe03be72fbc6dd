// Stand-in for the Meizu push SDK PushSwitchStatus (vendor SDK, not available here): whether
// notifications and through messages are switched on.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {

    boolean switchNotificationMessage;
    boolean switchThroughMessage;

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    public boolean isSwitchThroughMessage() {
        return switchThroughMessage;
    }
}
