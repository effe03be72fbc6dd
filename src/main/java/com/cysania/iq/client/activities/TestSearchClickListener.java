/*
 * Handles clicks on TestSearchActivity, with one instance per view and the mode naming the action.
 * Modes 0 to 6 and 8 to 10 search for the text of a hot-keyword view, mode 7 closes the screen,
 * mode 11 clears the search box, and any other mode wipes the saved search history. The keyword is
 * read at click time, so the view's current text is what gets searched.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.domain.LoginUserInfo;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.util4.KeyboardUtils;

public final class TestSearchClickListener implements View.OnClickListener {
    public final TestSearchActivity activity;
    public final int mode;

    public TestSearchClickListener(TestSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                TestSearchActivity activity = this.activity;
                // Modes 0 to 6 map to hotKeywordView0 to hotKeywordView6 in order, and modes 8, 9
                // and 10 map to hotKeywordView7, 8 and 9.
                String keyword = activity.hotKeywordView0.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }

            case 1: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView1.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 2: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView2.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 3: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView3.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 4: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView4.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 5: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView5.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }

            case 6: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView6.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }

            case 7: {
                TestSearchActivity activity = this.activity;
                // The keyboard is hidden from searchInput before the activity finishes.
                KeyboardUtils.hideKeyboard(activity.searchInput);
                activity.finish();
                return;
            }
            case 8: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView7.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 9: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView8.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 10: {
                TestSearchActivity activity = this.activity;
                String keyword = activity.hotKeywordView9.getText().toString();
                TestSearchActivity.searchKeyword(activity, keyword);
                return;
            }
            case 11: {
                TestSearchActivity activity = this.activity;
                // Clearing the input also hides themeIcon; the history views are not touched here.
                activity.searchInput.setText("");
                activity.themeIcon.setVisibility(View.INVISIBLE);
                return;
            }
            default:
                // History is stored per user under testSearchHistory plus the user id, for example
                // testSearchHistory42 for user 42. With no logged-in user the suffix is 0, so the
                // guest history is the one cleared.
                LoginUserInfo userInfo = AppConstants.loginUserInfo;
                String userId = userInfo != null ? userInfo.getUser_id() : "0";
                HttpUtils2.putStringPref("testSearchHistory" + userId, "");

                TestSearchActivity activity2 = this.activity;
                // The saved string is emptied first and then the in-memory list. historyAdapter
                // must already be non-null here, because it is dereferenced directly.
                activity2.searchHistory.clear();
                activity2.historyAdapter.notifyDataSetChanged();
                // With the list emptied, both the more button and the result list are hidden.
                activity2.moreButton.setVisibility(View.GONE);
                if (activity2.searchHistory.isEmpty()) {
                    activity2.resultListView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
