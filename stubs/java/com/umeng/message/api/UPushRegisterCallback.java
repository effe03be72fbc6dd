// Stand-in for Umeng push UPushRegisterCallback (vendor SDK, not available here): the answer to a
// registration.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
