/*
 * Back and forward handler for a web view screen. Mode 0 moves the WebViewActivity's web view back
 * in its history, and any other mode moves it forward. owner.host must be a WebViewActivity.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class WebNavClickListener implements View.OnClickListener {

    public final int mode;
    public final MultiModeWebViewClient owner;

    public WebNavClickListener(MultiModeWebViewClient owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) { case 0: {
            ((WebViewActivity) owner.host).webView.goBack();
            break;
        } default: {
            ((WebViewActivity) owner.host).webView.goForward();
            break;
        }}
    }
}
