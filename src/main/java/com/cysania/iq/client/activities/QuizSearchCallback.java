/*
 * Receives quiz search responses for a TestSearchActivity. error hides the loading indicator and
 * warns when there is no network. Mode 1 stores the hot-keyword JSON in preferences and shows its
 * "key" value. Other modes parse the "quiz" array as one page of results and append it to
 * searchResults. The list adapter is created on the first data and refreshed after that. hasMore
 * and the footer views are set from the "nummax" total, or from the page size when that total is
 * absent.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import prefs.AppPrefs;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.Quiz;

import java.util.List;

public final class QuizSearchCallback implements OnFailure, OnSuccess {

    public final int mode;
    public final TestSearchActivity activity;

    public QuizSearchCallback(TestSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void error(int code, String msg) {
        TestSearchActivity a = activity;
        a.loadingIndicator.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable()) {
            CommonUtil.showToast("网络异常");
        }
    }

    @Override
    public void result(JSONObject response, String rawText) {
        int mode = this.mode;
        TestSearchActivity a = activity;
        switch (mode) { case 1:
            try {
                // The raw text is stored before parsing, so even a payload that fails to parse is
                // saved.
                AppPrefs.putStringPref("hotKeywordsQuiz", rawText);
                String key = JSON.parseObject(rawText).getString("key");
                // A missing or empty key leaves the hot-keyword display untouched.
                if (!TextUtils.isEmpty(key)) {
                    int hotwordNum = 0;
                    a.showHotKeywords(key);
                }
            } catch (Exception e2) {
                // Parse errors are swallowed and nothing is shown.
                e2.toString();
            }
            break;
        default:
            a.loadingIndicator.setVisibility(View.GONE);
            JSONObject o = JSON.parseObject(rawText);
            Object quizObj = o.get("quiz");
            List<Quiz> result = null;
            // A missing quiz field, or one whose text is "false", is treated as no results.
            if (quizObj != null && !TextUtils.equals("false", String.valueOf(quizObj))) {
                a.historyContainer.setVisibility(View.GONE);
                a.historyListView.setVisibility(View.VISIBLE);
                result = JSON.parseArray(o.getString("quiz"), Quiz.class);
                if (result == null || result.isEmpty()) {
                    // With no earlier results the history view comes back. With earlier pages
                    // already loaded, the result list stays visible.
                    if (a.searchResults == null || a.searchResults.isEmpty()) {
                        a.historyContainer.setVisibility(View.VISIBLE);
                        a.historyListView.setVisibility(View.GONE);
                    }
                    a.hasMore = true;
                    a.footerEmptyText.setVisibility(View.VISIBLE);
                    a.footerLoadingIndicator.setVisibility(View.GONE);
                } else {
                    String maxPage = o.getString("nummax");
                    // Pages hold 20 quizzes each
                    if (!TextUtils.isEmpty(maxPage)) {
                        // For example, nummax 45 on currentPage 2 gives 45 > 40, so hasMore
                        // becomes false and the empty footer hides. On page 3, 45 > 60 fails and
                        // the footer text shows.
                        if (Integer.parseInt(maxPage) > a.currentPage * 20) {
                            a.hasMore = false;
                            a.footerEmptyText.setVisibility(View.GONE);
                        } else {
                            a.hasMore = true;
                            a.footerEmptyText.setVisibility(View.VISIBLE);
                            a.footerLoadingIndicator.setVisibility(View.GONE);
                        }
                    } else if (result.size() < 20) {
                        a.hasMore = true;
                        a.footerEmptyText.setVisibility(View.VISIBLE);
                        a.footerLoadingIndicator.setVisibility(View.GONE);
                    } else {
                        a.hasMore = false;
                        a.footerEmptyText.setVisibility(View.GONE);
                    }
                    if (a.searchResults == null) {
                        // The first page's list becomes searchResults itself, and later pages are
                        // appended to it.
                        a.searchResults = result;
                    } else {
                        a.searchResults.addAll(result);
                    }
                    if (a.searchResults != null && !a.searchResults.isEmpty()) {
                        if (a.resultAdapter == null) {
                            // The adapter is created on the first non-empty result and only
                            // notified after that.
                            a.resultAdapter = new SearchHistoryAdapter(a, 1);
                            a.historyListView.setAdapter(a.resultAdapter);
                        } else {
                            a.resultAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // An empty response hides the loading footer and shows the empty footer text.
                a.footerLoadingIndicator.setVisibility(View.GONE);
                if (a.searchResults == null || a.searchResults.isEmpty()) {
                    a.historyContainer.setVisibility(View.VISIBLE);
                    a.historyListView.setVisibility(View.GONE);
                }
                a.hasMore = true;
                a.footerEmptyText.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}
