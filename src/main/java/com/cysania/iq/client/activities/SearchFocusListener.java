/*
 * Toggles the parts of several search screens when their search box gains or loses focus. The mode
 * picks both the screen and the cast of target, so a wrong pairing throws ClassCastException on
 * the first focus change. Gaining focus mostly reloads history and shows history, keyword or tag
 * views; losing focus hides them and, on the pager screens, brings the results back. Mode 6
 * replays the current query, and the default mode relays the event to the SearchView's own focus
 * listener.
 */
package com.cysania.iq.client.activities;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so that both activities and a SearchView can be passed; each mode
     * casts it to the type it needs.
     */
    public final KeyEvent.Callback target;

    public SearchFocusListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // Modes 0 to 6 each cast target to a specific allSearch. Any other mode treats target as a
        // SearchView.
        switch (mode) {
            case 0:
                SearchAllActivity allSearch = (SearchAllActivity) target;
                if (hasFocus) {
                    allSearch.footerButton.setVisibility(View.VISIBLE);
                    allSearch.historyList.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the pager but keeps its space in the layout.
                    allSearch.resultPager.setVisibility(View.INVISIBLE);
                    allSearch.refreshHistory();
                    // A new adapter is built on every focus gain, after refreshHistory has
                    // reloaded searchHistory, so the list shows the latest entries.
                    allSearch.adapter = new ActivityListAdapter(15, allSearch);
                    allSearch.historyList.setAdapter(allSearch.adapter);
                    // With null or empty history only the footer is hidden; the history list
                    // itself stays visible.
                    if (allSearch.searchHistory == null || allSearch.searchHistory.size() == 0) {
                        allSearch.footerButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    allSearch.footerButton.setVisibility(View.INVISIBLE);
                    allSearch.historyList.setVisibility(View.GONE);
                    // The result container is shown only once a search has run and otherwise keeps
                    // its current visibility, while the pager is shown in either case.
                    if (allSearch.searchStarted) {
                        allSearch.resultContainer.setVisibility(View.VISIBLE);
                    }

                    allSearch.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 1:
                SearchAllActivity2 allSearchWithHotWords = (SearchAllActivity2) target;
                if (hasFocus) {
                    allSearchWithHotWords.footerButton.setVisibility(View.VISIBLE);
                    allSearchWithHotWords.resultList.setVisibility(View.VISIBLE);
                    // The footer is attached as a list footer view here. It is added on each focus
                    // gain and removed again on blur, or at once when history is null or empty.
                    allSearchWithHotWords.resultList.addFooterView(allSearchWithHotWords.footerButton);
                    allSearchWithHotWords.hotWordsContainer.setVisibility(View.VISIBLE);
                    allSearchWithHotWords.resultPager.setVisibility(View.INVISIBLE);
                    allSearchWithHotWords.refreshHistory();
                    allSearchWithHotWords.adapter = new ActivityListAdapter(16, allSearchWithHotWords);
                    allSearchWithHotWords.resultList.setAdapter(allSearchWithHotWords.adapter);
                    if (allSearchWithHotWords.searchHistory == null || allSearchWithHotWords.searchHistory.size() == 0) {
                        allSearchWithHotWords.footerButton.setVisibility(View.GONE);
                        allSearchWithHotWords.resultList.removeFooterView(allSearchWithHotWords.footerButton);
                    }
                } else {
                    // Unlike modes 0 and 2, the footer uses GONE, and the hot-word container is
                    // hidden together with the list.
                    allSearchWithHotWords.footerButton.setVisibility(View.GONE);
                    allSearchWithHotWords.resultList.setVisibility(View.GONE);
                    allSearchWithHotWords.resultList.removeFooterView(allSearchWithHotWords.footerButton);
                    allSearchWithHotWords.hotWordsContainer.setVisibility(View.GONE);
                    if (allSearchWithHotWords.searchStarted) {
                        allSearchWithHotWords.resultContainer.setVisibility(View.VISIBLE);
                    }

                    allSearchWithHotWords.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 2:
                // Follows the same flow as mode 0, using adapter type 17.
                SearchTopicGroupActivity topicGroupSearch = (SearchTopicGroupActivity) target;
                if (hasFocus) {
                    topicGroupSearch.footerButton.setVisibility(View.VISIBLE);
                    topicGroupSearch.historyList.setVisibility(View.VISIBLE);
                    topicGroupSearch.resultPager.setVisibility(View.INVISIBLE);
                    topicGroupSearch.refreshHistory();
                    topicGroupSearch.adapter = new ActivityListAdapter(17, topicGroupSearch);
                    topicGroupSearch.historyList.setAdapter(topicGroupSearch.adapter);
                    if (topicGroupSearch.searchHistory == null || topicGroupSearch.searchHistory.size() == 0) {
                        topicGroupSearch.footerButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    topicGroupSearch.footerButton.setVisibility(View.INVISIBLE);
                    topicGroupSearch.historyList.setVisibility(View.GONE);
                    if (topicGroupSearch.searchStarted) {
                        topicGroupSearch.resultContainer.setVisibility(View.VISIBLE);
                    }

                    topicGroupSearch.resultPager.setVisibility(View.VISIBLE);
                }
                return;

            case 3:
                TestSearchActivity testSearch = (TestSearchActivity) target;
                if (!hasFocus) {
                    testSearch.moreButton.setVisibility(View.GONE);
                    testSearch.resultListView.setVisibility(View.GONE);
                    testSearch.hotKeywordsContainer.setVisibility(View.GONE);
                } else {
                    // History is reloaded before the more button is decided. The button is shown
                    // only for non-empty history and is not hidden here when history is empty.
                    testSearch.loadSearchHistory();
                    if (testSearch.searchHistory != null && testSearch.searchHistory.size() > 0) {
                        testSearch.moreButton.setVisibility(View.VISIBLE);
                    }

                    // History entries are shown in resultListView, while the separate
                    // historyListView and historyContainer are hidden.
                    testSearch.resultListView.setVisibility(View.VISIBLE);
                    testSearch.hotKeywordsContainer.setVisibility(View.VISIBLE);
                    testSearch.historyListView.setVisibility(View.GONE);
                    testSearch.historyContainer.setVisibility(View.GONE);
                    // The adapter is created and attached once; later focus gains only notify it
                    // of the reloaded data.
                    if (testSearch.historyAdapter != null) {
                        testSearch.historyAdapter.notifyDataSetChanged();
                    } else {
                        testSearch.historyAdapter = new SearchHistoryAdapter(testSearch, 0);
                        testSearch.resultListView.setAdapter(testSearch.historyAdapter);
                    }
                }
                return;
            case 4:
                WriteQuesContentActivity questionWriter = (WriteQuesContentActivity) target;
                if (!hasFocus) {
                    // The tag row is visible exactly while the field has focus.
                    questionWriter.tagScrollView.setVisibility(View.GONE);
                } else {
                    questionWriter.tagScrollView.setVisibility(View.VISIBLE);
                }
                return;
            case 5:
                ZhuanTiSearchActivity zhuanTiSearch = (ZhuanTiSearchActivity) target;
                if (!hasFocus) {
                    zhuanTiSearch.moreButton.setVisibility(View.GONE);
                    zhuanTiSearch.resultList.setVisibility(View.GONE);
                    zhuanTiSearch.keywordLayout.setVisibility(View.GONE);
                    // If the suggestion list or the history layout is visible, break leaves both
                    // as they are. Otherwise the suggestion list is set to GONE, which only
                    // changes anything when it was INVISIBLE.
                    if (zhuanTiSearch.suggestionList.getVisibility() == View.VISIBLE || zhuanTiSearch.historyLayout.getVisibility() == View.VISIBLE)
                        break;
                    zhuanTiSearch.suggestionList.setVisibility(View.GONE);
                } else {
                    // Follows the same flow as mode 3, using ZhuanTiSearchAdapter and also hiding
                    // the suggestion list.
                    zhuanTiSearch.loadSearchHistory();
                    if (zhuanTiSearch.searchHistory != null && zhuanTiSearch.searchHistory.size() > 0) {
                        zhuanTiSearch.moreButton.setVisibility(View.VISIBLE);
                    }

                    zhuanTiSearch.resultList.setVisibility(View.VISIBLE);
                    zhuanTiSearch.keywordLayout.setVisibility(View.VISIBLE);
                    zhuanTiSearch.suggestionList.setVisibility(View.GONE);
                    zhuanTiSearch.historyLayout.setVisibility(View.GONE);
                    if (zhuanTiSearch.historyAdapter != null) {
                        zhuanTiSearch.historyAdapter.notifyDataSetChanged();
                    } else {
                        zhuanTiSearch.historyAdapter = new ZhuanTiSearchAdapter(zhuanTiSearch, 0);
                        zhuanTiSearch.resultList.setAdapter(zhuanTiSearch.historyAdapter);
                    }
                }
                return;
            case 6:
                // SearchQuestionActivity: focusing the search box with an empty query shows the
                // search history again, as clearing the query does.
                if (hasFocus) {
                    SearchQuestionActivity questionSearch = (SearchQuestionActivity) target;
                    questionSearch.onQueryTextChange(questionSearch.searchView.getQuery().toString());
                }
                return;

            default:
                // Any mode other than 0 to 6 lands here, so target must be a SearchView.
                SearchView searchView = (SearchView) target;
                View.OnFocusChangeListener listener = searchView.getOnFocusChangeListener();
                // Skipping this listener itself prevents endless recursion when it is also the
                // SearchView's own focus listener; a null listener leaves nothing to forward.
                if (listener != null && listener != this) {
                    listener.onFocusChange(searchView, hasFocus);
                }
                return;
        }
    }
}
