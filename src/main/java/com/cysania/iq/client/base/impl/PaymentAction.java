/*
 * Runs when a paid step on the level screen is confirmed. Type 0 posts the level number and stage
 * to the pay-for-join endpoint and sends the reply to a ResultDispatcher tagged 1 that holds this
 * action. Any other type opens the VIP purchase screen. Both branches reach the level page through
 * owner.owner.target, which must be an ActivityListAdapter whose owner is a LevelPage, or the
 * casts fail.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;

import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.MultiActionClickListener;
import com.lidroid.xutils.http.RequestParams;
import callback.ActionCallback;
import app.config.AppConstants;
import app.net.NetworkHelper;

public final class PaymentAction
  implements ActionCallback
{
  public final int type;
  public final AnswerStatusCallback owner;

  public PaymentAction(AnswerStatusCallback callback, int type)
  {
    this.type = type;
    this.owner = callback;
  }

  @Override
  public final void onAction()
  {
    switch (this.type)
    {
    case 0:
      {
        RequestParams params = new RequestParams("utf-8");
        // Click listener that started this action; its target leads to the level page and its
        // index gives the stage.
        MultiActionClickListener listener = this.owner.owner;
        params.addBodyParameter("level", ((LevelPage)((ActivityListAdapter)listener.target).owner).levelNumber());
        // The listener index counts from zero, so index 2 posts stage "3".
        params.addBodyParameter("stage", listener.index + 1 + "");
        String url = AppConstants.payForJoinMatchUrl;
        // VipPurchaseAction later casts this dispatcher's target back to PaymentAction, so this
        // action must be the object passed here.
        NetworkHelper.postForm("https://www.quizsite.example/match/payforjoinmatch", params, new ResultDispatcher(1, this), new CallbackHandler(26));
        return;
      }
    case 1:
    default:
      ((LevelPage)((ActivityListAdapter)this.owner.owner.target).owner).context.startActivity(new Intent(((LevelPage)((ActivityListAdapter)this.owner.owner.target).owner).context, BuyVIPActivity.class));
      return;
    }
  }
}
