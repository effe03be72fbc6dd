/*
 * Click listener for WebViewActivity whose mode selects the action. Mode 0 clears the WebView
 * cache, including disk files, and finishes the activity. Mode 1 opens the share dialog. Any other
 * mode clears the cache and reloads the current page.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import app.dialog.DialogHelper;

public final class WebViewActionListener implements View.OnClickListener {
  public final int mode;
  public final WebViewActivity activity;
  public WebViewActionListener(WebViewActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    switch(this.mode) {
      case 0:
        WebViewActivity act = this.activity;
        act.webView.clearCache(true);
        act.finish();
        break;
    case 1:
      WebViewActivity shareActivity = this.activity;
      // Five separate ShareAction objects, each later given its own UMWeb carrying the activity's
      // url, the trimmed title text and an empty description.
      ShareAction shareAction = new ShareAction(shareActivity);
      ShareAction shareAction1 = new ShareAction(shareActivity);
      ShareAction shareAction2 = new ShareAction(shareActivity);
      ShareAction shareAction3 = new ShareAction(shareActivity);
      ShareAction shareAction4 = new ShareAction(shareActivity);
      UMWeb umWeb = new UMWeb(shareActivity.url);
      UMWeb umWeb1 = new UMWeb(shareActivity.url);
      UMWeb umWeb2 = new UMWeb(shareActivity.url);
      UMWeb umWeb3 = new UMWeb(shareActivity.url);
      UMWeb umWeb4 = new UMWeb(shareActivity.url);
      umWeb.setDescription("");
      umWeb3.setDescription("");
      umWeb4.setDescription("");
      umWeb2.setDescription("");
      umWeb1.setDescription("");
      umWeb.setTitle(shareActivity.titleText.getText().toString().trim());
      umWeb3.setTitle(shareActivity.titleText.getText().toString().trim());
      umWeb4.setTitle(shareActivity.titleText.getText().toString().trim());
      umWeb2.setTitle(shareActivity.titleText.getText().toString().trim());
      umWeb1.setTitle(shareActivity.titleText.getText().toString().trim());
      // The actions and UMWeb objects pair up crosswise, but all five UMWeb objects hold identical
      // content, so every action shares the same link.
      shareAction.withMedia(umWeb);
      shareAction4.withMedia(umWeb1);
      shareAction3.withMedia(umWeb2);
      shareAction1.withMedia(umWeb3);
      shareAction2.withMedia(umWeb4);

      // DialogHelper receives all five actions plus two empty strings.
      DialogHelper.showShareDialog(this.activity, shareAction, shareAction1, shareAction2, shareAction3, shareAction4, "", "");

      break;
    default:
        WebViewActivity act1 = this.activity;
        // Clearing the cache, including disk files, first means the reload does not reuse the
        // cleared cache.
        act1.webView.clearCache(true);
        act1.webView.reload();

        break;
    }

  }

}
