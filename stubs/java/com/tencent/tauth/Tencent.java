// Stand-in for Tencent QQ Connect Tencent (vendor SDK, not available here): QQ is never opened.
// login answers with the openid and token that the system properties stub.auth.qq.uid and
// stub.auth.qq.token name, read at call time, or cancels when none is set; the answer comes later on
// the main thread. No session is kept, so each tap on QQ sign-in asks again.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import stubsupport.StubAuth;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    /** The answer reaches the listener from login itself, so a returned result holds nothing more. */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final String[] credentials = StubAuth.credentials("qq");
        StubAuth.post(new Runnable() {
            @Override
            public void run() {
                if (credentials == null) {
                    listener.onCancel();
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("openid", credentials[0]);
                    response.put("access_token", credentials[1]);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(response);
            }
        });
    }

    public void logout(Context context) {
    }
}
