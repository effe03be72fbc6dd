// Stand-in for the Meizu push SDK BrightRemindSetting (vendor SDK, not available here): whether a push
// notification lights up the screen.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class BrightRemindSetting implements Serializable {

    private boolean brightRemind;

    public boolean getIsBrightRemind() {
        return brightRemind;
    }
}
