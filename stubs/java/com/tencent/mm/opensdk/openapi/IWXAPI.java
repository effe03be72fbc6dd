// Stand-in for WeChat OpenSDK IWXAPI (vendor SDK, not available here): the way to WeChat. See
// WXAPIFactory for what the stand-in answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
