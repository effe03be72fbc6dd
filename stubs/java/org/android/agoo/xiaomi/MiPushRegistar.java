// Stand-in for the Umeng/Agoo Xiaomi push channel registrar (vendor SDK, not available here): no vendor
// push exists, so nothing is registered.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
