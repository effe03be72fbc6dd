// Stand-in for the Umeng/Agoo OPPO push channel registrar (vendor SDK, not available here): no vendor
// push exists, so nothing is registered.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
