/*
 * Handles the reply to the list request for an AtActivity, writing straight into the activity's
 * public fields and views. On success it parses the raw response into AtRoot, updates the paging
 * flag and footer, adds the page's items to the activity's list, and either creates the adapter or
 * refreshes it; page 1 is also written to the disk cache. On failure with no network it rebuilds
 * the list from that cached page, so the cache key built in both methods must stay the same.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.AtRoot;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.util3.NetworkUtil;

public final class AtListCallback implements OnSuccess, OnFailure {

    public final AtActivity activity;

    public AtListCallback(AtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(JSONObject json, final String rawResponse) {
        AtActivity act = activity;
        act.loadingView.setVisibility(View.GONE);

        // A response whose "at" field is the string "false" means no entries: the empty layout
        // replaces the list, and the paging, list and cache state are left as they were.
        if ("false".equals(JSON.parseObject(rawResponse).getString("at"))) {
            act.emptyLayout.setVisibility(View.VISIBLE);
            act.listView.setVisibility(View.GONE);
            return;
        }

        act.rootData = JSON.parseObject(rawResponse, AtRoot.class);

        // TextUtils.equals compares the page strings by value and treats two nulls as equal; for
        // page "3" of pagemax "3" the last page is reached, so isLoading is set true and the
        // footer shows its text instead of the spinner.
        if (TextUtils.equals(act.rootData.getPagemax(), act.rootData.getPage())) {
            act.isLoading = true;
            act.footerText.setVisibility(View.VISIBLE);
            act.footLoading.setVisibility(View.GONE);
        } else {
            act.isLoading = false;
        }

        // The first page's list becomes atList itself and later pages are added to it in place, so
        // a second page of 10 items after a first page of 10 gives 20 rows.
        if (act.atList == null) {
            act.atList = act.rootData.getAt();
        } else {
            act.atList.addAll(act.rootData.getAt());
        }

        // The adapter is made only once; after that atList is changed in place, so
        // notifyDataSetChanged is enough to show the new rows.
        if (act.adapter == null) {
            act.adapter = new ActivityListAdapter(2, act);
            act.listView.setAdapter(act.adapter);
        } else {
            act.adapter.notifyDataSetChanged();
        }

        String status = act.rootData.getStatus();

        // Only page 1 is cached, under "at_me" plus first_page plus "_", which is the same key
        // error() reads back when offline.
        if (act.currnetPage == 1) {
            CacheUtils.writeCache(rawResponse, BitmapHelper.cacheDir,
                    "at_me" + act.first_page + "_");
        }
    }

    @Override
    public void error(int code, String msg) {
        // When the network is available this method does nothing, and the views keep their current
        // state.
        AtActivity act = activity;

        // Without a network connection, fall back to the cached first page
        if (!NetworkUtil.isNetworkAvailable()) {
            String sign = "at_me" + act.first_page + "_";
            String cached = CacheUtils.readCache(BitmapHelper.cacheDir, sign, false);

            // A cached page replaces atList instead of being appended, and the footer is hidden
            // because only that one page can be shown; with no cache entry the empty layout is
            // shown.
            if (cached != null) {
                act.loadingView.setVisibility(View.GONE);
                act.rootData = JSON.parseObject(cached, AtRoot.class);
                act.atList = act.rootData.getAt();

                if (act.adapter == null) {
                    act.adapter = new ActivityListAdapter(2, act);
                    act.listView.setAdapter(act.adapter);
                } else {
                    act.adapter.notifyDataSetChanged();
                }

                act.emptyLayout.setVisibility(View.GONE);
                act.listView.setVisibility(View.VISIBLE);
                act.footLayout.setVisibility(View.GONE);
            } else {
                act.loadingView.setVisibility(View.GONE);
                act.emptyLayout.setVisibility(View.VISIBLE);
                act.listView.setVisibility(View.GONE);
            }
        }
    }
}
