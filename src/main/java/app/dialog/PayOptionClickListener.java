/*
 * Confirms a payment choice. When threshold is below 1990 and balance is below 1, it opens the
 * coin purchase screen instead of paying. Otherwise it pays by "card" if the check box is checked
 * and by "score" if not. The dialog is dismissed on both paths.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.callbacks.ResultHandler;
import app.util.AppHelper;
import com.cysania.iq.client.activities.BuyCoinActivity;

import java.lang.ref.SoftReference;

public final class PayOptionClickListener implements View.OnClickListener
{

    public final int threshold;
    public final int balance;
    public final SoftReference activityRef;
    public final AlertDialog dialog;
    public final CheckBox cardCheckBox;
    public final ResultHandler payer;

    public PayOptionClickListener(int threshold, int balance, SoftReference activityRef, AlertDialog dialog, CheckBox cardCheckBox, ResultHandler payer)
    {
        this.threshold = threshold;
        this.balance = balance;
        this.activityRef = activityRef;
        this.dialog = dialog;
        this.cardCheckBox = cardCheckBox;
        this.payer = payer;
    }

    @Override
    public final void onClick(View view)
    {
        int score = threshold;
        Dialog dialog = this.dialog;
        // Example: threshold 1500 with balance 0 opens the purchase screen. Threshold 2000 with
        // balance 0, or any threshold with balance 1, goes on to pay.
        if(score < 1990 && balance < 1)
        {
            AppHelper.launch((Activity)activityRef.get(), BuyCoinActivity.class, false);
            dialog.dismiss();
            return;
        }
        if(cardCheckBox.isChecked())
            payer.pay("card");
        else
            payer.pay("score");
        dialog.dismiss();
    }
}
