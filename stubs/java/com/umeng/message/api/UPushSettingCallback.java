// Stand-in for Umeng push UPushSettingCallback (vendor SDK, not available here): the answer to
// switching push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
