/*
 * Handles responses for the topic search screen: mode 1 caches the hot-keyword response and shows
 * the keywords, and any other mode parses a page of matches, appends it to the activity's results
 * and sets the more button and footer views. The error path only hides the footer progress and
 * shows a toast when the network is down.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.Matches;
import com.cysania.iq.client.domain.MatchesRoot;

import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util3.NetworkUtil;

import java.util.List;

public final class SearchResultCallback implements OnFailure, OnSuccess {

    public final ZhuanTiSearchActivity activity;

    /**
     * 1 selects the hot-keyword branch; any other value selects the match-list branch.
     */
    public final int mode;

    public SearchResultCallback(ZhuanTiSearchActivity in_activity, int mode) {

        this.mode = mode;

        this.activity = in_activity;

    }

    @Override
    public void error(int in_requestType, String in_error) {

        activity.footerProgress.setVisibility(View.GONE);

        if (!NetworkUtil.isNetworkAvailable())
            ToastUtil.showToast("网络异常");

    }

    @Override
    public void result(JSONObject in_requestType, String in_string_result) {

        switch (mode) {
            case 1:

                try {

                    // The raw text is cached before parsing, so even a response that fails to
                    // parse is stored.
                    HttpUtils2.putStringPref("hotKeywordsZhuanti", in_string_result);

                    JSONObject jsonObject = JSON.parseObject(in_string_result);

                    String keywords = jsonObject.getString("key");

                    if (!TextUtils.isEmpty(keywords))
                        activity.showKeywords(keywords);

                } catch (Exception e) {
                    // Parse errors in keyword mode are swallowed and nothing is shown.
                    e.toString();
                }
                break;

            default:

                activity.footerProgress.setVisibility(View.GONE);

                // Unlike the typed parse below, this parse has no try, so a malformed body throws
                // out of result.
                JSONObject jsonResult = JSON.parseObject(in_string_result);

                // A matches value of "false" means no hits: the footer text hides, the history
                // panel replaces the list only if nothing was loaded yet, and the more button
                // stays visible.
                if (TextUtils.equals("false", jsonResult.getString("matches"))) {

                    activity.footerText.setVisibility(View.GONE);

                    if ((activity.resultItems == null) || (activity.resultItems.isEmpty())) {

                        activity.historyLayout.setVisibility(View.VISIBLE);

                        activity.suggestionList.setVisibility(View.GONE);
                    }

                    activity.hasMore = true;

                    activity.moreButton.setVisibility(View.VISIBLE);

                } else {

                    MatchesRoot root = null;

                    try {

                        // If the typed parse fails, the footer text hides and the method returns
                        // early, leaving hasMore and the more button as they were.
                        root = JSON.parseObject(in_string_result, MatchesRoot.class);

                    } catch (Exception e) {
                        e.printStackTrace();

                        activity.footerText.setVisibility(View.GONE);

                        if ((activity.resultItems == null) || (activity.resultItems.isEmpty()))
                            activity.historyLayout.setVisibility(View.VISIBLE);

                        return;
                    }

                    List<Matches> results = root.getMatches();

                    // An empty or missing list is treated the same as matches "false".
                    if ((results == null) || (results.isEmpty())) {
                        activity.footerText.setVisibility(View.GONE);

                        if ((activity.resultItems == null) || (activity.resultItems.isEmpty())) {
                            activity.historyLayout.setVisibility(View.VISIBLE);
                            activity.suggestionList.setVisibility(View.GONE);
                        }

                        activity.hasMore = true;

                        activity.moreButton.setVisibility(View.VISIBLE);

                    } else {

                        activity.historyLayout.setVisibility(View.GONE);

                        activity.suggestionList.setVisibility(View.VISIBLE);


                        String nummax = root.getNummax();

                        // When nummax is at most currentPage times 24, e.g. 40 on page 2 (48),
                        // hasMore becomes true and the more button shows; a non-numeric nummax
                        // makes parseInt throw.
                        if (!TextUtils.isEmpty(nummax) && Integer.parseInt(nummax) <= activity.currentPage *
                                24) {

                            activity.hasMore = true;

                            activity.moreButton.setVisibility(View.VISIBLE);

                            activity.footerText.setVisibility(View.GONE);

                        } else {

                            // Otherwise a page shorter than 24 takes the same path; only a full
                            // page of 24 or more, e.g. nummax 100 on page 2, sets hasMore false
                            // and hides the more button.
                            if (results.size() < 24) {

                                activity.hasMore = true;

                                activity.moreButton.setVisibility(View.VISIBLE);

                                activity.footerText.setVisibility(View.GONE);

                            } else {

                                activity.hasMore = false;

                                activity.moreButton.setVisibility(View.GONE);

                            }

                        }

                        // The first page keeps the parsed list itself, and later pages are
                        // appended to that same list.
                        if (activity.resultItems == null)
                            activity.resultItems = results;
                        else
                            activity.resultItems.addAll(results);

                        // 通知适配器刷新数据
                        if ((activity.resultItems != null) && !activity.resultItems.isEmpty()) {
                            // The adapter is created and attached once, on the first non-empty
                            // result; later pages only notify it.
                            if (activity.resultAdapter == null) {
                                activity.resultAdapter = new ZhuanTiSearchAdapter(activity, 1);
                                activity.suggestionList.setAdapter(activity.resultAdapter);
                            } else
                                activity.resultAdapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
        }
    }
}
