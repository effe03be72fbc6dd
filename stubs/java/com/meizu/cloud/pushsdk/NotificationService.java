// Stand-in for the Meizu push SDK NotificationService (vendor SDK, not available here): the service
// the SDK sends delayed notifications to. No Meizu push arrives here, so it does nothing.
package com.meizu.cloud.pushsdk;

import android.app.IntentService;
import android.content.Intent;

public class NotificationService extends IntentService {

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
