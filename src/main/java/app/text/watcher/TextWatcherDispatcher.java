/*
 * Routes Android TextWatcher callbacks to screen-specific behavior chosen by the integer mode
 * fixed at construction. Each switch branch casts target to the one activity or view type that
 * mode expects and updates that object's public fields and views directly. For each edit the
 * platform calls beforeTextChanged, then onTextChanged, then afterTextChanged, and some modes rely
 * on that order: modes 11 and 12 save the text in afterTextChanged and read it back on the next
 * onTextChanged. The branches toggle buttons and panels on empty versus non-empty text, filter
 * contact lists by name substring or pinyin prefix, cap names by GBK byte count, restart a search
 * timer and count remaining characters. All shared state lives on the target, and a mode paired
 * with a target of another type fails with ClassCastException at the cast.
 */
package app.text.watcher;

import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.activities.AtSomebodyActivty;
import com.cysania.iq.client.activities.ChatActivity;
import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.activities.ContactsNoSortActivity;
import com.cysania.iq.client.activities.EditTopicActivity;
import com.cysania.iq.client.activities.FansActivity;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.OTFerSearchActivity;
import com.cysania.iq.client.activities.RedeemCodeActivity;
import com.cysania.iq.client.activities.RegisterActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.TempActivity;
import com.cysania.iq.client.activities.TestSearchActivity;
import com.cysania.iq.client.activities.WriteQuesChooseAndAnslysisActivity;
import com.cysania.iq.client.activities.ZhuanTiSearchActivity;
import com.cysania.iq.client.activities.ZhuanTiSearchAdapter;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.OTFerSearchAdapter;
import com.cysania.iq.client.activities.SearchHistoryAdapter;
import com.cysania.iq.client.domain.AtSomebodyBean;
import com.cysania.iq.client.domain.SortModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.account.AuthCallbackHandler;
import app.adapter.EmptyAdapter;
import prefs.PrefUtils;
import compat.ColorUtils;

public final class TextWatcherDispatcher implements TextWatcher {
    /**
     * Selects the branch in each callback, and the same value decides which type target must be,
     * so the caller has to pair them. Values with no case in onTextChanged fall to its default
     * branch, which expects a SearchView.
     */
    public final int mode;
    /**
     * The object every branch casts and mutates; KeyEvent.Callback is the supertype that both
     * Activity and View implement, which lets one field hold either.
     */
    public final KeyEvent.Callback target;

    /**
     * Stores the pairing without checking it; a mismatch shows up only on the first callback that
     * casts target.
     */
    public TextWatcherDispatcher(KeyEvent.Callback mm, int mode) {
        this.mode = mode;
        target = mm;
    }

