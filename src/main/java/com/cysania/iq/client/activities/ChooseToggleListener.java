/*
 * Makes the answer buttons of a choice question act as one group: checking one stores its index in
 * the activity's selectedIndex and unchecks all the others, and unchecking the selected one is
 * undone.
 */
package com.cysania.iq.client.activities;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 选择题答案按钮（选项A、B…）：按下一个就是正确答案，其余的弹起；已选中的不能弹起，答案总有一个。
 */
public final class ChooseToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final WriteQuesChooseAndAnslysisActivity activity;
    public final int index;

    public ChooseToggleListener(WriteQuesChooseAndAnslysisActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            // Re-checking the selected button keeps exactly one answer checked.
            if (activity.selectedIndex == index) {
                button.setChecked(true);
            }
            return;
        }
        // This is set before the loop, so the other buttons' own callbacks see a different
        // selectedIndex and return instead of re-checking.
        activity.selectedIndex = index;
        ViewGroup rows = activity.answerButtonContainer;
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                CompoundButton other = (CompoundButton) row.getChildAt(c);
                if (other != button) {
                    other.setChecked(false);
                }
            }
        }
    }
}
