// Stand-in for the old Umeng auto-update SDK (vendor SDK, not available here): never finds an update
// and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
    }
}
