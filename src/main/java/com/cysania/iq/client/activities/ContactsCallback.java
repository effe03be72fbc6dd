/*
 * Handles callbacks for a ContactsActivity. onResult jumps the list to the section for a picked
 * index letter. result dispatches on mode: mode 0 takes a fresh contacts payload and reloads and
 * caches it only when its MD5 differs from the cached copy, mode 2 closes the screen with a
 * success toast, and other modes show a load-failure toast.
 */
package com.cysania.iq.client.activities;

import app.common.util.CacheUtils;
import config.AppConfig;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;

import com.cysania.iq.client.R;
import com.cysania.iq.client.ui.StringCallback;

public final class ContactsCallback implements JsonResultListener, StringCallback, ErrorListener {

    public final int mode;
    public final ContactsActivity activity;

    public ContactsCallback(ContactsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String letter) {
        ContactsActivity a = activity;
        // Only the first character is used, and an empty letter would throw from charAt.
        int position = a.adapter.getPositionForSection(letter.charAt(0));
        // A result of -1 means the adapter has no section for that letter, so the list stays where
        // it is.
        if (position != -1) {
            a.listView.setSelection(position);
        }
    }

    @Override
    public void result(String result) {
        switch (mode) { case 0: {
            ContactsActivity a = activity;
            String md5 = CommonUtil.md5(result);
            ContactsActivity contactsActivity = a;
            // The cache is read with the same key it is saved under below, so the hash comparison
            // sees the last saved payload.
            String oldResult = CacheUtils.readCache(contactsActivity, a.cacheKey, AppConfig.stateFlag);
            CacheUtils.readCache(a, a.cacheKey, AppConfig.stateFlag);
            // Only reload and re-cache when the contacts changed
            if (!md5.equals(CommonUtil.md5(oldResult))) {
                a.loadContacts(result);
                CacheUtils.saveCache(a, result, a.cacheKey);
            }
            break;
        } case 2: {
            activity.finish();
            CommonUtil.showToast(activity.getString(R.string.success));
            break;
        } default: {
            ContactsActivity a2 = activity;
            CommonUtil.showToast(a2.getString(R.string.loaded_failed));
            break;
        }}
    }
}
