// Stand-in for the Sina Weibo SDK Oauth2AccessToken (vendor SDK, not available here): a Weibo access
// token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String accessToken;

    Oauth2AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The token under "access_token", or null when there is none. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        String token = bundle == null ? null : bundle.getString("access_token");
        return TextUtils.isEmpty(token) ? null : new Oauth2AccessToken(token);
    }

    public String getAccessToken() {
        return accessToken;
    }
}
