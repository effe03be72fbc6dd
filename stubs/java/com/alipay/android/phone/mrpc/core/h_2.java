// Stand-in for the Alipay SDK's RPC client factory (vendor SDK, not available here): it makes no remote
// services, so every service it is asked for is null and nothing is reported or uploaded.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

public class h_2 {

    public h_2(Context context) {
    }

    public <T> T a(Class<T> service, ab config) {
        return null;
    }
}
