/*
 * Opens a purchase screen when clicked. A target of 0 or 2 picks the coin purchase screen, and 1
 * or any other value picks the VIP purchase screen. The activity is held through a SoftReference
 * and read only at click time, then passed to AppHelper.launch with false as the last argument.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.util.AppHelper;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;

import java.lang.ref.SoftReference;

public final class BuyOptionClickListener implements View.OnClickListener
{

    public final int target;
    /**
     * get() returns null once the referent has been cleared, and that value goes straight to the
     * launch call.
     */
    public final SoftReference activityRef;

    public BuyOptionClickListener(SoftReference activityRef, int target)
    {
        this.target = target;
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(View view)
    {
        switch(target)
        {
            case 0:
                AppHelper.launch((Activity)activityRef.get(), BuyCoinActivity.class, false);
                return;

            case 1:
                AppHelper.launch((Activity)activityRef.get(), BuyVIPActivity.class, false);
                return;

            case 2:
                AppHelper.launch((Activity)activityRef.get(), BuyCoinActivity.class, false);
                return;

            default:
                AppHelper.launch((Activity)activityRef.get(), BuyVIPActivity.class, false);
                return;
        }
    }
}
