// Stand-in for the Sina Weibo SDK WeiboMultiMessage (vendor SDK, not available here): a Weibo share
// message; the app sets no content on it, so it adds nothing to the bundle.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class WeiboMultiMessage {

    public Bundle writeToBundle(Bundle bundle) {
        return bundle;
    }
}
