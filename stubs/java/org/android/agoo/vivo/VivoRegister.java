// Stand-in for the Umeng/Agoo vivo push channel registrar (vendor SDK, not available here): no vendor
// push exists, so nothing is registered.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
