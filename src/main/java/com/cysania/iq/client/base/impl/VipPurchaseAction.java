/*
 * Opens a purchase screen from the level page once a dispatcher result arrives. The dispatcher's
 * target must be a PaymentAction, whose owner chain leads through an ActivityListAdapter to the
 * LevelPage that supplies the context. Type 1 opens the coin purchase screen, while type 0 and any
 * other value open the VIP screen.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;

import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import callback.ActionCallback;

public final class VipPurchaseAction
  implements ActionCallback
{
  public final int type;
  public final ResultDispatcher filterField;

  public VipPurchaseAction(ResultDispatcher dispatcher, int type)
  {
    this.type = type;
    this.filterField = dispatcher;
  }

  @Override
  public final void onAction()
  {
    switch (type)
    {
    // Any type besides 0 and 1, such as 5, opens the VIP screen the same way as type 0.
    default:
      ((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context.startActivity(new Intent(((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context, BuyVIPActivity.class));
      return;
    case 0:
      ((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context.startActivity(new Intent(((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context, BuyVIPActivity.class));
      return;
    // Type 1 has an empty case, so it leaves the switch and reaches the coin purchase launch
    // below.
    case 1:
    }
    ((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context.startActivity(new Intent(((LevelPage)((ActivityListAdapter)((PaymentAction)this.filterField.target).owner.owner.target).owner).context, BuyCoinActivity.class));
  }
}
