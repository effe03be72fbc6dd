// Stand-in for the old Umeng social SDK WeChat share content (vendor SDK, not available here): the
// text, title and link of a WeChat share.
package com.umeng.socialize.weixin.media;

public class WeiXinShareContent {

    private String shareContent;
    private String title;
    private String targetUrl;

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /** The platform name for the share log. */
    public String platformName() {
        return "WEIXIN";
    }
}
