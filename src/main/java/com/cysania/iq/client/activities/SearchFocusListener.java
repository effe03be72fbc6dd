package com.cysania.iq.client.activities;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * One focus listener is shared by several search screens. mode picks the screen, and target must
 * be of the type that mode casts to, or a ClassCastException is thrown.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchFocusListener(KeyEvent.Callback obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View arg0, boolean hasFocus) {

        // Modes 0 to 6 each cast target to a specific activity. Any other mode treats target as a
        // SearchView.
        switch (mode) {
            case 0:
                SearchAllActivity activity = (SearchAllActivity) target;
                // On focus, history replaces the result pager. A new adapter is built on every
                // focus so the list shows what refreshHistory just reloaded.
                if (hasFocus) {
                    activity.footerButton.setVisibility(View.VISIBLE);
                    activity.historyList.setVisibility(View.VISIBLE);
                    activity.resultPager.setVisibility(View.INVISIBLE);
                    activity.refreshHistory();
                    activity.adapter = new ActivityListAdapter(15, activity);
                    activity.historyList.setAdapter(activity.adapter);
                    // This runs after refreshHistory, so the footer is hidden based on the
                    // reloaded history. A null history counts as empty.
                    if (activity.searchHistory == null || activity.searchHistory.size() == 0) {
                        activity.footerButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // On blur the pager always returns, but resultContainer is shown only once a
                    // search has started.
                    activity.footerButton.setVisibility(View.INVISIBLE);
                    activity.historyList.setVisibility(View.GONE);
                    if (activity.searchStarted) {
                        activity.resultContainer.setVisibility(View.VISIBLE);
                    }

                    activity.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 1:
                SearchAllActivity2 activity2 = (SearchAllActivity2) target;
                if (hasFocus) {
                    activity2.footerButton.setVisibility(View.VISIBLE);
                    activity2.resultList.setVisibility(View.VISIBLE);
                    // The footer is added on each focus gain and removed on blur, or removed at
                    // once when history is empty, so every add is paired with a removal.
                    activity2.resultList.addFooterView(activity2.footerButton);
                    activity2.hotWordsContainer.setVisibility(View.VISIBLE);
                    activity2.resultPager.setVisibility(View.INVISIBLE);
                    activity2.refreshHistory();
                    activity2.adapter = new ActivityListAdapter(16, activity2);
                    activity2.resultList.setAdapter(activity2.adapter);
                    if (activity2.searchHistory == null || activity2.searchHistory.size() == 0) {
                        // GONE plus removal means an empty footer takes no space in the list.
                        activity2.footerButton.setVisibility(View.GONE);
                        activity2.resultList.removeFooterView(activity2.footerButton);
                    }
                } else {
                    activity2.footerButton.setVisibility(View.GONE);
                    activity2.resultList.setVisibility(View.GONE);
                    activity2.resultList.removeFooterView(activity2.footerButton);
                    activity2.hotWordsContainer.setVisibility(View.GONE);
                    if (activity2.searchStarted) {
                        activity2.resultContainer.setVisibility(View.VISIBLE);
                    }

                    activity2.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 2:
                SearchTopicGroupActivity activity3 = (SearchTopicGroupActivity) target;
                if (hasFocus) {
                    activity3.footerButton.setVisibility(View.VISIBLE);
                    activity3.historyList.setVisibility(View.VISIBLE);
                    activity3.resultPager.setVisibility(View.INVISIBLE);
                    activity3.refreshHistory();
                    activity3.adapter = new ActivityListAdapter(17, activity3);
                    activity3.historyList.setAdapter(activity3.adapter);
                    if (activity3.searchHistory == null || activity3.searchHistory.size() == 0) {
                        activity3.footerButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    activity3.footerButton.setVisibility(View.INVISIBLE);
                    activity3.historyList.setVisibility(View.GONE);
                    if (activity3.searchStarted) {
                        activity3.resultContainer.setVisibility(View.VISIBLE);
                    }

                    activity3.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 3:
                TestSearchActivity activity4 = (TestSearchActivity) target;
                if (!hasFocus) {
                    activity4.moreButton.setVisibility(View.GONE);
                    activity4.resultListView.setVisibility(View.GONE);
                    activity4.hotKeywordsContainer.setVisibility(View.GONE);
                } else {
                    activity4.loadSearchHistory();
                    // The more button is shown only when history exists. The blur path hides it
                    // again.
                    if (activity4.searchHistory != null && activity4.searchHistory.size() > 0) {
                        activity4.moreButton.setVisibility(View.VISIBLE);
                    }

                    activity4.resultListView.setVisibility(View.VISIBLE);
                    activity4.hotKeywordsContainer.setVisibility(View.VISIBLE);
                    activity4.historyListView.setVisibility(View.GONE);
                    activity4.historyContainer.setVisibility(View.GONE);
                    // The adapter is created once and reused. Later focus gains only notify it of
                    // changes.
                    if (activity4.historyAdapter != null) {
                        activity4.historyAdapter.notifyDataSetChanged();
                    } else {
                        activity4.historyAdapter = new SearchHistoryAdapter(activity4, 0);
                        activity4.resultListView.setAdapter(activity4.historyAdapter);
                    }
                }
                return;
            case 4:
                WriteQuesContentActivity activity5 = (WriteQuesContentActivity) target;
                if (!hasFocus) {
                    activity5.tagScrollView.setVisibility(View.GONE);
                } else {
                    activity5.tagScrollView.setVisibility(View.VISIBLE);
                }
                return;
            case 5:
                ZhuanTiSearchActivity activity6 = (ZhuanTiSearchActivity) target;
                if (!hasFocus) {
                    activity6.moreButton.setVisibility(View.GONE);
                    activity6.resultList.setVisibility(View.GONE);
                    activity6.keywordLayout.setVisibility(View.GONE);
                    // If the suggestion list or the history layout is showing, both are left as
                    // they are. Otherwise the suggestion list is set to GONE.
                    if (activity6.suggestionList.getVisibility() == View.VISIBLE || activity6.historyLayout.getVisibility() == View.VISIBLE)
                        break;
                    activity6.suggestionList.setVisibility(View.GONE);
                } else {
                    activity6.loadSearchHistory();
                    if (activity6.searchHistory != null && activity6.searchHistory.size() > 0) {
                        activity6.moreButton.setVisibility(View.VISIBLE);
                    }

                    activity6.resultList.setVisibility(View.VISIBLE);
                    activity6.keywordLayout.setVisibility(View.VISIBLE);
                    activity6.suggestionList.setVisibility(View.GONE);
                    activity6.historyLayout.setVisibility(View.GONE);
                    if (activity6.historyAdapter != null) {
                        activity6.historyAdapter.notifyDataSetChanged();
                    } else {
                        activity6.historyAdapter = new ZhuanTiSearchAdapter(activity6, 0);
                        activity6.resultList.setAdapter(activity6.historyAdapter);
                    }
                }
                return;
            case 6:
                // SearchQuestionActivity: focusing the search box with an empty query shows the
                // search history again, as clearing the query does.
                if (hasFocus) {
                    SearchQuestionActivity activity7 = (SearchQuestionActivity) target;
                    activity7.onQueryTextChange(activity7.searchView.getQuery().toString());
                }
                return;

            default:
                // The SearchView's own listener field L is called only when it is set.
                SearchView searchView = (SearchView) target;
                View.OnFocusChangeListener listener = searchView.getOnFocusChangeListener();
                if (listener != null && listener != this) {
                    listener.onFocusChange(searchView, hasFocus);
                }
                return;
        }
    }
}
