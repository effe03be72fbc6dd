// Stand-in for the HeyTap (OPPO) push SDK PushService (vendor SDK, not available here): no vendor push
// exists, so the vendor's notification permission prompt is never shown.
package com.heytap.mcssdk;

public class PushService {

    private static final PushService INSTANCE = new PushService();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}
