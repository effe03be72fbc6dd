/*
 * Keeps one answer option selected across rows of toggle buttons. When a button turns on, its
 * index is stored in the activity and every other ToggleButton in the nested rows is turned off.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    public final WriteQuesChooseAndAnslysisActivity activity;

    public OptionCheckedListener(WriteQuesChooseAndAnslysisActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only the turn-on event acts. Unchecking the other buttons fires their listeners with
        // false, which return here, so the loop does not recurse. selectedIndex keeps the last
        // chosen index even after that button is switched off.
        if (z) {
            int index = this.index;
            WriteQuesChooseAndAnslysisActivity activity = this.activity;

            activity.selectedIndex = index;
            for (int i = 0; i < activity.answerButtonContainer.getChildCount(); i++) {
                // Each child of answerButtonContainer must be a LinearLayout row, or this cast
                // throws.
                ViewGroup linearLayout = (LinearLayout) activity.answerButtonContainer.getChildAt(i);
                for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
                    View childAt = linearLayout.getChildAt(i2);
                    if ((childAt instanceof ToggleButton) && childAt != compoundButton) {
                        ((ToggleButton) childAt).setChecked(false);
                    }
                }
            }
        }
    }
}
