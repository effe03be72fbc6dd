package com.cysania.iq.client.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net2.HttpUtils2;

/**
 * WebViewClient of the screens that show a question as HTML (kind 0 AnswerQuestionActivity, 1 AnswerQuizActivity,
 * 3 the OTF answer result, 4 PuzzleQuesActivity). When the page has loaded, every image tap is
 * sent to the page's "imagelistner" interface, and night mode dims the page.
 */
public final class AnswerWebViewClient extends WebViewClient {
    public final int kind;
    public WebView webView;

    public AnswerWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebView target = webView != null ? webView : view;
        target.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
        if (HttpUtils2.isNightMode()) {
            target.evaluateJavascript("document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";", null);
        }
        super.onPageFinished(view, url);
    }
}
