// Stand-in for the old Umeng social SDK UMSocialService (vendor SDK, not available here): no share
// board opens and nothing is sent. openShare logs what was set (tag "StubShare"); this old API has no
// listener to report to.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import stubsupport.StubShare;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMImage image;
    private WeiXinShareContent weixinContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage image) {
        this.image = image;
    }

    public void setShareMedia(WeiXinShareContent content) {
        weixinContent = content;
    }

    public void openShare(Activity activity, boolean forceSso) {
        String url = image == null ? null : image.toUrl();
        StubShare.share("board", null, shareContent, url);
        if (weixinContent != null) {
            StubShare.share(weixinContent.platformName(), weixinContent.getTitle(), weixinContent.getShareContent(),
                    weixinContent.getTargetUrl());
        }
    }
}
