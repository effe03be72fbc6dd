// Stand-in for the Sina Weibo SDK AccessTokenHelper (vendor SDK, not available here): keeps the last
// Weibo token in the app's own preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenHelper {

    private static final String PREFS = "stub_weibo_token";

    private AccessTokenHelper() {
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        prefs(context).edit().putString("access_token", token.getAccessToken()).apply();
    }

    /** The kept token, or null when none was kept. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        String token = prefs(context).getString("access_token", null);
        return token == null ? null : new Oauth2AccessToken(token);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
