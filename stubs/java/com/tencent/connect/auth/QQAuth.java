// Stand-in for Tencent QQ Connect QQAuth (vendor SDK, not available here): no QQ session exists, so
// signing out does nothing.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

    private QQAuth() {
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public void logout(Context context) {
    }
}
