/*
 * Receives search replies for a SearchResultPage. Kind 0 decodes a single question result and
 * hands it, or null when the status is not success, to a ContentListAdapter. Kind 1 drives paged
 * search: page 1 replaces owner.results and later pages append. Any page with fewer than 20 items
 * shows the end footer, and a failure on page 1 shows the empty view. Other kinds report a failed
 * search, and the search bar is hidden on every path except the early return for a finishing
 * activity.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.activities.ContentListAdapter;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchQuesInfoRoot;

import json.JsonContext;
import toast.ToastUtil;

import java.util.List;

public final class SearchResultCallback implements callback.JsonResultListener, callback.ErrorListener {
    /**
     * 0 selects a single question result, 1 a paged search list, and anything else the failure
     * toast.
     */
    public final int kind;
    public final SearchResultPage owner;


    public SearchResultCallback(final SearchResultPage owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * 处理查询结果
     */
    @Override
    public final void result(String result) {
        switch (kind) {
            case 0:
                JsonContext jsonApplyer = new JsonContext(1);
                TypeToken<QuestionInfo> typeToken = new TypeToken<QuestionInfo>() {
                };
                // The reply is decoded into QuestionInfo through JsonContext and a Gson TypeToken.
                // Only the status "success" passes the object on; otherwise the empty view is
                // shown and the adapter gets null.
                QuestionInfo multiResult = (QuestionInfo) jsonApplyer.fromJson(result, typeToken
                        .getType());
                String status = multiResult.getStatus();
                boolean isSuccess = "success".equals(status);
                if (isSuccess) {
                    ContentListAdapter adapter = new ContentListAdapter(2, owner, multiResult);
                    owner.listView.setAdapter(adapter);
                } else {
                    owner.emptyView.setVisibility(View.VISIBLE);
                    ContentListAdapter adapter = new ContentListAdapter(2, owner, null);
                    owner.listView.setAdapter(adapter);
                }
                owner.hideSearchBar();
                break;
            case 1:
                // A reply that arrives after the activity began finishing is dropped before any
                // view is touched, so the search bar is left as it is.
                if (owner.activity.isFinishing()) {
                    return;
                }
                JSONObject resultMap;
                try {
                    resultMap = (JSONObject) JSON.parse(result);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    resultMap = null;
                }
                // A parse failure leaves the map null and the status empty, which leads to the
                // failure branch below.
                String status2 = resultMap != null ? (String) resultMap.get("status") : "";
                boolean success = "success".equals(status2);
                if (success) {
                    // loadingMore is cleared only on success; a short later page sets it again.
                    owner.loadingMore = false;
                    // First reply: the results are replaced and a MultiViewAdapter of kind 1 is
                    // attached. Fewer than 20 items means no more pages, so the footer replaces
                    // the loading view. Example: 12 results show the footer at once.
                    if (owner.resultAdapter == null) {
                        owner.results = JSON.parseObject(result, SearchQuesInfoRoot.class).getData();
                        owner.resultAdapter = new MultiViewAdapter(1, owner);
                        owner.listView.setAdapter(owner.resultAdapter);
                        if (owner.results.size() < 20) {
                            owner.footerText.setVisibility(View.VISIBLE);
                            owner.loadingView.setVisibility(View.GONE);
                        }
                    } else if (owner.pageNumber == 1) {
                        owner.results = JSON.parseObject(result, SearchQuesInfoRoot.class).getData();
                        owner.listView.setAdapter(owner.resultAdapter);
                        owner.resultAdapter.notifyDataSetChanged();
                        Runnable r = new SpinnerSelectTask(owner, 0);
                        owner.listView.post(r);
                        if (owner.results.size() < 20) {
                            owner.footerText.setVisibility(View.VISIBLE);
                            owner.loadingView.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages are appended, and the size test looks only at this page.
                        // Example: pages of 20, 20 and 7; only the third shows the footer.
                        List<SearchQuesInfo> data = JSON.parseObject(result, SearchQuesInfoRoot.class).getData();
                        owner.results.addAll(data);
                        owner.resultAdapter.notifyDataSetChanged();
                        if (data.size() < 20) {
                            owner.footerText.setVisibility(View.VISIBLE);
                            owner.loadingView.setVisibility(View.GONE);
                            // The last page is in: no further page is asked for until a new search.
                            owner.loadingMore = true;
                        }
                    }
                } else {
                    // A failure on page 1 clears the results and shows the empty view with the
                    // footer and spinner hidden. The adapter is created if needed so the list
                    // still has one. A failure on a later page only shows the footer.
                    if (owner.pageNumber == 1) {
                        if (owner.resultAdapter != null) {
                            owner.results = null;
                            owner.listView.setAdapter(owner.resultAdapter);
                            owner.resultAdapter.notifyDataSetChanged();
                        } else {
                            owner.results = null;
                            owner.resultAdapter = new MultiViewAdapter(1, owner);
                            owner.listView.setAdapter(owner.resultAdapter);
                        }
                        owner.footerText.setVisibility(View.GONE);
                        owner.loadingView.setVisibility(View.GONE);
                        owner.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        owner.footerText.setVisibility(View.VISIBLE);
                        owner.loadingView.setVisibility(View.GONE);
                    }
                }
                owner.hideSearchBar();
                break;

            case 2:
            default:
                owner.hideSearchBar();
                ToastUtil.showToast("\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                break;
        }
    }

    // 此构造方法始终按搜索结果处理
    public SearchResultCallback(final SearchResultPage owner, final int kind, final String query) {
        // The kind argument is ignored and the query is not stored; only the owner is kept.
        this.kind = 1;
        this.owner = owner;
    }

}
