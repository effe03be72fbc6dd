/*
 * Handles navigation clicks on a message list page. Action 0 opens phone registration flagged to
 * add an account, and 1 launches RemainActivity. Action 2 opens AtActivity and resets
 * AppConstants.atNum to "0". Any other value opens PraiseActivity and resets unpraiseNum to "0".
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.activities.AtActivity;
import com.cysania.iq.client.activities.PraiseActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.RemainActivity;

import app.config.AppConstants;
import app.util.AppHelper;

public final class NavClickListener
    implements android.view.View.OnClickListener
{

    public final int actionType;
    public final MessageListPage owner;

    public NavClickListener(MessageListPage messageListPage, int actionType)
    {
        this.actionType = actionType;
        owner = messageListPage;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionType)
        {
        case 0:
            Intent registerIntent = new Intent(owner.context, RegisterPhoneActivity.class);
            registerIntent.putExtra("addAccount", true);
            owner.context.startActivity(registerIntent);
            return;

        case 1:
            AppHelper.launch(owner.context, RemainActivity.class, false);
            return;

        case 2:
            // Actions 2 and above start their screens from owner.mainActivity; actions 0 and 1 use
            // owner.context.
            Context atContext = owner.mainActivity;
            int atIndex = AtActivity.DEFAULT_INDEX;
            atContext.startActivity(new Intent(atContext, AtActivity.class));
            // The counter is set to the string "0" as soon as the screen has been started.
            AppConstants.atNum = "0";
            return;

        default:
            Context praiseContext = owner.mainActivity;
            int praiseMode = PraiseActivity.defaultMode;
            praiseContext.startActivity(new Intent(praiseContext, PraiseActivity.class));
            AppConstants.unpraiseNum = "0";
            return;
        }
    }
}
