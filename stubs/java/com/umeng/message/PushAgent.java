// Stand-in for Umeng push PushAgent (vendor SDK, not available here): no push channel exists.
// Switching push on or off is reported as done; registration is reported as failed, so no device
// token is ever handed out. Callbacks come later on the main thread.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import stubsupport.StubAuth;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        StubAuth.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push is not available");
            }
        });
    }

    public void enable() {
    }

    public void disable() {
    }

    public void enable(UPushSettingCallback callback) {
        reportSuccess(callback);
    }

    public void disable(UPushSettingCallback callback) {
        reportSuccess(callback);
    }

    public void onAppStart() {
    }

    private static void reportSuccess(final UPushSettingCallback callback) {
        StubAuth.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
