/*
 * Routes a click to one of four actions picked by actionType, with target holding the object that
 * action works on: closing a dialog, opening the order screen for a lifetime VIP purchase, opening
 * the login screen to add an account, or moving a topic-group choice pager to its third page.
 */
package com.cysania.iq.client.base.impl;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.OrderActivty;
import com.cysania.iq.client.activities.TopicGroupChoiceActivity;

public final class ActionClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Picks the branch in onClick: 0, 1 and 2 are explicit cases, and every other value, such as
     * the 3 that TopicGroupFragment passes, takes the default branch.
     */
    public final int actionType;
    /**
     * Its runtime type must match actionType, or the cast in onClick throws: an AlertDialog for 0,
     * a LifetimeVipView for 1, a MeFragment for 2 and a TopicGroupFragment otherwise.
     */
    public final Object target;

    public ActionClickListener(int actionType, Object target)
    {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionType)
        {
        case 0:
            ((AlertDialog)target).dismiss();
            return;

        case 1:
            LifetimeVipView vipView = (LifetimeVipView)target;
            BuyVIPActivity buyActivity = (BuyVIPActivity)vipView.context;
            // Until price info has loaded, the click does nothing, because the price and attach
            // extras are read from it.
            if (buyActivity.priceInfo != null)
            {
                Intent intent = new Intent(vipView.context, OrderActivty.class);
                intent.putExtra("type", "vip");
                intent.putExtra("time", "\u6C38\u4E45\u4F1A\u5458");
                intent.putExtra("payTimeTypeParams", "lifemember");
                intent.putExtra("payTimeParams", "");
                intent.putExtra("user_id", vipView.userId);
                intent.putExtra("username", vipView.username);
                intent.putExtra("price", buyActivity.priceInfo.getLifemember_price());
                intent.putExtra("attach", buyActivity.priceInfo.getLifemember_score());
                vipView.context.startActivity(intent);
            }
            return;

        case 2:
            MeFragment fragment = (MeFragment)target;
            Intent loginIntent = new Intent(fragment.context, LoginActivity.class);
            loginIntent.putExtra("addAccount", true);
            fragment.context.startActivity(loginIntent);
            return;

        default:
            TopicGroupChoiceActivity choiceActivity = ((TopicGroupFragment)target).choiceActivity;
            if (choiceActivity != null)
            {
                choiceActivity.viewPager.setCurrentItem(2);
            }
            return;
        }
    }
}
