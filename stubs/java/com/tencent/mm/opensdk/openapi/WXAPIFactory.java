// Stand-in for WeChat OpenSDK WXAPIFactory (vendor SDK, not available here): WeChat is never opened
// and nothing is ever paid. A payment request (PayReq) is answered as cancelled by the user
// (BaseResp.errCode -2), later on the main thread, to the context that made the API when that
// context takes WeChat answers (IWXAPIEventHandler).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import stubsupport.StubAuth;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalApi(context);
    }

    private static final class LocalApi implements IWXAPI {

        private final Context context;

        LocalApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Log.i("StubPay", "WeChat pay prepayId=" + ((PayReq) req).prepayId + ": answered unpaid (cancelled)");
            if (context instanceof IWXAPIEventHandler) {
                final IWXAPIEventHandler handler = (IWXAPIEventHandler) context;
                StubAuth.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseResp resp = new BaseResp();
                        resp.errCode = BaseResp.ERR_USER_CANCEL;
                        resp.errStr = "user cancelled";
                        handler.onResp(resp);
                    }
                });
            }
            return true;
        }
    }
}
