package app.weibo;

import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Weibo sign-in state of the app: the AuthInfo of the app and whether the SDK was initialized,
 * and the SDK's log lines.
 */
public final class WeiboSdk {
    public static AuthInfo authInfo;
    public static boolean initialized;

    private WeiboSdk() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
