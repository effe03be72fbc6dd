// Stand-in for WeChat OpenSDK BaseReq (vendor SDK, not available here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
