/*
 * Shared editor-action handler for several search and input screens, with kind picking the screen
 * type that target is cast to. Kinds 0 and 3 to 5 react to the IME search action or the search
 * key, kind 1 to the done action, and kind 2 to done or Enter. Any other kind resubmits a
 * SearchView's current query. The boolean returned tells the framework whether the action was
 * consumed, and each kind decides this differently.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.cysania.iq.client.domain.SearchHistory;
import app.base.BaseView;
import app.account.AuthCallbackHandler;

import java.util.LinkedList;

/**
 * Editor action listener for the various search inputs.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    // Must match the class of target, since each case casts target without checking.
    public final int kind;
    public final KeyEvent.Callback target;

    public SearchEditorActionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                {
                    final InviteAnsQuesActivity activity = (InviteAnsQuesActivity) target;
                    boolean fetchingLastPage = false;
                    // Example outcomes: a search action with keyword "abc" searches page 1 and
                    // returns true. With an empty field nothing is searched, page still resets to
                    // 1, and false is returned so the framework handles the key.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                        final AuthCallbackHandler presenter = activity.presenter;
                        // The keyword is read through the presenter's owner rather than the
                        // activity local. It is stored on the presenter before the empty check, so
                        // even an empty keyword replaces presenter.store.
                        final String keyword = ((InviteAnsQuesActivity) presenter.owner).inputEdit.getEditableText().toString();
                        presenter.store = keyword;
                        boolean searched;
                        if (TextUtils.isEmpty(keyword)) {
                            searched = false;
                        } else {
                            presenter.searchUser(1, (String) presenter.store);
                            searched = true;
                        }
                        activity.page = 1;
                        if (searched) {
                            activity.isFollowInvite = true;
                            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is toggled only after a search was actually sent.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            fetchingLastPage = true;
                        }
                    }
                    return fetchingLastPage;
                }
            case 1:
                {
                    final OTFerSearchActivity searchActivity = (OTFerSearchActivity) target;

                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The history list is created on first use, so a fresh screen can record
                        // its first keyword.
                        if (searchActivity.history == null) {
                            searchActivity.history = new LinkedList<String>();
                        }
                        final String keyWord = searchActivity.searchInput.getText().toString();
                        if (!TextUtils.isEmpty(keyWord)) {
                            // History is kept newest first and capped at ten entries by dropping
                            // the oldest; a repeated keyword is moved to the front instead of
                            // being added twice.
                            if (searchActivity.history.size() >= 10) {
                                searchActivity.history.removeLast();
                            }
                            if (searchActivity.history.contains(keyWord)) {
                                final int index = searchActivity.history.indexOf(keyWord);
                                searchActivity.history.remove(index);
                                searchActivity.history.addFirst(keyWord);
                            } else {
                                searchActivity.history.addFirst(keyWord);
                            }
                            // The adapter refresh, the save and the keyboard hiding happen only
                            // for non-empty keywords, which are also the only case that returns
                            // true.
                            searchActivity.historyAdapter.notifyDataSetChanged();
                            searchActivity.saveHistory();
                            ((InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(searchActivity.searchInput.getWindowToken(), 0);
                            handled = true;
                        }
                    }
                    return handled;
                }
            case 2:
                {
                    boolean handled = false;
                    if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        // Enter arrives as a down event and an up event. Submitting only on
                        // ACTION_DOWN, or when there is no event, sends one redeem per press,
                        // while true is still returned for both, so the up event is consumed too.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            RedeemCodeActivity.submitRedeem((RedeemCodeActivity) target);
                        }
                        handled = true;
                    }
                    return handled;
                }
            case 3:
                {
                    final SearchAllActivity2 activity = (SearchAllActivity2) target;

                    boolean handled = false;
                    // Any search action returns true here, even when the trimmed keyword is empty
                    // and nothing happens.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                        handled = true;
                        final String keyword = activity.searchInput.getEditableText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            // The keyword is upper-cased before matching REDEEM_CODE_PATTERN, so a
                            // code typed in lower case is still redeemed, and the upper-cased form
                            // is what gets sent.
                            if (SearchAllActivity2.REDEEM_CODE_PATTERN.matcher(keyword.toUpperCase()).matches()) {
                                // 为系统兑换码,提交服务器兑换
                                activity.redeemCode(keyword.toUpperCase());
                            } else {
                                // Shows the result pager and hides the hot words, then gives each
                                // result page the keyword with its own type: index 1 topic, 2
                                // group, 3 user and 0 questions.
                                activity.progressView.setVisibility(View.VISIBLE);
                                activity.resultList.setVisibility(View.GONE);
                                activity.resultList.removeFooterView(activity.footerButton);
                                activity.hotWordsContainer.setVisibility(View.GONE);
                                activity.resultPager.setVisibility(View.VISIBLE);
                                activity.resultContainer.setVisibility(View.VISIBLE);
                                ((BaseView) activity.searchPages.get(1)).update(keyword, "topic");
                                ((BaseView) activity.searchPages.get(2)).update(keyword, "group");
                                ((BaseView) activity.searchPages.get(3)).update(keyword, "user");
                                ((BaseView) activity.searchPages.get(0)).update(keyword, "questions");
                                activity.searchStarted = true;
                                activity.refreshHistory();
                                // Every stored entry equal to the keyword is removed by id before
                                // the keyword is added again, so it is stored once;
                                // removedDuplicate records that an old copy was deleted.
                                boolean removedDuplicate = false;
                                if (activity.searchHistory != null) {
                                    for (int i = 0; i < activity.searchHistory.size(); i++) {
                                        if (keyword.equals(((SearchHistory) activity.searchHistory.get(i)).getKey().toString())) {
                                            activity.historyStore.remove(((SearchHistory) activity.searchHistory.get(i)).getId());
                                            removedDuplicate = true;
                                        }
                                    }
                                }

                                activity.historyStore.add(keyword);

                                // searchHistory still holds the entries read before this add. A
                                // count of 6 with no duplicate deleted removes the entry at index 5
                                // to keep the stored list bounded.
                                if (!removedDuplicate && activity.searchHistory != null && activity.searchHistory.size() == 6) {
                                    activity.historyStore.remove(((SearchHistory) activity.searchHistory.get(5)).getId());
                                }
                            }
                        }
                    }
                    return handled;
                }
            case 4:
                {
                    final TestSearchActivity activity = (TestSearchActivity) target;
                    // Kinds 4 and 5 follow the same rule: the search action is always consumed,
                    // and search runs only for a non-empty trimmed keyword.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                        final String keyword = activity.searchInput.getEditableText().toString().trim();

                        if (!TextUtils.isEmpty(keyword)) {
                            activity.search(keyword);
                        }
                        return true;
                    }
                    return false;
                }
            case 5:
                {
                    final ZhuanTiSearchActivity activity = (ZhuanTiSearchActivity) target;
                    // Same flow as kind 4, on a ZhuanTiSearchActivity.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                        final String keyword = activity.searchInput.getEditableText().toString().trim();

                        if (!TextUtils.isEmpty(keyword)) {
                            activity.search(keyword);
                        }
                        return true;
                    }
                    return false;
                }
            // Any other kind treats target as a SearchView and resubmits its current query with
            // the submit flag set, returning true for every action id.
            default:
                ((SearchView) target).setQuery(((SearchView) target).getQuery(), true);
                return true;
        }
    }
}
