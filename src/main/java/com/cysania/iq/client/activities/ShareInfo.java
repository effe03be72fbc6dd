/*
 * Holds what is being shared, kind and id. It forwards every share outcome except onStart to a new
 * ShareResultListener, built from those two fields when the outcome arrives. Both fields must
 * therefore be set before the share finishes.
 */
package com.cysania.iq.client.activities;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.ShareResultListener;

/**
 * 分享的内容（类型和编号），同时接收分享结果：结果交给 ShareResultListener，由它领取分享奖励。
 */
public final class ShareInfo implements UMShareListener {
    public String kind;
    public String id;

    private ShareResultListener listener() {
        return new ShareResultListener(null, kind, id);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        listener().onResult(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        listener().onError(platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        listener().onCancel(platform);
    }
}
