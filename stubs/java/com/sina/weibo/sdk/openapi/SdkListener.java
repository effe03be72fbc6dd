// Stand-in for the Sina Weibo SDK SdkListener (vendor SDK, not available here): told when the SDK is
// set up.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();
}
