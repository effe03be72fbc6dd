// Stand-in for Umeng analytics MobclickAgent (vendor SDK, not available here): counts nothing and
// sends nothing; every call returns at once.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_AUTO
    }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
    }

    /**
     * In Umeng these two calls time how long each activity is in use; here they do nothing, so no
     * session is measured.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
