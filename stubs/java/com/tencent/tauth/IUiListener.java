// Stand-in for Tencent QQ Connect IUiListener (vendor SDK, not available here): the outcome of a QQ
// call; onComplete gets a JSON object with "openid" and "access_token".
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
