package com.cysania.iq.client.activities;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.wasabeef.richeditor.RichEditor;

import prefs.PrefUtil;

public final class RichEditorWebViewClient extends WebViewClient {

    public final int type;
    /**
     * Null in mode 0; the mode 1 branches dereference it, so they need the RichEditor constructor.
     */
    public RichEditor editor;

    public RichEditorWebViewClient() {
        this.type=0;
    }

    public RichEditorWebViewClient(RichEditor holder) {
        this.type=1;
        this.editor= holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (type){
            case 0:
                // 为图片添加点击事件
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()      " +
                        "{          window.imagelistner.openImage(this.src);      }  " +
                        "}})()");
                // 夜间模式文字颜色
                if(PrefUtil.isNightMode()){
                    // Both branches set the body's background and text color, replacing whatever
                    // the page set, based on the night mode setting read when the load finishes.
                    view.evaluateJavascript("document.body.style.backgroundColor=\"#1a1a1a\";document.body.style.color=\"#888888\";",
                            null);
                }else{
                    view.evaluateJavascript("document.body.style.backgroundColor=\"#EDEDED\";document.body.style.color=\"#212121\";",
                            null);
                }
                super.onPageFinished(view, url);
                break;
            default:
        // The image tap script is added only when the editor's isZoomIn flag is set; it calls
        // openImage on a JavaScript object named imagelistner, which has to be registered on the
        // WebView.
        if (editor.isZoomIn) {
            editor.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].onclick=function()      " +
                    "{          window.imagelistner.openImage(this.src);      }  " +
                    "}})()");
        }
        // isReady is true only for the bundled editor asset, compared case-insensitively; any
        // other URL sets it false before afterPageLoaded runs.
        boolean isReady = url.equalsIgnoreCase("file:///android_asset/editor.html");

        editor.isReady = isReady;
        editor.afterPageLoaded();

        if (editor.mAfterFinishListener != null) {
            // The listener receives the HTML currently held by the editor.
            editor.mAfterFinishListener.afterEditorFinished(editor.getHtml());
        }
                break;

        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type){
            case 0:
                // Returning true cancels every navigation in mode 0.
                return true;
            default:
        String decode;
        try {
            // URLDecoder turns '+' into a space, so each '+' is swapped for a fixed marker first
            // and survives decoding as that marker.
            url = url.replace("+", "a!_9");
            decode = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // No handling
            return false;
        }

        // The prefix test runs on the undecoded url, while the editor receives the decoded text;
        // index 0 means the url begins with the prefix.
        if (TextUtils.indexOf(url, "re-callback://") == 0) {
            editor.callback(decode);
            return true;
        } else if (TextUtils.indexOf(url, "re-state://") == 0) {
            editor.stateCheck(decode);
            return true;
        }

        // Any other URL falls back to the default WebViewClient decision.
        return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (type){
            case 1:
                handler.cancel(); // 证书错误时取消加载
                break;
            default:
                super.onReceivedSslError(view, handler, error);
        }

    }
}
