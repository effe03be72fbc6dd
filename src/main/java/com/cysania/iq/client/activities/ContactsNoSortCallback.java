/*
 * Handles two callbacks of the contacts screen. onResult scrolls the list to the section named by
 * the first character of the text it gets. result takes the contact list reply, hides the spinner
 * and compares the reply's MD5 with the MD5 of the cached copy under cacheKey. Only a changed
 * reply is shown and written to the cache.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import callback.JsonResultListener;
import com.cysania.iq.client.ui.StringCallback;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.util3.CommonUtil;

public final class ContactsNoSortCallback implements JsonResultListener, StringCallback {

    public final ContactsNoSortActivity activity;

    public ContactsNoSortCallback(final ContactsNoSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final String result) {
        // The first character goes in as the section key; -1 means no section matches it, and the
        // list is then left where it is.
        final int position = activity.adapter.getPositionForSection(result.charAt(0));
        if (position != -0x1)
            activity.listView.setSelection(position);
    }

    // Only refreshes the list and the cache when the content changed
    @Override
    public final void result(final String result) {
        activity.circularProgressView.setVisibility(View.GONE);
        final String newMD5 = CommonUtil.md5(result);
        final String oldMD5 = CommonUtil.md5(CacheUtils.readCache(activity, activity.cacheKey, AppConstants.stateFlag));
        CacheUtils.readCache(activity, activity.cacheKey, AppConstants.stateFlag);
        if (newMD5.equals(oldMD5))
            return;
        activity.showContacts(result);
        // The cache is written after showing, so the next reply is compared against this one and
        // an identical reply skips both steps.
        CacheUtils.saveCache(activity, result, activity.cacheKey);
    }
}
