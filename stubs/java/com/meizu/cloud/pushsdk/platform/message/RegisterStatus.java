// Stand-in for the Meizu push SDK RegisterStatus (vendor SDK, not available here): the push id given at
// registration and how many seconds it lasts.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {

    String pushId;
    int expireTime;

    public String getPushId() {
        return pushId;
    }

    public int getExpireTime() {
        return expireTime;
    }
}
