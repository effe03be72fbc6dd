// Stand-in for the Meizu push SDK NotifyType (vendor SDK, not available here): whether a notification
// rings, flashes and vibrates.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class NotifyType implements Serializable {

    private boolean sound;
    private boolean lights;
    private boolean vibrate;

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setLights(boolean lights) {
        this.lights = lights;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }
}
