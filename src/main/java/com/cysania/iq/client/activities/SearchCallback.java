/*
 * Receives the HTTP reply for one search page and routes it to whichever of the two search screens
 * made the request. Exactly one of activity and lowActivity is non-null, depending on the
 * constructor used. On success the raw response text, with the page and keyword of the request,
 * goes to that screen. On failure the screen's loading flag is cleared so its scroll listener can
 * ask for pages again, and a network toast is shown.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UiUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Answer to one page of a question search, for either old search screen: the page number and the
 * keyword go back to the screen with the answer. A failed request ends the loading state.
 */
final class SearchCallback extends RequestCallBack<String> {

    private final SearchQuestionActivity activity;
    private final SearchQuestionLevelLowActivity lowActivity;
    /**
     * page and keyword are the values this request was made with, even if the user has searched
     * again since.
     */
    private final int page;
    private final String keyword;

    SearchCallback(SearchQuestionActivity activity, int page, String keyword) {
        this.activity = activity;
        this.lowActivity = null;
        this.page = page;
        this.keyword = keyword;
    }

    SearchCallback(SearchQuestionLevelLowActivity activity, int page, String keyword) {
        this.activity = null;
        this.lowActivity = activity;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (activity != null) {
            activity.showSearchResults(responseInfo.result, page, keyword);
        } else {
            lowActivity.onSearchResult(responseInfo.result, page, keyword);
            // On success only the low screen's flag is cleared here, after its results are
            // applied.
            lowActivity.loading = false;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (activity != null) {
            activity.loading = false;
            // The list comes back and both the progress view and the footer are hidden, so a
            // failed page leaves no spinner behind.
            activity.listView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.progress_view1).setVisibility(View.INVISIBLE);
            activity.hideFooter();
        } else {
            lowActivity.loading = false;
        }
        UiUtil.showToast("网络异常");
    }
}
