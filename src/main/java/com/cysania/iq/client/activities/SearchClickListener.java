/*
 * Handles clicks on SearchAllActivity2, with type choosing the action: 0 hides the keyboard and
 * leaves, 1 empties the search box, 2 wipes the search history, and any other type switches the
 * result pager by the clicked tab's id.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import app.util4.KeyboardUtils;

import com.cysania.iq.client.R;
public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final SearchAllActivity2 activity;

    public SearchClickListener(SearchAllActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The keyboard is hidden before finish, while the input view still belongs to a
                // live screen.
                KeyboardUtils.hideSoftInput(activity.searchInput);
                activity.finish();
                return;
            case 1:
                activity.searchInput.setText("");
                // INVISIBLE hides the clear button but keeps its space, so the input does not
                // shift.
                activity.clearButton.setVisibility(View.INVISIBLE);
                return;
            case 2:
                // After the store is emptied the history list is rebuilt and the footer is hidden
                // and removed; the adapter can be null, so it is only notified when set.
                activity.historyStore.clear();
                activity.refreshHistory();
                activity.footerButton.setVisibility(View.GONE);
                activity.resultList.removeFooterView(activity.footerButton);
                if (activity.adapter != null)
                    activity.adapter.notifyDataSetChanged();
                return;
            default:
                // Result tabs switch the pager page
                switch (view.getId()) {
                    // Pages are ordered question 0, topic 1, group 2, user 3; a click from any
                    // other view id does nothing.
                    case R.id.rb_group:
                        activity.resultPager.setCurrentItem(2);
                        return;
                    case R.id.rb_question:
                        activity.resultPager.setCurrentItem(0);
                        return;
                    case R.id.rb_topic:
                        activity.resultPager.setCurrentItem(1);
                        return;
                    case R.id.rb_user:
                        activity.resultPager.setCurrentItem(3);
                        return;
                    default:
                        return;
                }
        }
    }
}
