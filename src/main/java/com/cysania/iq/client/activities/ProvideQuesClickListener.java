/*
 * Handles clicks on a form in ProvideQuesActivity. The index given at construction picks one of
 * five behaviours, and each one works on the activity's public fields. Index 0 toggles a box and
 * index 1 opens TopicContentActivity. The other indexes treat groups of RadioButtons as
 * single-choice groups: they uncheck every button in the group, check the clicked one, then map
 * the checked button to a stored value. A category click also shows the sub-category panel and
 * loads its sub-categories, and level and channel clicks ask the activity to recompute the submit
 * state after storing the choice.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import com.cysania.iq.client.R;
import toast.ToastUtil;

public final class ProvideQuesClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 to 4 have their own case, and any other value selects the
     * channel buttons.
     */
    public final int index;
    public final ProvideQuesActivity activity;

    public ProvideQuesClickListener(ProvideQuesActivity activity,int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final int i = index;
        ProvideQuesActivity activity = this.activity;
        switch (i){
            case 0:

                activity.toggleBox.toggle();
                return;
            case 1:
                final Intent intent = new Intent(activity, TopicContentActivity.class);
                // The gt_id extra is put as the string "57", not an int, so the receiving activity
                // has to read it with getStringExtra.
                intent.putExtra("gt_id","57");
                activity.startActivity(intent);
                return;
            case 2:
                // While the activity is locked, a click only shows a toast, and selectedType keeps
                // its old value.
                if (activity.locked) {
                    ToastUtil.showToast(activity.getString(R.string.str_2175));
                }
                else {
                    // Every type button is cleared and the clicked view is checked again, so at
                    // most one of the five stays checked; v must be a RadioButton, or the cast
                    // throws ClassCastException.
                    activity.typeOne.setChecked(false);
                    activity.typeTwo.setChecked(false);
                    activity.typeThree.setChecked(false);
                    activity.typeFour.setChecked(false);
                    activity.typeFive.setChecked(false);
                    ((RadioButton)v).setChecked(true);
                    // The chain reads back which button is checked instead of comparing v, so a
                    // click on typeThree stores "3", and if v is none of the five, nothing matches
                    // and selectedType keeps its previous value.
                    if (activity.typeOne.isChecked()) {
                        activity.selectedType = "1";
                    }
                    else if (activity.typeTwo.isChecked()) {
                        activity.selectedType = "2";
                    }
                    else if (activity.typeThree.isChecked()) {
                        activity.selectedType = "3";
                    }
                    else if (activity.typeFour.isChecked()) {
                        activity.selectedType = "4";
                    }
                    else if (activity.typeFive.isChecked()) {
                        activity.selectedType = "5";
                    }
                }

                return;
            case 3:
                // The same clear-then-check pattern, here over the eleven category buttons.
                activity.category0.setChecked(false);
                activity.category1.setChecked(false);
                activity.category2.setChecked(false);
                activity.category3.setChecked(false);
                activity.category4.setChecked(false);
                activity.category5.setChecked(false);
                activity.category6.setChecked(false);
                activity.category7.setChecked(false);
                activity.category8.setChecked(false);
                activity.category9.setChecked(false);
                activity.category10.setChecked(false);
                final RadioButton categoryButton = (RadioButton)v;
                categoryButton.setChecked(true);
                // The sub-category panel appears on every category click.
                activity.subCategoryPanel.setVisibility(View.VISIBLE);
                // The label is the clicked button's text with surrounding whitespace trimmed,
                // taken even when v is not one of the eleven buttons.
                activity.selectedCategoryLabel = categoryButton.getText().toString().trim();
                // Maps the checked button to 0 through 10, so category4 gives 4; when nothing
                // matches, the index keeps whatever value the activity held before.
                if (activity.category0.isChecked()) {
                    activity.selectedCategoryIndex = 0;
                }
                else if (activity.category1.isChecked()) {
                    activity.selectedCategoryIndex = 1;
                }
                else if (activity.category2.isChecked()) {
                    activity.selectedCategoryIndex = 2;
                }
                else if (activity.category3.isChecked()) {
                    activity.selectedCategoryIndex = 3;
                }
                else if (activity.category4.isChecked()) {
                    activity.selectedCategoryIndex = 4;
                }
                else if (activity.category5.isChecked()) {
                    activity.selectedCategoryIndex = 5;
                }
                else if (activity.category6.isChecked()) {
                    activity.selectedCategoryIndex = 6;
                }
                else if (activity.category7.isChecked()) {
                    activity.selectedCategoryIndex = 7;
                }
                else if (activity.category8.isChecked()) {
                    activity.selectedCategoryIndex = 8;
                }
                else if (activity.category9.isChecked()) {
                    activity.selectedCategoryIndex = 9;
                }
                else if (activity.category10.isChecked()) {
                    activity.selectedCategoryIndex = 10;
                }
                // Sub-categories load only for an index other than -1; the chain never assigns -1,
                // so that value can only come from what the activity held before.
                final int categoryIndex = activity.selectedCategoryIndex;
                if (categoryIndex != -1) {
                    activity.loadSubCategories(categoryIndex);
                }

                return;
            case 4:
                // Seven level buttons, cleared and re-checked like the groups above, give
                // selectedLevelIndex 0 through 6 and the trimmed button text.
                activity.levelButton0.setChecked(false);
                activity.levelButton1.setChecked(false);
                activity.levelButton2.setChecked(false);
                activity.levelButton3.setChecked(false);
                activity.levelButton4.setChecked(false);
                activity.levelButton5.setChecked(false);
                activity.levelButton6.setChecked(false);
                final RadioButton levelButton = (RadioButton)v;
                levelButton.setChecked(true);
                activity.selectedLevelLabel = levelButton.getText().toString().trim();
                if (activity.levelButton0.isChecked()) {
                    activity.selectedLevelIndex = 0;
                }
                else if (activity.levelButton1.isChecked()) {
                    activity.selectedLevelIndex = 1;
                }
                else if (activity.levelButton2.isChecked()) {
                    activity.selectedLevelIndex = 2;
                }
                else if (activity.levelButton3.isChecked()) {
                    activity.selectedLevelIndex = 3;
                }
                else if (activity.levelButton4.isChecked()) {
                    activity.selectedLevelIndex = 4;
                }
                else if (activity.levelButton5.isChecked()) {
                    activity.selectedLevelIndex = 5;
                }
                else if (activity.levelButton6.isChecked()) {
                    activity.selectedLevelIndex = 6;
                }
                // Runs after both the label and the index are stored, so the submit state is
                // computed from the new choice.
                activity.updateSubmitState();
                return;
            default:
                // Five channel buttons are cleared and re-checked; any listener index outside 0 to
                // 4 ends up here.
                activity.channelZero.setChecked(false);
                activity.channelFour.setChecked(false);
                activity.channelFive.setChecked(false);
                activity.channelTwo.setChecked(false);
                activity.channelOne.setChecked(false);
                ((RadioButton)v).setChecked(true);
                // Channel codes do not follow the order of the checks: the chain tests zero, four,
                // five, two, one, and channelFour stores "4" while channelTwo stores "2".
                if (activity.channelZero.isChecked()) {
                    activity.selectedChannel = "0";
                }
                else if (activity.channelFour.isChecked()) {
                    activity.selectedChannel = "4";
                }
                else if (activity.channelFive.isChecked()) {
                    activity.selectedChannel = "5";
                }
                else if (activity.channelTwo.isChecked()) {
                    activity.selectedChannel = "2";
                }
                else if (activity.channelOne.isChecked()) {
                    activity.selectedChannel = "1";
                }
                activity.updateSubmitState();
                return;
        }
    }
}
