// Stand-in for Umeng share ShareAction (vendor SDK, not available here): share() sends nothing. It
// logs the platform, title, text and link (tag "StubShare") and reports the outcome that the system
// property stub.share.result names (success|error|cancel, default success) to the callback, later on
// the main thread.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import stubsupport.StubAuth;
import stubsupport.StubShare;

public class ShareAction {

    private BaseMediaObject media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        String title = media == null ? null : media.getTitle();
        String shareText = text != null ? text : media == null ? null : media.getDescription();
        String url = media == null ? null : media.toUrl();
        final String outcome = StubShare.share(String.valueOf(platform), title, shareText, url);
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        StubAuth.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (StubShare.ERROR.equals(outcome)) {
                    listener.onError(target, new Throwable("share failed"));
                } else if (StubShare.CANCEL.equals(outcome)) {
                    listener.onCancel(target);
                } else {
                    listener.onResult(target);
                }
            }
        });
    }
}
