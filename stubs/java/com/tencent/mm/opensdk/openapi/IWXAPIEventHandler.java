// Stand-in for WeChat OpenSDK IWXAPIEventHandler (vendor SDK, not available here): takes WeChat's
// answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
