/*
 * Callback for a MessageListPage. A reload request calls loadRemoteData, and any string result
 * stops the swipe spinner. With actionType 0, the response is also compared with the copy stored
 * under page.url; if it differs, the messages are rebound and the new response is stored.
 */
package com.cysania.iq.client.base.impl;

import android.util.Log;

import app.base.BaseActivity;
import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.net2.HttpUtils2;
import listeners.ReloadListener;
import app.util3.CommonUtil;

public final class RefreshCallback
    implements StringResultListener, ApiErrorCallback, ReloadListener
{

    public final int actionType;
    public final MessageListPage owner;

    public RefreshCallback(MessageListPage messageListPage, int actionType)
    {
        this.actionType = actionType;
        owner = messageListPage;
    }

    @Override
    public void onRefreshRequested()
    {
        Log.v("tag", "\u91CD\u65B0\u5237\u65B0\u9875\u9762");
        owner.loadRemoteData();
    }

    @Override
    public void result(String response)
    {
        switch (actionType)
        {
        default:
            // Every action type other than 0 only stops the spinner.
            owner.refreshLayout.setRefreshing(false);
            return;

        case 0:
            MessageListPage page = owner;
            page.refreshLayout.setRefreshing(false);
            BaseActivity activity = page.context;
            String cached = HttpUtils2.getStringPref(page.url, null);
            // Only rebind and re-cache when the content changed
            if (!CommonUtil.md5(response).equals(CommonUtil.md5(cached)))
            {
                page.bindMessages(response);
                activity = page.context;
                // The response is stored after binding, so the stored copy matches what is shown
                // and an identical later response is skipped.
                HttpUtils2.putStringPref(page.url, response);
                return;
            }
            break;
        }
    }
}
