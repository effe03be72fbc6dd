// Stand-in for Umeng share UMShareAPI (vendor SDK, not available here): no platform app is opened.
// doOauthVerify answers with the uid and token that the system properties stub.auth.<platform>.uid
// and stub.auth.<platform>.token name (platform = qq, sina, weixin), read at call time, or cancels
// when none is set; the answer comes later on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import stubsupport.StubAuth;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is started for a result, so there is nothing to take back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String[] credentials = StubAuth.credentials(settingName(platform));
        StubAuth.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (credentials == null) {
                    listener.onCancel(platform, 0);
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("uid", credentials[0]);
                data.put("access_token", credentials[1]);
                listener.onComplete(platform, 0, data);
            }
        });
    }

    private static String settingName(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "qq";
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "weixin";
            default:
                return "sina";
        }
    }
}
