// Stand-in for the old Umeng social SDK WeChat handler (vendor SDK, not available here): adds no
// platform, since nothing is sent to WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId) {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
