/*
 * Serves every clickable view of the topic search screen, with each instance's behaviour fixed by
 * actionType. Keyword codes read the current text of the matching keyword view and pass it to
 * ZhuanTiSearchActivity.startSearch. The other codes close the screen, reset the input, or wipe
 * the history in both the stored preference and the on-screen list.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.util4.KeyboardUtils;

/**
 * One listener for many views, chosen by actionType. Codes 0–6 search keyword1–7 and codes 8–10
 * search keyword8–10. Code 7 closes the screen, code 11 clears the input, and any other code
 * clears the history.
 */
public final class ZhuanTiSearchClickListener implements View.OnClickListener {

    public final ZhuanTiSearchActivity activity;

    /**
     * Fixed at construction. Because code 7 closes the screen, keyword8View uses code 8, so
     * renumbering any code changes which view it reads.
     */
    public final int actionType;

    public ZhuanTiSearchClickListener(ZhuanTiSearchActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                // The query is whatever text the keyword view shows at click time; with code 2 it
                // is the text of keyword3View.
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword1View.getText().toString());
            }
            break;
            case 1: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword2View.getText().toString());
            }
            break;
            case 2: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword3View.getText().toString());
            }
            break;
            case 3: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword4View.getText().toString());
            }
            break;
            case 4: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword5View.getText().toString());
            }
            break;
            case 5: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword6View.getText().toString());
            }
            break;
            case 6: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword7View.getText().toString());
            }
            break;
            case 7: {
                // The keyboard is hidden from searchInput before the activity finishes.
                KeyboardUtils.hideKeyboard(activity.searchInput);
                activity.finish();
            }
            break;
            case 8: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword8View.getText().toString());
            }
            break;
            case 9: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword9View.getText().toString());
            }
            break;
            case 10: {
                ZhuanTiSearchActivity.startSearch(activity, activity.keyword10View.getText().toString());
            }
            break;
            case 11: {
                // Only the input and the search button change here; the history list and its
                // preference stay as they are.
                activity.searchInput.setText("");
                activity.searchButton.setVisibility(View.INVISIBLE);
            }
            break;
            default: {
                // History is stored per user: user "42" uses "zhuantiSearchHistory42", and
                // logged-out users share "zhuantiSearchHistory0".
                String currentUserId = AppConstants.loginUserInfo != null ? AppConstants.loginUserInfo.getUser_id() : "0";
                // The saved history under this user's key is overwritten with an empty string. The
                // in-memory list and adapter are cleared right after, so the screen matches what
                // is stored.
                HttpUtils2.putStringPref("zhuantiSearchHistory" + currentUserId, "");
                activity.searchHistory.clear();
                activity.historyAdapter.notifyDataSetChanged();
                // With no history left, the more button is hidden as well.
                activity.moreButton.setVisibility(View.GONE);
                // searchHistory was just cleared, so this always hides resultList.
                if (activity.searchHistory.isEmpty()) {
                    activity.resultList.setVisibility(View.GONE);
                }
            }
        }
    }
}
