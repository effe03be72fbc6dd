// Stand-in for Umeng share PlatformConfig (vendor SDK, not available here): the platform keys are
// taken and not used, since nothing is sent to any platform.
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
