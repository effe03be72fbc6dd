/*
 * Base for one step of a web share flow: subclasses supply the page URL and their create-time
 * setup. By default, web events are ignored and the back press is not intercepted.
 */
package web.share;

import android.os.Bundle;

import com.sina.weibo.sdk.web.WebActivity;
import com.sina.weibo.sdk.web.WebData;

public abstract class ShareStep {
    public WebActivity activity;
    public WebData data;

    public abstract String getUrl();

    public abstract void handleCreate(Bundle bundle);

    public void onWebEvent(WebActivity.a event) {
    }

    public boolean shouldInterceptBack() {
        return false;
    }

}
