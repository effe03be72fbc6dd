// Stand-in for the Alipay SDK's network client (vendor SDK, not available here): made and never used
// to reach Alipay.
package com.alipay.android.app.net;

import android.content.Context;

public class HttpClient {

    public HttpClient(Context context) {
    }
}
