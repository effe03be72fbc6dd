// Stand-in for the Umeng/Agoo Meizu push channel registrar (vendor SDK, not available here): no vendor
// push exists, so nothing is registered.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
