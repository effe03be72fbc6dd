// Stand-in for the old Umeng auto-update SDK (vendor SDK, not available here): never finds an update
// and shows nothing; a set listener hears UpdateStatus.No.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(UpdateStatus.No, null);
        }
    }
}
