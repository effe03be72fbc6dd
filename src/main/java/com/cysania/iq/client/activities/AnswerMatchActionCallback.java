/*
 * One object serves the match screen's dialogs, page picker and failed requests, with mode
 * choosing what each hook does. result passes this same object to the confirm listener of the
 * dialog it opens, so a later onAction or onCancel on it runs under the same mode.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import action.DismissAction;
import app.auth.AuthDispatcher;
import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.CancelListener;
import app.dialog.DialogHelper;
import app.dialog.IndexSelectedCallback;
import app.util.AppHelper;

public final class AnswerMatchActionCallback implements ActionCallback, CancelListener, IndexSelectedCallback, ApiErrorCallback {

    public final AnswerMatchActivity activity;
    public final int mode;

    public AnswerMatchActionCallback(AnswerMatchActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int i) {
        // Index 0 does nothing; any other index loads that question by its decimal text, e.g. 4
        // loads "4".
        if (i == 0) {
            return;
        }
        String s = (
                new StringBuilder())
                .append(i)
                .append("")
                .toString();
        activity.loadQuestion(s);
    }

    /** The dialogs pass this object as their other button's listener too: that button runs the same mode. */
    @Override
    public void onCancel() {
        onAction();
    }

    @Override
    public void onAction() {
        // Mode 0 opens the VIP purchase screen; every other mode, 3 included, opens the coin
        // purchase screen.
        switch (mode) {
            case 0:
                AppHelper.launch(activity, com.cysania.iq.client.activities.BuyVIPActivity.class, false);
                return;

            default:
                AppHelper.launch(activity, com.cysania.iq.client.activities.BuyCoinActivity.class, false);
                return;
        }
    }

    @Override
    public void result(String s) {
        // Mode 3 gets confirm code 18 and cancel code 14; any other mode gets 19 and 15.
        switch (mode) {
            case 3:
                // The spinner is hidden before the dialog appears.
                activity.loadingProgress.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(activity, new AuthDispatcher(18, this), new DismissAction(14));
                return;

            default:
                activity.loadingProgress.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(activity, new AuthDispatcher(19, this), new DismissAction(15));
                return;
        }
    }

}
