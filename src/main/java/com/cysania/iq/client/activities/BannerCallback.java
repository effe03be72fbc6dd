package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.log.LogUtil;
import com.cysania.iq.client.utils.URLUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reads the home cover answer (fm_url1..4 with the Android picture fm_android1..4) into the
 * activity's imageUrls and linkUrls, then shows the banner. A slot with an empty link is skipped in
 * both lists, so the two lists stay paired by index.
 */
final class BannerCallback extends RequestCallBack<String> {

    private final HomeTestActivity activity;

    BannerCallback(HomeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtil.d("--fengmian--" + responseInfo.result);
        JSONObject cover = JSONObject.parseObject(responseInfo.result);
        if (cover == null) {
            return;
        }
        activity.imageUrls.clear();
        activity.linkUrls.clear();
        for (int i = 1; i <= 4; i++) {
            String link = cover.getString("fm_url" + i);
            String pic = cover.getString("fm_android" + i);
            if (TextUtils.isEmpty(link) || TextUtils.isEmpty(pic)) {
                continue;
            }
            activity.linkUrls.add(link);
            activity.imageUrls.add(URLUtils.allAddHttps(pic));
        }
        // The pager maps positions onto the images by modulo, so it needs at least one.
        if (!activity.imageUrls.isEmpty()) {
            activity.showBanners(activity.imageUrls, activity.linkUrls);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtil.d("--fengmian failed--" + msg);
    }
}
