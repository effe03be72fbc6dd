// Stand-in for the Meizu push SDK PushNotificationBuilder (vendor SDK, not available here): settings
// for building a push notification; here only the package a click opens.
package com.meizu.cloud.pushsdk.notification;

import android.content.Context;

public class PushNotificationBuilder {

    private String clickPackageName;

    public PushNotificationBuilder(Context context) {
    }

    public void setClickPackageName(String packageName) {
        clickPackageName = packageName;
    }

    public String getClickPackageName() {
        return clickPackageName;
    }
}
