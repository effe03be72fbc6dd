package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import app.config.AppConstants;
import image.HtmlImageGetter;
import images.ImageHolder;
import app.util3.CommonUtil;

/**
 * A Runnable whose three untyped arguments are cast according to action. 0 takes (OrderCallback,
 * ProgressDialog, Map), 1 takes (HtmlImageGetter, URL string, ImageHolder), and any other value
 * takes (HtmlImageGetter, BitmapDrawable, ImageHolder). Arguments of the wrong types throw
 * ClassCastException.
 */
public final class ActionRunnable
  implements Runnable
{
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final int action;

  public ActionRunnable(Object paramObject1, Object paramObject2, Object paramObject3, int paramInt)
  {
    this.action = paramInt;
    this.arg1 = paramObject1;
    this.arg2 = paramObject2;
    this.arg3 = paramObject3;
  }

  @Override
  public final void run()
  {
    switch (this.action)
    {
    case 0:
    {
      AccountActivity localOrderCallback = (AccountActivity)this.arg1;
      Dialog localDialog = (ProgressDialog)this.arg2;
      Map localMap = (Map)this.arg3;
      // The order response map is kept in extras. The request sent below reads prepay_id from it
      // again.
      localDialog.dismiss();
      OrderActivty localOrderActivty = (OrderActivty)localOrderCallback.value;
      localOrderActivty.extras = localMap;
      PayReq localPayReq1 = localOrderActivty.payReq;
      String str1 = AppConstants.wechatAppId;
      localPayReq1.appId = "YOUR_WECHAT_APP_ID";
      String str2 = AppConstants.tencentAppId;
      localPayReq1.partnerId = "YOUR_WECHAT_PARTNER_ID";
      localOrderActivty.payReq.prepayId = ((String)localMap.get("prepay_id"));
      localOrderActivty.payReq.packageValue = "Sign=WXPay";
      localOrderActivty.payReq.nonceStr = OrderActivty.generateNonceStr();
      // The timestamp is in whole seconds. 1234567890123 ms becomes "1234567890".
      localOrderActivty.payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
      // The signed keys are lower-case and in alphabetical order.
      LinkedList localLinkedList2 = new LinkedList();
      localLinkedList2.add(new BasicNameValuePair("appid", localOrderActivty.payReq.appId));
      localLinkedList2.add(new BasicNameValuePair("noncestr", localOrderActivty.payReq.nonceStr));
      localLinkedList2.add(new BasicNameValuePair("package", localOrderActivty.payReq.packageValue));
      localLinkedList2.add(new BasicNameValuePair("partnerid", localOrderActivty.payReq.partnerId));
      localLinkedList2.add(new BasicNameValuePair("prepayid", localOrderActivty.payReq.prepayId));
      localLinkedList2.add(new BasicNameValuePair("timestamp", localOrderActivty.payReq.timeStamp));
      localOrderActivty.payReq.sign = OrderActivty.signWxParams(localLinkedList2);
      localLinkedList2.toString();
      localOrderActivty.wxApi.registerApp("YOUR_WECHAT_APP_ID");
      localOrderActivty.payReq.nonceStr = OrderActivty.generateNonceStr();
      localOrderActivty.payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
      // Only this second request is passed to sendReq. It gets its own nonce, timestamp and
      // signature, so the payReq fields set above are not what gets sent.
      PayReq localPayReq2 = new PayReq();
      localPayReq2.appId = "YOUR_WECHAT_APP_ID";
      localPayReq2.partnerId = "YOUR_WECHAT_PARTNER_ID";
      localPayReq2.prepayId = ((String)localOrderActivty.extras.get("prepay_id"));
      localPayReq2.packageValue = "Sign=WXPay";
      localPayReq2.nonceStr = OrderActivty.generateNonceStr();
      localPayReq2.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
      LinkedList localLinkedList3 = new LinkedList();
      localLinkedList3.add(new BasicNameValuePair("appid", localPayReq2.appId));
      localLinkedList3.add(new BasicNameValuePair("noncestr", localPayReq2.nonceStr));
      localLinkedList3.add(new BasicNameValuePair("package", localPayReq2.packageValue));
      localLinkedList3.add(new BasicNameValuePair("partnerid", localPayReq2.partnerId));
      localLinkedList3.add(new BasicNameValuePair("prepayid", localPayReq2.prepayId));
      localLinkedList3.add(new BasicNameValuePair("timestamp", localPayReq2.timeStamp));
      localPayReq2.sign = OrderActivty.signWxParams(localLinkedList3);
      localOrderActivty.wxApi.sendReq(localPayReq2);
      return;
    }
    // Case 1 downloads one image, caches it on disk, notifies the handler and then posts the
    // drawable back to the view.
    case 1:
    {
      HtmlImageGetter localHtmlImageGetter = (HtmlImageGetter)this.arg1;
      String imageUrl = (String)this.arg2;
      ImageHolder localImageHolder = (ImageHolder)this.arg3;
      View localView = localHtmlImageGetter.view;
      String text = localHtmlImageGetter.text;
      Handler localHandler = localHtmlImageGetter.handler;
      Bitmap localBitmap;
      HttpURLConnection localHttpURLConnection = null;
      try
      {
        localHttpURLConnection = (HttpURLConnection)new URL(imageUrl).openConnection();
        // Only the connect timeout is set to 5 s. Reading the body has no timeout here.
        localHttpURLConnection.setConnectTimeout(5000);
        localHttpURLConnection.setRequestMethod("GET");
        // A response other than 200 passes null to decodeStream instead of reading the body.
        localBitmap = BitmapFactory.decodeStream(localHttpURLConnection.getResponseCode() == 200 ? localHttpURLConnection.getInputStream() : null);
        // Cache the downloaded image under the hash of its URL
        HtmlImageGetter.saveBitmap(localBitmap, CommonUtil.md5(imageUrl).concat(".jpg"));
      }
      catch (Exception localException)
      {
        // Any exception while downloading or saving ends the task. The handler is not notified and
        // the holder keeps its drawable.
        localException.printStackTrace();
        return;
      }
      finally
      {
        if (localHttpURLConnection != null)
          localHttpURLConnection.disconnect();
      }
      localHtmlImageGetter.result = localHtmlImageGetter.placeholder;
      Drawable localDrawable = new BitmapDrawable(localBitmap);
      localBitmap.getWidth();
      localBitmap.getHeight();
      // The drawable's bounds are fitted from the getter's measurement before it reaches the
      // holder.
      localDrawable.setBounds(HtmlImageGetter.fitBounds(localHtmlImageGetter.measureBounds(localDrawable)));
      // Message codes: non-empty text on an untagged view sends what 0 with the text as obj. A
      // view tagged "1" sends what 1, and any other case sends what 2. Both put the text under
      // "context" in a Bundle.
      if ((!TextUtils.isEmpty(text)) && (localView.getTag() == null))
      {
        if (localHandler != null)
        {
          Message localMessage2 = Message.obtain();
          localMessage2.what = 0;
          localMessage2.obj = text;
          localHandler.sendMessage(localMessage2);
        }
      }
      else if (localHandler != null)
      {
        if (TextUtils.equals("1", (String)localView.getTag()))
        {
          Bundle localBundle = new Bundle();
          localBundle.putString("context", text);
          Message localMessage1 = new Message();
          localMessage1.what = 1;
          localMessage1.setData(localBundle);
          localHandler.sendMessage(localMessage1);
        }
        else
        {
          Bundle localBundle = new Bundle();
          localBundle.putString("context", text);
          Message localMessage3 = new Message();
          localMessage3.what = 2;
          localMessage3.setData(localBundle);
          localHandler.sendMessage(localMessage3);
        }
      }
      else
      {
        // With no handler, the getter is handed to DeferredAction code 16 on the view's queue.
        DeferredAction localDelayedTask2 = new DeferredAction(16, localHtmlImageGetter);
        localView.post(localDelayedTask2);
      }
      // View.post runs the install step on the UI thread, which owns the view.
      localView.post(new ActionRunnable(localHtmlImageGetter, localDrawable, localImageHolder, 2));
      return;
    }
    default:
    {
      HtmlImageGetter localHtmlImageGetter1 = (HtmlImageGetter)this.arg1;
      BitmapDrawable localBitmapDrawable1 = (BitmapDrawable)this.arg2;
      ImageHolder localImageHolder1 = (ImageHolder)this.arg3;
      localImageHolder1.drawable = localBitmapDrawable1;
      // requestLayout makes the view measure again with the new image bounds.
      localHtmlImageGetter1.view.requestLayout();
      return;
    }
    }
  }
}
