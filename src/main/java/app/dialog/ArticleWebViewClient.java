/*
 * Hosts article pages in a WebView. After each load it routes every image tap to the page's
 * imagelistner object, dims colours in night mode and bumps a shared counter. Links open in a new
 * WebViewActivity, not in place.
 */
package app.dialog;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;
import app.net2.HttpUtils2;
import com.cysania.iq.client.activities.WebViewActivity;
import instantiation.TaskCallback;

public final class ArticleWebViewClient extends WebViewClient {
    public WebView webView;
    public BaseActivity context;
    public TaskCallback callback;

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Uses the webView field rather than the view argument, so that field must be set before
        // any page finishes.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
        if (HttpUtils2.isNightMode()) {
            webView.evaluateJavascript("document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";", null);

        }
        // The shared counter runs 0, 1, then back to 0 on every second finish.
        if (++DialogHelper.pageFinishedCount == 2) {
            DialogHelper.pageFinishedCount = 0;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);

        return true;
    }
}
