// Stand-in for the Umeng/Agoo Honor push channel registrar (vendor SDK, not available here): no vendor
// push exists, so nothing is registered.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {

    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
