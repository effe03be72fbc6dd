/*
 * Shows question search results in a list whose footer holds a spinner and a status text. update
 * starts a new search: a keyword beginning with "#" is treated as a question id and fetched with a
 * single GET, and anything else goes through loadPage for page 1. loadPage builds the GBK-encoded
 * paged search URL and passes the page and keyword to SearchResultCallback. PagingScrollListener
 * and ListItemClickHandler receive this page to handle scrolling and item clicks. createView must
 * run first, because update uses the footer views it creates.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseView;
import app.config.AppConstants;
import app.net.NetworkHelper;

import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import compat.ColorUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class SearchResultPage extends BaseView {
    public final Activity hostActivity;
    public String keyword;
    /**
     * True while the current search is an id lookup; every call to update sets it.
     */
    public boolean isIdSearch = false;
    public int pageNumber;
    public View rootView;
    public ListView listView;
    public LinearLayout emptyView;
    public RelativeLayout footerView;
    public TextView footerText;
    public MultiViewAdapter resultAdapter;
    public List results;
    public boolean loadingMore = false;
    public CircularProgressView loadingView;
    public String encodedKeyword;

    public SearchResultPage(final Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public final void update(final String keyword, final String unused) {
        footerText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingMore = false;
        // Each new search resets paging to the first page before any request is sent.
        pageNumber = 1;
        this.keyword = keyword;

        if (keyword.startsWith("#")) {
            // Spaces are removed and the leading "#" is dropped, so "# 12 3" requests id "123".
            final String id = keyword.replace(" ", "");
            isIdSearch = true;
            final String url = AppConstants.questionUrl.concat("?id=" + id.substring(1));
            NetworkHelper.sendGet(activity, url,
                    new SearchResultCallback(this, 0),
                    new SearchResultCallback(this, 2));
            // The footer text and spinner switch as soon as the request is sent, not when its
            // response arrives.
            footerText.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            isIdSearch = false;
            loadPage(1, keyword);
        }
    }

    @Override
    public final View createView() {
        final Activity act = activity;
        rootView = View.inflate(act, R.layout.activity_search_all_result_layout, null);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);

        footerView = (RelativeLayout) View.inflate(act, R.layout.foot_view, null);
        loadingView = (CircularProgressView) footerView.findViewById(R.id.loading_progressBar);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        loadingView.setVisibility(View.GONE);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerText.setVisibility(View.GONE);

        listView.addFooterView(footerView);
        // setEmptyView shows the empty view while no adapter is attached, so it is made invisible
        // again once the list is set up.
        emptyView.setVisibility(View.INVISIBLE);

        listView.setOnScrollListener(new PagingScrollListener(7, this));
        listView.setOnItemClickListener(new ListItemClickHandler(9, this));
        return rootView;
    }

    public final void hideSearchBar() {
        // Hides the progress view of either search activity; any other host is left as it is.
        if (hostActivity instanceof SearchAllActivity) {
            ((SearchAllActivity) hostActivity).progressView.setVisibility(View.GONE);
        }
        if (hostActivity instanceof SearchAllActivity2) {
            ((SearchAllActivity2) hostActivity).progressView.setVisibility(View.GONE);
        }
    }

    public final void loadPage(final int page, final String keyword) {
        pageNumber = page;
        // Encodes in GBK, so a space becomes "+"; if the charset is unsupported, encodedKeyword
        // keeps its previous value.
        try { encodedKeyword = URLEncoder.encode(keyword, "gbk"); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }

        // The parameters are appended with "&" after whatever query searchUrl already holds;
        // results come 20 per page.
        final String url = AppConstants.searchUrl.concat("&type=question&k=" + encodedKeyword
                + "&page=" + page + "&pagesize=20");
        NetworkHelper.getAsync(hostActivity, url, new SearchResultCallback(this, page, keyword));
    }
}
