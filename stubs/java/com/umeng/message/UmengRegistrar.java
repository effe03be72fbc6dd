// Stand-in for the old Umeng push UmengRegistrar (vendor SDK, not available here): no registration
// exists, so the id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
