// Stand-in for the Sina Weibo SDK WebActivity (vendor SDK, not available here): no Weibo page can be
// loaded, so the screen closes at once as cancelled.
package com.sina.weibo.sdk.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import web.share.ShareStep;

public class WebActivity extends Activity {

    /** The page step of the screen; b reports that the step failed with a message. */
    public interface Step {
        void b(String message);
    }

    /** A page event, tied to its screen by this$0. */
    public static class a {
        public WebActivity this$0;
    }

    /** The page's web view, the step it shows and that step's failure report. */
    public WebView d;
    public ShareStep f;
    public Step g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
