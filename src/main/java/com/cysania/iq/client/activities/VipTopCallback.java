/*
 * Handles the reply for the VIP top list requested under a cache key. A result is shown through
 * showTop and then saved to the cache directory under that key. A failure hides topProgress. Only
 * when a network is available does it offer a two-button dialog carrying a VipTopRetryCallback
 * built from this callback and the same key.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.util3.NetworkUtil;
import app.dialog.DialogHelper;

public final class VipTopCallback implements OnSuccess, OnFailure {
    public final VipTopActivity activity;
    public final String key;

    public VipTopCallback(VipTopActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void error(int code, String message) {
        VipTopActivity activity = this.activity;
        activity.topProgress.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showTwoButtonDialog(activity, new VipTopRetryCallback(this, key), null);
        }
    }

    @Override
    public void result(JSONObject json, String result) {
        VipTopActivity activity = this.activity;
        activity.showTop(result);
        CacheUtils.saveToCache(result, BitmapHelper.cacheDir, key);
    }
}
