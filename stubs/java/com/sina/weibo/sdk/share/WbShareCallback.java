// Stand-in for the Sina Weibo SDK WbShareCallback (vendor SDK, not available here): the outcome of a
// Weibo share.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {

    void onComplete();

    void onCancel();

    void onError(UiError error);
}
