/*
 * Reacts to rating bar changes on the answer screen. It sets whether the submit button can be
 * clicked and shows a hint text that matches the rating. In both cases the button's text colour is
 * the day or night colour chosen by HttpUtils2.isNightMode. Hint strings are read from the
 * AnswerQuestionActivity in activityRef, so a cleared reference makes getString throw
 * NullPointerException.
 */
package app.dialog;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import compat.ColorUtils;
import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.base.BaseApplication;

import java.lang.ref.SoftReference;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{

    public final Button submitButton;
    public final TextView hintView;
    public final SoftReference activityRef;

    public RatingChangeListener(Button submitButton, TextView hintView, SoftReference activityRef)
    {
        this.submitButton = submitButton;
        this.hintView = hintView;
        this.activityRef = activityRef;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser)
    {
        AnswerQuestionActivity activity;
        Button submitButton = this.submitButton;
        // With the threshold at 1.0, a half-star rating still leaves submit unclickable.
        if(rating < 1.0F)
        {
            submitButton.setClickable(false);
            int i = !HttpUtils2.isNightMode() ? R.color.p6_submit_day : R.color.white_night;
            submitButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, i));
        } else
        {
            submitButton.setClickable(true);
            int i = !HttpUtils2.isNightMode() ? R.color.p6_submit_day : R.color.white_night;
            submitButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, i));
        }
        // The cast truncates, so 2.5 stars selects case 2 and the third hint. Case 0 covers only
        // ratings below 1, and a value of 6 or more leaves the hint unchanged.
        switch((int)rating)
        {
            case 0:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.rating_one));
                break;
            case 1:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.rating_two));
                break;
            case 2:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.rating_three));
                break;
            case 3:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.rating_four));
                break;

            case 4:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.rating_five));
                break;

            case 5:
                activity = (AnswerQuestionActivity)activityRef.get();
                hintView.setText(activity.getString(R.string.str_2098));
                break;
        }

    }
}