    private final void textChangeHandler1(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler2(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler3(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler4(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler5(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler6(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler7(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler8(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler9(int start, int before, int count, CharSequence s) {
    }

    private final void editableHandler1(Editable editable) {
    }

    private final void editableHandler2(Editable editable) {
    }

    private final void editableHandler3(Editable editable) {
    }

    private final void editableHandler4(Editable editable) {
    }

    private final void editableHandler5(Editable editable) {
    }

    private final void editableHandler6(Editable editable) {
    }

    private final void editableHandler7(Editable editable) {
    }

    private final void editableHandler8(Editable editable) {
    }

    private final void editableHandler9(Editable editable) {
    }

    private final void editableHandler10(Editable editable) {
    }

    private final void editableHandler11(Editable editable) {
    }

    private final void textChangeHandler10(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler11(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler12(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler13(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler14(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler15(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler16(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler17(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler18(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler19(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler20(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler21(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler22(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler23(int start, int before, int count, CharSequence s) {
    }

    private final void textChangeHandler24(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only modes 2, 7, 8, 11, 12, 13, 15 and 17 act after the edit; 0, 4 and 10 leave at once
        // and any other mode matches no case.
        switch (mode) {
            case 2: {
                ChatActivity activity = (ChatActivity) target;
                // night mode swaps the two send button text colors
                if (PrefUtils.getBoolean("toggleViewNight", false))
                    if (TextUtils.isEmpty(editable)) {
                        activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.chat_send_text_night));
                        activity.sendBT.setEnabled(false);
                    } else {
                        activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.p3_done_text_day));
                        activity.sendBT.setEnabled(true);
                    }
                else if (TextUtils.isEmpty(editable)) {
                    activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.p3_done_text_day));
                    activity.sendBT.setEnabled(false);
                } else {
                    activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.chat_send_text_night));
                    activity.sendBT.setEnabled(true);
                }
                return;
            }
            case 7: {
                InviteAnsQuesActivity activity = (InviteAnsQuesActivity) target;
                // deleteImage is reached through presenter.owner cast back to
                // InviteAnsQuesActivity, so that cast throws if the presenter's owner is of
                // another type.
                AuthCallbackHandler handler = activity.presenter;
                // Empty text resets the list: the invite adapter is reattached if one was built,
                // paging restarts from page 1 and the follow-list flag is cleared. Non-empty text
                // only shows the delete icon.
                if (TextUtils.isEmpty(editable.toString())) {
                    ((InviteAnsQuesActivity) handler.owner).deleteImage.setVisibility(View.GONE);

                    if (activity.inviteAdapter != null)
                        activity.listView.setAdapter(activity.inviteAdapter);
                    activity.page = 1;
                    activity.showingFollowList = false;

                } else {
                    ((InviteAnsQuesActivity) handler.owner).deleteImage.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 8: {
                editable.toString();
                // The text is queued to LoginActivity's handler as a Message with what 1 and obj
                // set to the text, so it is handled by that handler rather than inside this
                // callback.
                Message message = new Message();
                message.what = 1;
                message.obj = editable.toString();
                ((LoginActivity) target).dispatchHandler.sendMessage(message);
                return;
            }

            case 17: {
                ZhuanTiSearchActivity activity = (ZhuanTiSearchActivity) target;

                // Empty text means the box was cleared: the history is reloaded, the existing
                // adapter is refreshed or, on the first clear, created and attached, and the
                // history panels replace the suggestions. This branch only shows moreButton and
                // never hides it, so with a null or empty history it keeps the visibility it had.
                if ("".equals(editable.toString())) {
                    activity.loadSearchHistory();
                    if (activity.historyAdapter != null) {
                        activity.historyAdapter.notifyDataSetChanged();
                    } else {
                        // The adapter is built once and kept on the activity; later clears reuse
                        // it and only call notifyDataSetChanged after loadSearchHistory.
                        activity.historyAdapter = new ZhuanTiSearchAdapter(activity, 0);
                        activity.resultList.setAdapter(activity.historyAdapter);
                    }
                    activity.resultList.setVisibility(View.VISIBLE);
                    activity.keywordLayout.setVisibility(View.VISIBLE);
                    activity.suggestionList.setVisibility(View.GONE);
                    activity.historyLayout.setVisibility(View.GONE);
                    if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
                        activity.moreButton.setVisibility(View.VISIBLE);
                    }
                    activity.searchButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.searchButton.setVisibility(View.VISIBLE);
                }
                return;
            }

            case 13: {
                SearchAllActivity2 activity = (SearchAllActivity2) target;
                // Same clear-and-show-history flow as mode 17. The difference is that a null or
                // empty history hides footerButton and also removes it from the list's footers,
                // and nothing in this class adds it back, so later clears only change its
                // visibility.
                if ("".equals(editable.toString())) {
                    activity.refreshHistory();
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter = new ActivityListAdapter(16, activity);
                        activity.resultList.setAdapter(activity.adapter);
                    }
                    activity.resultList.setVisibility(View.VISIBLE);
                    activity.hotWordsContainer.setVisibility(View.VISIBLE);
                    activity.resultPager.setVisibility(View.INVISIBLE);
                    activity.footerButton.setVisibility(View.VISIBLE);
                    // footerButton is first made visible and then hidden again when there is no
                    // history, so the last call wins: a history of 3 entries leaves it VISIBLE, an
                    // empty one leaves it GONE.
                    if (activity.searchHistory == null || activity.searchHistory.size() == 0) {
                        activity.footerButton.setVisibility(View.GONE);
                        activity.resultList.removeFooterView(activity.footerButton);
                    }
                    activity.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.clearButton.setVisibility(View.VISIBLE);
                }
                return;
            }

            case 15: {
                TestSearchActivity activity = (TestSearchActivity) target;
                // Same flow as modes 17 and 13 for this screen: a clear reloads history, creates
                // SearchHistoryAdapter on first use, shows the hot keywords and hides the history
                // panels. themeIcon is hidden while the text is empty and shown again on the next
                // non-empty text.
                if ("".equals(editable.toString())) {
                    activity.loadSearchHistory();
                    if (activity.historyAdapter != null) {
                        activity.historyAdapter.notifyDataSetChanged();
                    } else {
                        activity.historyAdapter = new SearchHistoryAdapter(activity, 0);
                        activity.resultListView.setAdapter(activity.historyAdapter);
                    }
                    activity.resultListView.setVisibility(View.VISIBLE);
                    activity.hotKeywordsContainer.setVisibility(View.VISIBLE);
                    activity.historyListView.setVisibility(View.GONE);
                    activity.historyContainer.setVisibility(View.GONE);
                    if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
                        activity.moreButton.setVisibility(View.VISIBLE);
                    }
                    activity.themeIcon.setVisibility(View.INVISIBLE);
                } else {
                    activity.themeIcon.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Nothing is checked here; the 20-byte test against this stored value runs in
            // onTextChanged of the next edit.
            case 11:
                ((RegisterActivity) target).responseText = editable.toString();
                return;
            // Counterpart of mode 11 for the phone registration screen, keeping pendingValue for
            // mode 12 of onTextChanged.
            case 12:
                ((RegisterPhoneActivity) target).pendingValue = editable.toString();
                return;
            // Modes 10 and 0 have all their work in onTextChanged; mode 4 breaks out of the
            // switch, which ends the method the same way.
            case 10:
                return;
            case 0:
                return;
            case 4:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Only mode 2 reacts before the edit; every other mode returns without touching target.
        switch (mode) {
            default:
                return;
            case 0:
                return;
            case 2: {
                ChatActivity activity = (ChatActivity) target;
                // Here s is the text before the edit, so the state set now is provisional.
                // afterTextChanged for the same edit runs later and sets the color and enabled
                // state again from the new text, and that later call decides what is shown.
                if (PrefUtils.getBoolean("toggleViewNight", false))
                    if (TextUtils.isEmpty(s)) {
                        activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.p3_done_text_day));
                        activity.sendBT.setEnabled(false);
                    } else {
                        activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.chat_send_text_night));
                        activity.sendBT.setEnabled(true);
                    }
                else if (TextUtils.isEmpty(s)) {
                    activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.chat_send_text_night));
                    activity.sendBT.setEnabled(false);
                } else {
                    activity.sendBT.setTextColor(ColorUtils.getColor(activity, R.color.p3_done_text_day));
                    activity.sendBT.setEnabled(true);
                }
                return;
            }


        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Modes 2, 7, 8, 13, 15 and 17 return here without work, and a mode with no case, such as
        // 18, goes to the default SearchView branch.
        switch (mode) {
            case 0: {
                // target is the floating-label view itself, and the text is read from its own
                // editText rather than from s.
                FloatingLabelView view = (FloatingLabelView) target;

                // Acts only when the text state and labelView's current visibility disagree, so keystrokes
                // that keep the same state start no animation.
                if (view.editText.getText().toString().length() > 0 && view.labelView.getVisibility() == View.INVISIBLE) {
                    // Example: typing the first character into an empty field finds length 1 with
                    // the label INVISIBLE, so the label is shown and showAnimation plays; deleting
                    // the last character hides it and plays hideAnimation.
                    if (view.labelView.getVisibility() != View.VISIBLE) {
                        view.labelView.setVisibility(View.VISIBLE);
                        view.labelView.startAnimation(view.showAnimation);
                    }
                } else if (view.editText.getText().toString().length() == 0 && view.labelView.getVisibility() == View.VISIBLE) {
                    if (view.labelView.getVisibility() != View.INVISIBLE) {
                        view.labelView.setVisibility(View.INVISIBLE);
                        view.labelView.startAnimation(view.hideAnimation);
                    }
                }

                return;
            }

            case 14: {
                TempActivity activity = (TempActivity) target;
                try {
                    // GBK encodes ASCII in one byte and Chinese characters in two, so 16 bytes is
                    // 16 Latin letters or 8 Chinese characters: "abcdefghijklmnop" leaves
                    // titleTooShort false, while 7 Chinese characters (14 bytes) set it true. If
                    // the charset is unavailable the exception path clears the flag.
                    if (s.toString().getBytes("GBK").length < 16) {
                        activity.titleTooShort = true;
                    } else {
                        activity.titleTooShort = false;
                    }
                } catch (UnsupportedEncodingException e) {
                    activity.titleTooShort = false;
                }
                return;
            }


            case 5: {
                EditTopicActivity activity = (EditTopicActivity) target;
                try {
                    // Same 16-byte GBK test as mode 14, written to titleTooLong: the flag is true
                    // while the title is under 16 bytes, and false from 16 bytes on or when GBK is
                    // not available.
                    if (s.toString().getBytes("GBK").length < 16) {
                        activity.titleTooLong = true;
                    } else {
                        activity.titleTooLong = false;
                    }
                } catch (UnsupportedEncodingException e) {
                    activity.titleTooLong = false;
                }
                return;
            }

            case 9: {
                OTFerSearchActivity activity = (OTFerSearchActivity) target;
                // Every change cancels the timer, and only the non-empty path starts it again at
                // the end, so clearing the box leaves it cancelled.
                activity.timer.cancel();
                Objects.toString(s);
                // Both paths first hide contentLayout and show resultList, and then choose which
                // adapter resultList shows.
                activity.contentLayout.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(s.toString())) {
                    activity.searchButton.setVisibility(View.INVISIBLE);
                    activity.resultList.setVisibility(View.VISIBLE);
                    // The tag strings mark which adapter is attached, "historyAdapter" here and
                    // "adapter" below, so the two can be told apart without comparing adapter
                    // instances.
                    activity.resultList.setAdapter(activity.historyAdapter);
                    activity.resultList.setTag("historyAdapter");
                    activity.footerView.setVisibility(View.GONE);
                    // history is read without a null check, so it must be set before the first
                    // change arrives; loadMoreButton is only shown here, never hidden, when
                    // history has entries.
                    if (activity.history.size() > 0)
                        activity.loadMoreButton.setVisibility(View.VISIBLE);

                    if (activity.resultAdapter != null) {
                        List results = activity.results;
                        // A null results list ends the branch early, and the history view set
                        // above stays in place.
                        if (results == null) return;
                        activity.results.clear();
                        activity.resultAdapter.notifyDataSetChanged();
                    }
                    return;
                }

                activity.searchButton.setVisibility(View.VISIBLE);

                // Old results are cleared before the adapter is attached or refreshed, so the list
                // is emptied and the footer shows progress with its text hidden; a null results
                // list is simply skipped.
                List results = activity.results;
                if (results != null)
                    activity.results.clear();

                // The result adapter is created on the first non-empty text and reused afterwards.
                if (activity.resultAdapter == null)
                    activity.resultAdapter = new OTFerSearchAdapter(activity, 0);
                activity.resultList.setAdapter(activity.resultAdapter);
                activity.resultList.setTag("adapter");
                activity.footerView.setVisibility(View.VISIBLE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.resultAdapter.notifyDataSetChanged();
                // keyword and searchText both hold this edit's text by the time the timer is
                // started.
                activity.keyword = s.toString();

                activity.footerProgress.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
                activity.searchText = s.toString();
                activity.timer.start();
                return;
            }


            case 4: {
                Objects.toString(s);
                ContactsNoSortActivity activity = (ContactsNoSortActivity) target;
                // maxCount decides the path. With maxCount above zero and text typed, the contacts
                // are filtered. Empty text restores the unsorted noSortModels. With maxCount of
                // zero or less and text typed, the list is swapped for an EmptyAdapter.
                if (activity.maxCount > 0 && !TextUtils.isEmpty(s.toString())) {
                    String filterStr = s.toString();
                    ArrayList<SortModel> filterDateList = new ArrayList<>();
                    if (TextUtils.isEmpty(filterStr)) {
                        filterDateList = activity.sortModels;
                        activity.footerHint.setVisibility(View.GONE);
                        activity.isFiltering = false;
                    } else {
                        filterDateList.clear();

                        if (!activity.isFiltering) {
                            activity.footerHint.setVisibility(View.VISIBLE);
                            activity.isFiltering = true;
                        }
                        activity.footerHint.setVisibility(View.VISIBLE);
                        for (SortModel sortModel : activity.sortModels) {
                            String name = sortModel.getName();
                            // A contact matches when the filter occurs anywhere in its name or
                            // when toPinyin of the name starts with it; with filter "an", "Dan"
                            // matches because indexOf returns 1. Each change rebuilds the result
                            // from all of sortModels, so deleting a character widens it again.
                            if (name.indexOf(filterStr.toString()) != -1 || activity.pinyinHelper.toPinyin(name).startsWith(filterStr.toString())) {
                                filterDateList.add(sortModel);
                            }
                        }
                    }
                    // The matches are sorted by sortComparator before the adapter gets them, so
                    // results follow the activity's sort order rather than the order of
                    // sortModels.
                    Collections.sort(filterDateList, activity.sortComparator);
                    activity.adapter.setContacts(filterDateList);
                } else if (TextUtils.isEmpty(s.toString())) {

                    // With no adapter yet, clearing only shows emptyView. Otherwise the adapter
                    // goes back to noSortModels in their given order, and the footer hint is shown
                    // again only when that list is empty.
                    if (activity.adapter == null) {
                        activity.footerHint.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.adapter.setContacts(activity.noSortModels);
                        activity.footerHint.setVisibility(View.GONE);
                        activity.isFiltering = false;
                        if (activity.noSortModels.size() == 0) {
                            activity.footerHint.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    activity.emptyView.setVisibility(View.INVISIBLE);
                    activity.footerHint.setVisibility(View.VISIBLE);
                    // isFiltering makes the adapter swap happen once: the first non-empty edit
                    // attaches an EmptyAdapter, and later edits see the flag set and only repeat
                    // the visibility changes. The flag is cleared when the text is emptied with an
                    // adapter present, so the next search swaps again.
                    if (!activity.isFiltering) {
                        activity.footerHint.setVisibility(View.VISIBLE);
                        activity.isFiltering = true;
                        activity.listView.setAdapter(new EmptyAdapter());
                    }
                }
                return;
            }

            case 6: {
                FansActivity activity = (FansActivity) target;
                // A totalNum of zero or less means there are no fans to filter. Empty text shows
                // emptyLayout, and the first non-empty edit attaches an EmptyAdapter, with
                // isLoading used as the once-only flag and reset by clearing the text.
                if (activity.totalNum <= 0) {

                    if (TextUtils.isEmpty(s.toString())) {
                        activity.isLoading = false;
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyLayout.setVisibility(View.INVISIBLE);
                        if (!activity.isLoading) {
                            activity.isLoading = true;
                            activity.listView.setAdapter(new EmptyAdapter());
                        }
                    }
                    return;
                }

                ArrayList<SortModel> filterDateList = new ArrayList<>();
                String filterStr = s.toString();
                // Empty text takes sortedModels itself rather than a copy, so the sort below
                // reorders the activity's own list in place; non-empty text sorts a fresh list of
                // matches.
                if (TextUtils.isEmpty(filterStr)) {
                    filterDateList = activity.sortedModels;
                    activity.isLoading = false;
                } else {

                    if (!activity.isLoading) {
                        activity.isLoading = true;
                    }
                    filterDateList.clear();
                    for (Object item : activity.sortedModels) {
                        SortModel sortModel = (SortModel) item;
                        String name = sortModel.getName();
                        if (name.indexOf(filterStr.toString()) != -1
                                || activity.characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                            filterDateList.add(sortModel);
                        }
                    }
                }
                // The comparator used for ordering is the one held in activity.pager.
                Collections.sort(filterDateList, activity.pager);
                activity.adapter.setContacts(filterDateList);

                return;
            }

            case 3: {
                ContactsActivity activity = (ContactsActivity) target;
                // Same structure as mode 6, using footerView and isFiltering. A maxCount of zero
                // or less means nothing to filter, and the first non-empty edit swaps in an
                // EmptyAdapter.
                if (activity.maxCount <= 0) {

                    if (TextUtils.isEmpty(s.toString())) {
                        activity.footerView.setVisibility(View.GONE);
                        activity.isFiltering = false;
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.INVISIBLE);
                        activity.footerView.setVisibility(View.VISIBLE);
                        if (!activity.isFiltering) {
                            activity.footerView.setVisibility(View.VISIBLE);
                            activity.isFiltering = true;
                            activity.listView.setAdapter(new EmptyAdapter());
                        }
                    }
                    return;
                }

                String filterStr = s.toString();
                ArrayList<SortModel> filterDateList = new ArrayList<>();
                // As in mode 6, empty text sorts sortModels itself in place with comparator and
                // hands that same list to the adapter, hiding the footer and ending filtering.
                if (TextUtils.isEmpty(filterStr)) {
                    filterDateList = activity.sortModels;
                    activity.footerView.setVisibility(View.GONE);
                    activity.isFiltering = false;
                } else {
                    filterDateList.clear();

                    if (!activity.isFiltering) {
                        activity.footerView.setVisibility(View.VISIBLE);
                        activity.isFiltering = true;
                    }
                    activity.footerView.setVisibility(View.VISIBLE);
                    for (SortModel sortModel : activity.sortModels) {
                        String name = sortModel.getName();
                        // Same match rule as mode 4, a substring of the name or a pinyin prefix;
                        // for example a filter of "in" matches both "Lin" and "Tina" by substring.
                        if (name.indexOf(filterStr) != -1 || activity.pinyinHelper.toPinyin(name).startsWith(filterStr)) {
                            filterDateList.add(sortModel);
                        }
                    }
                }
                Collections.sort(filterDateList, activity.comparator);
                activity.adapter.setContacts(filterDateList);
                return;
            }

            // The platform calls onTextChanged before afterTextChanged, and afterTextChanged
            // copies the text into responseText. So here responseText still holds the text as it
            // stood after the previous edit, and it is null before the first one.
            case 11: {
                RegisterActivity activity = (RegisterActivity) target;
                try {
                    // Example: with responseText "Tom" (3 bytes), an edit that makes the field 22
                    // bytes, such as 11 Chinese characters, restores "Tom" and puts the cursor
                    // after its 3 characters. If responseText were itself over 20 bytes, the field
                    // gets its first 20 bytes instead.
                    if (s.toString().getBytes("GBK").length > 20) {
                        if (activity.responseText == null)
                            activity.responseText = "";

                        byte[] bb = activity.responseText.getBytes("GBK");
                        // copyOf pads with zero bytes when the label is shorter than 20 bytes.
                        // truncated is only used when the label is longer than 20 bytes, so the padding
                        // never reaches the field.
                        bb = Arrays.copyOf(bb, 20);
                        String truncated = new String(bb, "GBK");


                        byte[] aa = activity.responseText.getBytes("GBK");
                        if (aa.length > 20) {
                            // setText re-enters this watcher with the restored text, and a
                            // restored text of 20 bytes or fewer takes the else path and installs
                            // the length filter.
                            activity.usernameInput.setText(truncated);
                        } else {
                            activity.usernameInput.setText(activity.responseText);
                        }

                        try {
                            // The selection index is responseText's character count. After the cut
                            // to 20 bytes the field can hold fewer characters than that, and the
                            // exception setSelection then throws is caught and printed, leaving
                            // the text as set.
                            activity.usernameInput.getEditText().setSelection(activity.responseText.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // LengthFilter counts characters, not GBK bytes: it caps the field at 20
                        // characters, so 11 Chinese characters (22 bytes) still pass it and are
                        // handled by the byte test above. setFilters replaces the filter array on
                        // each such change.
                        activity.usernameInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                } catch (UnsupportedEncodingException e) {
                    // A missing GBK charset skips both checks and only prints the stack trace.
                    e.printStackTrace();
                }
                return;
            }

            // Same rules as mode 11, with pendingValue holding the text from the previous edit.
            case 12: {
                RegisterPhoneActivity activity = (RegisterPhoneActivity) target;
                try {
                    // Same byte rules with nameInput as the field. Example: a null pendingValue on
                    // the first over-long edit becomes "", which is 0 bytes, so the field is
                    // cleared and the cursor set at 0.
                    if (s.toString().getBytes("GBK").length > 20) {
                        if (activity.pendingValue == null)
                            activity.pendingValue = "";
                        byte[] bb = activity.pendingValue.getBytes("GBK");
                        bb = Arrays.copyOf(bb, 20);
                        String truncated = new String(bb, "GBK");


                        byte[] aa = activity.pendingValue.getBytes("GBK");
                        if (aa.length > 20) {
                            activity.nameInput.setText(truncated);
                        } else {
                            activity.nameInput.setText(activity.pendingValue);
                        }

                        try {
                            activity.nameInput.getEditText().setSelection(activity.pendingValue.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        activity.nameInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            }

            case 10: {
                RedeemCodeActivity activity = (RedeemCodeActivity) target;
                // redeemDone lets exactly one change pass without hiding formLayout. That change
                // clears the flag, and every change after it hides the form until the flag is set
                // again.
                if (activity.redeemDone) {
                    activity.redeemDone = false;
                } else {
                    activity.formLayout.setVisibility(View.GONE);
                }
                return;
            }


            case 1: {
                AtSomebodyActivty activity = (AtSomebodyActivty) target;
                // Nothing happens unless hasMoreData is true. Within that, text with follow users
                // filters them, empty text restores mergedUsers, and text with no follow users
                // shows emptyView and swaps in an EmptyAdapter once.
                if (activity.hasMoreData) {
                    Objects.toString(s);
                    if (activity.followUsers != null && activity.followUsers.size() > 0 && !TextUtils.isEmpty(s)) {
                        String filterStr = s.toString();
                        ArrayList<AtSomebodyBean> filterDateList = new ArrayList<>();
                        if (TextUtils.isEmpty(filterStr)) {
                            filterDateList = activity.followUsers;
                            activity.emptyView.setVisibility(View.GONE);

                            activity.searchMode = false;
                        } else {

                            if (!activity.searchMode) {
                                activity.emptyView.setVisibility(View.VISIBLE);
                                activity.searchMode = true;
                            }

                            activity.emptyView.setVisibility(View.VISIBLE);
                            filterDateList.clear();
                            for (AtSomebodyBean sortModel : activity.followUsers) {
                                String name = sortModel.getUsername();
                                if (name.indexOf(filterStr.toString()) != -1 || activity.characterParser.toPinyin(name).startsWith(filterStr.toString())) {// 根据拼音过滤
                                    filterDateList.add(sortModel);
                                }
                            }

                        }

                        // The matches are sorted by pinyinComparator and set directly as the
                        // adapter's items, with hideSortLetters set for filtered results and
                        // cleared again when mergedUsers are restored. cpListView then moves to
                        // the first row so results start at the top.
                        Collections.sort(filterDateList, activity.pinyinComparator);
                        activity.adapter.items = filterDateList;
                        activity.adapter.hideSortLetters = true;
                        activity.adapter.notifyDataSetChanged();
                        activity.cpListView.setSelection(0);

                    } else {

                        if (TextUtils.isEmpty(s.toString())) {
                            // With no adapter yet, clearing only restores the header. Otherwise
                            // mergedUsers go back in with sort letters shown, and emptyView
                            // appears again when that list is empty.
                            if (activity.adapter == null) {
                                activity.emptyView.setVisibility(View.GONE);
                                activity.headerLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.adapter.items = activity.mergedUsers;
                                activity.adapter.hideSortLetters = false;
                                activity.adapter.notifyDataSetChanged();
                                activity.emptyView.setVisibility(View.GONE);

                                activity.searchMode = false;
                                if (activity.mergedUsers.size() == 0)
                                    activity.emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            activity.headerLayout.setVisibility(View.INVISIBLE);

                            activity.emptyView.setVisibility(View.VISIBLE);

                            // searchMode makes the EmptyAdapter swap happen once per search; it is
                            // cleared when the text is emptied with an adapter present.
                            if (!activity.searchMode) {
                                activity.emptyView.setVisibility(View.VISIBLE);
                                activity.searchMode = true;
                                activity.cpListView.setAdapter(new EmptyAdapter());
                            }
                        }
                    }
                }
                return;
            }
            case 16: {
                WriteQuesChooseAndAnslysisActivity activity = (WriteQuesChooseAndAnslysisActivity) target;

                s.length();

                // Shows how many of 24 characters remain, never negative: 10 characters show "14",
                // 24 show "0", and 30 also show "0" through the first branch. s.length counts
                // UTF-16 units, so a character outside the Basic Multilingual Plane counts as two.
                if (s.length() > 24) {
                    activity.remainCountView.setText("" + 0);
                } else {
                    activity.remainCountView.setText((24 - s.length()) + "");
                }
                return;
            }

            // These modes do their work in afterTextChanged or beforeTextChanged and have nothing
            // to do mid-edit.
            case 2:
            case 7:
            case 8:
            case 13:
            case 15:
            case 17:
                return;

            default: {

                // Any mode without a case lands here and expects target to be a SearchView; the
                // cast throws ClassCastException for any other target.
                SearchView searchView = (SearchView) target;
                // SearchView's own text watcher (library code): the query text, its buttons, the
                // last query and the query listener are private to the library, which updates them
                // itself on each change. Only the query is read here, through the public API.
                CharSequence query = searchView.getQuery();
            }
        }
    }
}
