// Stand-in for Umeng share SHARE_MEDIA (vendor SDK, not available here): the share platforms the app
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    RENREN,
    DOUBAN,
    EMAIL,
    TENCENT
}
