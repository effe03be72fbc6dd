/*
 * Forwards URL-loading and page start/finish callbacks to a wrapped WebViewClient, so a client set
 * over an existing one keeps that client's handling; a null wrapped client is allowed.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes page events on to the client the web view had before (if any).
 */
public class WebViewClientWrapper extends WebViewClient {

    private final WebViewClient inner;

    public WebViewClientWrapper(WebViewClient inner) {
        this.inner = inner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no wrapped client this returns false, so the web view loads the URL itself.
        return inner != null && inner.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (inner != null) {
            inner.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (inner != null) {
            inner.onPageFinished(view, url);
        }
    }
}
