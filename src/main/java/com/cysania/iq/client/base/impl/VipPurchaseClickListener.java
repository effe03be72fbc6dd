/*
 * Handles clicks on the two buy buttons of VipPurchaseView. Type 0 opens OrderActivty for a
 * one-month membership, and any other type opens it for a one-year membership. Each order carries
 * a price from the host BuyVIPActivity's priceInfo plus the owner's userId and username. While
 * priceInfo is null, a click does nothing.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.OrderActivty;

public final class VipPurchaseClickListener implements View.OnClickListener {

    /**
     * 0 means the monthly plan; every other value means the yearly plan.
     */
    public final int type;
    public final VipPurchaseView owner;

    /**
     * The owner comes first and the type second, the reverse of ListItemClickHandler's
     * constructor.
     */
    public VipPurchaseClickListener(VipPurchaseView context, int type) {
        this.type = type;
        this.owner = context;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                VipPurchaseView view2 = this.owner;
                BuyVIPActivity activity = (BuyVIPActivity) view2.context;
                // The owner's context must be a BuyVIPActivity. Clicks made before prices are
                // loaded are ignored.
                if (activity.priceInfo != null) {
                    Intent intent = new Intent(view2.context, OrderActivty.class);
                    intent.putExtra("type", "vip");
                    // The "month" and "month1" pair names the plan for OrderActivty, and "time"
                    // holds its label.
                    intent.putExtra("payTimeTypeParams", "month");
                    intent.putExtra("payTimeParams", "month1");
                    intent.putExtra("time", "一个月");
                    intent.putExtra("user_id", view2.userId);
                    intent.putExtra("username", view2.username);
                    intent.putExtra("price", activity.priceInfo.getPrice_month1());
                    view2.context.startActivity(intent);
                }
                return;
            }
            default: {
                VipPurchaseView buyVipFragment = this.owner;
                BuyVIPActivity activity = (BuyVIPActivity) buyVipFragment.context;
                if (activity.priceInfo != null) {
                    Intent intent = new Intent(buyVipFragment.context, OrderActivty.class);
                    intent.putExtra("type", "vip");
                    intent.putExtra("time", "一年会员");
                    intent.putExtra("payTimeTypeParams", "year");
                    intent.putExtra("payTimeParams", "year1");
                    intent.putExtra("user_id", buyVipFragment.userId);
                    intent.putExtra("username", buyVipFragment.username);
                    intent.putExtra("price", activity.priceInfo.getPrice1());
                    // Only the yearly order carries the gift score, under "attach".
                    intent.putExtra("attach", activity.priceInfo.getPrice1_score());
                    buyVipFragment.context.startActivity(intent);
                }
            }
        }
    }
}
