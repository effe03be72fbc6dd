// Stand-in for the old Umeng social SDK WeChat moments share content (vendor SDK, not available
// here): a WeChat share with an image, for moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class CircleShareContent extends WeiXinShareContent {

    public CircleShareContent(UMImage image) {
    }

    @Override
    public String platformName() {
        return "WEIXIN_CIRCLE";
    }
}
