// Stand-in for the Sina Weibo SDK WbAuthListener (vendor SDK, not available here): the outcome of a
// Weibo sign-in.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {

    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
