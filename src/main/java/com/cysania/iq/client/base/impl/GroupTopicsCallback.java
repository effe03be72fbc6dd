/*
 * Handles the server reply to a group-topics search for a SearchFragment host and fills that
 * fragment's list from it. On error it hides the progress view of the hosting search activity and
 * shows the message as a toast. On a result it parses the JSON text, checks its status, and then
 * creates, replaces or extends the host's result list. State is shared through the host's fields:
 * results, adapter, listView, header, searching and pending. The first successful page creates the
 * adapter. After that, pending decides between replacing the list and appending to it, and the
 * size of an appended page sets searching.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.view.View;

import toast.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.domain.FindGroupRoot;
import com.cysania.iq.client.domain.GetGroup;

import java.util.List;

public final class GroupTopicsCallback implements OnSuccess, OnFailure {

    public final SearchFragment host;

    public GroupTopicsCallback(SearchFragment host, int i) {
        this.host = host;
    }

    public GroupTopicsCallback(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void error(int errorCode, String msg) {

        // The three instanceof checks run one after another, so each matching activity type gets
        // its progress view hidden. An activity of none of these types gets only the toast.
        Activity activity = host.activity;
        if (activity instanceof SearchAllActivity) {
            SearchAllActivity searchAllActivity = (SearchAllActivity) activity;
            searchAllActivity.progressView.setVisibility(View.GONE);
        }
        if (activity instanceof SearchAllActivity2) {
            SearchAllActivity2 searchAllActivity2 = (SearchAllActivity2) activity;
            searchAllActivity2.progressView.setVisibility(View.GONE);
        }
        if (activity instanceof SearchTopicGroupActivity) {
            SearchTopicGroupActivity searchTopicActivity = (SearchTopicGroupActivity) activity;
            searchTopicActivity.progressView.setVisibility(View.GONE);
        }
        ToastUtil.show(msg);
    }

    @Override
    public void result(JSONObject event, String msg) {
        SearchFragment instance = this.host;
        Activity activity = instance.activity;
        // A reply that arrives after the activity has started finishing is dropped before any view
        // is touched.
        if (activity.isFinishing()) {
            return;
        }

        JSONObject jsonObject;
        // Text that is not valid JSON is logged and dropped without changing any view, so the
        // progress view keeps its current state.
        try {
            jsonObject = JSON.parseObject(msg);
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        String status = jsonObject.getString("status");
        if (!status.equals("success")) {
            // searching turns true once a page comes back short. After that, a failed status
            // leaves the shown list alone; before it, the list is cleared and the empty layout
            // shown. A failed status also hides the progress view and returns.
            if (!instance.searching) {
                instance.header.setVisibility(View.VISIBLE);
                instance.listView.setVisibility(View.GONE);
                if (instance.results != null) {
                    instance.results.clear();
                    instance.adapter.notifyDataSetChanged();
                }
            }
            hideProgress(activity);
            return;
        }
        // Only the success path reaches here, so the list is shown again even if an earlier failed
        // status hid it.
        instance.listView.setVisibility(View.VISIBLE);
        String data = jsonObject.getString("data");
        FindGroupRoot root = JSON.parseObject(data, FindGroupRoot.class);
        ActivityListAdapter adapter = instance.adapter;
        // There are three cases. With no adapter yet, this is the first page: it becomes results
        // and a new adapter is bound. When pending is set, the page replaces results and the list
        // scrolls to the top. Otherwise the page is appended.
        if (adapter == null) {
            instance.results = root.getGetGroupTopics();
            adapter = new ActivityListAdapter(25, instance);
            instance.adapter = adapter;
            instance.listView.setAdapter(adapter);
        } else if (instance.pending) {
            instance.results = root.getGetGroupTopics();
            instance.adapter.notifyDataSetChanged();
            instance.listView.setSelection(0);
        } else {
            List<GetGroup> getGroupTopics = root.getGetGroupTopics();
            // A missing page marks the end, hides the progress view and returns.
            if (getGroupTopics == null) {
                instance.searching = true;
                hideProgress(activity);
                return;
            }
            // A page of fewer than 20 items, for example 12, sets searching. A page of 20 or more
            // clears it, so a later full page undoes the flag.
            if (getGroupTopics.size() < 20) {
                instance.searching = true;
            } else {
                if (getGroupTopics.size() == 0) {
                    return;
                }
                instance.searching = false;
            }
            // Appends to the list that the first page or a pending page set. The adapter is then
            // notified so the new rows are drawn.
            instance.results.addAll(getGroupTopics);
            instance.adapter.notifyDataSetChanged();
        }
        hideProgress(activity);
    }

    /**
     * Hides the progress view when the activity is one of the three search activity types and
     * leaves any other activity alone.
     */
    private static void hideProgress(Activity activity) {
        if (activity instanceof SearchAllActivity) {
            ((SearchAllActivity) activity).progressView.setVisibility(View.GONE);
        }
        if (activity instanceof SearchAllActivity2) {
            ((SearchAllActivity2) activity).progressView.setVisibility(View.GONE);
        }
        if (activity instanceof SearchTopicGroupActivity) {
            ((SearchTopicGroupActivity) activity).progressView.setVisibility(View.GONE);
        }
    }
}
