// Stand-in for the Alipay SDK's RPC call settings (vendor SDK, not available here): keeps the gateway URL.
package com.alipay.android.phone.mrpc.core;

public class ab {

    public String gatewayUrl;

    public void a(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }
}
