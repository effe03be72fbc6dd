/*
 * Click handler for the suggestion labels on SearchAllActivity2: index picks one of ten hint
 * TextViews, and that label's current text is passed to search. The activity is reached through
 * the holder's target, which must be a SearchAllActivity2 or the cast throws ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class SearchAllClickListener implements View.OnClickListener {
    /**
     * Maps 0 to 8 to the hint labels One, Two, Three, Four, Five, Seven, Eight, Nine and Ten in
     * that order; any other index reads hintTextSix.
     */
    public final int index;
    public final MultiResultCallback holder;

    public SearchAllClickListener(MultiResultCallback holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    public final void onClick(View view) {
        MultiResultCallback holder = this.holder;
        String query;
        switch (index) {
            case 0:
                // The text is read at click time, so a label whose text has changed searches its
                // current text.
                query = ((SearchAllActivity2) holder.target).hintTextOne.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 1:
                query = ((SearchAllActivity2) holder.target).hintTextTwo.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 2:
                query = ((SearchAllActivity2) holder.target).hintTextThree.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 3:
                query = ((SearchAllActivity2) holder.target).hintTextFour.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 4:
                query = ((SearchAllActivity2) holder.target).hintTextFive.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 5:
                query = ((SearchAllActivity2) holder.target).hintTextSeven.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 6:
                query = ((SearchAllActivity2) holder.target).hintTextEight.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 7:
                query = ((SearchAllActivity2) holder.target).hintTextNine.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            case 8:
                query = ((SearchAllActivity2) holder.target).hintTextTen.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
            default:
                // Reached for index 9 or any value outside 0 to 8.
                query = ((SearchAllActivity2) holder.target).hintTextSix.getText().toString();
                ((SearchAllActivity2) holder.target).search(query);
                return;
        }
    }
}
