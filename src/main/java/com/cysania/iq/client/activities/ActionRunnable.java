/*
 * Runs one of three jobs picked by `action`, casting the three untyped arguments to the types that
 * job needs. Job 0 turns a prepay response map into a signed WeChat PayReq and sends it. Job 1
 * downloads an image, caches it, notifies the getter's handler or view, and then posts job 2 to
 * the view. Job 2 is the default for any action other than 0 or 1: it stores the drawable in its
 * holder and asks the view to lay out again.
 */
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

public final class ActionRunnable
  implements Runnable
{
  /**
   * The meaning depends on action. For 0 these are the account activity, the progress dialog and
   * the response map; for 1 the image getter, the URL string and the holder; otherwise the getter,
   * a BitmapDrawable and the holder. A mismatch fails with ClassCastException in run().
   */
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
      // The dialog is dismissed before anything else, so it closes even if building the request
      // throws later.
      localDialog.dismiss();
      // The order activity is reached through the account activity's value field, and the map is
      // kept on it as extras; the second request below reads prepay_id back from there.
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
      localOrderActivty.payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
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
      // A new PayReq gets its own nonce and timestamp, and only this request is sent. Its sign
      // covers six fields in the fixed key order appid, noncestr, package, partnerid, prepayid,
      // timestamp, so a field changed after signWxParams no longer matches sign.
      PayReq localPayReq2 = new PayReq();
      localPayReq2.appId = "YOUR_WECHAT_APP_ID";
      localPayReq2.partnerId = "YOUR_WECHAT_PARTNER_ID";
      localPayReq2.prepayId = ((String)localOrderActivty.extras.get("prepay_id"));
      localPayReq2.packageValue = "Sign=WXPay";
      localPayReq2.nonceStr = OrderActivty.generateNonceStr();
      // Whole seconds: integer division drops the milliseconds, so 5999 ms gives "5".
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
    case 1:
    {
      HtmlImageGetter getter = (HtmlImageGetter)this.arg1;
      String imageUrl = (String)this.arg2;
      ImageHolder holder = (ImageHolder)this.arg3;
      View view = getter.view;
      String text = getter.text;
      Handler handler = getter.handler;
      Bitmap bitmap;
      HttpURLConnection connection = null;
      try
      {
        // This blocks on the network, and only a 5000 ms connect timeout is set here.
        connection = (HttpURLConnection)new URL(imageUrl).openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        bitmap = BitmapFactory.decodeStream(connection.getResponseCode() == 200 ? connection.getInputStream() : null);
        // Cache the downloaded image under the hash of its URL
        HtmlImageGetter.saveBitmap(bitmap, CommonUtil.md5(imageUrl).concat(".jpg"));
      }
      catch (Exception e)
      {
        // A failure in the connect, download, decode or cache step ends the job here, so no
        // handler message, deferred action or drawable reaches the view.
        e.printStackTrace();
        return;
      }
      finally
      {
        // Runs both on success and on the early return above, so the connection is released either
        // way.
        if (connection != null)
          connection.disconnect();
      }
      // getter.result gets the placeholder, not the downloaded drawable; the new drawable reaches
      // the text only through the holder in job 2.
      getter.result = getter.placeholder;
      Drawable drawable = new BitmapDrawable(bitmap);
      bitmap.getWidth();
      bitmap.getHeight();
      drawable.setBounds(HtmlImageGetter.fitBounds(getter.measureBounds(drawable)));
      // Non-empty text with no view tag sends what=0 with the text in obj. Otherwise a tag of "1"
      // gives what=1, and any other tag, null included, gives what=2, both with the text under
      // "context". Non-empty text with a null tag and a null handler sends nothing and also skips
      // the deferred action.
      if ((!TextUtils.isEmpty(text)) && (view.getTag() == null))
      {
        if (handler != null)
        {
          Message message = Message.obtain();
          message.what = 0;
          message.obj = text;
          handler.sendMessage(message);
        }
      }
      else if (handler != null)
      {
        if (TextUtils.equals("1", (String)view.getTag()))
        {
          Bundle bundle = new Bundle();
          bundle.putString("context", text);
          Message message = new Message();
          message.what = 1;
          message.setData(bundle);
          handler.sendMessage(message);
        }
        else
        {
          Bundle bundle = new Bundle();
          bundle.putString("context", text);
          Message message = new Message();
          message.what = 2;
          message.setData(bundle);
          handler.sendMessage(message);
        }
      }
      else
      {
        // With no handler, the getter is handed to DeferredAction code 16 on the view's queue.
        DeferredAction deferredAction = new DeferredAction(16, getter);
        view.post(deferredAction);
      }
      // Posted last, so the holder is filled on the view's thread after the messages above.
      view.post(new ActionRunnable(getter, drawable, holder, 2));
      return;
    }
    default:
    {
      HtmlImageGetter getter = (HtmlImageGetter)this.arg1;
      BitmapDrawable drawable = (BitmapDrawable)this.arg2;
      ImageHolder holder = (ImageHolder)this.arg3;
      holder.drawable = drawable;
      // Layout is requested so the view measures again with the new drawable in the holder.
      getter.view.requestLayout();
      return;
    }
    }
  }
}
