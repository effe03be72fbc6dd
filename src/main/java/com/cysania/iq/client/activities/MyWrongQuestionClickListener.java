/*
 * Handles clicks on the wrong-question screen: kind 0 opens the question screen for category 0
 * with its matching color, while kind 1 and every other kind open the filter popup.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
public final class MyWrongQuestionClickListener implements View.OnClickListener {

    public final int kind;
    public final MyWrongQuestionActivity activity;

    public MyWrongQuestionClickListener(final MyWrongQuestionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // @formatter:off
        switch (kind) {
            case 0: {
                final Intent intent = new Intent(activity, AnswerQuestionActivity.class);
                // Category and color are passed as intent extras, with category fixed at 0 and
                // paired with the first category color resource.
                intent.putExtra("category", 0x0);
                intent.putExtra("colorId", R.color.question_catory_1);
                activity.startActivity(intent);
                break;
            }
            case 1:
                activity.showFilterPopup();
                break;
            default:
                activity.showFilterPopup();
        }
        // @formatter:on
    }
}
