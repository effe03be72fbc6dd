// Stand-in for the Meizu push SDK AdvanceSettingEx (vendor SDK, not available here): more alert
// settings of a push notification.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class AdvanceSettingEx implements Serializable {

    private String soundTitle;

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }
}
