// Stand-in for the Meizu push SDK TimeDisplaySetting (vendor SDK, not available here): the time window
// in which a push notification shows (milliseconds, as text).
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class TimeDisplaySetting implements Serializable {

    private boolean timeDisplay;
    private String startShowTime = "0";
    private String endShowTime = "0";

    public boolean isTimeDisplay() {
        return timeDisplay;
    }

    public String getStartShowTime() {
        return startShowTime;
    }

    public String getEndShowTime() {
        return endShowTime;
    }
}
